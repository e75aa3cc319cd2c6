package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** The SNUI colours that the 1003 flow reads: the screens' background and the web form's. */
@Immutable
data class SnuiColors(val background: Color, val webViewBackground: Color)

/** The SNUI theme's values, read from the current Material theme. */
object SnuiTheme {
    val colors: SnuiColors
        @Composable get() = SnuiColors(
            background = MaterialTheme.colorScheme.background,
            webViewBackground = MaterialTheme.colorScheme.surface,
        )
}
