/*
 * Shows the review step for an assignment and hands it off either to a two-factor check or to a
 * PDF viewer. AssignmentScreen takes its state from ReviewViewModel and feeds it into the
 * stateless ReviewContent, which reports clicks back through callbacks. The view model is first
 * seeded with the title, subtitle and assignment, and the button then asks it to load the
 * assignment. When the state carries an assignmentRedirectResponse, the screen either starts
 * TwoFactorAuthDialog and loads again on RESULT_OK, or slides in a PDF sheet for its url. onBack
 * receives false from the top bar and true from the sheet's close button.
 */
package app.assignment

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.animation.illustrationPair
import app.design.ThemeAccessors
import androidx.compose.foundation.background
import app.forms3.enableEdgeToEdgeScrims as enableEdgeToEdgeWithScrim
import app.forms3.navBarPaddingWithColor
import app.loan2.Assignment
import app.preview.PdfViewerScreen as renderPdfSheet
import app.resources.R
import app.ui2.tertiaryButton
import app.ui2.SnuiTopAppBar as topBar
import app.ui3.SNUITextButton as textButton
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog

/**
 * Shows the title, the labelled subtitle, an illustration and the button that loads the assignment.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ReviewContent(
    modifier: Modifier,
    reviewScreenState: ReviewScreenState,
    onClick: () -> Unit,
    onBack: () -> Unit,
) {
    // The label string is read through the context because the buildAnnotatedString builder is not
    // a composable lambda, so stringResource cannot be called inside it.
    val context = LocalContext.current
    Scaffold(
        modifier = modifier.navBarPaddingWithColor(),
        topBar = {
            topBar(
                showDivider = true,
                navigationIcon = { tint ->
                    tertiaryButton(tint) {
                        onBack()
                    }
                },
            )
        },
    ) {
        Column(
            modifier = Modifier.padding(it).fillMaxSize(),
        ) {
            Text(
                text = reviewScreenState.title,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 2.dp),
                style = ThemeAccessors.typography.h5,
            )
            Text(
                text = buildAnnotatedString {
                    // The caption style with the secondary colour is pushed before the label is
                    // appended.
                    pushStyle(
                        ThemeAccessors.typography.caption.toSpanStyle()
                            .copy(color = ThemeAccessors.colors.textSecondary)
                    )
                    append(context.getString(R.string.review_subtitle_label))
                    // The body1 style with onSurface is pushed after the label, so it applies only
                    // to the subtitle text.
                    pushStyle(
                        ThemeAccessors.typography.body1.toSpanStyle()
                            .copy(color = ThemeAccessors.colors.onSurface)
                    )
                    append(reviewScreenState.subtitle)
                },
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            // weight(1f) gives this column all the height the title rows and the button leave
            // over, which keeps the illustration centred and the button box at the bottom.
            Column(
                modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp).weight(1f),
                verticalArrangement = Arrangement.Center,
            ) {
                illustrationPair(
                    ThemeAccessors.localLayout.documentSignature,
                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 24.dp),
                )
                Text(
                    text = stringResource(R.string.review_message),
                    style = ThemeAccessors.typography.body1,
                )
            }
            Box(
                modifier = Modifier.background(ThemeAccessors.colors.surface).fillMaxWidth(),
            ) {
                // The button is disabled while the state reports loading, so taps cannot start a
                // second loadAssignment call until the first one finishes.
                textButton(
                    { Text(stringResource(R.string.review_button)) },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp),
                    enabled = !reviewScreenState.loading,
                ) {
                    onClick()
                }
            }
        }
    }
}

/**
 * Review screen for an assignment. Depending on the returned dialog it either starts the
 * two-factor dialog or slides in a PDF sheet.
 */
@Composable
@Suppress("FunctionName")
fun AssignmentScreen(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    assignment: Assignment,
    onBack: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    val vm: ReviewViewModel = viewModel()
    val reviewScreenState by vm.state.collectAsState()

    // The constant key runs this effect only once while the screen stays in composition, so
    // recompositions do not push the title, subtitle and assignment into the view model again.
    LaunchedEffect(null, block = {
        vm.updateScreen(title, subtitle, assignment)
        context.enableEdgeToEdgeWithScrim()
    })

    // After the two-factor activity returns RESULT_OK, the same assignment is loaded a second
    // time; any other result code leaves the state unchanged.
    val activityResultLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            vm.loadAssignment(assignment)
        }
    }

    ReviewContent(
        reviewScreenState = reviewScreenState,
        modifier = modifier,
        onClick = { vm.loadAssignment(assignment) },
        onBack = { onBack(false) },
    )

    // Keyed on the whole state object, so dialog is rebuilt from assignmentRedirectResponse each
    // time the view model emits a new state.
    val dialog by remember(reviewScreenState) { mutableStateOf(reviewScreenState.assignmentRedirectResponse) }

    if (dialog != null) {
        // Only an explicit true starts the two-factor activity; a false or null allowOnMobile goes
        // to the sheet branch.
        if (dialog?.allowOnMobile == true) {
            // Keyed on Unit, the activity is launched once each time this branch enters
            // composition, not on every recomposition.
            LaunchedEffect(Unit, block = {
                activityResultLauncher.launch(
                    Intent(
                        context,
                        TwoFactorAuthDialog::class.java
                    )
                )
            })
        } else {
            // The state starts at false and its target is set only once, from the first url seen
            // in this branch, so the sheet slides in from the bottom. With a null url it stays
            // hidden, and because this remember has no key, later url changes do not affect it.
            val showSheet: MutableTransitionState<Boolean> = remember {
                MutableTransitionState(false).apply {
                    targetState = dialog?.url != null
                }
            }

            AnimatedVisibility(
                visibleState = showSheet,
                enter = slideInVertically { it },
                exit = slideOutVertically { it }
            ) {
                // Closing the sheet reports true to onBack, which lets the caller tell this exit
                // apart from the top-bar back action.
                renderPdfSheet(
                    modifier = modifier.statusBarsPadding(),
                    title = title,
                    url = dialog?.url ?: "",
                    showShareButton = false,
                    showCloseButton = true,
                    onClose = { onBack(true) }
                )

            }
        }
    }
}
