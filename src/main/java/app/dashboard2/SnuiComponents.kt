/*
 * Jetpack Compose card composables for the dashboard's analytic events, each wrapped in
 * SNUIButtonCard at a width the caller gives. The two analytics cards use their enabled flag to
 * pick one of two bodies: errorStateContent with the event's error message, or a data layout of
 * text. The icon card's data layout also carries a change badge. Width shapes the layout: each
 * card compares its size to compactThreshold and adds the leading illustration, or its placeholder
 * circle, only at or above it. skeletonCard and placeholderCard draw the same shell with no data
 * and a click that does nothing, while the private helpers render the badge, a fixed-size
 * illustration and the error layout.
 */
package app.dashboard2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.animation.ImageSize
import app.animation.sizedIllustration
import app.dashboard.AnalyticEvent
import app.design.Illustration
import app.design.ThemeAccessors
import androidx.compose.ui.text.font.FontWeight
import app.forms3.placeholder as skeletonPlaceholder
import app.forms3.testTagged
import strings.StringIds
import app.ui3.SNUIButtonCard

// Cards at least this wide also show their leading illustration.
private val compactThreshold: Dp = 252.dp

/**
 * Icon variant that shows a label with a change badge, title and subtitle; onClick receives the
 * same analytic this card was built from.
 */
@Composable
fun analyticsIconButtonCard(
    analytic: AnalyticEvent,
    enabled: Boolean,
    size: Dp,
    modifier: Modifier = Modifier,
    onClick: (AnalyticEvent) -> Unit
) {
    // The test tag joins label, change, title and subtitle with commas; a null change is written
    // as the text null by the string template, e.g. "Sales,null,Today,Week".
    SNUIButtonCard(
        modifier = modifier
            .width(size)
            .testTagged(
                "${analytic.label()}," +
                "${analytic.change}," +
                "${analytic.title()}," +
                "${analytic.subtitle()}"
            ),
        onClick = { onClick(analytic) }
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (enabled) {
                    // The width check, not the caller's flag, is what errorStateContent receives:
                    // at 252.dp and up its illustration sits beside the text, below that it is
                    // stacked above the message.
                    errorStateContent(size >= compactThreshold, analytic.errorMessage())
                } else {
                    // With size 300.dp the category illustration leads the row; at 200.dp it is
                    // left out and the text column starts at the card's edge.
                    if (size >= compactThreshold) {
                        illustrationContent(
                            analytic.category.illustration,
                            Modifier.padding(end = 16.dp)
                        )
                    }
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = analytic.label(),
                                style = ThemeAccessors.localExtras.h4.copy(fontWeight = FontWeight.Bold)
                            )
                            // The badge sits after the label on the same row and renders nothing
                            // when change is null.
                            countBadge(analytic.change, Modifier.padding(start = 8.dp))
                        }

                        Text(
                            text = analytic.title(),
                            modifier = Modifier.padding(bottom = 8.dp),
                            style = ThemeAccessors.localExtras.body1
                        )

                        Text(
                            text = analytic.subtitle(),
                            color = ThemeAccessors.localColorScheme.subText,
                            style = ThemeAccessors.localExtras.caption
                        )
                    }
                }
        }
    }
}

/**
 * Mirrors the icon card's data layout: a 72.dp circle (corner radius 36.dp is half its side) where
 * the illustration would be, shown only when wide, then a half-width 32.dp bar and a full-width
 * 16.dp bar; the click does nothing.
 */
@Composable
fun skeletonCard(size: Dp, modifier: Modifier = Modifier) {
    SNUIButtonCard(
        modifier = modifier.width(size),
        onClick = {}) {
        // heightIn gives the row a 120.dp floor, taller than the bars' own 8 + 32 + 16 = 56.dp.
        Row(
            modifier = Modifier.heightIn(min = 120.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (size >= compactThreshold) {
                Spacer(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .size(72.dp)
                        .skeletonPlaceholder(true, shape = RoundedCornerShape(36.dp))
                )
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .height(32.dp)
                        .fillMaxWidth(0.5f)
                        .skeletonPlaceholder(true, shape = ThemeAccessors.shapes.small)
                )
                Spacer(
                    modifier = Modifier
                        .height(16.dp)
                        .fillMaxWidth()
                        .skeletonPlaceholder(true, shape = ThemeAccessors.shapes.small)
                )
            }
        }
    }
}

/**
 * An empty card shell of the given width with no content and a no-op click.
 */
@Composable
fun placeholderCard(size: Dp, modifier: Modifier = Modifier) {
    SNUIButtonCard(
        modifier = modifier.width(size),
        onClick = {},
    )   {}
}

/**
 * Text variant: shows the event count as a large number in place of a label and badge, and never
 * draws the category illustration at any width; here the width only reaches errorStateContent.
 */
@Composable
fun analyticsTextButtonCard(
    analytic: AnalyticEvent,
    enabled: Boolean,
    size: Dp,
    modifier: Modifier = Modifier,
    onClick: (AnalyticEvent) -> Unit
) {
    SNUIButtonCard(
        modifier = modifier.width(size),
        onClick = { onClick(analytic) }
    ) {
        if (enabled) {
            errorStateContent(size >= compactThreshold, analytic.errorMessage())
        } else {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Counts of 1000 and more are shown as a fixed overflow text.
                val displayValue = if (analytic.count < 1000) {
                    // For example 999 prints as "999" while 1000 uses the count_overflow string;
                    // negative counts are below the limit and print as digits.
                    analytic.count.toString()
                } else {
                    stringResource(StringIds.count_overflow)
                }

                Text(
                    text = displayValue,
                    modifier = Modifier.padding(end = 16.dp),
                    style = ThemeAccessors.localExtras.h4.copy(fontWeight = FontWeight.Bold)
                )

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Line breaks in the title are replaced by spaces, so "Open\nitems" shows as
                    // "Open items", while the icon card shows the title as given.
                    Text(
                        text = analytic.title().split("\n").joinToString(" "),
                        modifier = Modifier.padding(bottom = 8.dp),
                        style = ThemeAccessors.localExtras.body1
                    )

                    Text(
                        text = analytic.subtitle(),
                        color = ThemeAccessors.localColorScheme.subText,
                        style = ThemeAccessors.localExtras.caption
                    )
                }
            }
        }
    }
}

/**
 * Draws nothing for a null count; otherwise picks colors and text by sign: 5 gives success colors
 * with the badge_change_positive string, -3 gives error colors and 0 gives gray01 with the text
 * color, both of these with badge_change, the number filled in as the format argument.
 */
@Composable
private fun countBadge(count: Int?, modifier: Modifier = Modifier) {
    count?.let { num ->
        val (bgColor, textColor, formattedText) = when {
            num > 0 -> Triple(
                ThemeAccessors.localColorScheme.successBG,
                ThemeAccessors.localColorScheme.success,
                stringResource(StringIds.badge_change_positive, num)
            )

            num < 0 -> Triple(
                ThemeAccessors.localColorScheme.errorBG,
                ThemeAccessors.localColorScheme.error,
                stringResource(StringIds.badge_change, num)
            )

            else -> Triple(
                ThemeAccessors.localColorScheme.gray01,
                ThemeAccessors.localColorScheme.text,
                stringResource(StringIds.badge_change, num)
            )
        }

        Badge(
            modifier = modifier,
            containerColor = bgColor
        ) {
            Text(
                text = formattedText,
                modifier = Modifier.padding(4.dp),
                color = textColor,
                style = ThemeAccessors.localExtras.caption
            )
        }
    }
}

/**
 * Every illustration on these cards is drawn at ImageSize.ExtraSmall; color is passed through as
 * the primary color and is null unless the caller sets it.
 */
@Composable
private fun illustrationContent(illustration: Illustration, modifier: Modifier = Modifier, color: Color? = null) {
    val size = ImageSize.ExtraSmall
    sizedIllustration(
        illustration = illustration,
        size = size,
        modifier = modifier,
        primaryColor = color
    )
}

/**
 * Here the enabled parameter carries the width check. When true, the NetworkError illustration,
 * tinted with the error color, leads the row; when false it sits at the top of the column. Either
 * way exactly one illustration is drawn, and the message is followed by the fixed error_hint
 * caption.
 */
@Composable
private fun errorStateContent(enabled: Boolean, message: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (enabled) {
            illustrationContent(
                Illustration.NetworkError,
                modifier = Modifier.padding(end = 16.dp),
                color = ThemeAccessors.localColorScheme.error)
        }

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (!enabled) {
                illustrationContent(
                    Illustration.NetworkError,
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = ThemeAccessors.localColorScheme.error)
            }

            Text(message, modifier = Modifier.padding(bottom = 8.dp), style = ThemeAccessors.localExtras.body1)
            Text(
                stringResource(StringIds.error_hint),
                color = ThemeAccessors.localColorScheme.subText,
                style = ThemeAccessors.localExtras.caption
            )
        }
    }

}
