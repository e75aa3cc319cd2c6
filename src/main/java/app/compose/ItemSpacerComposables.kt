/*
 * Holds a lazy-list item lambda that emits an empty Spacer padded 16 dp on each side, spanning 32
 * dp each way.
 */
package app.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ItemSpacerComposables {
    val itemSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.padding(16.dp))
    }
}
