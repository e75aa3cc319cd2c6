/*
 * Backs a document portal screen. It loads portal cards for a borrower context (a loan or a loan
 * application) through GraphQL queries, and it lists, renames, deletes and uploads locally scanned
 * drafts through ScannerUtils and DocumentUploader. Results reach observers only through the
 * LiveData fields, written with setValueSafe from work launched on Dispatchers.IO.
 * refreshSelectedDraft resolves the stored context first, then starts startScan and fetchDocuments
 * with it. The not-sent label built in fetchDocuments reads whatever draft list is current at that
 * moment.
 */
package app.valvorio

import A3.g_2
import android.app.Application
import app.borrower.BorrowerContext
import app.borrower.BorrowerContext.ContextType
import app.borrower.BorrowerContextStore
import model.DocumentPortalItem as ValvoRioItem
import app.documents.Document
import app.graphql.BorrowerContextCheckQuery
import app.graphql.ValvoRioQuery
import app.graphql.R
import app.imaging.DocumentUploader
import app.mapping.toBorrowerContext
import app.util.SafeLiveData
import androidx.lifecycle.MutableLiveData
import app.util.getResString
import app.util.launchCatching as launchDefaultIO
import app.util.launchCatching as launchIOJob
import app.util.newMutableLiveData
import app.util.reemit
import app.util.setValueSafe
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.scanner.utils.ScannerUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class ValvoRioViewModel(app: Application) :
    SNBaseViewModel(app) {

    @Inject
    lateinit var scannerUtils: ScannerUtils
    @Inject
    lateinit var scanTransporter: DocumentUploader

    /**
     * Injection runs at construction, so scannerUtils and scanTransporter are set before any
     * public method uses them.
     */
    init {
        GlobalApplication.appComponent.inject(this)
    }

    /**
     * Supplies borrowerContextFlow, whose first value refreshSelectedDraft turns into a checked
     * context.
     */
    val documentStore: BorrowerContextStore = BorrowerContextStore.getInstance(app)

    /**
     * Holds the portal cards from fetchDocuments, and an empty list after a failed fetch.
     */
    val cardItems = SafeLiveData<MutableList<ValvoRioItem>>()
    val loading = MutableLiveData<Boolean>()
    /**
     * Holds one DraftCard per scanned document, or a single Notice when there are none, so the
     * screen always has a card to show.
     */
    val drafts = newMutableLiveData<MutableList<ValvoRioItem>>()
    /**
     * Set by refreshSelectedDraft and possibly null; fetchDocuments and startScan fall back to it
     * when they get no context.
     */
    val selectedDraft = newMutableLiveData<BorrowerContext>()
    val submitFailed = newMutableLiveData<Boolean>()

    /**
     * An explicit context wins over selectedDraft. The guid goes into exactly one of loanGuid or
     * loanAppGuid, chosen by contextType. For example, a LOAN context with guid X sends loanGuid
     * Present(X) and loanAppGuid Absent. A null folder requests the top level.
     */
    fun fetchDocuments(folder: String? = null, context: BorrowerContext? = null) {

        launchDefaultIO(Dispatchers.IO, {

            setValueSafe(loading, true)

            val ctx = context ?: selectedDraft.value
            val loan = ctx?.guid.takeIf { ctx?.contextType == ContextType.LOAN }
            val loanApplication = ctx?.guid
                .takeIf { ctx?.contextType == ContextType.LOAN_APP }

            val documentQuery = ValvoRioQuery(
                loanGuid = Optional.presentIfNotNull(loan),
                loanAppGuid = Optional.presentIfNotNull(loanApplication),
                appUserGuid = Optional.Present(
                    userPermissions
                        .currentUser().guid
                ),
                folderGuid = Optional.presentIfNotNull(folder)
            )

            val list = g_2(
                serviceProvider.apolloClient
                    .query(documentQuery).execute()
            ).toFolderItems()

            // Only the top-level result is searched for the card slider, so folder loads skip the
            // label update.
            if (folder == null) {
                updateNotSentLabels(list)
            }

            setValueSafe(loading, false)
            setValueSafe(cardItems, list.toMutableList())
        }, ::onFetchError)
    }

    /**
     * Clearing cardItems and loading lets the screen leave its loading state after a failure.
     */
    private fun onFetchError(e: Exception) {
        handleError(e)
        setValueSafe(loading, false)
        setValueSafe(cardItems, mutableListOf())
    }

    // a list holding only a notice card counts as empty
    fun getCardCount(): Int {
        // Worked cases: null gives 0, [Notice] gives 0, [Notice, A] gives 2, [A] gives 1.
        var count = 0
        if (cardItems.value != null) {
            val items = cardItems.value as List<ValvoRioItem>
            if (items.size > 1) {
                count = items.size
            } else if (items.size == 1 && items.first() !is ValvoRioItem.Notice) {
                count = items.size
            }
        }
        return count
    }

    // a list holding only a notice card counts as empty
    fun getDraftCount(): Int {
        // Same rule as getCardCount, applied to drafts; for the single Notice that startScan
        // inserts for an empty scan, this returns 0.
        var count = 0
        if (drafts.value != null) {
            val items = drafts.value as List<ValvoRioItem>
            if (items.size > 1) {
                count = items.size
            } else if (items.size == 1 && items.first() !is ValvoRioItem.Notice) {
                count = items.size
            }
        }
        return count
    }

    fun startScan() {
        launchDefaultIO(Dispatchers.IO, {
            setValueSafe(loading, true)

            // With no selected context, a default BorrowerContext is used, and its guid is passed
            // only if its contextType matches.
            val ctx = selectedDraft.value ?: BorrowerContext()
            val loan = ctx.guid.takeIf { ctx.contextType == ContextType.LOAN }
            val loanApplication = ctx.guid
                .takeIf { ctx.contextType == ContextType.LOAN_APP }

            launch {
                // Each document found for the loan or loan application becomes a DraftCard.
                val docSet: MutableList<ValvoRioItem> = scannerUtils.findDocumentsByName(
                    loanApplicationGuid = loanApplication,
                    loanGuid = loan
                ).await()
                    .map { ValvoRioItem.DraftCard(it) }.toMutableList()
                // A lone Notice stands in for an empty list, and getDraftCount still reports it as
                // 0.
                if (docSet.isEmpty()) {
                    docSet.add(
                        ValvoRioItem.Notice(
                            appContext.getString(R.string.empty_doc_portal_title),
                            appContext.getString(R.string.empty_doc_portal_description),
                            drawableId = "sn-illustration-open-box",
                            corners = true
                        )
                    )
                }
                setValueSafe(loading, false)
                setValueSafe(drafts, docSet)
            }
        }, ::onStartScanError)
    }

    /**
     * On failure only loading is cleared; the previous drafts stay on screen.
     */
    private fun onStartScanError(e: Exception) {
        handleError(e)
        setValueSafe(loading, false)
    }

    /**
     * Drafts are matched by document timestamp, not by object identity. The card is removed from
     * the current list in place and republished before the stored document is deleted in the
     * background.
     */
    fun deleteDraft(draftToDelete: Document) {
        val draftCards = drafts.value ?: mutableListOf()
        val draft =
            draftCards.firstOrNull {
                it is ValvoRioItem.DraftCard && it.document?.timestamp == draftToDelete.timestamp
            } as? ValvoRioItem.DraftCard

        draftCards.remove(draft as ValvoRioItem)
        setValueSafe(drafts, draftCards)

        drafts.reemit()
        // The delete result does not change the list; failures only reach handleError through
        // onDeleteError.
        launch { draftToDelete.runDeleteDraft() }

        // Check if there are no cards left and add a notice card if there aren't any cards
        if (drafts.value.isNullOrEmpty()) {
            // Puts back the same Notice that startScan uses, so an emptied list looks like a fresh
            // empty scan.
            setValueSafe(
                drafts,
                mutableListOf<ValvoRioItem>(
                    ValvoRioItem.Notice(
                        appContext.getString(R.string.empty_doc_portal_title),
                        appContext.getString(R.string.empty_doc_portal_description),
                        drawableId = "sn-illustration-open-box",
                        corners = true
                    )
                )
            )
        } else {
            val portalCards = drafts.value ?: mutableListOf()
            portalCards.remove(draft)
            setValueSafe(drafts, portalCards)
        }
    }

    /**
     * Returns the launchCatching job; this@runDeleteDraft is the Document receiver passed to
     * deleteDocData.
     */
    private fun Document.runDeleteDraft() =
        launchIOJob(Dispatchers.IO, {
            scannerUtils.deleteDocData(this@runDeleteDraft).await()
        }, this@ValvoRioViewModel::onDeleteError)

    private fun onDeleteError(e: Exception) {
        handleError(e)
    }

    /**
     * Sets the subtitle of the slider card whose guid is "not-sent" from the current draft count.
     * For example, 3 drafts give the plural form for 3 formatted with 3, and a notice-only list
     * gives the form for 0.
     */
    private fun updateNotSentLabels(cardItems: List<ValvoRioItem>) {
        val cardSlider = cardItems.firstOrNull { it is ValvoRioItem.CardSliderItem }
                as ValvoRioItem.CardSliderItem

        cardSlider.cards.forEach {
            if (it.guid == "not-sent") {
                it.subtitle = (
                    appContext.resources.getQuantityString(R.plurals.copies_not_sent, getDraftCount(), getDraftCount())
                )
            }
        }
    }

    /**
     * Persists the renamed document with upsertDocData, off the main thread; errors go to
     * onSaveError.
     */
    private fun Document.runSaveDraft() =
        launchIOJob(Dispatchers.IO, {
            scannerUtils.upsertDocData(this@runSaveDraft).await()
        }, this@ValvoRioViewModel::onSaveError)

    /**
     * Finds the card by timestamp, updates its title and the passed document's name, and
     * republishes the list. It then saves in the background and renames each matching card's own
     * document as well.
     */
    fun updateDraftTitle(draftToEdit: Document, title: String) {
        // update the cards locally
        val draftCards = drafts.value ?: mutableListOf()
        val draft =
            draftCards.firstOrNull {
                it is ValvoRioItem.DraftCard &&
                        it.document?.timestamp == draftToEdit.timestamp
            }
                    as ValvoRioItem.DraftCard?
        draft?.updateTitle(title)
        draftToEdit.setNameWithExtension(title)
        setValueSafe(drafts, draftCards)
        drafts.reemit()
        launch {
            draftToEdit.runSaveDraft()
        }

        val portalCards = drafts.value ?: mutableListOf()

        // A card's document can be a separate object from draftToEdit, so matching cards get the
        // new name too.
        portalCards.forEach {
            if (it is ValvoRioItem.DraftCard)
                if (it.document?.timestamp == draftToEdit.timestamp)
                    it.document?.setNameWithExtension(title)
        }

        setValueSafe(drafts, portalCards)
    }

    private fun onSaveError(e: Exception) {
        handleError(e)
    }

    /**
     * Items other than DraftCard are ignored. A draft's status moves from SUBMITTING to SUBMITTED
     * or FAILED, and submitFailed is reset to false first.
     */
    fun submitDraft(draft: ValvoRioItem) {
        if (draft !is ValvoRioItem.DraftCard) return
        setValueSafe(submitFailed, false)
        setValueSafe(draft.status, ValvoRioItem.Document.SubmitState.SUBMITTING)

        launchDefaultIO(Dispatchers.IO, {

            // A card without a document cannot be uploaded, so the submit is marked failed and the
            // coroutine ends.
            val document = draft.document ?: run {
                setValueSafe(submitFailed, true)
                return@launchDefaultIO
            }

            // The current epoch milliseconds serve as the upload request id.
            val downloadId = System.currentTimeMillis().toString()

            // toSingleDefault(true) turns the upload's completion into true; an upload error is
            // thrown by await and handled by onSubmitError.
            val success  = scanTransporter.upload(
                requestID = downloadId,
                docData = document
            ).toSingleDefault(true).await()

            if (success) {
                setValueSafe(
                    draft.status,
                    ValvoRioItem.Document.SubmitState.SUBMITTED
                )
            } else {
                setValueSafe(draft.status, ValvoRioItem.Document.SubmitState.FAILED)
            }
            setValueSafe(submitFailed, success)

            setValueSafe(submitFailed, true)
        }, ::onSubmitError)
    }

    /**
     * Reports with a generic retry message as the fallback text.
     */
    private fun onSubmitError(e: Exception) {
        setValueSafe(submitFailed, true)
        reportError(e = e, backup = getResString(R.string.unexpected_error_try_again))
    }

    /**
     * Reads the first stored context and checks it against the server for the current user. Only
     * when the server returns a context does it reload drafts and documents.
     */
    fun refreshSelectedDraft() {
        launchDefaultIO(Dispatchers.IO, {

            setValueSafe(loading, true)
            val ctx = documentStore
                .borrowerContextFlow.first()

            val query = BorrowerContextCheckQuery(
                appUserGuid = Optional.Present(
                    userPermissions
                        .currentUser().guid
                ),
                loanGuid = if (ctx.contextType == ContextType.LOAN)
                    Optional.Present(ctx.guid)
                else
                    Optional.Absent,
                loanAppGuid = if (ctx.contextType == ContextType.LOAN_APP)
                    Optional.Present(ctx.guid)
                else
                    Optional.Absent
            )

            val borrowerContext =
                serviceProvider.apolloClient.query(query).execute().toBorrowerContext()

            // Written even when null, so observers also see that the context has been cleared.
            setValueSafe(selectedDraft, borrowerContext)

            if (borrowerContext != null) {
                // startScan reads selectedDraft, which was set just above, while fetchDocuments
                // receives the same context explicitly. Both launch their own jobs, and each one
                // clears loading when it finishes.
                startScan() // update the drafts list
                fetchDocuments(context = borrowerContext)
            } else {
                setValueSafe(loading, false)
            }
        }, ::onRefreshError)
    }

    private fun onRefreshError(e: Exception) {

        handleError(e)
        setValueSafe(loading, false)

        // Only network failures clear the cards; other errors keep the cards already shown.
        if (e is ApolloNetworkException)
            setValueSafe(cardItems, mutableListOf())
    }

    companion object
}
