/*
 * Renders the letters screen for one loan. LettersScreen starts loading through the view model,
 * collects its state and hands it, with a reload callback wired to the view model's refresh, to
 * lettersSheet. lettersSheet wraps a Scaffold in a modal bottom sheet that holds the letter
 * options. The top bar action and the empty-state button both open that sheet, and the sheet
 * closes itself through its own callback. The body shows placeholders while loading, a generate
 * button when there are no letters, or the letter list, all under pull-to-refresh.
 */
package app.letters2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.animation.SNUIModalBottomSheetLayout
import app.design.AppTheme
import app.design.ThemeAccessors
import app.letters.LettersViewModel
import app.letters.LettersViewModel.LettersScreenState
import app.loan2.LoanKey
import app.ui2.SnuiTopAppBar
import app.ui2.snuiIconButton
import app.ui2.tertiaryButton
import kotlinx.coroutines.launch

/**
 * Entry screen for the letters flow. Hosts [LettersViewModel],
 * collects [LettersViewModel.LettersScreenState], and renders
 * [LetterOptionsSheet] in a modal bottom sheet over the letter list.
 */
@Composable
fun LettersScreen(
    letterClicked: (String) -> Unit,
    backAction: () -> Unit,
    loanID: LoanKey,
    modifier: Modifier = Modifier,
    viewModel: LettersViewModel = viewModel(),
) {
    // Loads the letters of the loan once when the screen enters composition.
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so it does not run again if a different loanID arrives
        // while the screen stays composed.
        viewModel.loadLetters(loanID)
    }
    // Each new value emitted by uiState recomposes this screen and lettersSheet with the latest
    // flags and letters.
    val state by viewModel.uiState.collectAsState()

    // The prequal and pre-approval flags are passed apart from state so the options sheet gets
    // only those two switches.
    lettersSheet(
        letterClicked,
        backAction,
        loanID,
        reloadLetters = { viewModel.refresh() },
        state,
        state.hasPrequal,
        state.hasPreApproval,
        modifier
    )
}

@Composable
@OptIn(ExperimentalMaterialApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)
private fun lettersSheet(
    letterClicked: (String) -> Unit,
    backAction: () -> Unit,
    loanID: LoanKey,
    reloadLetters: () -> Unit,
    state: LettersScreenState,
    hasPrequal: Boolean,
    hasPreApproval: Boolean,
    modifier: Modifier = Modifier
) {
    AppTheme {
        // The sheet starts Hidden, so only the top bar action or the generate button can reveal
        // it.
        val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
        // show and hide suspend while they animate, so they are launched in this
        // composition-scoped scope rather than called from click handlers directly.
        val scope = rememberCoroutineScope()
        SNUIModalBottomSheetLayout(
            sheetContent = {
                LetterOptionsSheet(
                    loanID = loanID,
                    showPrequal = hasPrequal,
                    showPreApproval = hasPreApproval,
                    reloadLetters = reloadLetters,
                    closeBottomSheet = { scope.launch { sheetState.hide() } },
                )
            },
            sheetState = sheetState,
            modifier = modifier,
        ) {
            // The Scaffold's padding values keep the body below the top app bar.
            Scaffold(
                topBar = {
                    SnuiTopAppBar(
                        centerTitle = true,
                        navigationIcon = { color ->
                            tertiaryButton(
                                color = color,
                                onClick = { backAction() },
                            )
                        },
                        title = { Text(text = "Letters") },
                        actions = {
                            snuiIconButton(
                                type = ThemeAccessors.localSizes.arrowAround,
                                onClick = { scope.launch { sheetState.show() } },
                            )
                        },
                    )
                },
            ) { paddingValues ->
                val pullRefreshState = rememberPullRefreshState(state.refreshing, onRefresh = { reloadLetters() })
                // pullRefresh comes before padding, so the drag gesture is detected over the whole
                // box.
                Box(modifier = Modifier.pullRefresh(pullRefreshState).padding(paddingValues).fillMaxSize()) {
                    // Loading is checked first, so an empty list during the initial load shows
                    // placeholders rather than the generate button.
                    if (state.loading) {
                        PlaceholderList()
                    } else if (state.letters.isEmpty()) {
                        // With no letters, this button opens the same options sheet as the top bar
                        // action.
                        GenerateLetterButton(
                            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                            generateLetterButtonClicked = { scope.launch { sheetState.show() } },
                        )
                    } else {
                        LetterList(
                            modifier = Modifier.fillMaxSize(),
                            letters = state.letters,
                            letterClicked = letterClicked,
                        )
                    }
                    // The indicator comes last in the Box, so it draws above whichever content
                    // branch is shown. It is pinned to the top centre and spins while
                    // state.refreshing is true.
                    PullRefreshIndicator(
                        refreshing = state.refreshing,
                        state = pullRefreshState,
                        modifier = Modifier.align(Alignment.TopCenter),
                    )
                }
            }
        }
    }
}
