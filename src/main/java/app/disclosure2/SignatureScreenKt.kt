/*
 * Shows a wet-sign disclosure screen and connects it to AssignmentViewModel. AssignmentScreen
 * holds the screen state: it collects the view model's state, passes it to SignScreenOverlay, and
 * turns button taps into loadAssignment calls. When a new redirect response arrives, it does one
 * of two things. If the response allows mobile, it launches TwoFactorAuthDialog for a result and
 * reloads the assignment on RESULT_OK. If the user tapped download and the URL is not blank, it
 * slides a PDF sheet up over the overlay. A back press closes that sheet first and otherwise calls
 * onBack(false).
 */
package app.disclosure2

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.animation.illustrationPair
import app.design.AppTheme
import app.forms3.enableEdgeToEdge as applyStatusBarStyle
import app.forms3.navBarPaddingWithColor as navigationBarPaddingWithColor
import app.forms3.statusBarPaddingWithColor
import app.graphql.R
import app.loan2.Assignment
import app.preview.PdfViewerScreen as renderPdfSheet
import app.ui2.SnuiTopAppBar
import app.design.ThemeAccessors
import app.ui2.tertiaryButton
import app.ui3.SNUITextButton as PrimaryButton
import app.ui3.SNUISecondaryButton as SecondaryButton
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog

/**
 * Renders the given state and forwards every click to a callback; it keeps no state, so the caller
 * decides what download, done and back mean.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SignScreenOverlay(
    modifier: Modifier = Modifier,
    state: WetSignScreenState,
    onDownloadAndSign: () -> Unit,
    onNext: () -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current

    Scaffold(
        modifier = modifier.statusBarPaddingWithColor(),
        topBar = {
            SnuiTopAppBar(
                showDivider = true,
                navigationIcon = { tint ->
                    tertiaryButton(
                        tint,
                        onClick = { onBack() },
                    )
                }
            )
        },
    ) { innerPadding ->

        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = state.title,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 2.dp),
                style = AppTheme.typography.h5
            )

            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = buildAnnotatedString {
                    // Neither style is popped, so the second pushStyle stacks on top of this one:
                    // the prefix string stays bold in the secondary colour, and the subtitle after
                    // it takes body1 in onSurface.
                    pushStyle(AppTheme.typography.bodyStrong.toSpanStyle().copy(color = AppTheme.colors.textSecondary))
                    append(context.getString(R.string.please_sign_the_attached_disclosure_document))
                    pushStyle(AppTheme.typography.body1.toSpanStyle().copy(color = AppTheme.colors.onSurface))
                    append(state.subtitle)
                }
            )

            Text(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
                text = stringResource(R.string.wet_sign_disclosure),
                style = AppTheme.typography.h6
            )

            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = stringResource(R.string.wet_sign_instruction),
                style = AppTheme.typography.body1
            )

            // Takes the remaining height between the instructions and the buttons
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Center
            ) {
                // Centred inside the weighted column, so the illustration sits in the middle of
                // the free space above the buttons.
                illustrationPair(
                    illustration = ThemeAccessors.localLayout.documentSignature,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 24.dp)
                )
            }

            // Bottom button group, padded for the navigation bar with the surface colour.
            Column(
                modifier = Modifier
                    .navigationBarPaddingWithColor(AppTheme.colors.surface)
                    .fillMaxWidth()
            ) {
                // The loading flag comes straight from the view model state, which changes while
                // the assignment loads.
                PrimaryButton(
                    text = { Text(stringResource(R.string.download_and_sign)) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    loading = state.loading,
                    onClick = { onDownloadAndSign() }
                )

                // Done only calls onNext; it does not check whether anything was downloaded or
                // signed.
                SecondaryButton(
                    text = { Text(stringResource(R.string.done)) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
                    onClick = { onNext() }
                )
            }
        }
    }
}

@Composable
fun AssignmentScreen(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    assignment: Assignment,
    onNext: () -> Unit,
    onBack: (Boolean) -> Unit
) {
    val context = LocalContext.current
    // viewModel() ties the instance to the current ViewModelStoreOwner, so the same instance is
    // returned across recompositions.
    val assignmentViewModel = viewModel<AssignmentViewModel>()
    val state by assignmentViewModel.state.collectAsState()
    // Set by a download tap and cleared when the PDF opens, so a redirect response can open the
    // sheet only after a tap.
    var printClicked by remember { mutableStateOf(false) }
    var pdfVisibility by remember { mutableStateOf(false) }

    // The key never changes, so this runs once when the screen enters composition, sending header
    // data to the view model and applying the status bar style.
    LaunchedEffect(null) {
        assignmentViewModel.updateHeader(title, subtitle, assignment)
        context.applyStatusBarStyle()
    }

    // The sheet has no back handling of its own here, so one press closes it and a second press
    // leaves the screen.
    BackHandler {
        if (pdfVisibility) pdfVisibility = false else onBack(false)
    }

    // Gets the TwoFactorAuthDialog result; on RESULT_OK the assignment is loaded again so the
    // effect below can react to the response that follows; any other result changes nothing.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            assignmentViewModel.loadAssignment(assignment)
        }
    }

    SignScreenOverlay(
        modifier,
        state = state,
        onDownloadAndSign = {
            printClicked = true
            assignmentViewModel.loadAssignment(assignment)
        },
        onNext = { onNext() },
        onBack = { onBack(false) }
    )

    // Keyed on the response, so this state is replaced only when the view model emits a different
    // response, which restarts the effect below.
    val redirectResponse by remember(state.assignmentRedirectResponse) {
        mutableStateOf(state.assignmentRedirectResponse)
    }

    // Either asks for two-factor auth or shows the PDF once a requested print has its URL
    LaunchedEffect(redirectResponse) {
        if (redirectResponse != null) {
            // allowOnMobile takes precedence: if it is true and a URL is also present, the dialog
            // is launched and the sheet stays hidden for this response.
            if (redirectResponse?.allowOnMobile == true) {
                launcher.launch(Intent(context, TwoFactorAuthDialog::class.java))
            } else if (!redirectResponse?.url.isNullOrBlank() && printClicked) {
                // Cleared before the sheet opens, so a later response with a URL does not reopen
                // it without another tap.
                printClicked = false
                pdfVisibility = true
            }
        }
    }

    // The offset lambdas receive the sheet's full height, so it slides in from just below the
    // screen and leaves the same way.
    AnimatedVisibility(
        visible = pdfVisibility,
        enter = slideInVertically(initialOffsetY = { it }),
        exit = slideOutVertically(targetOffsetY = { it })
    ) {
        // onClose only hides the sheet; printClicked is already false, so the user must tap
        // download again to reopen it.
        renderPdfSheet(
            modifier = modifier.statusBarsPadding(),
            title = title,
            url = redirectResponse?.url ?: "",
            showShareButton = false,
            hasShadow = true,
            showCloseButton = true,
            onClose = { pdfVisibility = false }
        )
    }
}
