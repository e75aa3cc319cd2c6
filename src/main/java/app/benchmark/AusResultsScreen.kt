/*
 * Renders a results screen with a top bar holding back and document buttons, a tappable block of
 * up to two finding cards, a three-column header, and one clickable row for each comparable pair.
 * A modal bottom sheet wraps the scaffold. The sheet's state starts hidden and is shown from the
 * toolbar's document button through a coroutine scope that is remembered with the composition.
 * Each row passes its du and lpa categories to two status labels, whose 0.5 weights beside the
 * title's 1 match the header's columns. Every user action leaves the screen through a callback;
 * the only state kept here is the scaffold and sheet state.
 */
@file:OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)

package app.benchmark

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.animation.EnumIconWithLabel as AppIcon
import app.animation.SNUIModalBottomSheetLayout as AppModalBottomSheetLayout
import app.animation.SnuiScaffold as AppScaffold
import app.animation.rememberSnuiScaffoldState as rememberAppScaffoldState
import app.design.IconType
import app.design.ThemeAccessors
import app.graphql.R
import app.loading.AUSFinding as AusFinding
import app.draveZa.AUSComparableCategory as AusComparableCategory
import app.draveZa.AUSComparable as AusComparablePair
import app.ui.card.FindingCard as AusFindingCard
import app.ui.card.DocumentSections
import app.ui2.SnuiTopAppBar
import app.ui2.tertiaryButton as ToolbarBackButton
import app.ui2.snuiIconButton as ToolbarIconButton
import kotlinx.coroutines.launch

/**
 * Header columns use weights 1, 0.5 and 0.5, the same as the result rows, and they share the width
 * left after the fixed spacer. For example, 300dp of free width splits into 150dp, 75dp and 75dp.
 */
@Composable
private fun ResultsHeader() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 24.dp, end = 16.dp)
    ) {
        Text(
            text = stringResource(R.string.aus_results_header_item),
            modifier = Modifier.weight(1f)
        )

        Text(
            text = stringResource(R.string.aus_results_header_du),
            modifier = Modifier.weight(0.5f),
            textAlign = TextAlign.Center
        )

        Text(
            text = stringResource(R.string.aus_results_header_lpa),
            modifier = Modifier.weight(0.5f),
            textAlign = TextAlign.Center
        )

        // Keeps the header columns aligned with the chevron of each result row
        Spacer(
            modifier = Modifier
                .width(24.dp)
                .background(ThemeAccessors.colors.background)
        )
    }
}

/**
 * The first category fills the du column and the second fills the lpa column; either may be null
 * and then shows the fallback label. The whole row is the tap target.
 */
@Composable
private fun ClickableResultItem(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: AusComparableCategory?,
    status: AusComparableCategory?,
    onClick: () -> Unit
) {
    // Because clickable comes before padding, the 16dp vertical padding lies inside the touch
    // area. The row has no horizontal padding of its own, so the title and chevron carry the 16dp
    // insets.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp),
            style = ThemeAccessors.typography.body1
        )

        // The subtitle category goes under the du header, and the status category goes under the
        // lpa header.
        ResultStatusLabel(
            modifier = Modifier.weight(0.5f),
            status = subtitle
        )

        ResultStatusLabel(
            modifier = Modifier.weight(0.5f),
            status = status
        )

        AppIcon(IconType.ChevronRight, modifier = Modifier.padding(end = 16.dp))
    }
}

/**
 * Shows an icon over a caption for one category. Icon, tint and text each fall back on their own
 * when the category or its inner status is null.
 */
@Composable
private fun ResultStatusLabel(
    modifier: Modifier = Modifier,
    status: AusComparableCategory?
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a null category or null inner status, this gives the circle icon with the onSurface
        // tint.
        val icon = status?.status?.icon ?: ThemeAccessors.localSizes.circle
        val iconTint = status?.status?.duration ?: ThemeAccessors.colors.onSurface

        AppIcon(icon, tint = iconTint, size = 32.dp)

        // The code is passed to stringResource as a resource id, so it must name a string
        // resource. Without one, the no-status string is shown.
        Text(
            text = stringResource(status?.status?.code ?: R.string.aus_results_no_status),
            modifier = Modifier.padding(top = 4.dp),
            style = ThemeAccessors.typography.caption
        )
    }
}

/**
 * Either finding may be null. A null comparables list draws the header and divider with no rows,
 * the same as an empty list.
 */
@Composable
fun AusResultsScreen(
    ausFindingRequired: AusFinding?,
    ausFindingVerified: AusFinding?,
    comparables: List<AusComparablePair>?,
    modifier: Modifier = Modifier,
    ausResultsClicked: () -> Unit,
    navigateToPdf: (String, String) -> Unit,
    runAUSClicked: () -> Unit,
    backClicked: () -> Unit,
    comparableClicked: (AusComparablePair) -> Unit
) {
    val scaffoldState = rememberAppScaffoldState()
    // Starting hidden keeps the sheet out of view until the document button calls show().
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // show() is a suspend function and onClick is not a coroutine, so the call is launched in this
    // composition-bound scope.
    val scope = rememberCoroutineScope()

    // The sheet receives both findings; PDF taps pass their name and url straight to
    // navigateToPdf, and the extra row calls runAUSClicked.
    AppModalBottomSheetLayout(
        sheetContent = {
            DocumentSections(
                finding = ausFindingRequired,
                secondaryFinding = ausFindingVerified,
                navigateToPdf = { name, url ->
                    navigateToPdf(name, url)
                },
                showOtherRow = true,
                onOtherClick = runAUSClicked
            )
        },
        sheetState = bottomSheetState
    ) {
        AppScaffold(
            modifier = modifier,
            state = scaffoldState,
            topBar = {
                SnuiTopAppBar(
                    centerTitle = true,
                    navigationIcon = { tint ->
                        ToolbarBackButton(color = tint, onClick = { backClicked() })
                    },
                    title = { Text(stringResource(R.string.aus_results_title)) },
                    actions = {
                        // Opens the bottom sheet with the AUS documents
                        ToolbarIconButton(
                            ThemeAccessors.localSizes.document,
                            onClick = { scope.launch { bottomSheetState.show() } }
                        )
                    }
                )
            }
        ) {
            Column {
                // The Surface makes the whole card block one tap target that calls
                // ausResultsClicked. With zero elevation and a rectangle shape, it sits flush with
                // the page.
                Surface(
                    onClick = ausResultsClicked,
                    shape = RectangleShape,
                    elevation = 0.dp
                ) {
                    Box(modifier = Modifier.padding(16.dp, 16.dp)) {
                        // The cards stand one under the other, clear of the icon at their end.
                        Column(modifier = Modifier.padding(end = 32.dp)) {
                        // When both findings are null, the column is empty, but the padded Surface
                        // and its chevron still show and can still be tapped.
                        if (ausFindingRequired != null) {
                            AusFindingCard(ausFinding = ausFindingRequired)
                        }
                        if (ausFindingVerified != null) {
                            // The verified card is spaced 16dp from the required card when that
                            // card sits above it; with no required card it starts at the top.
                            AusFindingCard(
                                modifier = Modifier.padding(top = if (ausFindingRequired != null) 16.dp else 0.dp),
                                ausFinding = ausFindingVerified
                            )
                        }
                        }
                        // Aligned to the Box's center end, beside the cards.
                        AppIcon(
                            ThemeAccessors.localSizes.chevronRight,
                            modifier = Modifier.align(Alignment.CenterEnd)
                        )
                    }
                }

                ResultsHeader()

                Divider(modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp))

                // Rows appear in list order, each followed by its own divider.
                if (comparables != null) {
                    // The title takes the du description first, then the lpa description, then an
                    // empty string. For example, a pair with a null du entry and an lpa
                    // description "X" gets the title "X".
                    comparables.forEach { pair ->
                        val itemTitle = pair.duComparable?.description ?: pair.lpaComparable?.description ?: ""

                        ClickableResultItem(
                            title = itemTitle,
                            subtitle = pair.duComparable,
                            status = pair.lpaComparable,
                            onClick = {
                                comparableClicked(pair)
                            }
                        )

                        // Horizontal rule
                        Divider(thickness = 1.dp, modifier = Modifier.padding(horizontal = 16.dp))
                    }
                }
            }
        }
    }
}
