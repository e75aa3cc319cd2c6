package app.ui2

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The close (X) action of a bar's navigation or action slot, beside NavigationBackButton's back
 * arrow: a tap runs [onClick]. [tint] is the bar's content colour (the current content colour
 * unless given). Callers: the sign-in form's exit action (app.login.ExitActionRenderer), the
 * calculator's results dialog.
 */
@Composable
fun CloseButton(tint: Color = LocalContentColor.current, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(imageVector = Icons.Filled.Close, contentDescription = "Close", tint = tint)
    }
}
