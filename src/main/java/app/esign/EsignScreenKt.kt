/*
 * Drives an e-signing step: EsignScreen gets an ESignViewModel, seeds it once with the title,
 * subtitle and assignment, collects its state flow, and renders EsignContent, whose continue
 * button asks the view model to load the assignment. Once the collected state carries a redirect
 * response, the screen branches. If two-factor authentication is needed, it launches
 * TwoFactorAuthDialog, and a RESULT_OK reloads the assignment. If mobile signing is allowed, it
 * slides in a web view or a PDF viewer. Otherwise it shows an unavailable dialog. Every exit goes
 * through onBack, which can receive true only from fetchRedirectUrl's signed callback.
 */
package app.esign

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.animation.illustrationPair
import androidx.compose.foundation.background
import app.forms3.enableEdgeToEdge
import app.forms3.screenBackground
import app.design.ThemeAccessors
import app.graphql.ResourceIds2
import app.loan2.Assignment
import app.loan2.AssignmentRedirectResponse
import app.preview.PdfViewerScreen as renderPdfSheet
import app.ui2.ModalAlertDialog as AppAlertDialog
import app.ui2.SnuiTopAppBar as AppTopBar
import app.ui2.BackButton
import app.ui3.SNUITextButton as textButton
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import kotlinx.coroutines.flow.StateFlow

// ============ Functional Helper Functions ============

/**
 * Reads the current redirect response
 */
private fun MutableState<AssignmentRedirectResponse?>.unwrapState(): AssignmentRedirectResponse? {
    return this.value
}

/**
 * Provides the screen state wrapped in a function
 */
private fun State<EsignScreenState>.unwrapScreenState(): EsignScreenState {
    return this.value
}

/**
 * Provides the ESign view model state access
 */
private fun ESignViewModel.getState(): StateFlow<EsignScreenState> = this.eventFlow

/**
 * Reloads the assignment when the launched activity returns RESULT_OK
 */
private fun ESignViewModel.handleSigningResult(assignment: Assignment, result: ActivityResult) {
    // Any other result code leaves the view model untouched, so the screen stays on its current
    // state.
    if (result.resultCode == Activity.RESULT_OK) {
        this.loadAssignment(assignment)
    }
}

/**
 * Reloads the assignment when the content's button is clicked
 */
private fun ESignViewModel.submitAssignment(assignment: Assignment) {
    // The continue button and a successful two-factor result both go through the same
    // loadAssignment call.
    this.loadAssignment(assignment)
}

/**
 * Screen with a top bar and back button, the assignment details,
 * an illustration with a message, and a button at the bottom.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun EsignContent(
    modifier: Modifier,
    esignScreenState: EsignScreenState,
    onClick: () -> Unit,
    onBack: () -> Unit,
) {
    // The context is read here because the annotated-string builder below is not a composable
    // lambda, so it must use getString rather than stringResource.
    val context = LocalContext.current
    Scaffold(
        modifier = modifier.screenBackground(),
        topBar = {
            AppTopBar(
                centerTitle = true,
                navigationIcon = { tint -> BackButton(tint, onClick = { onBack() }) },
            )
        },
    ) { paddingInsets ->
        Column(Modifier.padding(paddingInsets).fillMaxSize()) {
            Text(
                text = esignScreenState.title,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 2.dp),
                style = ThemeAccessors.typography.h6,
            )
            // Label in the label style followed by the subtitle in the body style
            val detailText = buildAnnotatedString {
                // Neither pushed style is popped. The body style is therefore layered over the
                // still-open caption style, and both run to the end of the text.
                pushStyle(ThemeAccessors.typography.caption.toSpanStyle().copy(color = ThemeAccessors.localColorScheme.subText))
                append(context.getString(ResourceIds2.esignDetailLabel))
                pushStyle(ThemeAccessors.typography.body1.toSpanStyle().copy(color = ThemeAccessors.localColorScheme.text))
                append(esignScreenState.subtitle)
            }
            Text(text = detailText, modifier = Modifier.padding(horizontal = 16.dp))
            // The weight makes this middle column take all height left between the header texts
            // and the bottom button, which keeps the button pinned to the bottom and the
            // illustration centred in the gap.
            Column(
                modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp).weight(1f),
                verticalArrangement = Arrangement.Center,
            ) {
                illustrationPair(
                    ThemeAccessors.localLayout.documentSignature,
                    Modifier.align(Alignment.CenterHorizontally).padding(bottom = 24.dp),
                )
                // The vendor argument falls back to an empty string while the state has no
                // assignment, for example before setTitleAndAssignment has run.
                Text(
                    text = stringResource(ResourceIds2.esignAssignmentMessage, esignScreenState.assignment?.formattedVendor ?: ""),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    style = ThemeAccessors.typography.body1,
                )
            }
            Box(Modifier.background(ThemeAccessors.colors.surface).fillMaxWidth()) {
                textButton(
                    text = { Text(text = stringResource(ResourceIds2.esignContinue)) },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp),
                    loading = esignScreenState.loading,
                    onClick = { onClick() },
                )
            }
        }
    }
}

/**
 * Shows the e-sign content and, once a redirect response is available, either starts
 * two-factor authentication, shows the signing page or document, or shows a dialog.
 */
@Composable
fun EsignScreen(modifier: Modifier = Modifier, title: String, subtitle: String, assignment: Assignment, onBack: (Boolean) -> Unit) {
    val context = LocalContext.current
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so the same view
    // model survives recomposition.
    val viewModel: ESignViewModel = viewModel()
    val state = viewModel.getState().collectAsState()

    // With a constant key, this effect runs once when the screen enters composition. Title,
    // subtitle or assignment values passed on later recompositions are not forwarded to the view
    // model.
    LaunchedEffect(null) {
        viewModel.setTitleAndAssignment(title, subtitle, assignment)
        context.enableEdgeToEdge()
    }

    val resultLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.handleSigningResult(assignment, result)
    }

    // The content is always composed first. The overlays below are emitted after it and so draw on
    // top of it.
    EsignContent(modifier = modifier, esignScreenState = state.unwrapScreenState(), onClick = { viewModel.submitAssignment(assignment) }, onBack = { onBack(false) })
    // Keyed on the whole state value, so each new state from the flow gives a fresh holder of its
    // redirect response. For example, when the state changes from a null response to one with
    // twoFactorNeeded, the next composition takes the two-factor branch.
    val assignmentRedirectResponse = remember(state.unwrapScreenState()) {
        mutableStateOf(state.unwrapScreenState().assignmentRedirectResponse)
    }
    assignmentRedirectResponse.unwrapState()?.let { response ->
        if (response.twoFactorNeeded) {
            // The dialog is launched once while this branch stays in composition. If the branch
            // leaves and later re-enters, it is launched again.
            LaunchedEffect(Unit) {
                val intent = Intent(context, TwoFactorAuthDialog::class.java)
                resultLauncher.launch(intent)
            }
        } else if (response.allowOnMobile) {
            // Slides in only when the redirect response carries a url
            val visibleState = remember {
                // Starting at false with a target of true makes the content animate in. With a
                // null url the target stays false and nothing is shown. Because this is remembered
                // without a key, the target is fixed on the branch's first composition.
                MutableTransitionState(false).apply {
                    targetState = state.unwrapScreenState().assignmentRedirectResponse?.url != null
                }
            }
            val viewerType = assignmentRedirectResponse.unwrapState()?.urlType
            // Any urlType other than "view" or "pdf", including null, goes to the web view. Those
            // two values open the PDF viewer.
            if (viewerType != "view" && viewerType != "pdf") {
                // The lambda returns the full width as the initial and final offset, so the page
                // slides in from the right edge and out the same way.
                AnimatedVisibility(
                    visibleState = visibleState,
                    enter = slideInHorizontally { it },
                    exit = slideOutHorizontally { it },
                ) {
                    // The web view's submit hands the url to fetchRedirectUrl, and its signed
                    // result is what reaches onBack.
                    EsignWebView(
                        title = title,
                        url = assignmentRedirectResponse.unwrapState()?.url ?: "",
                        headers = viewModel.getHeaders(),
                        onSubmit = { url, onComplete ->
                            viewModel.fetchRedirectUrl(url) { signed ->
                                onBack(signed)
                                // onComplete runs only after onBack has been told the signing
                                // outcome.
                                onComplete()
                            }
                        },
                        onBack = { onBack(false) },
                    )
                }
            } else {
                AnimatedVisibility(
                    visibleState = visibleState,
                    enter = slideInHorizontally { it },
                    exit = slideOutHorizontally { it },
                ) {
                    // The viewer is padded for the system bars itself, because edge-to-edge was
                    // enabled when the screen started.
                    renderPdfSheet(
                        modifier = modifier.systemBarsPadding(),
                        title = title,
                        url = assignmentRedirectResponse.unwrapState()?.url ?: "",
                        showShareButton = false,
                        showCloseButton = true,
                        onClose = { onBack(false) },
                    )
                }
            }
        } else {
            // Confirm and cancel both leave with false, while backOrDismissAction is given an
            // empty lambda.
            AppAlertDialog(
                title = { Text(text = stringResource(ResourceIds2.esignUnavailableTitle)) },
                body = { Text(text = stringResource(ResourceIds2.esignUnavailableMessage)) },
                actionButton = { Text(text = stringResource(ResourceIds2.esignUnavailableConfirm)) },
                action = { onBack(false) },
                cancel = { onBack(false) },
                backOrDismissAction = {},
            )
        }
    }
}
