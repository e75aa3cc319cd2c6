/*
 * Draws a full-width lazy-list divider in the theme's gray03 color, with 8 dp of padding below the
 * line.
 */
package app.calculator.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors

internal object ListItemRowSlot {
    @Composable
    fun render(scope: LazyItemScope) {
        // animateItem and fillParentMaxWidth are members of LazyItemScope, so the caller's scope
        // is entered here. fillParentMaxWidth stretches the divider to the list's width, and the
        // padding is added after it, so the space sits under the line.
        with(scope) {
            Divider(
                modifier = Modifier
                    .animateItem()
                    .fillParentMaxWidth()
                    .padding(bottom = 8.dp),
                color = ThemeAccessors.localColorScheme.gray03
            )
        }
    }
}
