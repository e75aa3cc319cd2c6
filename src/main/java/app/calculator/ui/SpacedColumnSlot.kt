/*
 * Draws a full-width lazy-list divider in the theme's gray03 color, padded 8 dp on both top and
 * bottom.
 */
package app.calculator.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors

internal object SpacedColumnSlot {
    @Composable
    fun render(scope: LazyItemScope) {
        // The caller's LazyItemScope supplies animateItem and fillParentMaxWidth. vertical = 8.dp
        // pads top and bottom alike, so the item is 16 dp taller than the line, twice the spacing
        // of the one-sided divider slots.
        with(scope) {
            Divider(
                modifier = Modifier
                    .animateItem()
                    .fillParentMaxWidth()
                    .padding(vertical = 8.dp),
                color = ThemeAccessors.localColorScheme.gray03
            )
        }
    }
}
