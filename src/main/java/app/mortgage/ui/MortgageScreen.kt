package app.mortgage.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.amortization.ComplianceFooter
import app.amortization.IllustrationButtonCard
import app.amortization.LicenseRow
import app.ui2.SnuiTopAppBar as AppTopBar
import app.design.ThemeAccessors
import app.forms3.snuiPlaceholder as skeletonPlaceholder
import calculator.loan.ui.R.string as FormButton
import calculator.loan.ui.LoanCalculatorViewModel
import calculator.ui.CalculatorMainState

/**
 * Renders the mortgage calculator screen.
 * @param viewModel screen state source
 * @param modifier modifier applied to scaffold
 * @param onMortgageCalculatorClick callback for payment calculator routing
 * @param onLinkClick callback for calculator link routing
 */
@Composable
fun MortgageScreen(
    viewModel: LoanCalculatorViewModel,
    modifier: Modifier = Modifier,
    onMortgageCalculatorClick: () -> Unit,
    onLinkClick: (String) -> Unit
) {
    // Keyed on Unit, so the profile loads once each time this screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadProfile()
    }

    // Each new value from the flow recomposes the screen, switching between the skeleton and the
    // list when the loading flag changes.
    val state by viewModel.screenStateFlow.collectAsState()

    MortgageContent(
        state = state,
        modifier = modifier,
        onMortgageCalculatorClick = onMortgageCalculatorClick,
        onLinkClick = onLinkClick
    )
}

/**
 * Renders either loading or content for the current screen state.
 * @param state current screen state
 * @param modifier modifier applied to scaffold
 * @param onMortgageCalculatorClick callback for payment calculator routing
 * @param onLinkClick callback for calculator link routing
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MortgageContent(
    state: CalculatorMainState,
    modifier: Modifier = Modifier,
    onMortgageCalculatorClick: () -> Unit,
    onLinkClick: (String) -> Unit
) {
    // The scroll connection is given to the scaffold, so the top bar reacts to the list's
    // scrolling.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    Scaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            AppTopBar(
                title = { MortgageTopBarTitle() },
                scrollBehavior = scrollBehavior
            )
        },
        containerColor = ThemeAccessors.colors.background,
        contentWindowInsets = WindowInsets(0.dp)
    ) { contentPadding ->
        if (state.loading) {
            // The Scaffold's content padding keeps the skeleton below the top bar. Window insets
            // are zero here, so that padding comes only from the bar.
            LoadingSkeleton(
                modifier = Modifier.padding(contentPadding)
            )
        } else {
            // The list's scroll events reach the pinned top bar through the scaffold's
            // connection.
            MortgageList(
                state = state,
                modifier = Modifier
                    .padding(contentPadding),
                onMortgageCalculatorClick = onMortgageCalculatorClick,
                onLinkClick = onLinkClick
            )
        }
    }
}

/**
 * Renders the loaded mortgage screen sections.
 * @param state current screen state
 * @param modifier modifier applied to list
 * @param onMortgageCalculatorClick callback for payment calculator routing
 * @param onLinkClick callback for calculator link routing
 */
@Composable
private fun MortgageList(
    state: CalculatorMainState,
    modifier: Modifier = Modifier,
    onMortgageCalculatorClick: () -> Unit,
    onLinkClick: (String) -> Unit
) {
    // region LazyColumn
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 8.dp,
            end = 16.dp,
            bottom = 20.dp
        )
    ) {
        // region Header intro card
        item { MortgageTitleCard() }
        // endregion

        // region Affordability card
        if (state.hasAffordability()) {
            item { AffordabilityCard() }
        }
        // endregion

        // region Calculator button cards
        if (state.hasVisibleCalculators()) {
            // Both cards and their spacers sit in one lazy item, so they scroll and show or hide
            // together as a single unit.
            item {
                IllustrationButtonCard(
                    illustration = ThemeAccessors.localLayout.mortgageCalculator,
                    title = stringResource(FormButton.mortgageCalculatorTitle),
                    description = stringResource(FormButton.mortgageCalculatorSubtitle),
                    onClick = { onMortgageCalculatorClick() }
                )
                // This 16dp gap separates the two cards.
                Spacer(modifier = Modifier.height(16.dp))
                IllustrationButtonCard(
                    illustration = ThemeAccessors.localLayout.secondaryCalculator,
                    title = stringResource(FormButton.secondaryCalculatorTitle),
                    description = stringResource(FormButton.secondaryCalculatorSubtitle),
                    onClick = {}
                )
                // The trailing 32dp gap sits inside the item, so it goes away when the cards are
                // hidden.
                Spacer(modifier = Modifier.height(32.dp))
            }
        }
        // endregion

        // region Calculator link list card
        if (state.calculatorLinks.isNotEmpty()) {
            // The title and every link row are one item, so all rows are composed together rather
            // than lazily.
            item {
                Text(
                    text = stringResource(FormButton.calculatorLinksTitle),
                    modifier = Modifier.padding(bottom = 10.dp),
                    style = ThemeAccessors.typography.subtitle1
                )

                // Rows keep the order of calculatorLinks, and each row opens its own URL.
                state.calculatorLinks.forEach { link ->
                    LicenseRow(
                        text = link.linkText,
                        modifier = Modifier.padding(bottom = 8.dp),
                        onClick = { onLinkClick(link.url) }
                    )
                }
            }
        }
        // endregion

        // region Compliance footer
        if (state.complianceFooter != null) {
            item {
                // The gap sits inside the footer item, so no empty space is left when the footer
                // is null.
                Spacer(modifier = Modifier.height(24.dp))
                ComplianceFooter(
                    complianceFooter = state.complianceFooter,
                    onClick = { url -> onLinkClick(url) }
                )
            }
        }
        // endregion
    }
    // endregion
}

/**
 * Renders the initial loading placeholder for mortgage.
 * @param modifier modifier applied to the root column
 */
@Composable
private fun LoadingSkeleton(modifier: Modifier = Modifier) {
    // region Root column
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The skeleton is 64 + 24 + 3 × (132 + 24) + 30 + 8 + 56 + 8 = 658dp tall in total.
        // Changing any height or gap here changes that total.
        Box(
            modifier = Modifier
                .padding(bottom = 24.dp)
                .height(64.dp)
                .fillMaxWidth()
                .skeletonPlaceholder()
        )

        // These are three 132dp blocks, each followed by a 24dp gap.
        repeat(3) {
            Box(
                modifier = Modifier
                    .padding(bottom = 24.dp)
                    .height(132.dp)
                    .fillMaxWidth()
                    .skeletonPlaceholder()
            )
        }

        Box(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .height(30.dp)
                .width(216.dp)
                .skeletonPlaceholder()
        )

        Box(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .height(56.dp)
                .fillMaxWidth()
                .skeletonPlaceholder()
        )
    }
    // endregion
}
