/*
 * Draws a slot card with all three leading flags true, passing on the modifier and click handler
 * and filling its slot with CardComposables.content.
 */
package app.loan.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui2.SlotCardContent

object ButtonRow {
    @Composable
    fun drawButton(
        modifier: Modifier = Modifier, onClick: () -> Unit
    ) {
        SlotCardContent(
            true,
            true,
            true,
            modifier = modifier,
            onClick = onClick,
            slot = CardComposables.content
        )
    }

}
