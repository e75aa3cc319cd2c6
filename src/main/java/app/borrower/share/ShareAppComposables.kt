/*
 * Builds the app-sharing screen. The entry composable reads the view model's UI state, handles the
 * contacts permission, and reacts to the send flags by opening an SMS app or reporting a sent
 * email. It passes thin lambdas into a stateless screen body, which lays out a method picker,
 * animated search fields, a link box with a system share sheet, and bottom buttons outside the
 * scrolling area. User edits reach the view model through the small on-prefixed helpers, and the
 * screen redraws from the new uiState.
 */
package app.borrower.share

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.R
import app.design.AppTheme
import app.design.backgroundLight as BackgroundLight
import app.design.surfaceLight as SurfaceLight
import app.design.secondaryTint as TextDark
import app.ui3.textButton as primaryButton
import app.ui3.textButton
import app.forms3.enableEdgeToEdge
import app.radio.RadioButtonKt as radioButton
import app.radio.RadioButtonGroup as radioGroup
import app.forms3.screenBackground
import app.forms3.testTagged as testTagId
import app.ui2.SnuiTopAppBar as ShareAppScreenTopBar
import app.ui2.loadingDialog
import androidx.core.net.toUri
import app.util.findActivity
import app.util.showShortToast as showToast
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState

/**
 * Shows the share link on a single truncated line beside a Share button that opens the system
 * chooser with the link as plain text.
 */
@Composable
private fun shareLinkBox(shareLink: String) {
    val context = LocalContext.current // Access the LocalContext once
    Text(
        text = stringResource(R.string.share_link_title),
        modifier = Modifier.testTagId("Share App: Share Link Box Text"),
        color = TextDark,
        style = AppTheme.typography.body1,
    )
    // heightIn keeps the box at least 48dp tall even though the link text is a single short line.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .background(BackgroundLight)
            .border(1.dp, SurfaceLight)
    ) {
        Row {
            // weight(1f) gives the link all the width left after the button, and Ellipsis with
            // maxLines = 1 cuts a long link instead of wrapping it.
            Text(
                text = shareLink,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp, end = 8.dp)
                    .align(Alignment.CenterVertically)
                    .testTagId("Shareable Link"),
                color = TextDark,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.body1,
            )

            textButton(
                content = { Text(text = stringResource(R.string.share)) },
                modifier = Modifier
                    .background(AppTheme.colors.surface)
                    .drawBehind {
                        // Vertical separator on the left edge of the button
                        drawLine(
                            color = SurfaceLight,
                            start = Offset.Zero,
                            end = Offset(0f, size.height),
                            strokeWidth = 1.dp.toPx(),
                        )
                    }
                    .padding(start = 8.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
                trailingIcon = { Icon(imageVector = Icons.Default.Share, contentDescription = null) },
                onClick = {
                    context.findActivity()?.let { activity ->
                        val sendIntent = Intent(Intent.ACTION_SEND).apply {
                            putExtra(Intent.EXTRA_TEXT, shareLink)
                            type = "text/plain"
                        }
                        // createChooser with a null title makes the system picker appear instead
                        // of a default app. All of this runs only when findActivity returns an
                        // activity; otherwise the let block is skipped and the click does nothing.
                        val shareIntent = Intent.createChooser(sendIntent, null)
                        activity.startActivity(shareIntent)
                    }
                },
            )
        }
    }
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * Offers only Text and Email; None has no button, so this group can set a method but never return
 * it to None.
 */
@Composable
private fun shareMethodRadioGroup(shareMethod: ShareMethod, setShareMethod: (ShareMethod) -> Unit) {
    Text(
        text = stringResource(id = R.string.share_method_title),
        modifier = Modifier.testTagId("Share App: Share Text"),
        color = AppTheme.colors.onSurface,
        style = AppTheme.typography.h6,
    )
    radioGroup {
        radioButton(
            text = { Text(text = stringResource(R.string.share_via_text)) },
            selected = shareMethod == ShareMethod.Text,
            subText = { Text(text = stringResource(R.string.share_via_text_description)) },
            onClick = { setShareMethod(ShareMethod.Text) },
        )
        radioButton(
            text = { Text(text = stringResource(R.string.share_via_email)) },
            selected = shareMethod == ShareMethod.Email,
            subText = { Text(text = stringResource(R.string.share_via_email_description)) },
            onClick = { setShareMethod(ShareMethod.Email) },
        )
    }
}

/**
 * Stateless body of the screen: everything it shows comes from state, and every change leaves
 * through the passed lambdas.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun shareScreenContent(state: BorrowerShareFlowScreenState, setShareMethod: (ShareMethod) -> Unit, updateInfo: (name: String?, phone: String?, email: String?) -> Unit, updateAndSearch: (info: String, type: SearchFieldType, method: ShareMethod) -> Unit, clearSearchResults: () -> Unit, shareApp: () -> Unit, settingsButtonClick: () -> Unit, onBackPress: () -> Unit) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on search type and results, so the flag resets whenever either changes. It is true
    // only for the field whose type ran the search, and only if that search returned results.
    // Example: type Phone with 3 results gives phoneFocus true and the other two false, while an
    // empty result list makes all three false.
    val (nameFocus, setNameFocus) = remember(state.currentSearchType, state.searchResults) {
        mutableStateOf(state.currentSearchType == SearchFieldType.Name && state.searchResults.isNotEmpty())
    }
    val (phoneFocus, setPhoneFocus) = remember(state.currentSearchType, state.searchResults) {
        mutableStateOf(state.currentSearchType == SearchFieldType.Phone && state.searchResults.isNotEmpty())
    }
    val (emailFocus, setEmailFocus) = remember(state.currentSearchType, state.searchResults) {
        mutableStateOf(state.currentSearchType == SearchFieldType.Email && state.searchResults.isNotEmpty())
    }
    val screenScrollState = rememberScrollState()
    val interactionSource = remember { MutableInteractionSource() }

    Scaffold(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                // A tap on any area that no child consumes clears focus from whichever field holds
                // it; indication = null keeps this tap free of a ripple.
                clearFocus(focusManager)
            }
            .screenBackground(),
        topBar = {
            ShareAppScreenTopBar(
                showDivider = true,
                navigationIcon = { color -> ShareButtonContent(onBackPress).drawButton(color) },
                title = { Text(text = stringResource(R.string.share_app_title)) },
            )
        }
    ) { innerPadding ->
        if (state.loading) {
            // The dialog is drawn over the content, which stays composed while loading.
            loadingDialog()
        }
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .padding(bottom = 12.dp)
        ) {
            // weight(1f) gives this scrolling column the height left after the bottom buttons, so
            // those buttons stay pinned below it instead of scrolling away.
            Column(
                modifier = Modifier
                    .verticalScroll(screenScrollState)
                    .weight(1f)
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                shareMethodRadioGroup(shareMethod = state.shareMethod, setShareMethod = setShareMethod)
                // The search fields animate in once a method is picked and stay hidden while the
                // method is None.
                AnimatedVisibility(visible = state.shareMethod != ShareMethod.None) {
                    // Receives both the focus values and their setters, so focus changes made
                    // inside the fields write back to the remembered flags above.
                    ShareAnimatedContent(
                        state,
                        nameFocus,
                        focusManager,
                        updateAndSearch,
                        clearSearchResults,
                        setNameFocus,
                        updateInfo,
                        emailFocus,
                        keyboardController,
                        setEmailFocus,
                        phoneFocus,
                        setPhoneFocus,
                    ).drawAnimatedContent()
                }
                Spacer(modifier = Modifier.height(32.dp))
                shareLinkBox(shareLink = state.shareLink)
            }
            // Its 16dp side padding matches the scrolling column's, so the buttons line up with
            // the fields above them.
            shareInputFields(shareMethod = state.shareMethod, phone = state.phone, email = state.email, modifier = Modifier.padding(start = 16.dp, end = 16.dp), shareApp = shareApp, settingsButtonClick = settingsButtonClick)
        }
    }
}

/**
 * Forwards field edits to the view model's filter; any of the three values may be null.
 */
private fun onUpdateInfo(viewModel: ShareContactsViewModel, name: String?, phone: String?, email: String?) {
    viewModel.applyFilters(name, phone, email)
}

/**
 * Unlike onUpdateInfo, this also passes which field changed and the current share method, so the
 * view model knows which field and channel the query is for.
 */
private fun onUpdateAndSearch(viewModel: ShareContactsViewModel, info: String, type: SearchFieldType, method: ShareMethod) {
    viewModel.search(info, type, method)
}

/**
 * An empty list also resets all three focus flags, because they are remembered against
 * searchResults.
 */
private fun onClearSearchResults(viewModel: ShareContactsViewModel) {
    viewModel.setResults(emptyList())
}

private fun onShareApp(viewModel: ShareContactsViewModel) {
    viewModel.submitShare()
}

private fun onShareMethodSelected(viewModel: ShareContactsViewModel, method: ShareMethod) {
    viewModel.setShareMethod(method)
}

private fun clearFocus(focusManager: FocusManager) {
    focusManager.clearFocus()
}

/**
 * Entry point: connects the view model to the screen content and turns its send flags into
 * navigation or an outside app.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun shareAppScreen(viewModel: ShareContactsViewModel = viewModel(), settingsButtonClick: () -> Unit, onBackPress: () -> Unit, emailSent: () -> Unit) {
    val context = LocalContext.current
    val controller = rememberPermissionState(Manifest.permission.READ_CONTACTS)
    val state = viewModel.uiState
    // This check runs on every recomposition, but the setter is called only while the flag reads
    // false, so a granted permission does not write to the view model on each redraw.
    if (controller.status == PermissionStatus.Granted) {
        if (!state.canViewPhoneContacts) {
            viewModel.setCanViewPhoneContacts(true)
        }
    } else {
        // Keyed on Unit, so the request launches once when this branch enters composition rather
        // than on every recomposition while permission is missing. enableEdgeToEdge is applied
        // again right after the request starts.
        LaunchedEffect(Unit) {
            controller.launchPermissionRequest()
            context.enableEdgeToEdge()
        }
    }
    // Fires whenever sendText changes but acts only when it becomes true.
    LaunchedEffect(state.sendText) {
        if (state.sendText) {
            // The number goes both into the smsto: URI and into the sms_to and address extras, so
            // the recipient is set whichever of these the receiving app reads.
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = "smsto:${state.phone}".toUri()
            // Uses the loan officer's display name (their full name).
            val message = context.getString(
                R.string.share_sms_message,
                viewModel.getCurrentProfile()?.displayName,
            )
            intent.putExtra("sms_to", state.phone)
            intent.putExtra("address", state.phone)
            intent.putExtra("sms_body", message)
            // startActivity from a context that is not an Activity requires NEW_TASK, and context
            // here is not guaranteed to be one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The screen closes only after the SMS app starts; if no app can handle the intent, a
            // toast is shown and the user stays here.
            try {
                context.startActivity(intent)
                onBackPress()
            } catch (e: ActivityNotFoundException) {
                context.showToast("No activity found")
            }
        }
    }
    // Runs when sendEmail changes; the emailSent callback runs before navigating back.
    LaunchedEffect(state.sendEmail) {
        if (state.sendEmail) {
            emailSent()
            onBackPress()
        }
    }
    // Each lambda only binds the view model into a private helper, which keeps shareScreenContent
    // free of view-model types.
    shareScreenContent(
        state = state,
        setShareMethod = { method -> onShareMethodSelected(viewModel, method) },
        updateInfo = { name, phone, email -> onUpdateInfo(viewModel, name, phone, email) },
        updateAndSearch = { info, type, method -> onUpdateAndSearch(viewModel, info, type, method) },
        clearSearchResults = { onClearSearchResults(viewModel) },
        shareApp = { onShareApp(viewModel) },
        settingsButtonClick = settingsButtonClick,
        onBackPress = onBackPress,
    )
}

@Composable
private fun shareInputFields(shareMethod: ShareMethod, phone: String, email: String, modifier: Modifier = Modifier, shareApp: () -> Unit, settingsButtonClick: () -> Unit) {
    // && binds tighter than ||, so the send button is enabled only when the selected method's own
    // field is non-blank. Example: Email with a filled email and an empty phone gives true, Text
    // with the same values gives false, and None always gives false.
    val showError = shareMethod == ShareMethod.Email && email.isNotBlank() || shareMethod == ShareMethod.Text && phone.isNotBlank()
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        primaryButton(
            content = { Text(text = stringResource(R.string.send_invite)) },
            modifier = Modifier.fillMaxWidth(),
            enabled = showError,
            onClick = shareApp,
        )
        // This outlined button sits under the send button and does not depend on the share method.
        textButton(
            content = { Text(text = stringResource(R.string.settings)) },
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            outlined = true,
            onClick = settingsButtonClick,
        )
    }
}
