/*
 * Holds the state of a document upload screen in one MutableStateFlow and changes it from the
 * caller's thread and from IO and Default coroutines. showAssignment fills the screen header at
 * once, then loads the assignment's redirect response and stored scans and builds a
 * DocUploadScreenState; importing, renaming and deleting then change the drafts, and
 * refreshAssignments uploads the first draft. Each state change is a read, copy and compareAndSet
 * loop that retries until no other writer has changed the value in between. Failures go to
 * per-operation handlers, some of which reset loading flags around the call to handleError.
 */
package app.scan

import docupload.DocUploadScreenState
import app.documents.Document
import app.imaging.DocumentUploader
import app.loan2.Assignment
import app.loan2.LoanDoc
import app.loan3.AssignmentProvider
import app.nexus.settings.SessionPrefs
import app.util.CoroutineBuilders
import app.util.DateParser
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.scanner.utils.ScannerUtils
import android.app.Application
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingle

/**
 * The four lateinit fields below are filled by the component injection in the init block, so they
 * must not be read before construction has finished.
 */
class ScanViewModel(app: Application) : SNBaseViewModel(app) {

    @Inject
    lateinit var sessionStorage: SessionPrefs

    @Inject
    lateinit var scannerUtils: ScannerUtils

    @Inject
    lateinit var scanTransporter: DocumentUploader

    @Inject
    lateinit var assignmentProvider: AssignmentProvider

    /**
     * Starts at EMPTY and is changed only through the compareAndSet loops in this class, while
     * readers get the read-only view in stateFlow.
     */
    private val stateFlowSource = MutableStateFlow(UploadScreenState.EMPTY)

    init {
        GlobalApplication.appComponent().inject(this)
    }

    /**
     * Without this JvmName, the property getter and getStateFlow() would both compile to
     * getStateFlow on the JVM and clash.
     */
    @get:JvmName("stateFlowValue")
    val stateFlow: StateFlow<UploadScreenState> = stateFlowSource.asStateFlow()

    /**
     * The token is read on first access and then cached, so a token stored later in SessionPrefs
     * is not seen by this map.
     */
    private val authHeaders = lazy {
        mapOf(
                "Authorization" to "Token token=${sessionStorage.getSessionString("token")}"
        )
    }

    /**
     * Saves the draft through upsertDocData on the IO dispatcher, and renameDraft calls it after
     * changing the name; failures go to handleLoadError.
     */
    private fun fetchAssignment(doc: Document) =
            CoroutineBuilders.asyncCatching( this, Dispatchers.IO, {
                scannerUtils.upsertDocData(doc).await()
            }, ::handleLoadError )

    /**
     * deleteDraft calls this to remove the stored draft data, and failures go to
     * handleDeleteError.
     */
    private fun deleteDocumentAsync( doc: Document ) =
            CoroutineBuilders.asyncCatching(
                    this, Dispatchers.IO, {
                scannerUtils.deleteDocData( doc ).await()
            }, ::handleDeleteError )

    private fun handleLoadError( it: Exception )  { handleError( it ) }
    private fun handleDeleteError( it: Exception )  { handleError( it ) }

    /**
     * A file that is not a PDF and a SecurityException are dropped silently; all other exceptions
     * go to handleError.
     */
    private fun handleImportError( error: Exception ) {
        when( error ) {
            is ScannerUtils.NotAPdfException -> { /* not an error condition */ }
            is SecurityException -> { /* ignored */ }
            else -> {
                handleError(error)
            }
        }
    }

    private fun handleUploadError( error: Exception ) {
        when( error ) {
            /* not an error condition */
            is ScannerUtils.NotAPdfException -> { /* do nothing, not an error */ }
            is SecurityException -> { /* do nothing, not an error */ }
            else -> { handleError(error) }
        }
    }

    /**
     * Both loading flags are cleared before the error is reported, so the screen stops showing
     * progress when an assignment load fails.
     */
    private fun handleSubmitError( it: Exception) {
        while( true ) {
            val value = stateFlowSource.value
            val newValue = value.copy( docUploadScreenState = value.docUploadScreenState.copy(
                    initialLoading = false, sending = false ) )
            if( stateFlowSource.compareAndSet( value, newValue) ) break
        }
        handleError( it )
    }

    /**
     * Unlike handleSubmitError, this reports the error first and then clears loading and sets
     * sentSuccessfully to false.
     */
    private fun handleFinishError( it: Exception ) {
        handleError( it )
        while( true ) {
            val value = stateFlowSource.value
            val newValue = value.copy( docUploadScreenState =
            value.docUploadScreenState.copy( loading = false,
                    sentSuccessfully = false ) )
            if( stateFlowSource.compareAndSet(value, newValue)) break
        }
    }

    fun getStateFlow(): StateFlow<UploadScreenState> = stateFlow

    /**
     * Imports the result of a document scan into the drafts.
     * */
    fun importScannedDocument(data: Intent, requestCode: Int, docData: Document ) {

        CoroutineBuilders.launchCatching(
                this,
                Dispatchers.IO, {
            // The import runs on the IO dispatcher and is awaited before the resulting document is
            // merged into the drafts.
            val doc = scannerUtils.importFromIntent(
                            appContext.applicationContext, data, requestCode, docData).await()
            // compareAndSet succeeds only if the state still equals the value read; if another
            // coroutine wrote in between, the loop reads and rebuilds, so neither update is lost.
            while( true ) {
                val value = stateFlowSource.value
                val newValue = value.withDrafts(listOf(doc))
                if( stateFlowSource.compareAndSet(value, newValue) ) break
            }
        }, ::handleImportError )
    }

    /**
     * Imports the document at [uri] into the drafts.
     * @param uri - location of the file to import
     * @param docData - the document metadata to use
     * */
    fun importFromUri( uri: Uri, docData: Document) {
        CoroutineBuilders.launchCatching(
                this,
                Dispatchers.IO, {
            val doc = scannerUtils.importFromUri(
                    appContext.applicationContext, uri, -1, docData
            ).await()
            while( true ) {
                val value = stateFlowSource.value
                val newValue = value.withDrafts( listOf( doc ) )
                if( stateFlowSource.compareAndSet( value, newValue ) ) break
            }
        }, ::handleUploadError )
    }

    /**
     * pull the requested assignment from the server and show it
     * */
    fun showAssignment(
            title: String,
            subtitle: String,
            description: String?,
            assignment: Assignment,
            initialLoading: Boolean = false
    ) {

        // we want to display this name / status change right away
        while( true ) {
            // Title, subtitle and assignment are written on the caller's thread before any
            // coroutine starts, so the header changes right away.
            val value = stateFlowSource.value
            val newValue = value.copy(
                    title = title,
                    subtitle = subtitle, assignment = assignment
            )
            if( stateFlowSource.compareAndSet(value, newValue)) break
        }

        CoroutineBuilders.launchCatching(
                this,
                Dispatchers.IO, {

            // The initialLoading flag is written inside the coroutine, after the header update
            // above.
            while( true ) {
                val value = stateFlowSource.value
                val newValue = value.copy( docUploadScreenState =
                value.docUploadScreenState.copy( initialLoading = initialLoading) )
                if( stateFlowSource.compareAndSet(value, newValue) ) break
            }

            val req = assignmentProvider.observeAssignment(assignment)

            // Suspends until observeAssignment emits its first response, and an error here ends
            // the block and goes to handleSubmitError.
            val redirResp = req.awaitSingle()
            // overwrite the state with our redirect response
            if (redirResp.twoFactorNeeded) {
                // When two-factor is needed, only the response is stored and the block returns, so
                // no docs state is built and initialLoading keeps the value set above.
                while( true ) {
                    val value = stateFlowSource.value
                    val newValue = value.copy( assignmentRedirectResponse = redirResp )
                    if( stateFlowSource.compareAndSet( value, newValue ) ) break
                }
                return@launchCatching
            }

            val scans = scannerUtils.getDocumentWithScans(assignment.guid).await()

            while( true ) {

                val value = stateFlowSource.value

                // Completion takes priority: a completed assignment shows "completed" even with a
                // subtitle, while an open one with subtitle "Due soon" shows "urgent", and an
                // empty subtitle gives "".
                val statusMarker = when {
                    assignment.completed -> {
                        "completed"
                    }

                    subtitle.isNotEmpty() -> {
                        "urgent"
                    }

                    else -> ""
                }

                val uiDescription = description ?: ""

                val date = DateParser.parseDate(assignment.completedAt)

                // wrap state in a DocUploadScreenState
                val docsState = DocUploadScreenState(

                        name = title,
                        description = uiDescription,
                        status = statusMarker,
                        completedAt = date,

                        /* a completed assignment shows its document from the
                        * redirect response; otherwise no documents are listed
                        * */
                        docs = when {
                            // The single listed document takes its image URL and viewability from
                            // the redirect response, not from the stored scans.
                            assignment.completed -> {
                                listOf(
                                        LoanDoc(
                                                name = assignment.label,
                                                image_url = redirResp.url,
                                                can_view = redirResp.allowOnMobile)
                                )
                            }
                            else -> {
                                emptyList()
                            }
                        },

                        drafts = scans,

                        /* a completed assignment can neither be uploaded to
                        * nor submitted
                        * */
                        canUpload = !assignment.completed && scans.isEmpty(),
                        canSubmit = !assignment.completed,
                        initialLoading = false,
                        sending = false
                )

                // Response and docs state are replaced in one write, so, for example, an open
                // assignment with one stored scan shows canUpload false and canSubmit true.
                val newValue = value.copy(
                        assignmentRedirectResponse = redirResp,
                        docUploadScreenState = docsState)
                if( stateFlowSource.compareAndSet( value, newValue ) ) break
            }
        }, ::handleSubmitError )
    }

    fun refreshAssignments( reload: () -> Unit ) {

        while( true ) {
            val value = stateFlowSource.value
            // loading is set on the caller's thread before the upload coroutine starts.
            val newValue = value.copy( docUploadScreenState = value.docUploadScreenState.copy( loading = true ) )
            if( stateFlowSource.compareAndSet( value, newValue) ) break
        }

        // The second lambda applies handleFinishError and then calls the caller's reload; reload
        // is passed only there.
        CoroutineBuilders.launchCatching(
                this,
                Dispatchers.Default, {
            /* only the first draft is uploaded; the current timestamp
            * serves as the identifier
            * */
            val newValue = stateFlowSource.value

            // This is a snapshot of the drafts taken when the coroutine runs, and if it is empty,
            // first() throws NoSuchElementException before any upload starts.
            val docs = newValue.docUploadScreenState.drafts
            val toUpload = docs.first()
            // The upload identifier is the current time in milliseconds, written as a decimal
            // string.
            val upload = scanTransporter
                    .upload( System.currentTimeMillis().toString(), toUpload )
                    .toSingleDefault( true )
            upload.await()
            while( true ) {

                val sentState = stateFlowSource.value
                val finalState = sentState.copy( docUploadScreenState =  sentState.docUploadScreenState.copy(
                        loading = false, sentSuccessfully = true ) )
                // On success, loading is cleared and sentSuccessfully is set, and the drafts are
                // left in place.
                if( stateFlowSource.compareAndSet(sentState, finalState) ) break
            }
        }, { handleFinishError( it ); reload() } )
    }

    /**
     * Rename a draft
     * */
    fun renameDraft( draftToEdit: Document, title: String ) {
        // blank titles are ignored; otherwise the renamed draft is saved
        // and updated in the state
        if( !title.isBlank() ) {
            // This changes the caller's Document object in place, and the same instance is then
            // saved and passed to updateDocDraft.
            draftToEdit.setNameWithExtension(title)
            // The save is launched and not awaited, so the state update below happens at once,
            // whether or not the save succeeds.
            launch {
                fetchAssignment(draftToEdit)
            }
            while( true ) {
                val value = stateFlowSource.value
                val newValue = value.updateDocDraft( draftToEdit )
                if( stateFlowSource.compareAndSet( value, newValue) ) break
            }
        }
    }

    /**
     * Delete a draft and remove it from the list of drafts.
     * */
    fun deleteDraft(draftToDelete: Document) {
        // The deletion is launched without waiting for it, and the draft leaves the state
        // immediately, even if the stored delete later fails.
        launch { deleteDocumentAsync( draftToDelete ) }
        while( true ) {
            val value = stateFlowSource.value
            val newValue = value.clearDraft( draftToDelete )
            if( stateFlowSource.compareAndSet(value, newValue) ) break
        }
    }

}
