package app.currency

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

data class TextFieldTextStyles(
    val labelTextStyle: TextStyle,
    val textFieldTextStyle: TextStyle,
    val infoTextStyle: TextStyle
) {
    companion object {
        /** The theme's styles: caption for the label and the info line, subtitle1 for the text. */
        @Composable
        fun textFieldStyle(): TextFieldTextStyles = MaterialTheme.typography.let {
            TextFieldTextStyles(it.caption, it.subtitle1, it.caption)
        }
    }
}
