/*
 * Renders a tappable card: a primary-colored panel holding an illustration, then a title and
 * description, then a right-arrow icon. Every piece is laid out in one Row inside SNUIButtonCard,
 * and taps go to onClick. The Row takes an intrinsic minimum height so that the colored panel can
 * stretch to the card's full height.
 */
package app.amortization

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.animation.EnumIconWithLabel
import app.animation.IllustrationSize
import app.animation.LoopingAnimation
import app.components.SNUIButtonCard
import app.design.Illustration
import app.design.ThemeAccessors

/**
 * Card with an illustration on the left side and title and description on the right side
 */
@Composable
fun IllustrationButtonCard(
    illustration: Illustration,
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Content padding is zero, so the padding on the Row's children sets all of the spacing inside
    // the card.
    SNUIButtonCard(
        onClick,
        modifier,
        contentPadding = PaddingValues(0.dp)
    ) {
        // The Row is at least 132dp tall. IntrinsicSize.Min then sizes it to its tallest child,
        // which gives fillMaxHeight on the panel a bounded height to fill. The description column
        // has weight 1f, so it takes whatever width is left after the panel and the arrow.
        Row(
            modifier = Modifier
                .heightIn(min = 132.dp)
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // animation panel
            Box(
                modifier = Modifier
                    .background(ThemeAccessors.colors.primary)
                    .padding(all = 16.dp)
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                // The illustration is drawn at IllustrationSize.Small and centered by the Box. The
                // background is applied before the padding, so the primary color also covers the
                // 16dp inset.
                illustration.LoopingAnimation(IllustrationSize.Small)
            }
            // description panel
            Column(
                modifier = Modifier
                    .weight(weight = 1f)
                    .padding(start = 16.dp, top = 16.dp, end = 8.dp, bottom = 16.dp)
            ) {
                // title
                Text(
                    title,
                    style = ThemeAccessors.typography.h5,
                    color = ThemeAccessors.colors.onSurface,
                    modifier = Modifier.padding(bottom = 8.dp)
                )
                // description
                Text(
                    description,
                    style = ThemeAccessors.typography.body2,
                    color = ThemeAccessors.colors.textSecondary,
                    modifier = Modifier.padding(bottom = 8.dp)
                )
            }
            // arrow
            EnumIconWithLabel(
                ThemeAccessors.localSizes.arrowRight,
                modifier = Modifier.padding(end = 16.dp),
                tint = ThemeAccessors.colors.onSurface
            )
        }
    }
}
