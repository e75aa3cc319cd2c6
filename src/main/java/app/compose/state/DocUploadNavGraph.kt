/*
 * Builds a nested navigation graph for document upload: a start screen that takes a list of guids
 * plus title texts through a custom Parcelable nav type, and a source screen, opened by tapping a
 * document, that offers scanning, PDF picking and image picking. Both screens take the
 * DraftViewModel from the "doc_upload_flow" graph entry when that entry can be found, so a file
 * picked on the source screen reaches the same view model the upload screen uses. Each accepted
 * picker result pops the source screen before handing the file on. A finished upload calls
 * onSuccess only on success and pops the back stack either way.
 */
package app.compose.state

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import app.drafts.DraftViewModel
import app.loan2.AssignmentStatus as DocumentStatus
import app.loan2.LoanDoc as LoanDocument
import com.ralmetia.scanner.controllers.NewScanFragment
import app.documents.Document
import components.LoanAppScreen as TitledScreen
import app.util.findFragmentActivity
import app.util.getParcelableCompat
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import kotlinx.serialization.json.Json
import app.compose.state.Route as DocUploadDestinations
import app.compose.state.showSourceButtons as DocumentSourceOptions

/**
 * Registers the flow under the route "doc_upload_flow". The horizontal slides set here are the
 * defaults for destinations that set no transitions of their own. The source screen replaces them
 * with vertical slides.
 */
fun NavGraphBuilder.addDocUploadFlow(
    navController: NavController,
    onSuccess: () -> Unit
) {
    navigation(
        startDestination = DocUploadDestinations.DocUploadRoute.path,
        route = "doc_upload_flow",
        enterTransition = { docUploadEnterTransition() },
        exitTransition = { popExitTransition() }
    ) {
        buildDocUploadDestinations(this, navController, onSuccess)
    }
}

/**
 * The start route reads its "guids" argument through guidsNavType. The PdfViewerRoute path is
 * filled by openDocumentGuid and read back as the string "guid".
 */
private fun buildDocUploadDestinations(
    graph: NavGraphBuilder,
    navController: NavController,
    onSuccess: () -> Unit,
) {
    graph.composable(
        route = DocUploadDestinations.DocUploadRoute.path,
        arguments = listOf(
            navArgument("guids") {
                // Values arrive from a Bundle as a Parcelable, or from text as JSON through
                // parseValue.
                type = guidsNavType
            }
        ),
        popEnterTransition = { fadeInTransition() }
    ) { backStackEntry ->
        DocUploadScreen(
            backStackEntry = backStackEntry,
            navController = navController,
            onSuccess = onSuccess
        )
    }

    graph.composable(
        route = DocUploadDestinations.PdfViewerRoute.path,
        enterTransition = { slideInTransition() },
        exitTransition = { exitSlideTransition() }
    ) { backStackEntry ->
        DocumentSourceScreen(
            backStackEntry = backStackEntry,
            navController = navController
        )
    }
}

@Composable
private fun DocUploadScreen(
    backStackEntry: NavBackStackEntry,
    navController: NavController,
    onSuccess: () -> Unit
) {
    val context = LocalContext.current
    // Passing an empty Bundle when there are no arguments makes get return default parameters, so
    // guids ends up empty and the texts end up as empty strings.
    val guidsArgument = guidsNavType.get(backStackEntry.arguments ?: Bundle(), "guids")
    val guids = guidsArgument?.guids ?: emptyList()
    val title = guidsArgument?.title ?: ""
    val subtitle = guidsArgument?.subtitle ?: ""
    val message = guidsArgument?.type ?: ""

    // Shares the view model scoped to the flow's graph entry when it is on the back stack
    val parentEntry = remember(navController.currentBackStackEntry) {
        // The lookup is remembered per current back stack entry, so it runs again when the top
        // entry changes. getBackStackEntry throws when the route is not on the stack, and null
        // then selects the screen-local view model below.
        try {
            navController.getBackStackEntry("doc_upload_flow")
        } catch (e: Exception) {
            null
        }
    }
    // Without an explicit owner, viewModel() scopes to this destination's own entry, which gives
    // an instance that is not shared with the other screen.
    val docViewModel: DraftViewModel =
        parentEntry?.let { viewModel<DraftViewModel>(viewModelStoreOwner = it) } ?: viewModel()

    // Clicking a document navigates to the source screen for that guid. The finish callback
    // delegates to onUploadFinished.
    DocUploadContent(
        guids = guids,
        title = title,
        subtitle = subtitle,
        message = message,
        viewModel = docViewModel,
        onFinished = { success ->
            onUploadFinished(onSuccess, guids, context, navController, success)
        },
        onDocumentClick = { guid ->
            openDocumentGuid(navController, guid)
        }
    )
}

@Composable
private fun DocumentSourceScreen(
    backStackEntry: NavBackStackEntry,
    navController: NavController
) {
    val context = LocalContext.current
    // When guid is null, the screen renders nothing and pops itself.
    val guid = backStackEntry.arguments?.getString("guid")

    // Shares the view model scoped to the flow's graph entry when it is on the back stack
    val parentEntry = remember(navController.currentBackStackEntry) {
        try {
            navController.getBackStackEntry("doc_upload_flow")
        } catch (e: Exception) {
            null
        }
    }
    val docViewModel: DraftViewModel =
        parentEntry?.let { viewModel<DraftViewModel>(viewModelStoreOwner = it) } ?: viewModel()

    val state by docViewModel.state.collectAsState()
    // Recomputes whenever state changes. The result is a copy of the view model's folder holding
    // one LoanDocument for this guid, marked REJECTED and wrapped. It is null while the state has
    // no folder.
    val folder by remember {
        derivedStateOf {
            state.folder?.copy(
                loanDocs = listOf(LoanDocument(guid = guid ?: "")),
                status = DocumentStatus.REJECTED,
                isWrapped = true
            )
        }
    }

    val mlKitScannerLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        val uri = GmsDocumentScanningResult.fromActivityResultIntent(result.data)?.pdf?.uri
        // The scan counts only when the result is OK and carries a PDF uri. On a cancel nothing
        // happens, and the user stays on this screen.
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
            navController.popBackStack()
            // handleScanResult takes an Intent, so the PDF uri is wrapped in a fresh one.
            val intent = Intent().setData(uri)
            // Only this path passes the folder guid to Document.create as an explicit second
            // argument.
            docViewModel.handleScanResult(
                intent,
                result.resultCode,
                Document.create(folder, folder?.guid)
            )
        }
    }
    val choosePhotoMediaPickerLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            navController.popBackStack()
            docViewModel.handleImportedUri(uri, Document.create(folder))
        }
    }
    val chooseExternalDocLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val intent = result.data
        // Only a missing data Intent is skipped here. The result code is forwarded unchecked for
        // handleScanResult to judge.
        if (intent != null) {
            navController.popBackStack()
            docViewModel.handleScanResult(intent, result.resultCode, Document.create(folder))
        }
    }

    if (guid != null) {
        TitledScreen(modifier = Modifier.systemBarsPadding(), title = guid, onBack = { navController.popBackStack() }) {
            // The three lambdas are positional, in this order: scan, PDF pick, image pick.
            DocumentSourceOptions(
                {
                    // launchScanner either returns an IntentSender for the ML Kit scanner or calls
                    // onLocalFallback. The fallback shows NewScanFragment only if a
                    // FragmentActivity can be found from the context.
                    docViewModel.scannerUtils.launchScanner(
                        context.findFragmentActivity(),
                        { intentSender ->
                            mlKitScannerLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
                        },
                        onLocalFallback = {
                            context.findFragmentActivity()?.supportFragmentManager?.let { fragmentManager ->
                                NewScanFragment.show(fragmentManager, state.name, folder = folder)
                            }
                        }
                    )
                },
                {
                    chooseExternalDocLauncher.launch(docViewModel.scannerUtils.createPdfPickerIntent())
                },
                {
                    // When the scanner is supported, images come from the system photo picker,
                    // limited to images. Otherwise an intent-based picker is used, and its result
                    // goes through chooseExternalDocLauncher.
                    if (docViewModel.scannerUtils.isDocumentScannerSupported()) {
                        choosePhotoMediaPickerLauncher.launch(
                            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                        )
                    } else {
                        chooseExternalDocLauncher.launch(docViewModel.scannerUtils.createImagePickerIntent())
                    }
                }
            )
        }
    } else {
        navController.popBackStack()
    }
}

private fun fadeInTransition(): EnterTransition = fadeIn()

/**
 * The lambda receives the full height, so the screen enters from below its bottom edge.
 */
private fun slideInTransition(): EnterTransition = slideInVertically(
    initialOffsetY = { it }
)

private fun exitSlideTransition(): ExitTransition = slideOutVertically(
    targetOffsetY = { it }
)

/**
 * Slides out by the full width, to the right.
 */
private fun popExitTransition(): ExitTransition = slideOutHorizontally(
    targetOffsetX = { it }
)

private fun docUploadEnterTransition(): EnterTransition = slideInHorizontally(
    initialOffsetX = { it }
)

/**
 * The type does not allow nulls. get never returns null: when the key is missing, it falls back to
 * parameters with an empty guid list. The type relies on DocUploadParameters being both Parcelable
 * and JSON-serializable.
 */
val guidsNavType: NavType<DocUploadParameters> = object : NavType<DocUploadParameters>(
    isNullableAllowed = false
) {
    override fun put(
        bundle: Bundle,
        key: String,
        value: DocUploadParameters
    ) {
        bundle.putParcelable(key, value)
    }

    override fun get(bundle: Bundle, key: String): DocUploadParameters {
        return bundle.getParcelableCompat(key, DocUploadParameters::class.java)
            ?: DocUploadParameters(guids = emptyList())
    }

    // Used when the argument is given as text, for example a default value or route string. Input
    // that is not valid JSON makes decodeFromString throw.
    override fun parseValue(value: String): DocUploadParameters =
        Json.decodeFromString<DocUploadParameters>(value)

}

/**
 * On success, onSuccess runs first, then the optional activity launch, then the pop. On failure,
 * the only step is the pop.
 */
private fun onUploadFinished(
    onSuccess: () -> Unit,
    guids: List<String>,
    context: Context,
    navController: NavController,
    success: Boolean
) {
    if (success) {
        onSuccess()
        // A plain membership test on the literal "empty". For example, guids ["a", "empty"]
        // launches ValvoRioActivity before the pop, while ["a"] does not.
        val isFromLienlessPortal = guids.contains("empty")

        if (isFromLienlessPortal) {
            val intent = Intent(context, ValvoRioActivity::class.java)
            context.startActivity(intent)
        }
        navController.popBackStack()
    } else {
        navController.popBackStack()
    }
}

private fun openDocumentGuid(navController: NavController, guid: String) {
    // buildPath inserts the guid into the route, and DocumentSourceScreen reads it back as the
    // "guid" string argument.
    navController.navigate(DocUploadDestinations.PdfViewerRoute.buildPath(guid))
}
