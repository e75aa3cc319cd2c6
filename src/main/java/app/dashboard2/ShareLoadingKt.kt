/*
 * Renders a share card that invites the user to download the app: a vertical card for windows
 * narrower than 600dp and a horizontal card otherwise. ShareContent picks the card,
 * DownloadAppContent fills its body, and ShareLoading draws shimmering skeleton shapes in place of
 * that body while the loading lambda returns true. The same lambda also hides the share button in
 * both footers and disables the horizontal card. Two previews pass the available width into
 * ShareContent to show the loaded and loading states.
 */
package app.dashboard2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.animation.sizedIllustration as IllustrationImage
import app.animation.ImageSize
import app.animation.EnumIconWithLabel as SNUIIcon
import app.design.Illustration
import app.design.ThemeAccessors
import androidx.compose.foundation.shape.CircleShape
import app.forms3.placeholder as shimmer
import app.forms3.testTagged as sharePageGaiaTag
import app.ui3.ButtonIconDefaults
import app.ui3.SNUITextButton as SNUIButton
import app.ui.cards.SNUICard
import app.ui.cards.SNUIHorizontalCard
import strings.StringIds

/**
 * loading is a lambda invoked at each use rather than a Boolean; since the comparison is a strict
 * less-than, a width of exactly 600dp selects the horizontal card.
 */
@Composable
fun ShareContent(
    modifier: Modifier = Modifier,
    windowWidth: Dp,
    loading: () -> Boolean,
    onClick: () -> Unit,
) {
    // Narrow windows get a vertical card, wider ones a horizontal card
    if (windowWidth < 600.dp) {
        SNUICard(
            modifier = modifier,
            content = {
                DownloadAppContent(
                    loading = loading,
                    isWidthGreaterThan600 = false,
                    modifier = Modifier.padding(16.dp),
                )
            },
            footer = {
                if (!loading()) {
                    // The narrow layout uses CardFooterButton tagged share_btn_id, while the wide
                    // layout below uses an untagged text button with a trailing arrow icon.
                    CardFooterButton(
                        text = stringResource(StringIds.shareAction),
                        modifier = Modifier.sharePageGaiaTag("share_btn_id"),
                        onClick = onClick,
                    )
                }
            },
        )
    } else {
        // enabled mirrors the loading flag, so the card is disabled exactly while the skeleton
        // shows; weight(1f) lets the body stretch across the space the horizontal card leaves it.
        SNUIHorizontalCard(
            modifier = modifier.fillMaxWidth(),
            enabled = !loading(),
            content = {
                DownloadAppContent(
                    loading = loading,
                    isWidthGreaterThan600 = true,
                    modifier = Modifier.padding(24.dp).weight(1f),
                )
            },
            footer = {
                if (!loading()) {
                    // The 24dp end padding matches the 24dp body padding used in this wide layout.
                    SNUIButton(
                        text = { Text(text = stringResource(StringIds.shareAction)) },
                        modifier = Modifier.padding(end = 24.dp),
                        trailingIcon = { color ->
                            SNUIIcon(
                                icon = ThemeAccessors.localSizes.arrowRight,
                                tint = color,
                                size = ButtonIconDefaults.iconStyle().size,
                            )
                        },
                        onClick = onClick,
                    )
                }
            },
        )
    }
}

/**
 * isWidthGreaterThan600 changes only spacing and title style here; the content itself is the same
 * in both layouts.
 */
@Composable
private fun DownloadAppContent(
    loading: () -> Boolean,
    isWidthGreaterThan600: Boolean,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (loading()) {
            // ShareLoading is a RowScope extension, so it must be called inside this Row, where
            // its shapes become direct row children just like the illustration, spacer and column
            // below.
            ShareLoading(isWidthGreaterThan600 = isWidthGreaterThan600)
        } else {
            IllustrationImage(
                illustration = Illustration.DownloadApp,
                size = ImageSize.Small,
            )
            // Uses the same 24dp or 16dp gap as the skeleton, so the text does not shift sideways
            // when loading ends.
            Spacer(Modifier.width(if (isWidthGreaterThan600) 24.dp else 16.dp))
            Column {
                Text(
                    text = stringResource(StringIds.downloadAppTitle),
                    style = if (isWidthGreaterThan600) ThemeAccessors.typography.h6 else ThemeAccessors.typography.subtitle1,
                )
                // The condition is inverted: the narrow layout puts 8dp under the smaller
                // subtitle1 title, the wide one 4dp under h6.
                Spacer(Modifier.height(if (!isWidthGreaterThan600) 8.dp else 4.dp))
                Text(
                    text = stringResource(StringIds.downloadAppDescription),
                    style = ThemeAccessors.typography.body1,
                    color = ThemeAccessors.colors.textSecondary,
                )
            }
        }
    }
}

// Skeleton placeholders shown in place of the illustration and texts while loading
@Composable
private fun RowScope.ShareLoading(isWidthGreaterThan600: Boolean) {
    Box(Modifier.size(70.dp).shimmer(true, shape = CircleShape))
    Spacer(Modifier.width(if (isWidthGreaterThan600) 24.dp else 16.dp))
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (isWidthGreaterThan600) {
            Box(Modifier.size(178.dp, 32.dp).shimmer(true, shape = CircleShape))
            // widthIn caps the bar at 385dp before fillMaxWidth, so it fills the space up to that
            // cap, for example 300dp in a 300dp column but 385dp in a 500dp one.
            Box(Modifier.widthIn(max = 385.dp).height(22.dp).fillMaxWidth().shimmer(true, shape = CircleShape))
        } else {
            // Each pass draws a half-width and a full-width bar, giving four 18dp bars; with 8dp
            // spacing the column is 4 × 18 + 3 × 8 = 96dp tall.
            repeat(2) {
                val lineHeight = 18
                Box(Modifier.height(lineHeight.dp).fillMaxWidth(0.5f).shimmer(true, shape = CircleShape))
                Box(Modifier.height(lineHeight.dp).fillMaxWidth(1.0f).shimmer(true, shape = CircleShape))
            }
        }
    }
}

@Preview
@Composable
private fun ShareContentPreview() {
    // maxWidth comes from the preview's constraints, so the preview width decides which card
    // appears.
    BoxWithConstraints {
        ShareContent(windowWidth = maxWidth, loading = { false }, onClick = {})
    }
}

@Preview
@Composable
private fun ShareContentLoadingPreview() {
    BoxWithConstraints {
        // With loading fixed to true, this preview shows the skeleton and no footer button.
        ShareContent(windowWidth = maxWidth, loading = { true }, onClick = {})
    }
}
