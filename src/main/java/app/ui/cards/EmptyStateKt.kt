package app.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.animation.sizedIllustration
import app.animation.ImageSize
import app.design.Illustration
import app.design.ThemeAccessors
import app.forms3.placeholder

/**
 * An indication (or an "Empty state") to the user that there isn't information to be showed at the moment.
 *
 * @param illustration The illustration to use for this component.
 * @param loading Defines whether this component should be rendered as placeholder content or not.
 * @param title Title content to be shown in this component.
 * @param subtitle Reason for this indication.
 */
@Composable
fun EmptyState(
    illustration: Illustration,
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    title: @Composable () -> Unit,
    subtitle: @Composable () -> Unit,
) {
    // mergeDescendants makes accessibility services read the illustration, title and subtitle as
    // one node instead of separate focus stops.
    Row(
        modifier.semantics(mergeDescendants = true) { },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When loading, the title and subtitle lambdas passed in are never invoked, so their
        // content is not composed.
        if (!loading) {
            sizedIllustration(illustration, ImageSize.Small)

            Spacer(Modifier.width(16.dp))

            TitleSubtitle(
                title = title,
                subtitle = subtitle
            )
        } else {
            // This block represents the "structural" placeholder content when
            // the component is "loading"
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .size(80.dp)
                    .placeholder(visible = true, shape = CircleShape)
            )

            Spacer(Modifier.width(24.dp))

            // Empty lambdas are enough because TitleSubtitle does not call them when loading is
            // true.
            TitleSubtitle(
                loading = true,
                title = {},
                subtitle = {}
            )
        }
    }
}

/**
 * Structural and responsive block presenting a Title with Subtitle in an EmptyState.
 * It also provides structural placeholder content when the whole component is "loading".
 *
 * @param loading Defines whether this component should be rendered as placeholder content or not.
 */
@Composable
internal fun TitleSubtitle(
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    title: @Composable () -> Unit,
    subtitle: @Composable () -> Unit,
) {
    Column(modifier.semantics(mergeDescendants = true) { }) {
        if (!loading) {
            // In case the component is no in a "loading" state all of the
            // components are rendered normally.
            ProvideTextStyle(ThemeAccessors.typography.h5) {
                title()
            }

            Spacer(Modifier.height(8.dp))

            ProvideTextStyle(
                ThemeAccessors.typography.body2.copy(color = ThemeAccessors.localColorScheme.subText)
            ) {
                subtitle()
            }
        } else {
            // This block represents the "structural" placeholder content when
            // the component is "loading"
            Box(
                Modifier
                    .size(124.dp, 32.dp)
                    .placeholder(visible = true, shape = ThemeAccessors.shapes.small)
            )

            Spacer(Modifier.height(8.dp))

            Box(
                Modifier
                    .widthIn(max = 385.dp)
                    .height(22.dp)
                    .fillMaxWidth()
                    .placeholder(visible = true, shape = ThemeAccessors.shapes.small)
            )
        }
    }
}

/**
 * Card component structural setup to fill the full width
 * and provide base decoration such like background and dividers.
 *
 * @param showDivider Whether to show or not a divider. Default value is to show it.
 */
@Composable
fun Card(
    modifier: Modifier = Modifier,
    showDivider: Boolean = true,
    content: @Composable (BoxScope.() -> Unit),
) {
    Box(
        modifier
            .fillMaxWidth()
            .background(ThemeAccessors.colors.surface),
        contentAlignment = Alignment.TopStart,
    ) {
        if (showDivider) {
            // The divider sits on the top edge. Content is declared after it, so anything content
            // draws there is painted over the divider.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter),
                color = ThemeAccessors.localColorScheme.gray03,
                thickness = 1.dp,
            )
        }

        content()
    }
}

/**
 * Description of the label and title in a Card.
 * It also provides structural placeholder content when the whole component is "loading".
 *
 * @param loading Defines whether this component should be rendered as placeholder content or not.
 */
@Composable
fun LabelTitle(
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    label: @Composable () -> Unit,
    title: @Composable () -> Unit,
) {
    // As in TitleSubtitle, label and title are announced together as one accessibility node.
    Column(modifier.semantics(mergeDescendants = true) { }) {
        if (!loading) {
            // In case the component is no in a "loading" state all of the
            // components are rendered normally.
            ProvideTextStyle(
                ThemeAccessors.typography.body2.copy(color = ThemeAccessors.localColorScheme.subText)
            ) {
                label()
            }
            ProvideTextStyle(ThemeAccessors.typography.h5) {
                title()
            }
        } else {
            // This block represents the "structural" placeholder content when
            // the component is "loading"
            Box(
                Modifier
                    .size(80.dp, 22.dp)
                    .placeholder(visible = true, shape = ThemeAccessors.shapes.small)
            )

            Spacer(Modifier.height(8.dp))

            Box(
                Modifier
                    .size(248.dp, 42.dp)
                    .placeholder(visible = true, shape = ThemeAccessors.shapes.small)
            )
        }
    }
}

@Composable
fun CustomContentPreview(
    modifier: Modifier = Modifier
) {
    val strokeStyle = Stroke(
        width = 1f,
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f, 10f))
    )
    val color = ThemeAccessors.localColorScheme.gray04
    val inverseColor = ThemeAccessors.typography.body2.copy(color = color)

    Row(
        modifier
            .drawBehind {
                drawRoundRect(
                    color = color,
                    style = strokeStyle,
                    cornerRadius = CornerRadius(8.dp.toPx())
                )
            },
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            text = "Your custom content goes here",
            style = inverseColor,
            modifier = Modifier.padding(8.dp)
        )
    }
}

/**
 * Modifier that draws a curved shape of [color] behind the component,
 * spanning its full width and 90dp high.
 */
@Composable
fun Modifier.centerBackground(
    color: Color = ThemeAccessors.colors.surface
): Modifier {
    return composed {
        val density = LocalDensity.current
        // The lambda is rebuilt only when density or color changes. size is read at draw time, so
        // resizing needs no new lambda.
        val background: DrawScope.() -> Unit = remember(density, color) {
            {
                // The shape's height is fixed at 90dp whatever the component's height, while its
                // width follows the draw area.
                val height = with(density) { 90.dp.toPx() }
                val path = illustrationPath(Size(size.width, height))

                drawPath(path, color)
            }
        }

        drawBehind(background)
    }
}

/**
 * A new Path starts at (0,0), so the outline runs from the top left corner clockwise and
 * lineTo(0f, 0f) returns to that corner.
 */
private fun illustrationPath(size: Size) = Path().apply {
    lineTo(size.width, 0f)

    // Set right axis vertice position to 70% of the height
    lineTo(size.width, (size.height * 0.7).toFloat())

    // The first control point equals the current point, so the curve leaves the right edge heading
    // toward the second control point. At t=0.5 y is 0.7h·0.625 + 1.12h·0.375 = 0.8575h, about
    // 77dp for h=90dp. The bottom bulge therefore stays inside the 90dp band.
    cubicTo(
        x1 = size.width,
        y1 = (size.height * 0.7).toFloat(),

        x2 = size.width / 2,
        y2 = (size.height * 1.12).toFloat(),

        x3 = 0f,
        y3 = (size.height * 0.7).toFloat()
    )

    lineTo(0f, 0f)
}

/**
 * Modifier that draws a circle of [color] near the left edge behind the component.
 */
@Composable
fun Modifier.leftBackground(
    color: Color = ThemeAccessors.colors.surface
): Modifier {
    return composed {
        val density = LocalDensity.current
        val background: DrawScope.() -> Unit = remember(density, color) {
            {
                // Circle radius:
                val radius = with(density) { 132.dp.toPx() }

                // Vertical offset of the center, relative to the radius:
                val yOffsetRatio = ((size.height - radius) / radius) - 0.5f

                // Example at density 1 with radius 132px: a height of 264 gives (264−132)/132 −
                // 0.5 = 0.5, clamped to 0.25, so center y is 33px. A height of 132 gives −0.5,
                // clamped to −0.25, so center y is −33px. Center x is always 0.08·radius, about
                // 10.6px here, so most of the circle lies off the left edge.
                drawCircle(
                    color,
                    radius = radius,
                    center = Offset(
                        x = 0.08f * radius,
                        y = yOffsetRatio.coerceIn(-0.25f, 0.25f) * radius
                    )
                )
            }
        }

        drawBehind(background)
    }
}

/**
 * Modifier that draws a left block of [color] with a curved right edge behind the component.
 */
@Composable
fun Modifier.wideCardLeftBackground(
    color: Color = ThemeAccessors.colors.surface,
    width: Dp = 108.dp,
    curveWidth: Dp = 24.dp,
): Modifier {
    return composed {
        // The path is remembered without keys, so the same object is reused across draws and must
        // be reset each time.
        val path = remember { Path() }
        val density = LocalDensity.current
        val rectangleWidth = with(density) { width.toPx() }
        // A quadratic curve reaches only halfway toward its control point. At t=0.5, x =
        // rectangleWidth + curveWidthPx/2. Doubling curveWidth makes the bulge extend exactly
        // curveWidth past width: with the defaults, 108 + 24 = 132dp.
        val curveWidthPx = with(density) { (curveWidth * 2).toPx() }
        // size is read inside the draw block, so the curve tracks the current height without
        // recomposition.
        drawBehind {
            path.apply {
                // The remembered path is rebuilt on every draw
                reset()

                // Top right corner
                lineTo(rectangleWidth, 0f)

                // Radius bottom right curve
                quadraticBezierTo(
                    rectangleWidth + curveWidthPx,
                    size.height * 0.5f,
                    rectangleWidth,
                    size.height
                )

                // Line to left to complete height
                lineTo(x = rectangleWidth, y = size.height)

                // Line to left to complete width.
                lineTo(x = 0f, y = size.height)
            }

            // Fill closes the open outline back to the starting point at (0,0).
            drawPath(path, color, style = Fill)
        }
    }
}

/** An [EmptyState] that shows only a [message], as its title. */
@Composable
fun EmptyState(
    illustration: Illustration,
    modifier: Modifier = Modifier,
    message: @Composable () -> Unit,
) {
    EmptyState(illustration, modifier, title = message, subtitle = {})
}
