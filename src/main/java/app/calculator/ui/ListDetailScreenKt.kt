/*
 * Hosts the mortgage loan calculator as an adaptive list-detail layout, with the inputs form in
 * the list pane and the computed results in the detail pane, shown side by side when space allows
 * or one at a time otherwise. The view model's state flow is collected once into a State, and
 * every read goes through getDetailState, so composition and the snapshotFlow collectors see the
 * latest MortgageState. Three effects watch the loan type, state query and loan amount fields and
 * forward changes to the view model or the inputs object. The navigator's pane values decide
 * whether both panes show, and that drives the top bar, pane insets and back handling.
 */
package app.calculator.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.adaptive.ExperimentalMaterial3AdaptiveApi
import androidx.compose.material3.adaptive.layout.ListDetailPaneScaffold
import androidx.compose.material3.adaptive.layout.ListDetailPaneScaffoldRole
import androidx.compose.material3.adaptive.layout.PaneAdaptedValue
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator
import androidx.compose.material3.adaptive.navigation.rememberListDetailPaneScaffoldNavigator
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import calculator.loan.ui.R
import app.ui2.tertiaryButton
import app.util.getStateCode
import app.finance.MortgageState
import app.calculator.ui.MortgageCalculatorInputs as ListPane
import app.calculator.ui.MortgageCalculatorResults as DetailPane
import calculator.loan.ui.LoanCalculatorViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * The caller's onBack leaves the screen: the two-pane top bar calls it, it is passed straight to
 * the inputs pane, and the results pane uses it only once the navigator cannot go back.
 */
@OptIn(ExperimentalMaterial3AdaptiveApi::class, ExperimentalMaterial3Api::class)
@Composable
fun ListDetailScreen(
    viewModel: LoanCalculatorViewModel,
    modifier: Modifier = Modifier,
    onBack: () -> Unit
) {
    val focusManager: FocusManager = LocalFocusManager.current

    // Recomposes this screen whenever the flow emits a new MortgageState; the State is read later
    // through getDetailState rather than unwrapped here.
    val uiState = viewModel.calculatorStateFlow.collectAsState()

    val scaffoldNavigator = rememberListDetailPaneScaffoldNavigator<Nothing>()

    // derivedStateOf recomputes on each scaffoldValue change but notifies readers only when the
    // Boolean flips; for example, going from list-only to detail-only leaves it false and triggers
    // no recomposition from this value.
    val isBothPaneShown by remember(scaffoldNavigator) { derivedStateOf { isBothPaneShown(scaffoldNavigator) } }

    // Both scroll states are remembered here rather than inside the list pane lambda, so this
    // composable owns them instead of the pane content.
    val listState = rememberLazyListState()

    val topAppBarState = rememberTopAppBarState()

    val currentLoanType = getDetailState(uiState).inputs.loanType

    // Keyed on the loan type holder, not its value, so the collector restarts only if that
    // holder is replaced. collectLatest cancels a selection still running when a newer loan type
    // arrives.
    LaunchedEffect(currentLoanType) {
        // The block reads uiState.value as well as the loan type value, so a new MortgageState
        // also re-evaluates it; it emits once when collection starts and afterwards only when the
        // loan type value differs from the last one.
        snapshotFlow { getDetailState(uiState).inputs.loanType.value }
            .collectLatest { loanType ->
                val defaultState =
                    getStateCode(getDetailState(uiState).inputs.state.text)
                // The state code from the current state field text is passed as getStateCode
                // returns it, without the orEmpty applied in the summary effect below.
                viewModel.selectLoanType(loanType, defaultState)
            }
    }

    val currentStateQuery = getDetailState(uiState).inputs.state
    LaunchedEffect(currentStateQuery) {
        // Only the query text is tracked here, so changing the loan type alone does not trigger a
        // summary load from this effect.
        snapshotFlow { getDetailState(uiState).inputs.state.text }
            .collectLatest { stateQuery ->
                // Only process if a valid query is present
                if (stateQuery.isNotBlank()) {
                    val loanType = getDetailState(uiState).inputs.loanType.value
                    // If getStateCode returns null for a non-blank query, an empty code is passed
                    // to loadLoanSummary instead.
                    val stateCode = getStateCode(stateQuery).orEmpty()
                    viewModel.loadLoanSummary(loanType, stateCode)
                }
            }
    }

    val amountFieldState = getDetailState(uiState).inputs.loanAmount
    LaunchedEffect(amountFieldState) {
        // Each distinct amount text, including the one present when the effect starts, is written
        // back through updateLoanAmount on the current inputs object.
        snapshotFlow { getDetailState(uiState).inputs.loanAmount.text }
            .collectLatest { mortgageAmount ->
                getDetailState(uiState).inputs.updateLoanAmount(mortgageAmount)
            }
    }

    // The back button handler is enabled while the scaffold can navigate back
    BackHandler(scaffoldNavigator.canNavigateBack()) {
        scaffoldNavigator.navigateBack()
    }

    // A tap that no child consumes clears focus anywhere on the screen; keying pointerInput on
    // Unit keeps one gesture detector for the life of this composable.
    Scaffold(
        modifier = modifier
            .pointerInput(Unit) {
                detectTapGestures(onTap = {
                    focusManager.clearFocus()
                })
            },
        topBar = {
            if (isBothPaneShown) {
                // The app bar with its back button exists only in two-pane mode; in single-pane
                // mode no top bar is drawn, and onBack is reached only through the pane callbacks.
                TopAppBar(
                    title = { Text(text = stringResource(R.string.app_name)) },
                    navigationIcon = {
                        tertiaryButton(
                            onClick = { onBack() }
                        )
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.background
                    )
                )
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets(0.dp)
    ) { paddingValues ->
        ListDetailPaneScaffold(
            directive = scaffoldNavigator.scaffoldDirective,
            value = scaffoldNavigator.scaffoldValue,
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            listPane = {
                val paneModifier = Modifier.then(
                    if (isBothPaneShown) {
                        // In two-pane mode the list pane gets an 8dp start inset and large rounded
                        // corners; a single pane fills its space unpadded.
                        Modifier
                            .padding(start = 8.dp)
                            .clip(MaterialTheme.shapes.large)
                    } else {
                        Modifier
                    }
                )
                ListPane(
                    getDetailState(uiState),
                    isBothPaneShown,
                    paneModifier,
                    listState,
                    topAppBarState,
                    {
                        // Computing before navigating means the detail pane opens on the results
                        // of these inputs.
                        viewModel.calculatePayments()
                        // navigateTo records the detail destination in the navigator's history,
                        // which is what lets canNavigateBack turn true for the BackHandler and the
                        // detail pane's back callback.
                        scaffoldNavigator.navigateTo(ListDetailPaneScaffoldRole.Detail)
                    },
                    onBack
                )
            },
            detailPane = {
                DetailPane(
                    getDetailState(uiState),
                    Modifier.then(
                        if (isBothPaneShown) {
                            // Mirrors the list pane styling with an end inset instead, so in
                            // two-pane mode the pair sits 8dp from the start edge and 16dp from
                            // the end edge.
                            Modifier
                                .padding(end = 16.dp)
                                .clip(MaterialTheme.shapes.large)
                        } else {
                            Modifier
                        }
                    ),
                    isBothPaneShown,
                    { viewModel.calculatePayments() },
                    {
                        // Leave the screen once the scaffold has no pane left to go back to
                        if (scaffoldNavigator.canNavigateBack()) {
                            scaffoldNavigator.navigateBack()
                        } else {
                            onBack()
                        }
                    }
                )
            }
        )
    }
}

/**
 * Reads state to determine if the detail pane is currently shown.
 *
 * By reading `scaffoldValue` here, we ensure that any composable
 * calling this function is subscribed to state changes.
 */
@OptIn(ExperimentalMaterial3AdaptiveApi::class)
private fun isDetailPaneShown(
    scaffoldNavigator: ThreePaneScaffoldNavigator<Nothing>
): Boolean =
    scaffoldNavigator.scaffoldValue[ListDetailPaneScaffoldRole.Detail] == PaneAdaptedValue.Expanded

/**
 * Checks if the list pane is currently shown.
 *
 * By reading `scaffoldValue` here, we ensure that any composable
 * calling this function is subscribed to state changes.
 */
@OptIn(ExperimentalMaterial3AdaptiveApi::class)
private fun isListPaneShown(scaffoldNavigator: ThreePaneScaffoldNavigator<Nothing>): Boolean {
    return scaffoldNavigator.scaffoldValue[ListDetailPaneScaffoldRole.List] == PaneAdaptedValue.Expanded
}

/**
 * True only when both roles are Expanded; for example, a single-pane layout showing the detail
 * pane has the list Hidden, so this returns false.
 */
@OptIn(ExperimentalMaterial3AdaptiveApi::class)
private fun isBothPaneShown(scaffoldNavigator: ThreePaneScaffoldNavigator<Nothing>): Boolean =
    isDetailPaneShown(scaffoldNavigator) && isListPaneShown(scaffoldNavigator)

/**
 * Called afresh at each use rather than cached, so every read inside a composable or a
 * snapshotFlow block registers on the State and sees the latest emission.
 */
private fun getDetailState(uiState: State<MortgageState>): MortgageState =
    uiState.value
