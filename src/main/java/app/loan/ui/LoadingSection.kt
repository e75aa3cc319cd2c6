/*
 * Draws a placeholder loading screen. drawLoadingList paints the screen background and stacks
 * twelve drawLoadingItem cards in a vertically scrolling column, spaced 8dp apart. Each item is a
 * slot card with a no-op click and SlotCardComposables.slotCardButtonLambda as its content. Its
 * third flag is false, unlike the other cards in this package.
 */
package app.loan.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.forms3.screenBackground
import app.ui2.SlotCardContent

object LoadingSection {
    @Composable
    fun drawLoadingItem(modifier: Modifier = Modifier) {
        SlotCardContent(
            true,
            true,
            false,
            onClick = {},
            modifier = modifier,
            slot = SlotCardComposables.slotCardButtonLambda,
        )
    }
    @Composable
    fun drawLoadingList(modifier: Modifier = Modifier) {
        val loanScreenModifier = modifier
            .fillMaxSize()
            .screenBackground()
        Column(
            modifier = loanScreenModifier
                .padding(top = 8.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The count stays at twelve whatever the screen height, and the scroll state lets any
            // overflow be scrolled into view.
            repeat(12) {
                drawLoadingItem()
            }
        }
    }

}
