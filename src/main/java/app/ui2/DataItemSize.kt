/*
 * Groups the text styles, gap between texts and icon sizes, defaulting to 24dp and 16dp icons.
 */
package app.ui2

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class DataItemSize(
    val titleTextStyle: TextStyle,
    val textContentTextStyle: TextStyle,
    val paddingBetweenText: Dp,
    val iconSize: Dp = 24.dp,
    val titleIconSize: Dp = 16.dp
)
