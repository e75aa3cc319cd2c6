/*
 * Shows the document upload screen for one assignment. It loads the assignment into ScanViewModel
 * and renders docScreenLayout from the view model's state flow. It also registers four
 * activity-result launchers: two-factor sign-in, the ML Kit scanner, the photo picker and a
 * generic external picker. Every picked or scanned file becomes a new Document bound to the
 * assignment's guid and is imported through the view model. Once the state reports a successful
 * send, the screen calls onBack(true).
 */
package app.scan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.state.DocUploadScreen as docScreenLayout
import app.documents.Document
import app.forms3.enableEdgeToEdgeScrims as enableEdgeToEdgeWithScrim
import app.loan2.Assignment
import app.util.findFragmentActivity
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.ralmetia.scanner.controllers.DocReviewActivity
import com.ralmetia.scanner.controllers.NewScanFragment
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog

@Composable
fun UploadScreen(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    folderName: String?,
    assignment: Assignment,
    docClick: (String, String) -> Unit,
    onBack: (removeDraft: Boolean) -> Unit,
) {
    val context: Context = LocalContext.current
    val vm: ScanViewModel = viewModel()
    val stateFlow = vm.stateFlow.collectAsState()

    // The key is constant, so this runs once when the screen enters composition. It loads the
    // assignment and applies the edge-to-edge scrims.
    LaunchedEffect(null) {
        vm.showAssignment(
            title = title,
            subtitle = subtitle,
            description = folderName,
            assignment = assignment
        )

        context.enableEdgeToEdgeWithScrim()
    }

    // The assignment is reloaded only when two-factor sign-in returns RESULT_OK. If the user
    // cancels, the current state is left unchanged.
    val twoFactorLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if(result.resultCode == Activity.RESULT_OK) {
            vm.showAssignment(
                title = title,
                subtitle = subtitle,
                description = folderName,
                assignment = assignment
            )
        }
    }
    val mlKitLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartIntentSenderForResult()
    ) { result: ActivityResult ->
        onMlKitScanResult(vm, assignment, result)
    }
    val photoPicker = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? ->
        onUriSelected(vm, assignment, uri)
    }
    val externalDocLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        onActivityResultData(vm, assignment, result)
    }

    // This is read as a separate value so the effect below restarts whenever the flag flips. A
    // change from false to true closes the screen with removeDraft set to true.
    val isFinished = stateFlow.value.docUploadScreenState.sentSuccessfully
    LaunchedEffect(isFinished) {
        if(stateFlow.value.docUploadScreenState.sentSuccessfully) {
            onBack(true)
        }
    }

    // This flag becomes true once the user opens any listed document. It feeds the removeDraft
    // argument of the back callback.
    val docViewed = rememberSaveable { createLoadingState() }
    // The key is the whole state value, so every new emission creates a fresh holder seeded with
    // the current redirect response.
    val twoFactorRedirect = remember(stateFlow.value) {
        mutableStateOf(stateFlow.value.assignmentRedirectResponse)
    }
    if(twoFactorRedirect.value?.twoFactorNeeded == true) {
        // The Unit key launches the dialog once when this branch enters composition. It does not
        // relaunch while twoFactorNeeded stays true.
        LaunchedEffect(Unit) {
            twoFactorLauncher.launch(
                Intent(context, TwoFactorAuthDialog::class.java)
            )
        }
    }
    docScreenLayout(
        modifier = modifier,
        screenState = stateFlow.value.docUploadScreenState,
        refresh = { vm.showAssignment(title, subtitle, folderName, assignment, true) },
        onBack = { onBack(!vm.userPermissions.isLimitedUser() && docViewed.isDocViewed) },
        takePicture = {
            vm.scannerUtils.launchScanner(
                context.findFragmentActivity(),
                { launchMlKitScanner(mlKitLauncher, it) },
            ) { openNewScan(context, assignment) }
        },
        selectFile = { launchExternalDocPicker(externalDocLauncher, vm) },
        choosePhoto = { choosePhotoOrDoc(vm, photoPicker, externalDocLauncher) },
        updateName = { draft, newName ->
            vm.renameDraft(draft, newName)
        },
        editDraft = { gotoDocReview(context, it) },
        deleteDraft = { onDraftSelected(vm, it) },
        docClick = { guid ->
            val loanDoc = stateFlow.value.docUploadScreenState.docs.firstOrNull { it.guid == guid }
            if(loanDoc != null) {
                docViewed.value = true
                docClick(loanDoc.name, loanDoc.image_url ?: "")
            }
        },
        clearError = { },
        onSubmit = { vm.refreshAssignments(it) },
    )
}

private val MutableState<Boolean>.isDocViewed: Boolean
    get() = this.value

private fun createLoadingState() =
    mutableStateOf(false)

/**
 * Results with no data intent are ignored, whatever their result code. Each import gets a fresh
 * Document with no folder.
 */
private fun onActivityResultData(
    vm: ScanViewModel,
    assignment: Assignment,
    result: ActivityResult
) {
    result.data?.let {
        vm.importScannedDocument(
            data = it,
            requestCode = result.resultCode,
            docData = Document.create(
                folder = null,
                assignmentId = assignment.guid,
            ),
        )
    }
}

/**
 * The photo picker returns null when the user backs out, so nothing is imported in that case.
 */
private fun onUriSelected(
    vm: ScanViewModel,
    assignment: Assignment,
    uri: Uri?
) {
    uri?.let {
        vm.importFromUri(
            uri = it,
            docData = Document.create(
                folder = null,
                assignmentId = assignment.guid,
            ),
        )
    }
}

/**
 * If the document scanner is supported, the system photo picker is limited to images. Otherwise
 * the scannerUtils intent goes through the generic launcher, and its result arrives in
 * onActivityResultData.
 */
private fun choosePhotoOrDoc(
    vm: ScanViewModel,
    docPicker: ActivityResultLauncher<PickVisualMediaRequest>,
    activityLauncher: ActivityResultLauncher<Intent>
) {
    if(vm.scannerUtils.isDocumentScannerSupported()) {
        docPicker.launch(
            PickVisualMediaRequest(
                mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly
            )
        )
    }//launch photo picker
    else {
        activityLauncher.launch(vm.scannerUtils.createImagePickerIntent())
    }
}

/**
 * The chosen PDF comes back through the same generic launcher and onActivityResultData path as the
 * fallback image picker.
 */
private fun launchExternalDocPicker(
    activityLauncher: ActivityResultLauncher<Intent>,
    vm: ScanViewModel
) {
    activityLauncher.launch(vm.scannerUtils.createPdfPickerIntent())
}

private fun onMlKitScanResult(
    vm: ScanViewModel,
    assignment: Assignment,
    result: ActivityResult
) {
    // Only the scan's PDF output is read. If the scanner returns no PDF, uri is null.
    val uri: Uri? = GmsDocumentScanningResult.fromActivityResultIntent(result.data)?.pdf?.uri

    // A document is imported only when the scan returns RESULT_OK and produces a PDF.
    if(result.resultCode == Activity.RESULT_OK && uri != null) {
        vm.importFromUri(
            uri = uri,
            docData = Document.create(
                folder = null,
                assignmentId = assignment.guid,
            )
        )
    }
}

private fun onDraftSelected(vm: ScanViewModel, it: Document) {
    vm.deleteDraft(it)
}

private fun gotoDocReview(context: Context, it: Document) {
    val intent = Intent(context, DocReviewActivity::class.java)
    // The draft writes itself into the intent so the review activity can rebuild it.
    it.putIntoIntent(intent)
    context.startActivity(intent)
}

private fun openNewScan(context: Context, assignment: Assignment) {
    // If no fragment activity can be found from this context, the return below exits without
    // opening anything. The new scan is named with the assignment's label.
    val fragmentManager = context.findFragmentActivity()
    NewScanFragment.create(
        fm = fragmentManager?.supportFragmentManager ?: return,
        docName = assignment.label,
        assignmentId = assignment.guid,
    )
}

private fun launchMlKitScanner(
    activityLauncher: ActivityResultLauncher<IntentSenderRequest>,
    intentSender: IntentSender
) {
    // The ML Kit intent sender is wrapped so the StartIntentSenderForResult launcher can start it.
    activityLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
}
