/*
 * Keeps the draft documents of an upload screen in a StateFlow and syncs them with scanner storage
 * and the server on background coroutines. Scans and imports add drafts through scannerUtils.
 * Renames and deletes change the state at once and store the change asynchronously. reloadDrafts
 * uploads every draft as a child of a fresh SupervisorJob, and autoSaveEnabled records whether any
 * upload failed. shareDocuments rebuilds the screen state from a GraphQL query; for borrowers it
 * first resolves the borrower context through submitLoanDetails, which checks that context with
 * the server and saves it in a lazily created store.
 */
package app.drafts

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.apollographql.apollo3.api.Optional
import app.borrower.BorrowerContext
import app.borrower.BorrowerContext.ContextType.LOAN
import app.borrower.BorrowerContext.ContextType.LOAN_APP
import app.borrower.BorrowerContextState
import app.borrower.BorrowerContextStore
import app.documents.Document
import app.graphql.BorrowerContextCheckQuery
import app.graphql.LoanDocUploadScreenDataQuery
import app.graphql.MobileLoanDocUploadScreenDataQuery
import app.imaging.DocumentUploader
import app.network.ApolloInputMapper.toOptional as toAppUserGuid
import app.mapping.ComponentMappers.toBorrower
import app.util.CoroutineBuilders.asyncCatching
import app.util.CoroutineBuilders.launchCatchingWithDefaults
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.scanner.utils.ScannerUtils
import docupload.DocUploadScreenState
import docupload.fromCompletedResponse
import docupload.fromDocUploadResponse
import java.io.FileNotFoundException
import javax.inject.Inject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class DraftViewModel(app: Application) : SNBaseViewModel(app) {
    @Inject
    lateinit var scanTransporter: DocumentUploader

    @Inject
    lateinit var scannerUtils: ScannerUtils

    /**
     * Parent of one upload batch; reloadDrafts replaces it on each call, and saveDraftAsync
     * launches its retry under whichever job is current.
     */
    private var job: CompletableJob = SupervisorJob()
    /**
     * Lowered by any failed upload and never raised by a later success; only reloadDrafts' failure
     * branch sets it back to true.
     */
    private var autoSaveEnabled = true

    private val draftState = MutableStateFlow(DocUploadScreenState.initialState)
    val state = draftState.asStateFlow()
    private val loadingState = MutableStateFlow(BorrowerContextState())
    /**
     * The store is built on first access to database, which happens inside submitLoanDetails.
     */
    private val databaseLazy: Lazy<BorrowerContextStore> = lazy { createDatabase(app) }
    val database get() = databaseLazy.value

    private fun createDatabase(app: Application): BorrowerContextStore {
        return BorrowerContextStore.dataStoreOf(app)
    }

    init {
        GlobalApplication.component().inject(this)
    }

    private fun onUploadError(e: Exception) = handleError(e)
    private fun onSubmitError(e: Exception) = handleError(e)
    private fun onDeleteError(e: Exception) = handleError(e)
    /**
     * Non-PDF and SecurityException failures are dropped without reporting; every other error goes
     * to handleError.
     */
    private fun onScanError(error: Exception) {
        if (error !is ScannerUtils.NotAPdfException && error !is SecurityException) {
            handleError(error)
        }
    }

    private fun onImportError(error: Exception) {
        if (error !is ScannerUtils.NotAPdfException && error !is SecurityException) {
            handleError(error)
        }
    }

    /**
     * Fallback for submitLoanDetails: marks the context invalid and yields an empty
     * BorrowerContext rather than null.
     */
    private fun onLoanLoadError(e: Exception): BorrowerContext? {
        handleError(e)
        setLoadingState(BorrowerContextState.CONTEXT_INVALID)
        return BorrowerContext()
    }

    private fun uploadDraftAsync(draft: Document): Job {
        return asyncCatching(this, context = Dispatchers.IO, {
            scannerUtils.upsertDocData(draft).await()
        }, ::onUploadError)
    }

    /**
     * The draft leaves the state at once without waiting for the store; a failed delete is only
     * reported through onDeleteError and does not restore the draft.
     */
    fun deleteDraft(draftToDelete: Document) {
        launch { deleteDraftAsync(draftToDelete) }
        draftState.update { it.removeDraft(draftToDelete) }
    }

    private fun deleteDraftAsync(draft: Document): Job {
        return asyncCatching(this, context = Dispatchers.IO, {
            scannerUtils.deleteDocData(draft).await()
        }, ::onDeleteError)
    }

    fun shareDocuments(
        guids: List<String>,
        title: String = "",
        subtitle: String = "",
        type: String = "",
        loanAppGuid: String? = null,
        loanGuid: String? = null,
        showLoading: Boolean = false
    ) {
        launchCatchingWithDefaults(this, context = Dispatchers.IO, {
            if (showLoading) {
                draftState.update { it.copy(loading = true) }
            }
            // "empty" entries are left out of the list query and the renames, but guids.first()
            // below reads the unfiltered list, so guids must not be empty or first() throws into
            // onSubmitError.
            val validGuids = guids.filter { it != "empty" }
            var context = loanGuid
            var appContext = loanAppGuid
            // For a borrower, the server-confirmed context replaces only the guid of its own type;
            // the other guid passed in is kept.
            if (userPermissions.isBorrower()) {
                val borrowerContext = submitLoanDetails().await()
                when (borrowerContext?.contextType) {
                    BorrowerContext.ContextType.LOAN -> {
                        context = borrowerContext.guid
                    }

                    BorrowerContext.ContextType.LOAN_APP -> {
                        appContext = borrowerContext.guid
                    }

                    else -> {}
                }
            }
            // A non-blank type selects the single-document query on the first guid, which also
            // takes subtitle; otherwise all valid guids go to the list query.
            val state = if (!type.isBlank()) {
                val response = serviceProvider.apiService
                    .query(LoanDocUploadScreenDataQuery(guids.first(), type)).execute()
                response.fromCompletedResponse(
                    title,
                    subtitle,
                    context,
                    appContext
                )
            } else {
                val response = serviceProvider.apiService
                    .query(MobileLoanDocUploadScreenDataQuery(Optional.present(validGuids))).execute()
                response.fromDocUploadResponse(title, context, appContext)
            }
            val listOfDocs = mutableListOf<Document>()
            // With no valid guids, renameDocument runs once with an empty guid. Each launch is
            // joined before the next starts, so the renames run one after another and only one
            // coroutine touches listOfDocs at a time.
            if (validGuids.isEmpty()) {
                launch {
                    listOfDocs.addAll(scannerUtils.renameDocument("", appContext, context).await())
                }.join()
            } else {
                for (guid in validGuids) {
                    launch {
                        listOfDocs.addAll(
                            scannerUtils.renameDocument(guid, appContext, context).await()
                        )
                    }.join()
                }
            }
            // Replaces the whole state with the queried one and carries over only the current
            // error value.
            draftState.value =
                state.addDrafts(listOfDocs).withGuid(guids.first()).withError(draftState.value.error)
        }, onError = ::onSubmitError)
    }

    /**
     * Checks the given borrower context, or the stored one if null, with the server and stores the result.
     * @return the confirmed borrower context, or null if it is not valid
     */
    private fun submitLoanDetails(borrowerContext: BorrowerContext? = null): Deferred<BorrowerContext?> {
        return asyncCatching(this, context = Dispatchers.IO, {
            val oldValue = database.borrowerContextFlow.first()
            // With no argument, the stored type and guid are checked again; with a LOAN or
            // LOAN_APP context, its guid is checked, and changedGuid is true when it differs from
            // the stored one.
            val (type, guid) = when (borrowerContext?.contextType) {
                LOAN -> LOAN to borrowerContext.guid
                LOAN_APP -> LOAN_APP to borrowerContext.guid
                else -> oldValue.contextType to oldValue.guid
            }
            val changedGuid = oldValue.guid != guid
            // Only the guid matching the type is sent; the other field is Absent, so a stored type
            // that is neither sends no guid at all.
            val response = serviceProvider.apiService
                .query(
                    BorrowerContextCheckQuery(
                        appUserGuid = toAppUserGuid(userPermissions.getCurrentUser().guid),
                        loanGuid = if (type == LOAN) Optional.Present(guid) else Optional.Absent,
                        loanAppGuid = if (type == LOAN_APP) Optional.Present(guid) else Optional.Absent
                    )
                )
                .execute()
            val loan = toBorrower(response)
            // An unmapped response marks the context invalid and returns null; a valid one is
            // persisted before the new loading state is published with contextChanged.
            if (loan == null) {
                setLoadingState(BorrowerContextState.CONTEXT_INVALID)
                return@asyncCatching null
            } else {
                database.saveBorrowerContext(loan)
                setLoadingState(
                    BorrowerContextState(
                        borrowerContext = loan,
                        contextChanged = changedGuid
                    )
                )
            }
            return@asyncCatching loan
        }, ::onLoanLoadError)
    }

    private fun saveDraftAsync(
        draft: Document,
        sendLoading: Boolean = false,
        onFailed: (name: String) -> Unit
    ): Job {
        // toSingleDefault(true) turns the completed upload into true, so the flag below can only
        // fall, never rise.
        return launchCatchingWithDefaults(this, context = Dispatchers.IO, {
            val success = scanTransporter.upload(
                requestID = System.currentTimeMillis().toString(),
                docData = draft
            ).toSingleDefault(true).await()
            // Keeps a false from an earlier failure in the batch from being overwritten by a later
            // success.
            if (autoSaveEnabled) {
                autoSaveEnabled = success
            }
        }, { error ->
            if (error is FileNotFoundException && !sendLoading) {
                // Retry once when the file could not be opened
                launch(job) {
                    // A FileNotFoundException on the first attempt triggers exactly one retry with
                    // sendLoading true; a second such failure, or any other error, records the
                    // draft name and disables autoSaveEnabled.
                    saveDraftAsync(draft, true, onFailed).join()
                }
            } else {
                onFailed(draft.getCleanName())
                autoSaveEnabled = false
            }
        })
    }

    private fun setLoadingState(newState: BorrowerContextState) {
        loadingState.value = newState
    }

    fun handleScanResult(
        data: Intent,
        requestCode: Int,
        docData: Document
    ) {
        launchCatchingWithDefaults(this, context = Dispatchers.IO, {
            val draft = scannerUtils.importFromIntent(
                appContext.applicationContext,
                data,
                requestCode,
                docData
            ).await()
            draftState.update { it.addDrafts(listOf(draft)) }
        }, ::onScanError)
    }

    /**
     * Passes -1 as the request code because the URI comes without an activity result.
     */
    fun handleImportedUri(uri: Uri, docData: Document) {
        launchCatchingWithDefaults(this, context = Dispatchers.IO, {
            val draft =
                scannerUtils.importFromUri(
                    appContext.applicationContext,
                    uri,
                    -1,
                    docData
                ).await()
            draftState.update { it.addDrafts(listOf(draft)) }
        }, ::onImportError)
    }

    fun setDraftTitle(title: String?) {
        // The title goes into the state through withError.
        draftState.update { it.withError(title) }
    }

    /**
     * Marks the state as sending, then launches one saveDraftAsync per current draft as a child of
     * a new job and waits for each inside its own child. complete() lets the job finish once all
     * children are done, and then the completion handler decides the outcome.
     */
    fun reloadDrafts(reload: () -> Unit) {
        draftState.update { it.copy(sending = true) }
        job = SupervisorJob()
        launch(Dispatchers.Main) {
            val failedDrafts = mutableListOf<String>()
            job.start()
            for (draft in draftState.value.drafts) {
                launch(job) {
                    saveDraftAsync(
                        draft,
                        onFailed = { name ->
                            failedDrafts.add(name)
                        }).join()
                }
            }
            // Registered before complete(), so it runs once every child has finished. For example,
            // if two drafts fail, it calls reload and sets the error to their two clean names
            // joined with ", ".
            job.invokeOnCompletion { _ ->
                if (autoSaveEnabled) {
                    draftState.update {
                        it.copy(sentSuccessfully = autoSaveEnabled)
                    }
                } else {
                    // Restores the flag so that the next batch starts out assuming success.
                    autoSaveEnabled = true
                    reload()
                    draftState.update { it.withError(failedDrafts.joinToString(", ")) }
                }
            }
            job.complete()
        }
    }

    fun renameDraft(draftToEdit: Document, title: String) {
        // Blank titles are ignored; otherwise the passed Document is renamed in place, stored
        // through upsertDocData and swapped into the state.
        if (!title.isBlank()) {
            draftToEdit.setNameWithExtension(title)
            launch { uploadDraftAsync(draftToEdit) }
            draftState.update { it.replaceDraft(draftToEdit) }
        }
    }
}
