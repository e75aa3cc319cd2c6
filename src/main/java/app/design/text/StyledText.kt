package app.design.text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.design.ThemeAccessors

/** [text] in [style], or in the theme's body style when none is given. */
@Composable
fun StyledText(text: String, style: TextStyle?, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, style = style ?: ThemeAccessors.typography.body1)
}
