/*
 * Maps a TaskStatus onto a ListRow. An optional selection circle leads, the title and a one-line
 * subtitle fill the middle, and a status badge trails.
 */
package app.feed2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import app.animation.EnumIcon
import app.animation.ResourceIcon
import app.design.IconType
import app.design.ThemeAccessors
import app.ui3.ListRow
import app.ui3.ListRowDefaults

@Composable
fun StatusItem(
    modifier: Modifier = Modifier,
    selected: Boolean,
    showIcon: Boolean,
    icon: IconType,
    title: String,
    subtitle: AnnotatedString,
    status: TaskStatus,
    onClick: () -> Unit,
) {
    // The trailing badge uses the status's own icon when it has one, or else the caller's icon.
    // Urgent has no icon of its own, so it shows the caller's icon tinted infoLight on
    // warningLight.
    ListRow(
        leadingContent = if (showIcon) {
            { color ->
                val selectionIcon =
                    if (selected)
                        // The filled check is used when selected and the plain circle otherwise,
                        // and both are tinted with the colour ListRow passes into this lambda.
                        ThemeAccessors.localSizes.checkCircle
                    else ThemeAccessors.localSizes.circle

                EnumIcon(selectionIcon, tint = color, size = ListRowDefaults.sizes().icon)
            }
        } else null,
        headlineContent = {
            Text(
                text = title
            )
        },
        supportingContent = {
            Text(
                text = subtitle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        },
        trailingContent = { _ ->
            val drawable = status.icon
            EnumIcon(drawable ?: icon, tint = status.tint, backgroundColor = status.background)
        },
        modifier = modifier,
        onClick = { onClick() }
    )
}
