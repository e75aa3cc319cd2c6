package app.currency

import androidx.compose.ui.text.TextStyle

data class TextFieldTextStyles(
    val labelTextStyle: TextStyle,
    val textFieldTextStyle: TextStyle,
    val infoTextStyle: TextStyle
)
