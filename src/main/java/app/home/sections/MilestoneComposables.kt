/*
 * Renders one step of a vertical milestone tracker. The left column holds a circular badge (a
 * check for done steps, a number otherwise) above a connector line, and the right column holds a
 * status label, the title and, for unfinished steps, a subtitle. The public drawMilestone reads
 * the flags and counts on CardItem.Milestone and hands them to three private helpers, which choose
 * the colors, icons and strings. The isLoading flag is passed down to each part and swaps its
 * content for fixed-size skeleton placeholders. Test tags built from the milestone title are
 * attached to the connector, status, title and body.
 */
package app.home.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.animation.ResourceIcon
import app.design.blendedPrimary
import app.design.outlineLight
import app.design.primaryTint
import app.design.seedColor
import app.design.surfaceBright
import app.design.surfaceLight
import app.design.ThemeAccessors
import app.forms3.ComposeModifiers
import app.forms3.skeletonShimmer as skeletonPlaceholder
import app.account.inject.Strings
import app.ui.content.CardItem

@Composable
fun drawMilestone(
    milestone: CardItem.Milestone,
    modifier: Modifier = Modifier,
    showBody: Boolean = true,
    isLoading: Boolean = false,
) {
    BoxWithConstraints(modifier = modifier) {
        // IntrinsicSize.Min sizes the row to its children's minimal intrinsic height. The left
        // column's height then matches the text column, and the connector's weight(1f) fills
        // whatever space is left below the badge. A longer subtitle therefore gives a longer line
        // down to the next step.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.padding(end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                drawNumberBadge(
                    number = milestone.stepNumber.toString(),
                    isComplete = milestone.complete,
                    isCurrentStep = milestone.currentStep,
                    modifier = Modifier.padding(bottom = 4.dp),
                    isLoading = isLoading,
                )
                // The last step has no line leading to a following one.
                if (milestone.stepNumber != milestone.totalSteps) {
                    // The tag reads, for example, "Setup Milestone Progress: 2/5" for step 2 of 5.
                    // A null title is interpolated as the text "null". The 18dp width here comes
                    // before the 40dp width that drawConnector appends, so this outer constraint
                    // bounds the connector column.
                    drawConnector(
                        isComplete = milestone.complete,
                        isCurrentStep = milestone.currentStep,
                        modifier =
                            ComposeModifiers.testTagged(
                                modifier = Modifier.width(18.dp).weight(1f),
                                name =
                                    "${milestone.title} Milestone " +
                                        "Progress: ${milestone.stepNumber}/${milestone.totalSteps}",
                            ),
                    )
                }
            }
            Column(
                modifier = Modifier.height(IntrinsicSize.Min),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                drawStatusLabel(
                    isComplete = milestone.complete,
                    isCurrentStep = milestone.currentStep,
                    isNextStep = milestone.nextStep,
                    modifier =
                        ComposeModifiers.testTagged(
                            modifier = Modifier,
                            name = "${milestone.title} Milestone Status",
                        ),
                    isLoading = isLoading,
                )
                // A null title renders as empty text. While loading, the text is shown in an
                // 80x24dp skeleton box instead of its own size.
                Text(
                    text = milestone.title.orEmpty(),
                    modifier =
                        ComposeModifiers.testTagged(
                            modifier =
                                if (isLoading) {
                                    Modifier
                                        .padding(bottom = 4.dp)
                                        .size(80.dp, 24.dp)
                                        .skeletonPlaceholder(true)
                                } else {
                                    Modifier
                                },
                            name = "${milestone.title} Title",
                        ),
                    color =
                        if (milestone.complete || milestone.currentStep) {
                            ThemeAccessors.colors.secondary
                        } else {
                            primaryTint
                        },
                    style = ThemeAccessors.localRipple.titleMedium,
                )
                // Completed steps show no subtitle, so their row is only as tall as the label and
                // title.
                if (!milestone.complete) {
                    Text(
                        text = milestone.subtitle.orEmpty(),
                        modifier =
                            ComposeModifiers
                                .testTagged(
                                    modifier = Modifier,
                                    name = "${milestone.title} Body",
                                ).padding(
                                    bottom =
                                        if (showBody && !milestone.currentStep) {
                                            24.dp
                                        } else if (showBody) {
                                            16.dp
                                        } else {
                                            0.dp
                                        },
                                ).then(
                                    if (isLoading) {
                                        Modifier
                                            .height(54.dp)
                                            .fillMaxWidth()
                                            .skeletonPlaceholder(true)
                                    } else {
                                        Modifier
                                    },
                                ),
                        color =
                            if (milestone.currentStep) {
                                ThemeAccessors.colors.secondary
                            } else {
                                primaryTint
                            },
                        style = ThemeAccessors.localRipple.bodyMedium,
                    )
                }
            }
        }
    }
}

/**
 * Draws a 40dp badge. A 32dp filled circle sits at the back, with a 40dp circle or check-circle
 * icon over it, and for unfinished steps the step number on top, since later Box children draw
 * above earlier ones. While loading, only the skeleton circle is drawn.
 */
@Composable
private fun drawNumberBadge(
    number: String,
    isComplete: Boolean,
    isCurrentStep: Boolean,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
) {
    // Done and current steps get the strong fill with seedColor content, and every other step gets
    // the light surface pair.
    val (bgColor, contentColor) =
        if (isComplete || isCurrentStep) {
            blendedPrimary to seedColor
        } else {
            surfaceLight to surfaceBright
        }
    Box(modifier = modifier.size(40.dp), contentAlignment = Alignment.Center) {
        Box(
            modifier =
                Modifier
                    .size(32.dp)
                    .background(bgColor, CircleShape)
                    .skeletonPlaceholder(isLoading),
        )
        if (!isLoading) {
            ResourceIcon(
                resId =
                    if (isComplete) {
                        // The content description is taken from the same localSizes entry as the
                        // icon, so the two always match.
                        ThemeAccessors.localSizes.checkCircle.getResId()
                    } else {
                        ThemeAccessors.localSizes.circle.getResId()
                    },
                contentDescription =
                    if (isComplete) {
                        ThemeAccessors.localSizes.checkCircle.name
                    } else {
                        ThemeAccessors.localSizes.circle.name
                    },
                tint = contentColor,
                size = 40.dp,
            )
            // Completed steps show only the check icon. The number is shown for the current step
            // in the content color and for other steps in the outline color.
            if (!isComplete) {
                Text(
                    text = number,
                    color = if (isCurrentStep) contentColor else outlineLight,
                    style = ThemeAccessors.localRipple.titleMedium,
                )
            }
        }
    }
}

/**
 * Draws the vertical line toward the next step as up to two weighted 2dp segments. Column weights
 * are shared out in proportion to their sum, so a lone segment fills the whole height. A complete
 * step shows only the solid 0.4 segment, which takes the full line. A step that is neither
 * complete nor current shows only the grey 0.6 segment. For the current step, 100dp of space
 * splits into 40dp of gradient over 60dp of grey.
 */
@Composable
private fun drawConnector(
    isComplete: Boolean,
    isCurrentStep: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.width(40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (isCurrentStep || isComplete) {
            Box(
                modifier =
                    Modifier
                        .width(2.dp)
                        .then(
                            if (isComplete) {
                                Modifier.background(seedColor)
                            } else {
                                // The three colors are spread evenly, so the top half of the
                                // segment stays solid seedColor. It then fades to 15% alpha toward
                                // where the grey remainder begins.
                                Modifier.background(
                                    Brush.verticalGradient(
                                        listOf(
                                            seedColor,
                                            seedColor,
                                            seedColor.copy(alpha = 0.15f),
                                        ),
                                    ),
                                )
                            },
                        ).weight(0.4f),
            )
        }
        if (!isComplete) {
            Box(
                modifier =
                    Modifier
                        .width(2.dp)
                        .background(surfaceBright)
                        .weight(0.6f),
            )
        }
    }
}

/**
 * The branch order decides precedence: loading wins over everything, and the current step wins
 * over completion. A step flagged both current and complete therefore shows the in-progress pill.
 */
@Composable
private fun drawStatusLabel(
    isComplete: Boolean,
    isCurrentStep: Boolean,
    isNextStep: Boolean,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
) {
    when {
        // This placeholder is built from a fresh Modifier, so the status test tag passed in is not
        // attached while loading.
        isLoading -> {
            Box(
                modifier =
                    Modifier
                        .padding(bottom = 4.dp)
                        .size(100.dp, 32.dp)
                        .clip(ThemeAccessors.shapes.small)
                        .skeletonPlaceholder(true),
            )
        }

        // The in-progress label is drawn as a pill with the large shape, padded inside by 16dp
        // horizontally and 8dp vertically.
        isCurrentStep -> {
            Box(
                modifier =
                    modifier
                        .padding(bottom = 8.dp)
                        .background(blendedPrimary, ThemeAccessors.shapes.large),
                contentAlignment = Alignment.CenterStart,
            ) {
                Text(
                    text = stringResource(Strings.milestoneStatusInProgress),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    color = ThemeAccessors.colors.secondary,
                    style = ThemeAccessors.localRipple.bodyMedium,
                )
            }
        }

        else -> {
            // For a complete step the text is the complete string, otherwise the next-step string
            // when isNextStep is set, and otherwise the upcoming string.
            Text(
                text =
                    stringResource(
                        if (isComplete) {
                            Strings.milestoneStatusComplete
                        } else if (isNextStep) {
                            Strings.milestoneStatusNext
                        } else {
                            Strings.milestoneStatusUpcoming
                        },
                    ),
                modifier =
                    modifier.then(
                        if (isComplete) {
                            // Completed labels get tighter spacing (0dp top, 2dp bottom) than
                            // pending ones (6dp top, 4dp bottom).
                            Modifier.padding(top = 0.dp, bottom = 2.dp)
                        } else {
                            Modifier.padding(top = 6.dp, bottom = 4.dp)
                        },
                    ),
                color = if (isComplete) ThemeAccessors.colors.secondary else primaryTint,
                style = ThemeAccessors.localRipple.bodyMedium,
            )
        }
    }
}
