/*
 * Supplies empty-state composable lambdas: a text label, an icon-with-label variant colored by the
 * caller, and a fixed-height spacer for lazy lists.
 */
package app.compose.state

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.animation.EnumIconWithLabel
import app.design.ThemeAccessors
import app.graphql.ResourceIds2
import app.ui3.IconSpecs

object EmptyStateComposables {
    val emptyStateLabel: @Composable () -> Unit = {
        Text(text = stringResource(ResourceIds2.empty_state_label))
    }

    val emptyStateLabelColored: @Composable (Color) -> Unit = { color ->
        EnumIconWithLabel(
            key = ThemeAccessors.localSizes.emptyStateIcon,
            textColor = color,
            modifier = IconSpecs.style().modifier()
        )
    }

    /**
     * The LazyItemScope receiver lets this be passed directly as item content in a lazy list,
     * where it adds 50dp of vertical space.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(50.dp))
    }
}
