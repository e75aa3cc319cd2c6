package app.ui.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.animation.illustrationPair
import app.design.Illustration

/** The empty-state layouts that lead with an illustration. */
object IllustratedEmptyStateLayout {
    /**
     * The illustration [context] centred on top, then [primaryContent] (a title) and
     * [secondaryContent] (its subtitle) under it.
     */
    @Composable
    fun skeletonLayoutWithIcon(
        context: Illustration,
        modifier: Modifier = Modifier,
        primaryContent: @Composable () -> Unit,
        secondaryContent: @Composable () -> Unit,
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            illustrationPair(context)
            primaryContent()
            secondaryContent()
        }
    }
}
