/*
 * Builds the document-upload screen for a loan folder. The user adds documents by scanning,
 * picking a file or choosing a photo, manages draft documents and submits them. DocUploadRoute
 * collects the DraftViewModel state and owns the activity-result launchers, then passes the state
 * down to the stateless DocUploadScreen along with lambdas that call back into the view model.
 * DocUploadScreen keeps only UI state: the modal bottom sheet, the draft being edited, and the
 * exit and delete dialogs. The sheet's content depends on draftToEdit, so that value has to be set
 * before the sheet is shown.
 */
package app.compose.state

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.documents.Document
import app.drafts.DraftViewModel
import app.R
import app.util.findFragmentActivity
import app.util.formatShortDate as formatDisplayDate
import app.ui3.SNUITextButton as AppButton
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.ralmetia.scanner.controllers.DocReviewActivity
import com.ralmetia.scanner.controllers.NewScanFragment
import docupload.DocUploadScreenState
import docupload.DocUploadScreenSubmitButtonState
import kotlinx.coroutines.launch
import app.animation.SnuiScaffold as AppScaffold
import app.animation.SnackbarDisplayData as AppSnackbarData
import app.animation.SNUISnackbarData as AppSnackbarVisuals
import app.animation.SNUIModalBottomSheetLayout
import app.animation.rememberSnuiScaffoldState as rememberAppScaffoldState
import app.animation.showSnackbar as showAppSnackbar
import app.design.AppTheme
import app.design.surfaceLight as SurfaceColor
import app.ui2.SnuiTopAppBar as AppTopBar
import app.ui2.BackButton
import uiutil.elevatedBackground
import uiutil.hideKeyboard
import app.forms3.screenBackground
import java.util.Calendar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.graphics.Color
import app.loan2.AssignmentId
import app.compose.state.showSourceButtons as AddDocumentSheetContent
import app.compose.state.EditDraftContent as DraftOptionsSheetContent
import app.compose.state.DeleteConfirmationDialog as DeleteDraftDialog
import app.compose.state.DocsScreen as DocUploadList

/**
 * A screen for uploading and managing loan documents.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun DocUploadScreen(
    modifier: Modifier = Modifier,
    screenState: DocUploadScreenState,
    refresh: () -> Unit,
    onBack: () -> Unit,
    takePicture: () -> Unit,
    selectFile: () -> Unit,
    choosePhoto: () -> Unit,
    updateName: (Document, String) -> Unit,
    editDraft: (Document) -> Unit,
    deleteDraft: (Document) -> Unit,
    docClick: (AssignmentId) -> Unit,
    clearError: () -> Unit,
    onSubmit: (() -> Unit) -> Unit
) {
    // The context is used for string lookups inside derivedStateOf and the snackbar effect, where
    // the composable stringResource cannot be called.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val lazyListState = rememberLazyListState()
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
    // offset change; the result drives the top bar colour and the title fade.
    val isListScrolled by remember { derivedStateOf { lazyListState.firstVisibleItemIndex > 0 } }
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scaffoldState = rememberAppScaffoldState()
    val keyboardController = LocalSoftwareKeyboardController.current
    // A null value makes the sheet show the add-document source buttons, and a draft makes it show
    // that draft's options.
    val (draftToEdit, setDraftToEdit) = remember { mutableStateOf<Document?>(null) }
    val (showExitDialog, setShowExitDialog) = remember { mutableStateOf(false) }
    // Despite its name, this holds the draft waiting for delete confirmation, and any non-null
    // value shows the delete dialog.
    val (showDeleteDialog, setShowDeleteDialog) = remember { mutableStateOf<Document?>(null) }

    // The remember keys are what make this recompute, because screenState is a plain parameter
    // rather than snapshot state. For example, with status "Completed" and no drafts the button is
    // hidden; after one draft is added it becomes visible and enabled, and the count label is used
    // with 1.
    val submitButtonState by remember(
        screenState.drafts,
        screenState.status,
        screenState.sending,
        screenState.canUpload
    ) {
        derivedStateOf {
            DocUploadScreenSubmitButtonState(
                // A completed upload only shows the button again once new drafts exist
                isVisible = (!screenState.status.equals("completed", ignoreCase = true) || screenState.drafts.isNotEmpty()) &&
                    screenState.canUpload,
                isEnabled = screenState.drafts.isNotEmpty(),
                sending = screenState.sending,
                text = if (screenState.drafts.isEmpty()) {
                    // This label is used when there are zero drafts; the button is then disabled
                    // but may still be visible.
                    context.getString(R.string.submit_documents)
                } else {
                    // The draft count fills the count placeholder in this string resource.
                    context.getString(R.string.submit_documents_count, screenState.drafts.size)
                }
            )
        }
    }

    // Whenever the sheet ends up hidden, by swipe, scrim tap or a hide() call, the edited draft is
    // cleared, so the next plain open shows the source buttons. Any soft keyboard opened inside
    // the sheet is also closed.
    LaunchedEffect(bottomSheetState.isVisible) {
        if (!bottomSheetState.isVisible) {
            setDraftToEdit(null)
            keyboardController?.hide()
        }
    }

    // Show snackbar on error
    LaunchedEffect(screenState.error) {
        // The effect reruns only when the error value changes, so an identical error shows again
        // only if the value changes in between.
        if (screenState.error != null) {
            scaffoldState.snackbarHostState.showAppSnackbar(
                AppSnackbarVisuals(
                    AppSnackbarData(
                        header = context.getString(R.string.upload_error_title),
                        message = context.getString(R.string.upload_error_message, screenState.error),
                        showCloseIcon = true,
                        snackbarLevel = AppSnackbarData.SnackbarLevel.ERROR
                    ),
                    onDismiss = { clearError() },
                    onClick = {}
                )
            )
        }
    }

    // isEnabled is true exactly when drafts exist, so unsent drafts trigger the exit confirmation
    // instead of leaving right away.
    BackHandler {
        if (!submitButtonState.isEnabled) {
            onBack()
        } else {
            setShowExitDialog(true)
        }
    }

    SNUIModalBottomSheetLayout(
        sheetContent = {
            if (draftToEdit == null) {
                // Each option starts the sheet's hide animation without waiting for it and then
                // runs its action. The three lambdas are positional (camera, file, photo) and must
                // match the callee's parameter order.
                AddDocumentSheetContent(
                    {
                        scope.launch { bottomSheetState.hide() }
                        takePicture()
                    },
                    {
                        scope.launch { bottomSheetState.hide() }
                        selectFile()
                    },
                    {
                        scope.launch { bottomSheetState.hide() }
                        choosePhoto()
                    }
                )
            } else {
                // The delete lambda hides the sheet and hands the draft to the delete dialog, so
                // the confirmation appears over the screen rather than inside the sheet.
                DraftOptionsSheetContent(
                    draftToEdit,
                    {
                        scope.launch { bottomSheetState.hide() }
                        setDraftToEdit(null)
                    },
                    updateName,
                    editDraft,
                    { draft ->
                        scope.launch { bottomSheetState.hide() }
                        setDraftToEdit(null)
                        setShowDeleteDialog(draft)
                    }
                )
            }
        },
        sheetState = bottomSheetState
    ) {
        // The scaffold's snackbar host is the one used by the error effect above.
        AppScaffold(
            modifier = modifier.screenBackground(),
            state = scaffoldState,
            topBar = {
                AppTopBar(
                    containerColor = if (!isListScrolled) Color.Transparent else MaterialTheme.colorScheme.surface,
                    navigationIcon = { tint ->
                        BackButton(tint) {
                            // This is the same rule as the system back handler, so both back paths
                            // behave alike.
                            if (!submitButtonState.isEnabled) {
                                onBack()
                            } else {
                                setShowExitDialog(true)
                            }
                        }
                    },
                    title = {
                        AnimatedVisibility(
                            visible = isListScrolled,
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            // The title is only seen after scrolling, and it falls back to the
                            // generic title when the state name is empty.
                            val title = screenState.name.ifEmpty { stringResource(R.string.doc_upload_title) }
                            Text(
                                text = title,
                                style = AppTheme.typography.h6
                            )
                        }
                    }
                )
            }
        ) { paddingValues ->
            if (showExitDialog) {
                // remember without keys freezes the count when the dialog first appears, so the
                // message stays the same while the dialog is open.
                val draftCount = remember { screenState.drafts.size }
                ExitConfirmationDialog(
                    draftCount,
                    {
                        setShowExitDialog(false)
                        onBack()
                    },
                    { setShowExitDialog(false) }
                )
            }

            // Because showDeleteDialog is a local val, the null check smart-casts it to Document
            // for the deleteDraft call.
            if (showDeleteDialog != null) {
                DeleteDraftDialog(
                    {
                        // The dialog state is cleared after asking for deletion, which closes the
                        // dialog.
                        deleteDraft(showDeleteDialog)
                        setShowDeleteDialog(null)
                    },
                    { setShowDeleteDialog(null) }
                )
            }

            // weight with fill = false lets the list take the remaining height without forcing it,
            // so the submit button below stays on screen.
            Column(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
                DocUploadList(
                    Modifier.weight(1f, fill = false),
                    lazyListState,
                    screenState,
                    refresh,
                    takePicture,
                    selectFile,
                    choosePhoto,
                    docClick,
                    { draft ->
                        scope.launch {
                            // The draft is set before show() runs, so the sheet already composes
                            // the draft options when it opens.
                            setDraftToEdit(draft)
                            bottomSheetState.show()
                        }
                    },
                    {
                        scope.launch {
                            // Clearing the draft first guarantees the source buttons even if a
                            // draft was still selected.
                            setDraftToEdit(null)
                            bottomSheetState.show()
                        }
                    }
                )

                if (submitButtonState.isVisible) {
                    Box(modifier = Modifier.elevatedBackground(SurfaceColor)) {
                        // refresh is passed to onSubmit as the completion callback, so the list
                        // can be reloaded once submission finishes.
                        AppButton(
                            { Material3Text(text = submitButtonState.text) },
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 24.dp),
                            submitButtonState.isEnabled,
                            submitButtonState.sending,
                            onClick = { onSubmit(refresh) }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Connects DocUploadScreen to the DraftViewModel: it loads documents for the given guids on entry,
 * routes scanner and picker results into the view model, and reports true to onBack after a
 * successful send, or false when the user leaves.
 */
@Composable
fun DocUploadRoute(
    modifier: Modifier = Modifier,
    guids: List<String>,
    loanGuid: String = "",
    folderGuid: String = "",
    folderName: String = "",
    viewModel: DraftViewModel,
    documentGuid: String? = null,
    requestGuid: String? = null,
    onBack: (Boolean) -> Unit,
    docClick: (AssignmentId) -> Unit
) {
    val context = LocalContext.current
    // Every emission of the view model state recomposes the screen, and it is also read inside
    // launcher callbacks at the moment they fire.
    val state by viewModel.state.collectAsState()

    // The callback reads the PDF uri from the ML Kit scanning result and acts only on RESULT_OK
    // with a non-null uri. An empty state name is replaced with the default scan name formatted
    // with the current date.
    val mlKitScannerLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        val uri = GmsDocumentScanningResult.fromActivityResultIntent(result.data)?.pdf?.uri
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
            val folder = state.folder
            val name = state.name.ifEmpty {
                context.getString(R.string.scan_default_name, formatDisplayDate(Calendar.getInstance().time))
            }
            viewModel.handleImportedUri(uri, Document.create(folder, name))
        }
    }

    // PickVisualMedia returns null when the user cancels, and that case is ignored.
    val choosePhotoMediaPickerLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            viewModel.handleImportedUri(uri, Document.create(state.folder))
        }
    }

    // Results from the file picker, and from the fallback image picker, go to handleScanResult
    // with their result code; results without a data intent are dropped.
    val chooseExternalDocLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val intent = result.data
        if (intent != null) {
            viewModel.handleScanResult(intent, result.resultCode, Document.create(state.folder))
        }
    }

    // A constant key makes this run once per entry into composition. It performs the initial load,
    // while refresh repeats the same call with a trailing true.
    LaunchedEffect(null) {
        context.hideKeyboard()
        viewModel.shareDocuments(guids, loanGuid, folderGuid, folderName, requestGuid, documentGuid)
    }

    // This is keyed on the flag, so it fires when sentSuccessfully becomes true and also if it is
    // already true on entry.
    LaunchedEffect(state.sentSuccessfully) {
        if (state.sentSuccessfully) {
            onBack(true)
        }
    }

    DocUploadScreen(
        modifier = modifier,
        screenState = state,
        refresh = {
            viewModel.shareDocuments(guids, loanGuid, folderGuid, folderName, requestGuid, documentGuid, true)
        },
        onBack = { onBack(false) },
        takePicture = {
            viewModel.scannerUtils.launchScanner(
                context.findFragmentActivity(),
                { sender -> mlKitScannerLauncher.launch(IntentSenderRequest.Builder(sender).build()) },
                onLocalFallback = {
                    context.findFragmentActivity()?.supportFragmentManager?.let { fragmentManager ->
                        val name = state.name.ifEmpty {
                            // This is the same default name as the ML Kit path, so both scan
                            // routes name scans alike.
                            context.getString(R.string.scan_default_name, formatDisplayDate(Calendar.getInstance().time))
                        }
                        // The fallback does nothing if no fragment activity is found, because of
                        // the safe calls above.
                        NewScanFragment.show(fragmentManager, name, folder = state.folder)
                    }
                }
            )
        },
        selectFile = {
            chooseExternalDocLauncher.launch(viewModel.scannerUtils.createPdfPickerIntent())
        },
        choosePhoto = {
            if (viewModel.scannerUtils.isDocumentScannerSupported()) {
                // With scanner support, the system photo picker limited to images is used;
                // otherwise an image picker intent goes through chooseExternalDocLauncher, so its
                // result reaches handleScanResult instead of handleImportedUri.
                choosePhotoMediaPickerLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            } else {
                chooseExternalDocLauncher.launch(viewModel.scannerUtils.createImagePickerIntent())
            }
        },
        updateName = { draft, name -> viewModel.renameDraft(draft, name) },
        editDraft = { draft ->
            val intent = Intent(context, DocReviewActivity::class.java)
            draft.putIntoIntent(intent)
            context.startActivity(intent)
        },
        deleteDraft = { draft -> viewModel.deleteDraft(draft) },
        docClick = docClick,
        clearError = { viewModel.setDraftTitle(null) },
        onSubmit = { onComplete -> viewModel.reloadDrafts(onComplete) }
    )
}
