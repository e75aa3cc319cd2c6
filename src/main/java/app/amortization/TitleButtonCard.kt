/*
 * Renders a tappable card that has a title on the left and a chevron icon on a primary-colored
 * panel on the right. Both sit in one Row inside SNUIButtonCard, and taps go to onClick.
 */
package app.amortization

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.animation.EnumIconWithLabel
import app.components.SNUIButtonCard
import app.design.ThemeAccessors

/**
 * Card with a title on the left side and an icon on a colored panel on the right side
 */
@Composable
fun TitleButtonCard(title: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Content padding is zero, so only the title and panel padding space the content.
    SNUIButtonCard(
        onClick,
        modifier,
        contentPadding = PaddingValues(0.dp)
    ) {
        // IntrinsicSize.Min makes the Row as tall as the padded title. The panel's fillMaxHeight
        // then matches that height, and the title's weight of 1f pushes the panel to the end.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // title
            Text(
                title,
                style = ThemeAccessors.typography.h5,
                modifier = Modifier
                    .padding(16.dp)
                    .weight(weight = 1f)
            )

            // icon panel
            Box(
                modifier = Modifier
                    .background(ThemeAccessors.colors.primary)
                    .padding(all = 16.dp)
                    .fillMaxHeight()
            ) {
                // The Box sets no contentAlignment, so the chevron sits at its top-start, inset by
                // 16dp.
                EnumIconWithLabel(ThemeAccessors.localSizes.chevronRight)
            }
        }
    }
}
