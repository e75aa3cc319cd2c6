/*
 * Holds the app's full set of text styles, mostly defaulting to styles from `typography`, and adds
 * small-screen and large-screen heading sets.
 */
package app.design

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * Heading defaults shift two levels down the base scale, so `h1` uses `typography.display1` and
 * `h3` uses `typography.h1`. `buttonSmall` copies the base button style and overrides only the
 * size and line height, 13sp and 18sp.
 */
data class SNTypography(
    val display1: TextStyle,
    val display2: TextStyle,
    val h1: TextStyle = typography.display1,
    val h2: TextStyle = typography.display2,
    val h3: TextStyle = typography.h1,
    val h4: TextStyle = typography.h2,
    val smallScreen: ScreenSizeDependentTextStyle = ScreenSizeDependentTextStyle(),
    val largeScreen: ScreenSizeDependentTextStyle = ScreenSizeDependentTextStyle(),
    val subtitle1: TextStyle = typography.subtitle1,
    val subtitle2: TextStyle = typography.subtitle2,
    val body1: TextStyle = typography.body1,
    val body2: TextStyle = typography.body2,
    val button: TextStyle = typography.button,
    val buttonSmall: TextStyle = typography.button.copy(
        fontSize = 13.sp,
        lineHeight = 18.sp,
    ),
    val caption: TextStyle = typography.caption,
)
