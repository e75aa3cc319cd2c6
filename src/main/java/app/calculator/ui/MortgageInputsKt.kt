/*
 * Builds the mortgage input pane shown inside an adaptive three-pane scaffold, with a title, the
 * input fields, a note and a "View results" button in a scrolling list. A single scroll behavior
 * links the list's scrolling to the collapse of the top bar through nested scroll. The button
 * splits the flow: in compact mode it flips a local saveable flag that opens a results overlay
 * inside this same pane, and otherwise it hands control to the caller through onViewResults. The
 * overlay is placed after the Scaffold in the pane's content, so it is drawn over the inputs.
 */
package app.calculator.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.adaptive.ExperimentalMaterial3AdaptiveApi
import androidx.compose.material3.adaptive.layout.AnimatedPane
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldScope
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors
import app.finance.MortgageState
import app.forms3.clearFocusOnEffect as clearFocusOnTap
import app.ui2.SnuiTopAppBar as AppTopBar
import app.ui2.BackButton

/**
 * Mortgage inputs pane: a top bar with a back action (hidden when [compact]), the input list,
 * and the results dialog that slides in over the pane.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterial3AdaptiveApi::class)
@Composable
fun ThreePaneScaffoldScope.MortgageCalculatorInputs(
    state: MortgageState,
    compact: Boolean,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    topAppBarState: TopAppBarState = rememberTopAppBarState(),
    onViewResults: () -> Unit,
    onBack: () -> Unit,
) {
    // Read once here and handed to the Scaffold's modifier.
    val focusManager = LocalFocusManager.current

    AnimatedPane(
        modifier = modifier,
    ) {
        // rememberSaveable keeps the overlay open across configuration changes. It starts false,
        // so the overlay is closed on first composition.
        var showResults by rememberSaveable { mutableStateOf(false) }

        // Built from the caller's topAppBarState, so a hoisted state keeps the bar's collapse
        // offset. The same behavior goes to both the top bar and the list's nestedScroll; without
        // that link the list would scroll but the bar would never collapse.
        val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(topAppBarState)

        Scaffold(
            modifier = Modifier.fillMaxSize().clearFocusOnTap(focusManager),
            topBar = {
                if (!compact) {
                    // Only drawn when not compact, so in compact mode this pane has no back button
                    // of its own.
                    AppTopBar(
                        title = { Text(text = "Mortgage calculator") },
                        navigationIcon = { BackButton(onClick = { onBack() }) },
                        scrollBehavior = scrollBehavior,
                    )
                }
            },
            containerColor = ThemeAccessors.colors.background,
            // Insets are handled by the top bar, so the content gets none of its own.
            contentWindowInsets = WindowInsets(0.dp),
        ) { innerPadding ->
            LazyColumn(
                modifier =
                    Modifier
                        .padding(innerPadding)
                        .nestedScroll(scrollBehavior.nestedScrollConnection),
                state = listState,
                contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                item {
                    Text(
                        text = "Mortgage details",
                        style = MaterialTheme.typography.titleLarge,
                    )
                }

                item {
                    // The fields receive the state directly. Only the results overlay reads it
                    // through the composition local.
                    MortgageInputFields(state = state)
                }

                item {
                    Text(
                        text = "Results update automatically as you edit these inputs.",
                        style = MaterialTheme.typography.bodySmall,
                    )
                }

                // In compact mode the click only sets showResults. Otherwise showResults is never
                // set, so the overlay below never opens and what follows is up to onViewResults.
                item {
                    Button(
                        onClick = {
                            if (compact) showResults = true else onViewResults()
                        },
                    ) {
                        Text(text = "View results")
                    }
                }
            }
        }

        // The lambdas get the content's full height, so the overlay starts fully below the pane,
        // slides up, and leaves downward by the same distance.
        AnimatedVisibility(
            visible = showResults,
            enter = slideInVertically { it },
            exit = slideOutVertically { it },
        ) {
            // Dismissing only resets showResults. Input state is untouched, so reopening shows the
            // same inputs.
            // The dialog's sections read the calculator state through LocalMortgageState.
            CompositionLocalProvider(LocalMortgageState provides state) {
                // compact is passed on so the dialog can choose its top bar insets for the
                // full-pane overlay.
                ResultsDialog(
                    compact = compact,
                    dismiss = { showResults = false },
                )
            }
        }
    }
}
