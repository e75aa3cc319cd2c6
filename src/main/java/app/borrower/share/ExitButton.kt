package app.borrower.share

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The close (X) button of the share flow's top bar in [tint]; a tap runs [onClick]. */
@Composable
fun ExitButton(tint: Color, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(imageVector = Icons.Default.Close, contentDescription = null, tint = tint)
    }
}
