/*
 * Bundles three Compose colors into one comparable, copyable data value.
 */
package app.ui2

import androidx.compose.ui.graphics.Color

data class DataItemColors(
    val titleColor: Color,
    val textContentColor: Color,
    val contentColor: Color,
)
