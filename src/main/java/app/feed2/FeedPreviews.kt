/*
 * Holds composable lambdas for sample rendering. One is the icon lambda that FeedCard's footer
 * button also uses as its leading icon. One is a placeholder card body. The last is a full sample
 * card built from the body lambda.
 */
package app.feed2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.animation.EnumIconWithLabel
import app.design.ThemeAccessors
import app.ui3.CardDefaults

object FeedPreviews {
    /**
     * The caller chooses the tint, and the size comes from the card defaults' illustration size.
     */
    val illustrationPreview: @Composable (Color) -> Unit = { color ->
        EnumIconWithLabel(
            icon = ThemeAccessors.localSizes.case,
            tint = color,
            size = CardDefaults.illustrationDefaultSize().size
        )
    }

    /**
     * This matches FeedCard's content signature but ignores the modifier argument, applying its
     * own 16 dp side and bottom padding instead.
     */
    val centerContentPreview: @Composable ColumnScope.(Modifier) -> Unit = {
        Text(
            text = "This is a test to see how the center content looks",
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
        )
    }

    /**
     * The subtitle is non-blank, so it is drawn above the title, and the button action does
     * nothing when tapped.
     */
    val briefCasePreview: @Composable () -> Unit = {
        FeedCard(
            illustration = "BriefCase",
            title = "Here's what to expect next",
            subtitle = "Hello Borrower Team",
            buttonText = "View all steps",
            buttonAction = {},
            modifier = Modifier.padding(16.dp),
            content = FeedPreviews.centerContentPreview
        )
    }
}
