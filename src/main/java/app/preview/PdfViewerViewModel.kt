/*
 * Drives the PDF viewer screen by loading a document on an IO coroutine and publishing the viewer
 * state and the opened document through two StateFlows. loadFromExtension and loadLoan first
 * resolve metadata, either a fetched document record or a loan looked up by guid, and then call
 * loadPdf. loadPdf checks the passcode need, downloads the file, opens it and writes the result
 * into the state. Errors in each entry point go to its onError handler, which marks the load
 * failed. A parse failure triggers one caller-supplied retry, tracked by canRetry, and reset
 * returns both flows to their starting values.
 */
package app.preview

import android.app.Application
import app.loan2.AssignmentStatus
import app.loan3.LoanCoordinator
import app.nexus.settings.SessionPrefs
import app.session2.EnvironmentManager
import app.session2.PasscodeManager
import app.util.CoroutineBuilders
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.pdf.PdfDocument
import com.ralmetia.pdf.PdfRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.awaitSingle
import pdf.PdfMetaData

class PdfViewerViewModel(
    app: Application,
) : SNBaseViewModel(app) {

    @Inject
    lateinit var pdfUtils: PdfRepository

    @Inject
    lateinit var loanRequestUtils: LoanCoordinator

    @Inject
    lateinit var sessionStorage: SessionPrefs

    @Inject
    lateinit var fileStore: EnvironmentManager

    /**
     * Set after the first failed parse in loadPdf and not cleared by reset, so one view model
     * makes at most one automatic retry; later parse failures mark the load failed.
     */
    var canRetry = false

    /**
     * Metadata cached by loadFromExtension and reused on later calls unless forceReload is set, so
     * repeat calls skip the fetch.
     */
    var loanResult: PdfMetaData? = null

    @Inject
    lateinit var passcodeUtils: PasscodeManager

    private val mutableState = MutableStateFlow(PDFViewerState.EMPTY)
    val state: StateFlow<PDFViewerState> = mutableState.asStateFlow()

    private val mutablePdf = MutableStateFlow<PdfDocument?>(null)
    val pdf: StateFlow<PdfDocument?> = mutablePdf.asStateFlow()

    init {
        // Injection must run before the update below, because reading the lateinit passcodeUtils
        // first would throw.
        GlobalApplication
            .appComponent()
            .inject(this)

        mutableState.update { currentState ->
            val hasPasscode = passcodeUtils.hasPasscode()
            currentState.copy(hasPasscodeSet = hasPasscode)
        }
    }

    /**
     * All three handlers produce the same failed state; they differ only in which entry point's
     * launchCatching uses them.
     */
    private fun resetOnLoadError(error: Exception) {
        mutableState.update { it.markLoadFailed() }
    }

    private fun resetOnLoanError(error: Exception) {
        mutableState.update { it.markLoadFailed() }
    }

    private fun resetOnGuidError(error: Exception) {
        mutableState.update { it.markLoadFailed() }
    }
    
    /**
     * Loads one URL. Passcode flags are refreshed first, and when a passcode is required the
     * method returns before any download, leaving loading unchanged so the screen can ask for the
     * passcode.
     */
    fun loadPdf(
        title: String,
        url: String,
        shareable: Boolean,
        downloadable: Boolean,
        printable: Boolean,
        authRequired: Boolean = false,
        retry: () -> Unit,
    ) {
        CoroutineBuilders.launchCatching(
            scope = this,
            context = Dispatchers.IO,
            block = {
                mutableState.update { currentState ->
                    val hasPasscodeSet = passcodeUtils.hasPasscode()
                    // The passcode manager turns the caller's authRequired into the final
                    // requirement.
                    val passcodeRequired = passcodeUtils.isAuthenticationRequired(authRequired)
                    currentState.withPasscode(
                        hasPasscodeSet = hasPasscodeSet,
                        passcodeRequired = passcodeRequired,
                    )
                }

                if (state.value.passcodeRequired) return@launchCatching

                val file = pdfUtils.getPdfFile(url, false)
                val isReady = pdfUtils.downloadSuspending(url, file).await()

                if (isReady) {
                    // A null result signals that opening failed, so the success branch below is
                    // skipped.
                    val pdf = try {
                        PdfDocument.open(file)
                    } catch (error: Exception) {
                        // The first parse failure triggers one retry; later ones mark the load as failed
                        if (!canRetry) {
                            error.message
                            canRetry = true
                            // canRetry is set before the callback runs, so a second parse failure
                            // marks the load failed instead of retrying again.
                            retry()
                        } else {
                            mutableState.update { it.markLoadFailed() }
                        }
                        null
                    }

                    if (pdf != null) {
                        // The document is published before the state update, so an observer
                        // reacting to the loaded state can already read it from pdf.
                        mutablePdf.update { pdf }

                        mutableState.update { currentState ->
                            val authToken = sessionStorage.getSessionString(key = "token")
                            // The session token is read at this point and stored with the
                            // document, and the page count is taken from the document's height.
                            currentState.withDocument(
                                title = title,
                                documentURL = url,
                                shareable = shareable,
                                downloadable = downloadable,
                                printable = printable,
                                file = file,
                                pageCount = pdf.height,
                                authToken = authToken,
                            )
                        }
                    }
                } else {
                    // A download that reports not ready is treated like any other failure.
                    mutableState.update { it.markLoadFailed() }
                }
            },
            onError = ::resetOnLoadError,
        )
    }

    /**
     * Resolves document metadata from urlExtension, then delegates to loadPdf with the record's
     * URL, share permission and passcode requirement. downloadable and printable come from the
     * caller.
     */
    fun loadFromExtension(
        urlExtension: String,
        title: String,
        downloadable: Boolean,
        printable: Boolean,
        forceReload: Boolean = false,
        retry: () -> Unit,
    ) {
        CoroutineBuilders.launchCatching(
            scope = this,
            context = Dispatchers.IO,
            block = {
                val cachedResult = loanResult
                val pdf = if (forceReload || cachedResult == null) {
                    // An error from the awaited Single goes to resetOnLoanError; errors inside
                    // loadPdf go to its own handler.
                    pdfUtils.fetchDocument(urlExtension).awaitSingle()
                } else {
                    cachedResult
                }

                loanResult = pdf

                loadPdf(
                    title = title,
                    url = pdf.pdfUrl,
                    shareable = pdf.allowShare,
                    downloadable = downloadable,
                    printable = printable,
                    authRequired = pdf.requiresPasscode,
                    retry = retry,
                )
            },
            onError = ::resetOnLoanError,
        )
    }

    /**
     * Fetches a loan by guid and shows its name, plus its notes as the rejected message only when
     * its status is REJECTED. It then loads the loan's image URL with all three permissions taken
     * from canSendDocuments. The retry callback refetches the loan.
     */
    fun loadLoan(guid: String) {
        CoroutineBuilders.launchCatching(
            scope = this,
            context = Dispatchers.IO,
            block = {
                val loan = loanRequestUtils.fetchLoanByGuid(guid).awaitSingle()

                mutableState.update {
                    // The title is set before the download so it shows while loading; withDocument
                    // later writes the same value.
                    it.copy(
                        title = loan.name,
                        rejectedMessage = if (loan.status == AssignmentStatus.REJECTED) {
                            loan.notes
                        } else {
                            null
                        },
                    )
                }

                loadPdf(
                    title = loan.name,
                    url = loan.image_url ?: "",
                    shareable = userPermissions.canSendDocuments(),
                    downloadable = userPermissions.canSendDocuments(),
                    printable = userPermissions.canSendDocuments(),
                    authRequired = false,
                    retry = { loadLoan(guid) },
                )
            },
            onError = ::resetOnGuidError,
        )
    }

    /**
     * Puts both flows back to their starting values but keeps canRetry and loanResult. A following
     * load may therefore reuse the cached metadata, and it gets no automatic retry once one was
     * used.
     */
    fun reset() {
        mutablePdf.value = null
        mutableState.value = PDFViewerState.EMPTY
    }
}
