package app.design

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * The light theme's values as plain objects, for screens that read them outside the composition's
 * locals: colours of the light scheme, text styles of the light type scale.
 */
object ThemeObject {
    class Colors(
        val redColor: Color = placeholderScheme.error,
        val labelColor: Color = placeholderScheme.subText,
    )

    class Typography(
        val mediumStyle: TextStyle = app.design.typography.body2,
        val smallStyle: TextStyle = app.design.typography.caption,
    )

    val colors: Colors by lazy { Colors() }

    val typography: Typography by lazy { Typography() }
}
