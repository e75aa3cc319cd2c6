/*
 * Draws one screen from a BrameTorState inside a scaffold whose top bar has a back button wired to
 * backClicked. The content is chosen by testing the state in a fixed order, and the first match
 * wins: loading, then error, then hasDu, then an existing finding, and otherwise the info screen.
 * Two of these branches start an AUS run through runAUSClicked. The finding branch leaves this
 * screen for the results screen.
 */
package app.benchmark

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.brametor.BrameTorState
import app.benchmark.infoScreen
import app.benchmark.infoScreen as Illustration
import app.animation.SnuiScaffold
import app.animation.rememberSnuiScaffoldState
import app.ui2.SnuiTopAppBar
import app.ui2.loadingDialog
import app.ui2.tertiaryButton

/**
 * The opt-in is needed because this composable touches Material 3 APIs that are marked
 * experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BrameTorScreen(
    brameTorState: BrameTorState,
    modifier: Modifier = Modifier,
    runAUSClicked: () -> Unit,
    goToAUSResultsScreen: () -> Unit,
    backClicked: () -> Unit,
) {


    // rememberSnuiScaffoldState keeps the scaffold's state across recompositions instead of
    // creating it fresh each time.
    SnuiScaffold(
        modifier = modifier,
        state = rememberSnuiScaffoldState(),
        topBar = {
            SnuiTopAppBar(
                centerTitle = true,
                navigationIcon = { tint ->
                    tertiaryButton(
                        tint = tint,
                        onClick = {
                            backClicked()
                        }
                    )
                },
                title = BrameTorScreenParts.title
            )
        },
        content = {
            when {
                (brameTorState.loading) -> {
                    // Loading is checked first, so the spinner hides an error message or a finding
                    // that is set at the same time.
                    loadingDialog()
                }
                (brameTorState.errorMsg != null) -> {
                    // The error text is shown as the run section's subtitle, and its button calls
                    // runAUSClicked again so the run can be retried.
                    showRunSection(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        subtitle = brameTorState.errorMsg,
                        runButtonClicked = runAUSClicked
                    )
                }
                (brameTorState.hasDu) -> {
                    // Illustration is an import alias of infoScreen, called here with its default
                    // arguments. Because hasDu is tested before latestFinding, navigation to the
                    // results screen does not happen while hasDu is true.
                    Illustration()
                }
                (brameTorState.latestFinding != null) -> {
                    // Results are available, move on to the results screen
                    LaunchedEffect(Unit) {
                        // The Unit key makes this run once each time the branch enters
                        // composition, not on every recomposition.
                        goToAUSResultsScreen()
                    }
                }
                else -> {

                    // This is reached only when the state is not loading and has no error, no
                    // hasDu and no finding. The screen shows the state's comparables for the
                    // selected provider.
                    infoScreen(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        comparables = brameTorState.ausComparables,
                        provider = brameTorState.selectedProvider,
                        runClicked = runAUSClicked
                    )
                }
            }
        }
    )


}
