/*
 * Holds one heading set for a screen size; display styles default to `TextStyle.Default` and h1 to
 * h5 shift two levels down `typography`.
 */
package app.design

import androidx.compose.ui.text.TextStyle

data class ScreenSizeDependentTextStyle(
    val display1: TextStyle = TextStyle.Default,
    val display2: TextStyle = TextStyle.Default,
    val h1: TextStyle = typography.display1,
    val h2: TextStyle = typography.display2,
    val h3: TextStyle = typography.h1,
    val h4: TextStyle = typography.h2,
    val h5: TextStyle = typography.h3,
)
