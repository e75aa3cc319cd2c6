/*
 * Renders numeric badges as filled circles in the theme's error colour. NumberBadge picks its
 * offset and inner padding by digit count and shows an overflow string from 100 up. CountBadge
 * wraps the Material 3 Badge: a dot without a count, a number below 1000, and nothing for zero or
 * negative counts.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors
import app.ui.res.StringResources
import app.design.white

@Composable
fun NumberBadge(number: Int, withPadding: Boolean = true, modifier: Modifier = Modifier) {
    // Buckets by digit count: 7 uses the first set, 42 the second, 250 the third; negative numbers
    // also land in the first.
    val paddings = if (number < 10) {
        arrayOf(0.dp, 0.dp, 6.dp, 1.dp)
    } else if (number < 100) {
        arrayOf(2.dp, -2.dp, 4.dp, 2.dp)
    } else {
        arrayOf(8.dp, -2.dp, 5.dp, 2.dp)
    }

    // The first two values offset the badge, the last two pad its content.
    val (horizontalPadding, verticalPadding, horizontalInner, verticalInner) = paddings

    // Offset moves where the badge is drawn without changing the space it takes, and is skipped
    // when withPadding is false.
    val modifiers = modifier.then(if (withPadding) {
        Modifier.offset(horizontalPadding, verticalPadding)
    } else {
        Modifier
    })

    Box(
        contentAlignment = Alignment.Center,
        modifier = modifiers
            .background(ThemeAccessors.colors.error, CircleShape)
            .padding(horizontal = horizontalInner, vertical = verticalInner)
    ) {
        // From 100 up the digits are replaced by an overflow string, so the third padding set only
        // ever frames that string.
        Text(
            text = if (number < 100) number.toString() else stringResource(StringResources.Explore_Badge_ListenerOverflowCount),
            color = white,
            style = ThemeAccessors.typography.caption
        )
    }
}

@Composable
fun CountBadge(
    modifier: Modifier = Modifier,
    count: Int? = null,
    borderColor: Color = Color.White,
    scaleFont: Boolean = true
) {
    // Zero or negative counts draw nothing, while a null count still goes on to draw a badge.
    if (count == null || count > 0) {
        val badgeColor = ThemeAccessors.colors.error
        // The border comes before the 1dp padding so the content stays inside the ring; the 20dp
        // minimum width applies only when a number is shown.
        val badgeModifier = modifier
            .defaultMinSize(minWidth = if (count == null) 0.dp else 20.dp)
            .border(1.dp, borderColor, CircleShape)
            .padding(1.dp)

        // Without a count the badge is shown as a plain dot.
        val badgeContent: (@Composable RowScope.() -> Unit)? = if (count == null) {
            null
        } else {
            {
                val fontSize = if (scaleFont) {
                    ThemeAccessors.typography.caption.fontSize
                } else {
                    // Keeps the label size fixed regardless of the user's font scale.
                    with(LocalDensity.current) {
                        ThemeAccessors.typography.caption.fontSize.value.dp.toSp()
                    }
                }
                // count is smart-cast to Int because this lambda is built only when it is
                // non-null; 1000 and above show an overflow string.
                Text(
                    text = if (count < 1000) count.toString() else stringResource(StringResources.Badge_CountOverflow),
                    color = ThemeAccessors.colors.onError,
                    fontSize = fontSize,
                    style = ThemeAccessors.typography.caption
                )
            }
        }

        Badge(
            badgeModifier,
            badgeColor,
            content = badgeContent
        )
    }
}
