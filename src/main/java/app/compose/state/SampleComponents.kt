package app.compose.state

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.animation.EnumIconWithLabel
import app.design.AppColors
import app.design.AppTheme
import app.documents.Document
import app.graphql.ResourceIds
import app.ui3.ButtonCard
import app.ui3.CardDefaults

/**
 * The card is clickable only when canView is true. Turning the icon off also turns off the
 * leading slot and the click.
 */
@Composable
fun SampleCard(
    modifier: Modifier = Modifier,
    canView: Boolean = true,
    isLeaf: Boolean = false,
    rejected: Boolean = false,
    title: String,
    document: Document?,
    onView: () -> Unit
) {
    // The leading slot is null, not an empty lambda, when canView is false, so ButtonCard
    // receives no leading content.
    val leadingContent: (@Composable (Color) -> Unit)? = if (canView) {
        { tint ->
            EnumIconWithLabel(
                icon = if (document != null && !isLeaf) {
                    // The linked icon needs both a document and a non-leaf entry. Leaf entries and
                    // entries without a document get the standalone icon.
                    AppTheme.icons.link
                } else {
                    AppTheme.icons.document
                },
                tint = tint,
                size = CardDefaults.iconStyle().size,
            )
        }
    } else {
        null
    }

    // The 82.dp minimum height applies whether or not a badge is shown, and a badge appears only
    // when document is null.
    ButtonCard(
        headlineContent = {
            Text(
                text = title,
                style = AppTheme.typography.h5,
                color = CardDefaults.textColors().headline,
            )
        },
        supportingContent = {
            // Badge is shown only for entries without a document
            if (document == null) {
                // The selected and default badges differ only in text and colors. Shape and
                // padding are the same.
                if (rejected) {
                    Text(
                        text = stringResource(ResourceIds.selectedBadge),
                        style = AppTheme.textStyles.label,
                        color = AppColors.selectedBadgeText,
                        modifier = Modifier
                            .background(AppColors.selectedBadgeBackground, CircleShape)
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                    )
                } else {
                    Text(
                        text = stringResource(ResourceIds.defaultBadge),
                        style = AppTheme.textStyles.label,
                        color = AppColors.badgeText,
                        modifier = Modifier
                            .background(AppColors.badgeBackground, CircleShape)
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                    )
                }
            }
        },
        modifier = modifier.heightIn(min = 82.dp),
        colors = CardDefaults.colors(),
        elevation = CardDefaults.elevation(),
        trailingContent = { tint ->
            EnumIconWithLabel(
                icon = AppTheme.icons.chevronRight,
                tint = tint,
                size = CardDefaults.iconStyle().size,
            )
        },
        leadingContent = leadingContent,
        onClick = {
            if (canView) {
                // The click is dropped when canView is false, even though the trailing chevron is
                // still drawn.
                onView()
            }
        },
    )
}

/**
 * Shows a title above a progress bar, spaced 16.dp apart.
 */
@Composable
fun SampleHeader(
    modifier: Modifier = Modifier,
    title: String,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            style = AppTheme.textStyles.title,
            color = AppTheme.colors.onSurface,
        )
        // No progress value is passed, so the bar runs in indeterminate mode.
        LinearProgressIndicator(
            modifier = Modifier
                .clip(AppTheme.shapes.large)
                .height(8.dp)
                .fillMaxWidth(),
            color = AppColors.progress,
            trackColor = AppColors.progressTrack,
        )
    }
}
