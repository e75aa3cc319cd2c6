package app.ui2

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The back arrow of a toolbar's navigation slot, as SnuiToolbar draws it; a tap runs [onClick].
 * [tint] is the bar's content colour.
 */
@Composable
fun NavigationBackButton(tint: Color, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "Back Arrow", tint = tint)
    }
}

/** The same back arrow in the current content colour. */
@Composable
fun ArrowBackAction(onClick: () -> Unit) {
    NavigationBackButton(LocalContentColor.current, onClick)
}
