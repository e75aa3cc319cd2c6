/*
 * Loads a loan's requests, an app user's loan documents or a servicer's open assignments, and
 * publishes the resulting rows, header text and loading state through LiveData. loadLoans picks
 * the source: a set currentLoanRequest goes to LoanCoordinator.loadLoan; otherwise the session
 * contact's type chooses a contact lookup or the incomplete-assignment stream. Results flow into
 * update or applyAssignments, which also reset isLoaded and currentLoanRequest and so steer the
 * next loadLoans call; failures flow into handleLoadError. The document and folder actions call
 * LoanCoordinator, report through toasts and flag LiveData, and some of them reload. Every
 * subscription is registered with addDisposable.
 */
package app.loan2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bridge2.ApplicationNotifier
import app.contact.AppUserContact
import app.contacts.ContactAccessPredicate as AccessPredicate
import app.contacts.ContactLookupFunction
import app.contacts.ContactsRepository
import app.contacts.PartnerFetchMapper
import app.contacts.model.ContactType
import app.forms.FormRequestRepository
import app.graphql.ResourceIds2
import app.loan3.AssignmentRepository
import app.loan3.LoanCoordinator
import app.loan3.LoanRepository
import app.logging.AppLogger
import app.nexus.settings.SessionPrefs
import app.text.StringUtils
import app.util.reemit
import app.util.setValueSafe
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoanRequestViewModel(app: Application) : SNBaseViewModel(app) {
    init {
        // Fills the lateinit dependencies; this init block comes before the property initializers
        // below, so injection runs before them and before any method touches those fields.
        GlobalApplication.component().inject(this)
    }

    lateinit var dataHelper: FormRequestRepository

    /**
     * Shows the success and failure toasts for the actions and load errors.
     */
    lateinit var toaster: ApplicationNotifier

    /**
     * Provides methods relating to [LoanRequest]s.
     */
    lateinit var loanRequestUtils: LoanCoordinator

    /**
     * Provides methods relating to [Assignment]s.
     */
    lateinit var assignmentProvider: AssignmentRepository

    lateinit var loanRequestRepository: LoanRepository

    /**
     * Supplies the contact reference whose type decides which branch of loadLoans runs when no
     * loan key is set.
     */
    lateinit var sessionStorage: SessionPrefs

    /**
     * Used only in the app-user branch of loadLoans, for the local cache lookup and the peer
     * fetch.
     */
    lateinit var contactsRepository: ContactsRepository

    /**
     * Key of the loan whose requests are shown; null while plain assignments are shown.
     */
    var currentLoanRequest: LoanKey? = null

    /** Default for the force-reload flag of [loadLoans]; cleared after each update. */
    var isLoaded = false

    var pendingDocGuid: String? = null

    var pendingName: String? = null

    var selectedAssignment: Assignment? = null

    /**
     * The folder that the next scanned or picked document goes to (DocHandlerFragment sets it when
     * a folder is chosen and reads it when the document arrives); null when none is chosen.
     */
    var selectedFolderName: String? = null

    var isRefreshing = false

    /**
     * The current loading state. True while data is being loaded, false otherwise.
     */
    private val _loadingState = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean>
        get() = _loadingState

    /**
     * The selected [AppUserContact].
     */
    private val _selectedLoan = MutableLiveData<AppUserContact>()
    val selectedLoan: LiveData<AppUserContact>
        get() = _selectedLoan

    /**
     * The rows to display.
     */
    private val _assignments = MutableLiveData<List<LoanRequest>>()
    val assignments: LiveData<List<LoanRequest>>
        get() = _assignments

    /**
     * The current contents of the header text.
     */
    private val _headerText = MutableLiveData<String>().apply {
        // Header without counts, shown until update or applyAssignments replaces it with the
        // pending/total string.
        setValue(app.getString(ResourceIds2.loan_requests_header))
    }
    val headerText: LiveData<String>
        get() = _headerText

    /**
     * Set to true after [deleteDocument] succeeds.
     */
    val actionSuccess = MutableLiveData<Boolean>()

    /**
     * Set to true after [rejectDocument] succeeds.
     */
    val rejectedFlag = MutableLiveData<Boolean>()

    /**
     * True once a document was deleted or rejected, so its viewer closes; the answer is given
     * once, and both flags are cleared with it.
     */
    fun shouldNavigateBack(): Boolean {
        val done = actionSuccess.value == true || rejectedFlag.value == true
        if (done) {
            actionSuccess.value = false
            rejectedFlag.value = false
        }
        return done
    }

    /**
     * Set to true after [deleteDocumentFolder] succeeds.
     */
    val cancelledFlag = MutableLiveData<Boolean>()

    /**
     * Set to true after [renameDocumentFolder] succeeds.
     */
    val renamedFlag = MutableLiveData<Boolean>()

    /**
     * Read by update to choose which rows to show; it starts out equal to the doc-manager
     * permission and can be changed later.
     */
    var assignedOnly = userPermissions.isDocManager()

    /**
     * Identifies whether this user possesses a scanner.
     */
    private val hasScanner: Boolean
        get() = userPermissions.hasFlag("user_has_scanner")

    /**
     * Provides easy access to the current contact instance.
     */
    val selectedLoanValue: AppUserContact?
        get() = _selectedLoan.value

    /**
     * Loads the loan requests of the current loan, or of the signed-in contact when no loan is set.
     */
    fun loadLoans(forceReload: Boolean = isLoaded) {
        // Cleared by update, applyAssignments, handleLoadError, or the completion callback of the
        // empty contact Maybe.
        setLoading(true)

        val loanKey = currentLoanRequest
        if (loanKey != null) {
            val disposable =
                loanRequestUtils
                    .loadLoan(loanKey, forceReload)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::update, this::handleLoadError)
            addDisposable(disposable)
        } else {
            // Contact types other than APP_USER and SERVICER start no load in this method.
            val contactIdentity = sessionStorage.getContactRef()

            if (contactIdentity.contactType == ContactType.APP_USER) {
                val repository = contactsRepository

                val contactMaybe =
                    if (StringUtils.isNullOrBlank(contactIdentity.guid)) {
                        // With a blank guid the Maybe completes empty, so only the completion
                        // callback runs; it clears loading and leaves the rows unchanged.
                        Maybe.empty<AppUserContact>()
                    } else {
                        // Local source: the identity passes only if AccessPredicate, built with
                        // forceReload and the repository, accepts it, and is then looked up in the
                        // repository's contact cache.
                        val contactCreatedLocally =
                            Maybe.just(contactIdentity)
                                .filter(
                                    AccessPredicate(forceReload, repository)::invoke
                                )
                                .flatMap(
                                    ContactLookupFunction(repository.contactCache)::invoke
                                )

                        // Peer source: the repository resolves the identity, and
                        // PartnerFetchMapper maps the result.
                        val contactFromPeer =
                            repository.resolveContactMaybe(contactIdentity)
                                .flatMap(
                                    PartnerFetchMapper(repository)::invoke
                                )

                        // concat subscribes to the peer source only after the local one completes
                        // empty, and firstElement stops after the first AppUserContact. So a cache
                        // hit skips the peer fetch. The lookup runs on the io scheduler and
                        // delivers on the main thread.
                        Maybe.concat(contactCreatedLocally, contactFromPeer)
                            .filter { it is AppUserContact }
                            .ofType(AppUserContact::class.java)
                            .firstElement()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                    }

                // The contact is published before its loans arrive. Only LoanDocFolder items
                // become loanDocs. A Maybe calls the third callback only when it is empty, so on
                // success loading is cleared by update instead.
                val disposable = contactMaybe.subscribe({ contact ->
                    _selectedLoan.setValueSafe(contact)
                    addDisposable(
                        loanRequestUtils
                            .resolveAppUser(contact)
                            .subscribe(
                                { loans -> update(CombinedLoanRequests(loanDocs = loans.filterIsInstance<LoanDocFolder>(), appUser = contact)) },
                                { error -> handleLoadError(error) }
                            )
                    )
                }, { error -> handleLoadError(error) }, { setLoading(false) })

                addDisposable(disposable)
            } else if (contactIdentity.contactType == ContactType.SERVICER) {
                // The servicer path shows assignments rather than loan requests, so
                // applyAssignments handles the results and clears currentLoanRequest.
                val disposable =
                    assignmentProvider
                        .observeIncompleteAssignments(forceReload)
                        .subscribe(
                            { assignments -> applyAssignments(assignments) },
                            this::handleLoadError
                        )

                addDisposable(disposable)
            }
        }
    }

    /**
     * On success this reloads without forcing and then sets actionSuccess, which
     * shouldNavigateBack reads. It passes the current loan key, which is null while assignments
     * are shown.
     */
    fun deleteDocument(docGuid: String) {
        val disposable =
            loanRequestUtils
                .deleteLoanDocument(currentLoanRequest, docGuid)
                .subscribe(
                    {
                        toaster.showToast(appContext.getString(ResourceIds2.document_deleted))
                        loadLoans(false)
                        actionSuccess.setValue(true)
                    },
                    { error ->
                        AppLogger.error(error)
                        toaster.showToast(appContext.getString(ResourceIds2.document_delete_failed))
                    }
                )

        addDisposable(disposable)
    }

    /**
     * Success only raises cancelledFlag; no reload or toast happens here.
     */
    fun deleteDocumentFolder(docFolderGuid: String) {
        val disposable =
            loanRequestUtils
                .deleteDocument(docFolderGuid)
                .subscribe(
                    { cancelledFlag.setValue(true) },
                    { error ->
                        AppLogger.error(error)
                        toaster.showLongToast(appContext.getString(ResourceIds2.document_folder_delete_failed))
                    }
                )

        addDisposable(disposable)
    }

    /**
     * Success shows a toast and reloads without forcing. Failure shows a toast and is not logged.
     */
    fun renameDocument(docGuid: String, name: String) {
        val disposable =
            loanRequestUtils
                .updateLoanName(currentLoanRequest, docGuid, name)
                .subscribe(
                    {
                        toaster.showToast(appContext.getString(ResourceIds2.document_renamed))
                        loadLoans(false)
                    },
                    {
                        toaster.showToast(appContext.getString(ResourceIds2.document_rename_failed))
                    }
                )

        addDisposable(disposable)
    }

    /**
     * Success only raises renamedFlag; failure is logged and shown as a long toast.
     */
    fun renameDocumentFolder(docFolderGuid: String, name: String) {
        val disposable =
            loanRequestUtils
                .renameFolder(docFolderGuid, name)
                .subscribe(
                    { renamedFlag.setValue(true) },
                    { error ->
                        AppLogger.error(error)
                        toaster.showLongToast(appContext.getString(ResourceIds2.document_folder_rename_failed))
                    }
                )

        addDisposable(disposable)
    }

    /**
     * Rejects a document with the given message and reloads on success.
     */
    fun rejectDocument(loanRequestGuid: String?, rejectionMessage: String) {
        // Success raises rejectedFlag, which shouldNavigateBack also reads, and then reloads
        // without forcing.
        val disposable =
            loanRequestUtils
                .rejectLoan(currentLoanRequest, loanRequestGuid, rejectionMessage)
                .subscribe(
                    {
                        rejectedFlag.setValueSafe(true)
                        loadLoans(false)
                    },
                    { error ->
                        AppLogger.error(error)
                        toaster.showLongToast(appContext.getString(ResourceIds2.document_reject_failed))
                    }
                )

        addDisposable(disposable)
    }

    /**
     * Dispatches an updated loading state when it differs from the current one.
     */
    private fun setLoading(isLoading: Boolean) {
        // Skips duplicate emissions: two setLoading(false) calls in a row emit once. The first
        // call always emits because the LiveData starts with no value.
        if (_loadingState.value != isLoading) {
            _loadingState.setValueSafe(isLoading)
        }
    }

    /**
     * Accepts and dispatches loan requests [requests] to this [LoanRequestViewModel]
     * to ensure that they are correctly displayed to the user.
     */
    private fun update(requests: CombinedLoanRequests?) {
        // A null result still rewrites the header with zero counts ("0 of 0"), but the rows and
        // currentLoanRequest stay unchanged (see below).
        setLoading(false)

        val loanRequestCount = requests?.countAll(userPermissions.isDocManager()) ?: 0

        val loanRequestPendingCount = requests?.countPending(userPermissions.isDocManager())
            ?: 0

        val headerString =
            appContext.getString(
                ResourceIds2.loan_requests_header_count,
                loanRequestPendingCount,
                loanRequestCount
            )

        _headerText.setValueSafe(headerString)

        if (requests != null) {
            val contact = requests.appUser
            if (contact != null) {
                _selectedLoan.setValueSafe(contact)
                reemit(_selectedLoan)
            }
        }

        // This list holds the formRequests, each wrapped as a FormRequest row.
        val disclosurePackages =
            requests
                ?.formRequests
                ?.map(LoanRequest::FormRequest) ?: emptyList()

        val pendingLoanRequests =
            requests
                ?.disclosurePackages
                ?.flatMap(DisclosurePackage::pendingRequests)
                ?.map(LoanRequest::DisclosureRequest) ?: emptyList()

        val completedLoanRequests =
            requests
                ?.disclosurePackages
                ?.flatMap(DisclosurePackage::completedRequests)
                ?.map(LoanRequest::DisclosureRequest) ?: emptyList()

        val loanDocuments =
            requests
                ?.loanDocs
                ?.map(LoanRequest::DocRequest) ?: emptyList()

        // Determine if we need to add the footer row, which should be added if the user has a scanner
        // or if the loan they are currently on has loan likelihoods associated with it.

        val loan = requests?.loan
        // The loan must be a Loan with at least one document. Any other type or an empty list
        // counts as having no likelihoods.
        val hasLoanLikelihoods = loan is Loan && loan.documents.isNotEmpty()

        val footerRequests =
            if (hasScanner || hasLoanLikelihoods) {
                listOf(LoanRequest.FooterRequest())
            } else {
                listOf()
            }

        // assignedOnly with doc manager: forms, pending, docs, footer. assignedOnly without doc
        // manager: pending only. Otherwise a non-manager gets forms, completed, docs, footer, and
        // a doc manager gets completed only. For example, a doc manager with assignedOnly false
        // and 2 pending and 3 completed requests sees just the 3 completed rows.
        val items: List<LoanRequest> =
            when {
                assignedOnly -> {
                    if (userPermissions.isDocManager()) {
                        disclosurePackages + pendingLoanRequests + loanDocuments + footerRequests
                    } else {
                        pendingLoanRequests
                    }
                }
                !userPermissions.isDocManager() -> {
                    disclosurePackages + completedLoanRequests + loanDocuments + footerRequests
                }
                else -> {
                    completedLoanRequests
                }
            }

        // Resetting isLoaded makes the next default loadLoans call load without forcing. Taking
        // the key from the loaded loan means a result without a loan switches loadLoans to the
        // session-contact path.
        if (requests != null) {
            this.isLoaded = false

            this.currentLoanRequest = requests.loan?.metadata

            _assignments.setValueSafe(items)
        }

    }

    /**
     * Accepts and dispatches a list of [Assignment] instances [assignments] to this
     * [LoanRequestViewModel].
     */
    fun applyAssignments(assignments: List<Assignment>) {
        setLoading(false)

        val requestCount = assignments.size
        // Counts only open assignments; 5 assignments with 2 completed give the header (3, 5).
        val pendingRequestCount =
            if (assignments.isNotEmpty()) {
                // Adds 1 for each assignment whose completed is false.
                assignments.fold(0) { acc, item -> if (!item.completed) acc + 1 else acc }
            } else {
                0
            }

        val headerString =
            appContext.getString(
                ResourceIds2.loan_requests_header_count,
                pendingRequestCount,
                requestCount
            )

        _headerText.setValueSafe(headerString)

        // Every assignment becomes a DisclosureRequest row. No footer row is added on this path,
        // unlike in update.
        val items = assignments.map(LoanRequest::DisclosureRequest)

        isLoaded = false

        // Clearing the key keeps the next loadLoans call on the session-contact path.
        currentLoanRequest = null

        _assignments.setValueSafe(items)
    }

    override fun handleLoadError(e: Throwable) {
        // The base handling runs first; then loading is cleared so the UI leaves its loading
        // state, and a generic failure toast is shown.
        super.handleLoadError(e)

        setLoading(false)

        val errorMessage = appContext.getString(ResourceIds2.loan_requests_load_failed)

        toaster.showLongToast(errorMessage)
    }
}
