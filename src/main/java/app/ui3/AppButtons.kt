package app.ui3

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** The buttons that the dev tools' menu draws. */
object AppButtons {
    /** The primary SNUI button with [imageVector] before its label, the vector's name. */
    @Composable
    fun drawIconButton(
        imageVector: ImageVector,
        modifier: Modifier = Modifier,
        onClick: () -> Unit,
    ) {
        SNUITextButton(
            text = { Text(imageVector.name) },
            modifier = modifier,
            leadingIcon = { color -> Icon(imageVector, contentDescription = null, tint = color) },
            onClick = onClick,
        )
    }
}
