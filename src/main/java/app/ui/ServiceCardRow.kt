package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.animation.EnumIcon
import app.design.IconType
import app.design.ThemeAccessors
import app.ui2.NumberBadge
import app.ui2.SlotCardContent

/**
 * One card of the loan services screen: the service's [icon], its [title] and [subtitle] (the
 * subtitle in the warning colour while [isPending], in the error colour with [isError]), and a
 * badge with [badgeCount] when it is above zero. A tap runs [onClick].
 */
@Composable
fun ServiceCardRow(
    title: String,
    subtitle: String,
    icon: IconType,
    isPending: Boolean = false,
    isError: Boolean = false,
    badgeCount: Int = 0,
    onClick: () -> Unit,
) {
    val colors = ThemeAccessors.localColorScheme
    SlotCardContent(
        outlined = false,
        enabled = true,
        showChevron = true,
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
    ) {
        EnumIcon(icon)
        Column(
            modifier = Modifier.weight(1f).padding(start = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = title, color = colors.text, style = ThemeAccessors.localExtras.subtitle1)
            if (subtitle.isNotEmpty()) {
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(top = 4.dp),
                    color = when {
                        isError -> colors.error
                        isPending -> colors.warning
                        else -> colors.subText
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = ThemeAccessors.localExtras.subtitle2,
                )
            }
        }
        if (badgeCount > 0) {
            NumberBadge(badgeCount)
        }
    }
}
