/*
 * Shows a PDF document from one of two entry points: showPdfViewer loads by guid, and
 * openPdfDialog loads from a URL. Both collect state and pdf from a PdfViewerViewModel and hand
 * them to renderPdfContent. That function draws a modal sheet around a scaffold holding the
 * toolbar, the page list and the retry and loading overlays. Before the document is used, a
 * passcode check may show a creation dialog or start PasscodeActivity. That activity's result
 * either reloads the document or exits. The toolbar hides and reappears through
 * DragDismissConnection as pages scroll, and it hides while the pages are zoomed.
 */
package app.preview

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.forms3.enableEdgeToEdgeScrims as enableEdgeToEdgeWithScrim
import app.forms3.screenBackground
import app.design.AppTheme
import app.design.surfaceDim as viewerBackgroundColor
import pdf.printDocument
import pdf.downloadPdf
import pdf.sharePdfOrOpen
import app.animation.SNUIModalBottomSheetLayout as AppModalBottomSheetLayout
import app.animation.SnuiScaffold as AppScaffold
import app.animation.rememberSnuiScaffoldState as rememberAppScaffoldState
import app.ui2.ModalAlertDialog as AppAlertDialog
import app.ui2.SnuiTopAppBar
import app.ui2.BackButton as ToolbarBackButton
import app.ui2.snuiIconButton as ToolbarIconButton
import androidx.compose.foundation.layout.Column
import android.net.Uri
import app.preview.PDFViewerState as PdfViewerState
import app.preview.ShareActions as PdfActionsSheet
import app.preview.ReasonCard as AddDocumentBanner
import app.preview.PdfPageView as PdfPageList
import app.preview.Dividers as PdfLoadingIndicator
import com.ralmetia.R
import com.ralmetia.auth.controllers.PasscodeActivity
import com.ralmetia.pdf.PdfDocument
import kotlinx.coroutines.launch

@Composable
fun showPdfViewer(
    modifier: Modifier = Modifier,   
    guid: String,
    onExit: () -> Unit,
    addDocBottomSheetContent: @Composable () -> Unit
) {
    val context = LocalContext.current
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so it outlives
    // recomposition.
    val viewModel: PdfViewerViewModel = viewModel()

    // Keyed on Unit, this runs once per entry into composition, so a different guid passed later
    // does not trigger a new load.
    LaunchedEffect(Unit) {
        viewModel.loadLoan(
            guid = guid
        )

        context.enableEdgeToEdgeWithScrim()
    }

    val state by viewModel.state.collectAsState()
    val pdf by viewModel.pdf.collectAsState()

    // pdfProvider reads the collected pdf only when it is invoked, not when this lambda is
    // created.
    renderPdfContent(
        modifier = modifier,
        pdfViewerState = state,
        pdfProvider = { pdf },
        reload = { loadDocument(viewModel, guid) },
        onExit = { closeDocumentViewer(viewModel, onExit) },
        addDocBottomSheetContent = { addDocBottomSheetContent() }
    )
}

private fun loadDocument(
    viewModel: PdfViewerViewModel,
    guid: String
) = viewModel.loadLoan(guid)

private fun closeDocumentViewer(
    viewModel: PdfViewerViewModel,
    onExit: () -> Unit
) {
    // Clears the view model before control returns to the caller through onExit.
    viewModel.reset()
    onExit()
}

@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun renderPdfContent(
    modifier: Modifier = Modifier,
    pdfViewerState: PdfViewerState,
    pdfProvider: () -> PdfDocument?,
    reload: () -> Unit,
    onExit: () -> Unit,
    toolbarActions: (@Composable () -> Unit)? = null,
    sheetContent: (@Composable () -> Unit)? = null,
    addDocBottomSheetContent: (@Composable () -> Unit)? = null
) {
    val context = LocalContext.current
    val scaffoldState = rememberAppScaffoldState()
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()

    // RESULT_OK from the passcode activity reloads the document; any other result code, including
    // a cancel, leaves the viewer.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) reload() else onExit()
    }

    // Controls the passcode creation dialog; it lives in remember, so it is not restored after the
    // activity is recreated.
    var showPasscodeCreationRequiredModal by remember { mutableStateOf(false) }

    // Keyed on passcodeRequired and hasPasscodeSet only; needsPasscode() is read only when one of
    // them changes. A passcode set up meanwhile runs the check again even while passcodeRequired
    // stays true.
    LaunchedEffect(pdfViewerState.passcodeRequired, pdfViewerState.hasPasscodeSet) {
        // When needsPasscode() holds, the user is first asked to create a passcode; otherwise a
        // required passcode goes straight to the authentication screen.
        if (pdfViewerState.needsPasscode()) {
            showPasscodeCreationRequiredModal = true
        } else if (pdfViewerState.passcodeRequired) {
            val intent = Intent(context, PasscodeActivity::class.java)
            intent.putExtra("initialAuthenticationState", "AUTHENTICATION_REQUIRED")
            intent.putExtra("authenticationResolve", 2)
            launcher.launch(intent)
        }
    }

    if (showPasscodeCreationRequiredModal) {
        // Both buttons clear the flag so the dialog does not reappear on the next recomposition.
        // Create starts the activity in reset mode with exit allowed, and its result returns
        // through the same launcher.
        showPasscodeCreationModal(
            onCreatePasscode = {
                val intent = Intent(context, PasscodeActivity::class.java)
                intent.putExtra("allowExit", true)
                intent.putExtra("authenticationResolve", 2)
                intent.putExtra("initialAuthenticationState", "PASSCODE_RESET")
                launcher.launch(intent)
                showPasscodeCreationRequiredModal = false
            },
            onDismiss = {
                onExit()
                showPasscodeCreationRequiredModal = false
            }
        )
    }

    // Selects what the shared sheet shows. With true it shows the actions or sheetContent, and
    // with false the add-document content. The menu button sets it to true and the rejection
    // banner sets it to false.
    val (showActionsBottomSheet, setShowActionsBottomSheet) = remember { mutableStateOf(true) }
    val (showToolbar, setShowToolbar) = remember { mutableStateOf(true) }
    val (zoomed, setZoomed) = remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    // DragDismissConnection captures zoomed by value, so these keys rebuild the connection
    // whenever the zoom, the list state or the page count changes.
    val nestedScrollConnection = remember(pdfViewerState.pageCount, listState, zoomed) {
        DragDismissConnection(setShowToolbar, zoomed, listState, pdfViewerState)
    }

    AppModalBottomSheetLayout(
        sheetContent = {
            if (showActionsBottomSheet) {
                if (sheetContent != null) {
                    sheetContent()
                } else {
                    // Every action below hides the sheet afterwards, even when there is no file
                    // and nothing else happens.
                    PdfActionsSheet(
                        share = {
                            if (pdfViewerState.file != null) {
                                context.sharePdfOrOpen(pdfViewerState.file, pdfViewerState.documentURL)
                            }
                            scope.launch { sheetState.hide() }
                        },
                        print = {
                            if (pdfViewerState.file != null) {
                                context.printDocument(
                                    pdfViewerState.title,
                                    pdfViewerState.file?.absolutePath ?: "",
                                    pdfViewerState.pageCount
                                )
                            }
                            scope.launch { sheetState.hide() }
                        },
                        email = {
                            if (pdfViewerState.file != null) {
                                // Opens the remote documentURL in another app rather than sending
                                // the local file.
                                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(pdfViewerState.documentURL)))
                            }
                            scope.launch { sheetState.hide() }
                        },
                        download = {
                            if (pdfViewerState.file != null) {
                                // A missing auth token is passed as an empty string.
                                context.downloadPdf(pdfViewerState.file.name, pdfViewerState.documentURL, pdfViewerState.authToken ?: "")
                            }
                            scope.launch { sheetState.hide() }
                        }
                    )
                }
            } else if (addDocBottomSheetContent != null) {
                addDocBottomSheetContent()
            }
        },
        sheetState = sheetState
    ) {
        AppScaffold(
            modifier = modifier.screenBackground(),
            snuiScaffoldState = scaffoldState,
            toolbarSlot = { _ ->
                AnimatedVisibility(
                    visible = showToolbar,
                    enter = expandVertically(tween(300)),
                    exit = shrinkVertically(tween(300))
                ) {
                  Column {
                    SnuiTopAppBar(
                        showDivider = true,
                        navigationIcon = { color ->
                            ToolbarBackButton(color) { onExit() }
                        },
                        title = {
                            Text(
                                text = pdfViewerState.title,
                                color = AppTheme.colors.onSurface,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = AppTheme.typography.h6
                            )
                        },
                        actions = { _ ->
                            toolbarActions?.invoke()
                            if (pdfViewerState.downloadable) {
                                ToolbarIconButton(AppTheme.icons.menuDotsHorizontal, onClick = {
                                    setShowActionsBottomSheet(true)
                                    scope.launch { sheetState.show() }
                                })
                            } else if (!pdfViewerState.loadFailure && !pdfViewerState.loading) {
                                if (pdfViewerState.shareable) {
                                    ToolbarIconButton(AppTheme.icons.share, onClick = {
                                        // Does nothing until the file exists.
                                        if (pdfViewerState.file != null) {
                                            context.sharePdfOrOpen(pdfViewerState.file, pdfViewerState.documentURL)
                                        }
                                    })
                                }
                                if (pdfViewerState.printable) {
                                    ToolbarIconButton(AppTheme.icons.printer, onClick = {
                                        if (pdfViewerState.file != null) {
                                            context.printDocument(
                                                pdfViewerState.title,
                                                pdfViewerState.file?.absolutePath ?: "",
                                                pdfViewerState.pageCount
                                            )
                                        }
                                    })
                                }
                            }
                        }
                    )
                    // The banner only appears when there is a rejection message. Tapping it
                    // switches the sheet to the add-document content before showing it.
                    if (pdfViewerState.rejectedMessage != null) {
                        AddDocumentBanner(pdfViewerState.rejectedMessage) {
                            setShowActionsBottomSheet(false)
                            scope.launch { sheetState.show() }
                        }
                    }
                  }
                }
            }
        ) {
            // The nested scroll connection on this Box receives what the page list scrolls and
            // flings, which drives the toolbar visibility.
            Box(
                modifier = Modifier
                    .nestedScroll(nestedScrollConnection)
                    .background(viewerBackgroundColor)
                    .padding(it)
                    .fillMaxSize()
            ) {
                if (pdfViewerState.file != null) {
                    // remember has no keys, so the provider is read once, when this branch first
                    // composes with a file. A later pdf value is ignored until the branch leaves
                    // composition.
                    val pdf = remember { pdfProvider() }
                    if (pdf != null) {
                        // Zooming in hides the toolbar and stores the flag. Through the remember
                        // key, that flag rebuilds the connection so that scrolling keeps the
                        // toolbar hidden.
                        PdfPageList(
                            scrollState = listState,
                            pdf = pdf,
                            zoomed = { isZoomed ->
                                setShowToolbar(!isZoomed)
                                setZoomed(isZoomed)
                            }
                        )
                    }
                }
                // The retry and loading overlays are independent checks, so both can be drawn over
                // the pages at once.
                if (pdfViewerState.loadFailure) {
                    RetryContent(Modifier.align(Alignment.Center).padding(horizontal = 16.dp), reload)
                }
                if (pdfViewerState.loading) {
                    PdfLoadingIndicator(Modifier.fillMaxWidth().padding(horizontal = 16.dp))
                }
            }
        }
    }
}

/**
 * Cancel and the back or outside dismiss all call onDismiss, which leaves the viewer.
 */
@Composable
private fun showPasscodeCreationModal(
    modifier: Modifier = Modifier,
    onCreatePasscode: () -> Unit, 
    onDismiss: () -> Unit
) = AppAlertDialog(
    modifier = modifier,
    title = { Text(stringResource(R.string.passcode_required_title)) },
    body = { Text(stringResource(R.string.passcode_required_message)) },
    actionButton = { Text(stringResource(R.string.passcode_create)) },
    action = onCreatePasscode,
    cancel = onDismiss,
    backOrDismissAction = onDismiss
)

@Composable
fun openPdfDialog(
    modifier: Modifier = Modifier,
    title: String,
    url: String,
    showPdfLoadingContent: Boolean = false,
    isLoading: Boolean,
    isPdfErrorViewVisible: Boolean = false,
    isFileDeleted: Boolean = false,
    onExit: () -> Unit,
    onPdfLoaded: (Boolean) -> Unit = {},
    toolbarActions: (@Composable () -> Unit)? = null,
    sheetContent: (@Composable () -> Unit)? = null
) {
    val viewModel: PdfViewerViewModel = viewModel()
    // The closure captures this composition's parameters and is reused by the effect below and by
    // every retry or passcode reload.
    val reload = {
        openDocumentFromUrl(
            url,
            showPdfLoadingContent,
            viewModel,
            title,
            isPdfErrorViewVisible,
            isFileDeleted,
            isLoading
        )
    }

    // Only a new url restarts the load; changes to the other flags alone do not.
    LaunchedEffect(url) {
        reload()
    }

    val state by viewModel.state.collectAsState()
    val pdf by viewModel.pdf.collectAsState()

    // This also runs on first composition, so a state that starts out not loading reports at once.
    // The callback gets true when the load did not fail.
    LaunchedEffect(state.loading) {
        if (!state.loading) {
            onPdfLoaded(!state.loadFailure)
        }
    }

    // addDocBottomSheetContent keeps its null default on this path.
    renderPdfContent(
        modifier = modifier,
        pdfViewerState = state,
        pdfProvider = { pdf },
        reload = reload,
        onExit = { closeDocumentViewer(viewModel, onExit) },
        toolbarActions = toolbarActions,
        sheetContent = sheetContent
    )
}

/**
 * Arguments bind by position, so openPdfDialog's showPdfLoadingContent arrives as
 * requiresAuthToken and chooses the loader.
 */
private fun openDocumentFromUrl(
    documentUrl: String,
    requiresAuthToken: Boolean,
    viewModel: PdfViewerViewModel,
    title: String,
    showLoadingContent: Boolean,
    isLoading: Boolean,
    shouldFinalizeLaunch: Boolean
) {
    // An empty URL returns without calling either loader, so the state is left as it was.
    if (documentUrl.isEmpty()) {
        return
    }

    // loadFromExtension takes the URL first, while loadPdf takes the title first.
    if (requiresAuthToken) {
        // Both loaders get an empty trailing lambda, so nothing here reacts to its callback.
        viewModel.loadFromExtension(documentUrl, title, showLoadingContent, isLoading) { }
    } else {
        viewModel.loadPdf(title, documentUrl, shouldFinalizeLaunch, showLoadingContent, isLoading) {}
    }
}
