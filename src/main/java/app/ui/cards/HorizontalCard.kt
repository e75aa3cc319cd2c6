package app.ui.cards

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics

/**
 * The wide form of [SNUICard]: [content] and then [footer] side by side in one row on the card's
 * surface. A card that is not [enabled] is announced as disabled.
 */
@Composable
fun SNUIHorizontalCard(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
    footer: @Composable RowScope.() -> Unit = { },
) {
    ContentSurface(modifier = if (enabled) modifier else modifier.semantics { disabled() }) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            content()
            footer()
        }
    }
}
