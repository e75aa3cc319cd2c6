/*
 * Renders a card of milestones. MilestoneDashboard reads the loading and error flags and the
 * pipeline, then wraps its content in the imported card, aliased as LODashboardCard, with a title,
 * a total line and a view-all footer. While loading, the card shows a shimmer placeholder.
 * Otherwise MilestoneList measures every count and name once per list to pick one shared pill
 * width and one count-column width, then draws each milestone as a row: pill button, progress bar
 * and right-aligned count. The state and flags arrive as lambdas, so they are read during
 * composition rather than captured.
 */
package app.dashboard2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.min
import app.dashboard.DashboardMilestone
import app.dashboard.DashboardPipeline
import androidx.compose.ui.platform.testTag
import app.dashboard2.ErrorCard as LODashboardCard
import app.forms3.skeletonShimmer
import app.ui3.SnuiButtons
import strings.StringIds
import app.design.ThemeAccessors
import kotlin.math.max
import kotlin.math.min

@Composable
fun MilestoneDashboard(
    stateProvider: () -> DashboardPipeline,
    loading: () -> Boolean,
    networkError: () -> Boolean,
    onMilestoneClick: (DashboardMilestone) -> Unit,
    onViewAllClick: () -> Unit,
    onReload: () -> Unit,
    cardMaxWidthDp: Dp,
    modifier: Modifier = Modifier
) {
    // The card is sized to cardMaxWidthDp, and the list width below is derived from this same
    // value.
    val baseModifier = modifier.width(cardMaxWidthDp)

    val cardTitle = stringResource(StringIds.STR_LOAN_MILESTONES)
    val viewAllLabel = stringResource(StringIds.STR_VIEW_ALL_LOANS)
    val errorTitle = stringResource(StringIds.STR_ERROR_LOAD_MILESTONES)
    val isLoading = loading()
    val hasError = networkError()

    // The total line is a formatted string resource filled with the pipeline's totalLoanCount.
    val totalText = stringResource(StringIds.STR_TOTAL_ITEMS, stateProvider().totalLoanCount)

    LODashboardCard(
        baseModifier,
        isLoading,
        hasError,
        viewAllLabel,
        errorTitle,
        cardTitle,
        totalText,
        onFooterClick = onViewAllClick,
        onReload = onReload
    ) {
        // This reads the loading flag again inside the content lambda instead of reusing
        // isLoading.
        if (loading()) {
            LoadingPlaceholder(
                Modifier.padding(16.dp, 24.dp, 16.dp, 16.dp)
            )
        } else {
            // Subtracts the 16dp padding applied on each side below, so a 360dp card passes 328dp
            // to the list as its usable width.
            val contentWidth = cardMaxWidthDp - 16.dp * 2
            val contentModifier = Modifier
                .padding(16.dp)
            MilestoneList(
                stateProvider,
                contentModifier,
                contentWidth,
                onMilestoneClick
            )
        }
    }

}

@Composable
private fun MilestoneList(
    stateProvider: () -> DashboardPipeline,
    modifier: Modifier = Modifier,

    cardMaxWidthDp: Dp,

    onMilestoneClick: (DashboardMilestone) -> Unit
) {
    val labelStyle = ThemeAccessors.typography.caption
    // The measurer's cache size matches the milestone count, so each label measured below can stay
    // cached.
    val textMeasurer = rememberTextMeasurer(stateProvider().milestones.size)
    val density = LocalDensity.current
    val milestones = stateProvider().milestones

    // Width of the widest count label, so the count column lines up across rows
    val staticMinWdp = remember(milestones) {
        // The fold starts at 0, so an empty list gives a 0dp count column, which still gets 16dp
        // added where the count Text is sized.
        val maxIntrinsicSize = stateProvider().milestones.fold(0) { acc, item ->
            val size = textMeasurer.measure(item.count.toString(), labelStyle).size.width

            max(acc, size)
        }
        with(density) { maxIntrinsicSize.toDp() }
    }

    // Pill width: the space left in the row, kept between bounds taken from the shortest and longest names
    val pillWidth = remember(milestones, cardMaxWidthDp, staticMinWdp) {
        // The fold starts at (Int.MAX_VALUE, 0) and skips names that measure 0px wide, so empty
        // names do not drag the minimum down. Names are measured from item.name, while the pills
        // display getDisplayName().
        val intrinsicMinAndMaxSize = stateProvider().milestones.fold(Pair(Int.MAX_VALUE, 0)) { acc, item ->
            val result = textMeasurer.measure(item.name, labelStyle)
            if (result.size.width > 0) {
                Pair(
                    min(acc.first, result.size.width),
                    max(acc.second, result.size.width)
                )
            } else {
                acc
            }
        }


        val intrinsicMinMaxDpValues = Pair(
            with(density) { intrinsicMinAndMaxSize.first.toDp() },
            with(density) { intrinsicMinAndMaxSize.second.toDp() }
        )


        val MAX_PILL_CHIP_DIFFERENCE = 200.dp
        val MIN_PADDING_FOR_SMALLMST_BETWEEN_PILL_AND_CHIP = 148.dp
        val maxPillWidth = intrinsicMinMaxDpValues.second - intrinsicMinMaxDpValues.first

        // Example: shortest name 60dp, longest 180dp. maxPillWidth is 120dp, and minChipWidth is
        // min(180, 148) = 148dp.
        val minChipWidth = min(intrinsicMinMaxDpValues.second, MIN_PADDING_FOR_SMALLMST_BETWEEN_PILL_AND_CHIP)

        // Continuing the example, max(60 + min(200, 120), 148) gives 180dp. Taking the max with
        // minChipWidth keeps the upper bound at or above the lower one, which the range given to
        // coerceIn needs.
        val maxChipWidth = max(
            intrinsicMinMaxDpValues.first + min(MAX_PILL_CHIP_DIFFERENCE, maxPillWidth),
            minChipWidth
        )

        // With 328dp of width and a 20dp count column, spaceLeft is 328 - 148 - 20 = 160dp. Minus
        // 32dp that is 128dp, which coerceIn raises to the 148dp floor.
        val spaceLeft = (cardMaxWidthDp - MIN_PADDING_FOR_SMALLMST_BETWEEN_PILL_AND_CHIP) - staticMinWdp

        (spaceLeft - 16.dp * 2).coerceIn(minChipWidth, maxChipWidth)
    }


    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Each row's test tag joins the display name and count with " - ", so rows sharing both
        // values get the same tag.
        stateProvider().milestones.forEach { milestone ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(milestone.getDisplayName() + " - " + milestone.count),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Every pill gets the same width, so the bars start at one x position, and long
                // names are cut to one line with an ellipsis.
                SnuiButtons.OutlinedTextButton(
                    content = {
                        Text(
                            text = milestone.getDisplayName(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    },
                    onClick = { onMilestoneClick(milestone) },
                    modifier = Modifier
                        .width(pillWidth),
                    isSelected = true
                )
                // weight(1f) gives the bar all row width left after the fixed pill and the count
                // column.
                SectionDivider(
                    modifier = Modifier.weight(1f).padding(start = 16.dp),
                    percentage = milestone.percentage
                )
                // Width is the widest count plus 16dp with end alignment, so every count's right
                // edge lines up.
                Text(
                    text = milestone.count.toString(),
                    style = ThemeAccessors.typography.caption,
                    modifier = Modifier.width(16.dp + staticMinWdp),
                    textAlign = TextAlign.End
                )
            }
        }
    }
}

@Composable
private fun LoadingPlaceholder(modifier: Modifier = Modifier) {
    // Three pairs of shimmer bars, a half-width one and then a full-width one, each 20dp tall and
    // spaced 20dp apart.
    Column(
        modifier = modifier.fillMaxWidth(),

        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        repeat(3) {
            Box(
                modifier = Modifier
                    .skeletonShimmer(true)
                    .height(20.dp)
                    .fillMaxWidth(0.5f)
            )
            Box(
                modifier = Modifier
                    .skeletonShimmer(true)
                    .height(20.dp)
                    .fillMaxWidth()
            )
        }
        // A weighted Spacer takes leftover height only when the Column has a bounded height.
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Two 24dp boxes are stacked in one clipped box: the divider-coloured track, then a
 * primary-coloured fill that takes the percentage as a width fraction, so 0.4 fills 40%. Clipping
 * the outer box rounds both layers with the large shape.
 */
@Composable
private fun SectionDivider(modifier: Modifier, percentage: Float) {

    Box(
        modifier = modifier.clip(ThemeAccessors.shapes.large)
    ) {
        // Full-width track
        Box(
            modifier = Modifier
                .height(24.dp)
                .fillMaxWidth()
                .background(ThemeAccessors.colors.divider)
        )

        // Filled part, sized by the percentage
        Box(
            modifier = Modifier
                .height(24.dp)
                .fillMaxWidth(percentage)
                .background(ThemeAccessors.colors.primary)
        )
    }

}
