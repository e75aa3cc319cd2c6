/*
 * Renders a mortgage calculator's results pane inside an adaptive three-pane layout, choosing an
 * empty-state message, a progress indicator or the results from flags in MortgageState. A Scaffold
 * hosts an optional top bar and a snackbar host whose remembered state is shared with the
 * compact-mode input-change effect. The compact flag decides whether the back-button bar appears,
 * whether input-change snackbars are offered and whether the results are linked to the bar's
 * scroll behavior.
 */
package app.calculator.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.adaptive.ExperimentalMaterial3AdaptiveApi
import androidx.compose.material3.adaptive.layout.AnimatedPane
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import app.animation.SnackbarDisplayData
import app.animation.SnackbarHost
import app.animation.SnuiSnackbarData
import app.animation.showSnackbar
import app.finance.MortgageState
import app.design.ThemeAccessors
import app.ui2.BackButton
import app.ui2.showIllustration as IllustrationMessage
import app.ui2.SnuiTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import app.ui3.SnuiButton
import app.ui3.SnuiButtonDefaults
import kotlinx.coroutines.launch

/**
 * AnimatedPane is a member of ThreePaneScaffoldScope, so this must be called within that scope.
 * onViewResults is reached from both the empty-state button and the snackbar action, while onBack
 * is reachable only from the non-compact top bar.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterial3AdaptiveApi::class)
@Composable
fun ThreePaneScaffoldScope.MortgageCalculatorResults(
    state: MortgageState,
    modifier: Modifier = Modifier,
    compact: Boolean,
    onViewResults: () -> Unit,
    onBack: () -> Unit,
) {
    AnimatedPane(modifier = modifier) {

        // Created even in compact mode, where no bar uses it; its only link to the content is the
        // nestedScroll modifier added to Results when not compact.
        val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
        // Remembered so one instance survives recomposition; the host and the effect below must
        // share it for launched snackbars to appear.
        val snackbarState = remember { SnackbarHostState() }

        // With zero content insets, the padding given to the content comes from the bars, not from
        // system window insets.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                if (!compact) {
                    SnuiTopAppBar(
                        title = { Text(text = Str.res_title.raw) },
                        navigationIcon = {
                            BackButton(onClick = { onBack() })
                        },
                        scrollBehavior = scrollBehavior,
                    )
                }
            },
            snackbarHost = {
                SnackbarHost(snackbarState)
            },
            containerColor = ThemeAccessors.colors.background,
            contentWindowInsets = WindowInsets(0.dp),
        ) { padding ->
            if (!state.results.hasResults && !state.results.isLoading) {
                // The empty illustration is shown only when there are no results and loading is
                // not in progress.
                Box(
                    modifier = Modifier
                        .padding(padding)
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        IllustrationMessage(ThemeAccessors.localLayout.noResults) {
                            Text(text = Str.res_no_results.raw)
                        }
                        // The arrow button lets the user call onViewResults even when no results
                        // exist yet.
                        SnuiButton(
                            {
                                Icon(
                                    imageVector = Icons.Filled.KeyboardArrowUp,
                                    contentDescription = Str.res_arrow_up.raw,
                                )
                            },
                            modifier = Modifier.padding(top = 16.dp),
                            style = SnuiButtonDefaults.style(),
                            onClick = { onViewResults() },
                        )
                    }
                }
            } else if (state.results.isLoading) {
                // Reached whenever isLoading is true, even if hasResults is also true, because the
                // first branch requires not loading. For example, hasResults true with isLoading
                // true shows this indicator rather than the results.
                CircularProgressIndicator(Modifier.padding(padding))
            } else {
                if (compact) {
                    val resultsShown = state.inputs.collectResultsShown()
                    val inputsChanged = state.inputs.hasInputsChangedState
                    // Offer a shortcut to the results whenever the inputs change while results are shown
                    LaunchedEffect(inputsChanged.value) {
                        // The effect is keyed only on the changed flag, so a change in
                        // resultsShown alone does not rerun it. When it does rerun with results
                        // shown and the flag true, a snackbar is launched; in every other case,
                        // including the flag turning false, resetInputsChanged is called.
                        if (resultsShown.value && inputsChanged.value) {
                            // Runs as a child of the effect's coroutine, so it is cancelled when
                            // the key value changes and the effect restarts.
                            launch {
                                // Requests an indefinite duration and routes the action to
                                // onViewResults, the same callback as the empty-state button.
                                snackbarState.showSnackbar(
                                    SnuiSnackbarData(
                                        snuiSnackbarDisplayData = SnackbarDisplayData(
                                            message = "Inputs have changed.",
                                            callToAction = "View results",
                                            duration = SnackbarDuration.Indefinite,
                                        ),
                                        onClick = { onViewResults() },
                                    ),
                                )
                            }
                        } else {
                            state.inputs.resetInputsChanged()
                        }
                    }
                }

                // Nested scrolling is attached only when not compact, the same condition under
                // which the top bar exists, so the bar can collapse and re-enter as the content
                // scrolls.
                Results(
                    state,
                    compact,
                    Modifier
                        .padding(padding)
                        .then(
                            if (!compact) Modifier.nestedScroll(scrollBehavior.nestedScrollConnection) else Modifier
                        ),
                )
            }
        }
    }
}
