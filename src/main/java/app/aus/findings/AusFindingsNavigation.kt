/*
 * Shows the results of an AUS run as a small navigation graph of its own. The start screen shows
 * the newly returned finding and its action buttons. From there the user can open a list of
 * earlier runs, the details of one earlier run, and a list of recommendations. FindingsScreen owns
 * the NavHost and a run-number state, and buildNavGraph registers the four destinations. Data
 * moves between destinations through the view model rather than through route arguments. So each
 * step must fill that state before it calls navigate: pendingCalls before recommendations, and
 * fetchLoanByGuid plus the run number before the detail screen.
 */
package app.aus.findings

import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.R
import app.ui3.PrimaryButton
import app.loan2.LoanDoc
import app.loading.AUSFinding as AusFinding
import app.design.containerHigh as AccentContainer
import app.design.AppTheme
import app.design.surfaceContainerLight as NeutralContainer
import app.util.formatShortDate
import com.ralmetia.aus.controllers.AusViewModel
import com.ralmetia.pdf.TEMPpdfViewerActivity

/**
 * Creates its own NavController, so this graph and its back stack belong to this screen alone.
 * runNumber is passed down as a getter/setter pair, so the detail destination reads whatever value
 * was last set when it composes.
 */
@Suppress("FunctionName")
@Composable
fun FindingsScreen(
    providerType: AusViewModel.ProviderType,
    ausFinding: AusFinding,
    runCount: Int,
    viewModel: AusViewModel = viewModel()
) {
    val navController = rememberNavController()
    // Holds the run number of the earlier finding picked in the list; it stays 0 until a pick is
    // made and is only shown in the detail title.
    var runNumber by remember {
        mutableStateOf(0)
    }

    // Starting on ProviderFinishedKey means Back from any other destination ends up at the current
    // finding.
    NavHost(
        navController = navController,
        startDestination = ResultKey.ProviderFinishedKey.key
    ) {
        buildNavGraph(
            viewModel = viewModel,
            providerType = providerType,
            ausFinding = ausFinding,
            runCount = runCount,
            navController = navController,
            runNumber = { runNumber },
            setRunNumber = { runNumber = it },
            graphBuilder = this
        )
    }
}

/**
 * Not composable itself; it only adds destinations to the NavHost's builder, and each destination
 * lambda is the composable part.
 */
private fun buildNavGraph(
    viewModel: AusViewModel,
    providerType: AusViewModel.ProviderType,
    ausFinding: AusFinding,
    runCount: Int,
    navController: NavHostController,
    runNumber: () -> Int,
    setRunNumber: (Int) -> Unit,
    graphBuilder: NavGraphBuilder
) {
    graphBuilder.composable(
        ResultKey.ProviderFinishedKey.key
    ) {
        // setNavBar runs during composition, so it runs again on every recomposition of this
        // destination; the root hides back and close.
        viewModel.setNavBar(
            title = stringResource(R.string.aus_findings_title),
            subtitle = viewModel.joinSelectedProviders(),
            hasBackButton = false,
            hasCloseButton = false,
            hasZeroElevation = true
        )

        // loanNumber is fed from viewModel.subtitle and loanPurpose from viewModel.title. The
        // recommendations callback clears pendingCalls before addAll, so items from an earlier
        // visit don't pile up.
        FindingsContent(
            providerType = providerType,
            ausFinding = ausFinding,
            loanNumber = viewModel.subtitle.value,
            loanPurpose = viewModel.title.value,
            runCount = runCount,
            navController = navController,
            loadPreviousFindings = { viewModel.loadFindings(providerType) },
            loadRecommendations = {
                viewModel.pendingCalls.clear()
                viewModel.pendingCalls.addAll(it)
            },
            runButtonClicked = { viewModel.selectProvider(providerType) }
        )
    }
    graphBuilder.composable(
        ResultKey.FindingsListKey.key
    ) {
        // As an expression, this when must cover every ProviderType, so a new provider won't
        // compile until it gets a title here and a label in FindingsContent.
        val title = when (providerType) {
            AusViewModel.ProviderType.DU -> stringResource(R.string.aus_previous_du_findings)
            AusViewModel.ProviderType.LPA -> stringResource(R.string.aus_previous_lpa_findings)
        }

        viewModel.setNavBar(
            title = title,
            subtitle = "",
            hasBackButton = true,
            hasCloseButton = true,
            hasZeroElevation = false
        )

        Box(modifier = Modifier.fillMaxSize()) {
            // The click callback gets the chosen earlier run. It requests that run's loan by guid
            // and stores its run number before navigating, so the detail screen has both when it
            // composes.
            FindingsList(
                Modifier.padding(top = 16.dp),
                PaddingValues(start = 8.dp, end = 8.dp, bottom = 8.dp),
                viewModel.fetchedItems,
                viewModel.title.value
            ) {
                viewModel.fetchLoanByGuid(guid = it.guid)
                setRunNumber(it.runNumber)

                navController.navigate(
                    ResultKey.PreviousFindingDetailKey.key
                )
            }
        }
    }
    graphBuilder.composable(
        ResultKey.PreviousFindingDetailKey.key
    ) {
        // Only the button flags are set here; the title waits until loanDetails has a value, and
        // until then this destination draws no body.
        viewModel.setNavBar(
            hasBackButton = true,
            hasCloseButton = true,
            hasZeroElevation = false
        )

        viewModel.loanDetails.value?.also {
            // The title combines the stored run number with the run's submission date, for example
            // run 3 and its formatted short date.
            viewModel.setNavBar(
                title = stringResource(R.string.aus_run_number_date, runNumber(), formatShortDate(it.submissionAt))
            )

            Column(
                modifier = Modifier.verticalScroll(rememberScrollState())
            ) {
                AusFindingContent(
                    ausFinding = it,
                    loanNumber = viewModel.subtitle.value,
                    loanPurpose = viewModel.title.value,
                    modifier = Modifier.padding(top = 16.dp)
                )

                if (it.recommendations.isNotEmpty()) {
                    // Inside clicked, it still refers to the loaded earlier finding, so this run's
                    // recommendations, not the current one's, are copied into pendingCalls.
                    showFindingAction(
                        modifier = Modifier.padding(top = 16.dp),
                        iconRes = AppTheme.icons.recommendations.getResId(),
                        color = AccentContainer,
                        displayText = LocalContext.current.resources.getQuantityString(
                            R.plurals.aus_recommendations_count,
                            it.recommendations.size,
                            it.recommendations.size
                        ),
                        clicked = {
                            viewModel.pendingCalls.clear()
                            viewModel.pendingCalls.addAll(it.recommendations)

                            navController.navigate(
                                ResultKey.RecommendationsKey.key
                            )
                        }
                    )
                }
            }
        }
    }
    graphBuilder.composable(
        ResultKey.RecommendationsKey.key
    ) {
        viewModel.setNavBar(
            title = stringResource(R.string.aus_recommendations_title),
            subtitle = "",
            hasBackButton = true,
            hasCloseButton = true,
            hasZeroElevation = false
        )

        // Shows whatever pendingCalls holds, so every path here must fill it right before
        // navigating, as both recommendation buttons do.
        showRecommendations(
            modifier = Modifier.padding(top = 12.dp),
            recommendations = viewModel.pendingCalls
        )
    }
}

/**
 * Stateless view of one finding. It draws the finding, then optional rows for history,
 * recommendations and document, then the run button. All side effects go through the callbacks and
 * navController.
 */
@Suppress("FunctionName")
@Composable
private fun FindingsContent(
    providerType: AusViewModel.ProviderType,
    ausFinding: AusFinding,
    loanNumber: String,
    loanPurpose: String,
    runCount: Int,
    navController: NavController,
    loadPreviousFindings: () -> Unit,
    loadRecommendations: (List<String>) -> Unit,
    runButtonClicked: () -> Unit
) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState())
    ) {
        AusFindingContent(
            ausFinding = ausFinding,
            loanNumber = loanNumber,
            loanPurpose = loanPurpose,
            modifier = Modifier.padding(top = 16.dp)
        )

        // runCount counts runs including this one, so 1 hides the history row and 2 or more shows
        // it; loadPreviousFindings is asked first, then the list route opens.
        if (runCount > 1) {
            showFindingAction(
                modifier = Modifier.padding(top = 16.dp),
                iconRes = AppTheme.icons.history.getResId(),
                color = NeutralContainer,
                displayText = stringResource(R.string.aus_previous_findings),
                clicked = {
                    loadPreviousFindings()

                    navController.navigate(
                        ResultKey.FindingsListKey.key
                    )
                }
            )
        }

        // The count is passed as both the plural selector and the format argument; for 3
        // recommendations, the plural form for 3 is used and formatted with 3.
        if (ausFinding.recommendations.isNotEmpty()) {
            showFindingAction(
                modifier = Modifier.padding(top = 16.dp),
                iconRes = AppTheme.icons.recommendations.getResId(),
                color = AppTheme.colors.primary,
                displayText = LocalContext.current.resources.getQuantityString(
                    R.plurals.aus_recommendations_count,
                    ausFinding.recommendations.size,
                    ausFinding.recommendations.size
                ),
                clicked = {
                    loadRecommendations(ausFinding.recommendations)

                    navController.navigate(
                        ResultKey.RecommendationsKey.key
                    )
                }
            )
        }

        // Only the first document is offered; a null or empty list skips the row. context and the
        // title are read here during composition because the click lambda is not composable and
        // can't call LocalContext or stringResource.
        ausFinding.documents?.firstOrNull()?.run {
            val context = LocalContext.current
            val toolbarTitle = stringResource(R.string.aus_findings_document_title)

            showFindingAction(
                modifier = Modifier.padding(top = 16.dp),
                iconRes = AppTheme.icons.document.getResId(),
                color = NeutralContainer,
                displayText = stringResource(R.string.aus_view_findings_document),
                clicked = {
                    val intent = Intent(context, TEMPpdfViewerActivity::class.java)

                    intent.putExtra("loan_doc", LoanDoc(
                        name = toolbarTitle,
                        image_url = contentUrl,
                        guid = documentName,
                        can_view = true
                    ))

                    intent.putExtra("toolbar_title_text", toolbarTitle)

                    context.startActivity(intent)
                }
            )
        }

        // Picks the button label for the provider these findings came from.
        val runLabel = when (providerType) {
            AusViewModel.ProviderType.DU -> stringResource(R.string.aus_run_du)
            AusViewModel.ProviderType.LPA -> stringResource(R.string.aus_run_lpa)
        }

        // Clicking asks the view model to select this same provider through runButtonClicked.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth()
                    .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 16.dp),
            text = {
                Text(
                    text = runLabel
                )
            },
            onClick = { runButtonClicked() }
        )
    }
}
