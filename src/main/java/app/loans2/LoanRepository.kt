/*
 * Keeps loan and loan-app data in step across an in-memory form cache, an in-memory loan cache, a
 * disk store, a status cache and the network API, and returns results as RxJava streams or suspend
 * calls. Loan-app lookups read local tiers only when network queries are disallowed or the device
 * is offline, and otherwise go to the network. Status refreshes write the status cache and push
 * (loan app id, submitted) pairs into loanAppSubject, which observeLoanById filters for one id.
 * syncAllLoans replaces cached loans, loan apps, borrower contacts and paging metadata with the
 * result of one GraphQL query.
 */
package app.loans2

import A3.D_2
import com.apollographql.apollo3.rx2.Rx2Apollo
import android.app.Application
import android.util.Pair
import borrowers.BorrowerContact
import com.ralmetia.GlobalApplication
import com.ralmetia.core.exceptions.NotConnectedException
import app.contacts.ContactRepository as ContactsCache
import app.contacts.ContactMetaStore as PagedContactsHistory
import app.loans3.LoanType as EntityType
import app.loans3.LoanGroup
import app.form.LoanForm as Form
import app.graphql.LoansAndLoanAppsQuery as LoansQuery
import app.graphql.CreateUserLoanAppMutation
import graphql.ServicerProfileQuery
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import app.stats.StatsLogger as LogUtils
import app.cache.MediumSize as InMemoryFormCache
import app.cache.LargeSize as InMemoryLoanCache
import app.loan2.BorrowerPair
import app.loan2.Identifier as EntityId
import app.loan2.Loan
import app.loan2.LoanApp
import app.loan2.LoanAppStatus
import app.loan2.LoanAppResponse as LoanAppWithForm
import app.loan2.AbstractLoan as LoanEntity
import app.loan2.LoanAppReturnRequest as LoanMessageRequest
import model.SaveRequest
import app.api2.GraphqlMeta
import app.api2.Meta as PageState
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.config.keys.LongPreference
import app.config.keys.StringPreference
import app.api.ServiceProvider
import app.nexus.settings.AppPrefs as Preferences
import app.nexus.settings.SessionPrefs as SessionStorage
import app.nexus.settings.UserPermissions
import app.loan3.StateStore as LoanAppStatusCache
import app.util.isNetworkAvailable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import app.util.logMaybe
import app.util.logObservable
import app.util.logObservableStream
import app.util.maybeOf
import unnamed.extractOffers

/**
 * Besides its own caches, the class reaches into loansRepository for its app, prefs, loanCache and
 * cache inside loadLoanFromRepositoryFlow, so those fields must be readable from here.
 */
class LoanRepository(
    private val app: Application,
    private val loansRepository: LoanRepository2,
    private val inMemoryFormCache: InMemoryFormCache,
    private val snServiceProvider: ServiceProvider,
    private val userPermissions: UserPermissions,
    private val loanAppStatusCache: LoanAppStatusCache,
    private val sessionStorage: SessionStorage,
    private val logUtils: LogUtils,
    private val prefs: Preferences,
    private val pagedLoansHistory: LoansMetaStore,
    private val pagedContactsHistory: PagedContactsHistory,
    private val inMemoryLoanCache: InMemoryLoanCache,
    private val cache: LoanCache,
    private val contactsCache: ContactsCache
) {
    /**
     * Remembers the GUID of a retrieved loan as the last loan.
     */
    class LoanIdSaver(private val loansRepo: LoanRepository2) : Consumer<LoanEntity> {
        /**
         * Only Loan.LoanEntity values are recorded; any other entity passes through without
         * touching the preference.
         */
        override fun accept(p1: LoanEntity) {
            if (p1 is Loan.LoanEntity) {
                loansRepo.prefs.putString(
                    StringPreference.LAST_LOAN_GUID,
                    p1.id.guid
                )
            }
        }
    }

    /**
     * Used as the key for distinctUntilChanged, so a request is dropped only when its hashCode
     * equals that of the request just before it; a repeat further back is processed again.
     */
    object RequestHashFunction : (SaveRequest) -> Int {
        override operator fun invoke(p1: SaveRequest) = p1.hashCode()
    }

    /**
     * The contact ID joins the loan guid, the sponsor flag and pairId, so guid "g1", sponsor true
     * and pairId 3 give "g1true3". sponsor true picks the co-borrower and false picks the
     * borrower, and a contact is built only when that party exists and has no contactId yet.
     */
    private fun buildPendingSave(loanApp: BorrowerPair, sponsor: Boolean, loan: Loan): BorrowerContact? {
        val id = ContactId(
            ContactType.BORROWER,
            "${loan.id.guid}$sponsor${loanApp.pairId}"
        )

        return when {
            sponsor && loanApp.coBorrower != null && loanApp.coBorrower.contactId == null ->
                BorrowerContact(id, sponsor, loanApp.coBorrower)

            sponsor.not() && loanApp.borrower != null && loanApp.borrower.contactId == null ->
                BorrowerContact(id, sponsor, loanApp.borrower)

            else -> null
        }
    }

    /**
     * No-op completion handler, needed because subscribe pairs it with the error handler.
     */
    private fun onComplete() {
    }

    private val saveRequests =
        PublishSubject.create<SaveRequest>()

    /**
     * A var so that resetSubject can swap it. BehaviorSubject replays the latest pair to each new
     * subscriber.
     */
    private var loanAppSubject: Subject<Pair<EntityId, Boolean>> = BehaviorSubject.create()

    init {
        // Deduplication runs before fetchRemote, so a repeated consecutive request never reaches
        // the network. An error from any stage ends the whole stream in logException, after which
        // no later request is handled.
        saveRequests
            .observeOn(Schedulers.computation())
            .subscribeOn(Schedulers.computation())
            .logObservable("LOAN_APP_STREAM", "NEW SAVE REQUEST")
            .distinctUntilChanged(RequestHashFunction)
            .logObservable("LOAN_APP_STREAM", "SAVING")
            .flatMap { fetchRemote(it) }
            .logObservable("LOAN_APP_STREAM", "SAVED")
            .logObservableStream("LOAN_APP_STREAM", "ERROR")
            .flatMapCompletable { syncLoanApp(it) }
            .subscribe(::onComplete, logUtils::logException)
    }

    /**
     * Fails at once with NotConnectedException when offline, without calling the API.
     */
    private fun fetchRemote(request: SaveRequest): Observable<LoanAppWithForm> {
        return when {
            app.isNetworkAvailable().not() ->
                Observable.error(NotConnectedException())

            else -> trySaveRequest(request)
        }
    }

    // Nothing is ever pushed into saveRequests, so this is never called.
    private fun trySaveRequest(request: SaveRequest): Observable<LoanAppWithForm> {
        snServiceProvider.api()
        throw NullPointerException()
    }

    /**
     * Applied after the tiers are concatenated, so a non-LoanApp hit from one tier is dropped and
     * firstElement asks the next tier instead.
     */
    private object IsLoanAppPredicate : Predicate<LoanEntity> {
        override fun test(it: LoanEntity): Boolean {
            return it is LoanApp
        }
    }

    /**
     * Passes the saved app's id to refreshLoanIfPermitted with force left at true.
     */
    private fun syncLoanApp(m: LoanAppWithForm): Completable =
        refreshLoanIfPermitted(m.loanApp.id)

    /**
     * Returns the in-memory form when network queries aren't allowed or the device is offline,
     * otherwise fetches the form over the network.
     */
    fun findLoan(
        id: EntityId?,
        allowNetworkQuery: Boolean
    ): Maybe<Form> {
        // When id is null, the status cached under a null key supplies the loan app id; if that is
        // missing too, queryId is empty.
        val queryId = id?.guid ?: loanAppStatusCache.get(id)?.loanAppId
        ?.guid.orEmpty()

        // The cached form is offered only when network queries are disallowed or the device is
        // offline; otherwise this source is empty.
        val memoryFormCall = maybeOf(inMemoryFormCache.getValue(queryId) as Form?)
            .filter { !allowNetworkQuery || !app.isNetworkAvailable() }

        val networkQuery = snServiceProvider.api()
            .requestLoanApp(queryId)
            .doOnSuccess {
            }
            .map { it.form }

        // Maybe.concat subscribes in order, so the network request runs only when the memory
        // source completes empty. No subscribeOn is set, so the calling thread starts the work.
        return Maybe.concat(
            memoryFormCall,
            networkQuery
        ).firstElement()
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Looks the loan app up in memory, then on disk, then over the network.
     * Without an ID or a cached status, a loan app is loaded and its status refreshed.
     */
    fun loadLoanFromRepositoryFlow(
        id: EntityId?,
        allowNetworkQuery: Boolean
    ): Maybe<LoanApp> {
        // Same fallback as findLoan, but it keeps the whole identifier instead of its guid.
        val fallbackQueryId: EntityId? = id ?: loanAppStatusCache.get(id)
        ?.loanAppId

        return when {
            fallbackQueryId == null -> {
                // With nothing to query, a loan is loaded without an id and a status refresh is
                // started fire-and-forget on success; its Disposable is not kept.
                loansRepository.loadLoan(null)
                    .doOnSuccess {
                        refreshLoanIfPermitted(id).subscribe()
                    }
            }

            else -> {
                // Requires loansRepository.app to be a GlobalApplication; any other Application
                // makes this cast throw.
                val globalApplication = loansRepository.app as GlobalApplication
                // An ID without a guid is replaced by the last saved loan GUID, or an empty value
                // when none was saved.
                val query = if (!fallbackQueryId.hasGuid()) {
                    EntityType.LOAN.let {
                        EntityId(it, loansRepository.prefs.getString(StringPreference.LAST_LOAN_GUID) ?: "")
                    }
                } else {
                    fallbackQueryId
                }

                // Gated like the disk read: memory is used only when network queries are
                // disallowed or the device is offline.
                val memoryQuery = maybeOf(loansRepository.loanCache.get(query.guid))
                    .filter { !allowNetworkQuery || !globalApplication.isNetworkAvailable() }
                    .logMaybe("LOAN_RETRIEVED", "FROM MEMORY")

                val loanStore = loansRepository.cache
                val memoryCache = loansRepository.loanCache
                // Maybe.just followed by the filter skips the disk read entirely when the network
                // may be used. A disk hit is copied into the memory cache, so the next call can be
                // served from memory.
                val diskQuery = Maybe.just(query)
                    .filter { !allowNetworkQuery || !globalApplication.isNetworkAvailable() }
                    .flatMap { loanStore.getLoan(it) }
                    .doOnSuccess { memoryCache.putModel(it) }

                val networkQuery = loansRepository.loadLoan(query)

                // Online with allowNetworkQuery true, memory and disk both come back empty, so
                // only the network is read. Offline with no local hit, the network source is still
                // tried last.
                Maybe.concat(
                    memoryQuery,
                    diskQuery.logMaybe("LOAN_RETRIEVED", "FROM DISK"),
                    networkQuery.logMaybe("LOAN_RETRIEVED", "FROM NETWORK")
                ).filter(IsLoanAppPredicate)
                    .cast(LoanApp::class.java)
                    .firstElement()
                    .doOnSuccess(LoanIdSaver(loansRepository))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
        }
    }

    /**
     * Observers that subscribed earlier through observeLoanById stay on the old subject and
     * receive no further updates.
     */
    fun resetSubject() {
        loanAppSubject = BehaviorSubject
            .create()
    }

    /**
     * Each party of each loan yields two entries, borrower first and then co-borrower. A loan with
     * 2 parties therefore gives 4 entries, with null wherever a party is absent or already linked
     * to a contact.
     */
    fun List<Loan>.collectBorrowerContacts(): List<BorrowerContact?> {
        return flatMap { loan ->
            loan.parties.map { borrowers ->
                listOf(
                    buildPendingSave(borrowers, false, loan),
                    buildPendingSave(borrowers, true, loan)
                )
            }.flatten()
        }
    }

    /**
     * Runs only when the user has loan-app access and force is true. A null id sends an empty
     * guid. A failed request, or a failure inside doOnSuccess, is replaced by an empty
     * LoanAppStatus, so the Completable still completes but nothing is cached or pushed in that
     * case.
     */
    fun refreshLoanIfPermitted(loanApp: EntityId? = null, force: Boolean = true): Completable =
        when {
            userPermissions.hasLoanAppAccess
                .and(force) -> snServiceProvider.api()
                .getLoanAppStatus(guid = loanApp?.guid.orEmpty())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .doOnSuccess { status ->
                    loanAppStatusCache.put(
                        loanApp,
                        status
                    )
                    // The pushed pair is keyed by status.loanAppId rather than the argument, so
                    // observeLoanById must be given that id.
                    if (status.loanAppId != null) {
                        loanAppSubject.onNext(Pair(status.loanAppId, status.submitted))
                    }
                    // Records whether the status reports a loan under the session key
                    // has_loan_object.
                    sessionStorage.putRawMap(mapOf("has_loan_object" to status.hasLoan))
                }
                .onErrorReturnItem(LoanAppStatus())
                .ignoreElement()
                .onErrorComplete { throwable ->
                    logUtils.logException(throwable)
                    true
                }

            else -> Completable.complete()
        }

    /**
     * The loan app page sends the application itself (its submitUrl); no endpoint takes it here,
     * so this refreshes the app's status for the observers of [observeLoanById].
     */
    fun submitLoanApp(id: EntityId?): Completable = refreshLoanIfPermitted(id)

    /**
     * The returned app is stored through loansRepository.storeLoan and emitted only if the stored
     * entity is a LoanApp; otherwise the Maybe completes empty.
     */
    fun sendLoanMessage(
        id: EntityId,
        message: String,
        recipient: Int
    ): Maybe<LoanApp> = when {
        app.isNetworkAvailable().not() ->
            Maybe.error<LoanApp>(NotConnectedException())

        else -> snServiceProvider.api()
            .returnLoanApp(
                LoanMessageRequest(message, id.guid, recipient)
            )
            .flatMap { loanApp ->
                loansRepository.storeLoan(loanApp).ofType(LoanApp::class.java)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Matches Pair.first by equality and emits the submitted flag for each matching status
     * refresh.
     */
    fun observeLoanById(id: EntityId): Observable<Boolean> = loanAppSubject
        .filter { it.first == id }
        .map { it.second }

    /**
     * mergeArray subscribes to both at once, so local removal and the server delete run without
     * waiting for each other; the Completable fails if either fails.
     */
    fun deleteLoanApp(id: EntityId): Completable = when {
        app.isNetworkAvailable().not() ->
            Completable.error(NotConnectedException())

        else -> Completable.mergeArray(
            loansRepository.removeLoan(id),
            snServiceProvider.api()
                .deleteLoanApp(
                    mapOf("loan_app_id" to id.guid)
                )
        )
            .doOnError(logUtils::logException)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The form is looked up with allowNetworkQuery false, so a form held in memory is always
     * preferred over the network. The original id is passed, and findLoan resolves its own
     * fallback. When no loan app is found, the result is empty.
     */
    fun getLoanApp(id: EntityId?, allowNetworkQuery: Boolean): Maybe<LoanAppWithForm> =
        loadLoanFromRepositoryFlow(id, allowNetworkQuery)
            .flatMap { loanApp ->
                findLoan(id, false)
                    .map { form -> LoanAppWithForm(loanApp, form) }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Starts another loan application for the app user (EmbeddedLoanAppActivity's
     * "for_multi_loan_app") and yields the page that fills it in; empty when the server created
     * none.
     */
    fun getMultiLoanAppUrl(appUserGuid: String): Maybe<String> =
        Rx2Apollo.flowable(snServiceProvider.apolloClient.mutation(CreateUserLoanAppMutation(appUserGuid)))
            .firstElement()
            .flatMap { response ->
                maybeOf(response.data?.createUserLoanApp?.userLoanApp?.embeddedUrl?.takeIf { it.isNotBlank() })
            }
            .subscribeOn(Schedulers.io())

    /**
     * Completes empty when the profile or its user is missing.
     */
    fun getServicerName(servicerProfiledId: String): Maybe<String?> =
        Rx2Apollo.flowable(snServiceProvider.apolloClient.query(ServicerProfileQuery(servicerProfiledId)))
            .firstElement()
            .flatMap { response ->
                maybeOf(response.data?.servicerProfile?.user?.name)
            }

    /**
     * The query arguments depend on whether the user may view all loans.
     */
    suspend fun syncAllLoans(): List<LoanEntity> {
        val query = when {
            userPermissions.canViewAllLoans -> LoansQuery(
                D_2.c_2(true)
            )
            else -> LoansQuery(
                D_2.a_2
            )
        }

        val response = snServiceProvider.apolloClient
            .query(query)
            .execute()

        val loansOrLoanApps = extractOffers(A3.g_2(response))

        // The mixed result is split by type, and loans and loan apps are cached through separate
        // steps below.
        val loans = loansOrLoanApps.filterIsInstance<Loan.LoanEntity>()
        val loanApps = loansOrLoanApps.filterIsInstance<LoanApp>()

        // Each timestamp is written before its saves, so it is already recorded if a later step
        // throws.
        prefs.putLong(LongPreference.LAST_LOANS_UPDATE, System.currentTimeMillis())
        // The filteredTotal saved for borrower contacts counts only the non-null entries, which
        // matches the list handed to replaceContacts.
        val borrowerContacts = loans.collectBorrowerContacts()
        pagedLoansHistory.saveMeta(LoanGroup.LOANS, PageState.of(loans.size))
        pagedContactsHistory.save(ContactType.BORROWER, GraphqlMeta(filteredTotal = borrowerContacts.count { it != null }, hasNextPage = false))
        // The memory cache is cleared before each disk save, so loadLoanFromRepositoryFlow cannot
        // serve stale in-memory entries ahead of the new disk data.
        inMemoryLoanCache.evictAll()
        contactsCache.replaceContacts(ContactType.BORROWER, borrowerContacts.filterNotNull())
        cache.saveLoans(loans)

        prefs.putLong(LongPreference.LAST_LOAN_APPS_UPDATE, System.currentTimeMillis())
        pagedLoansHistory.saveMeta(LoanGroup.LOAN_APPS, PageState.ofCollection(loanApps))
        inMemoryLoanCache.evictAll()
        // The stored loan-app type is replaced before the fresh loan apps are saved; loans are
        // saved without this step.
        cache.replaceTypes(listOf(EntityType.LOAN_APP))
        cache.saveLoans(loanApps)

        return loansOrLoanApps
    }

    /**
     * Refreshes the loan-app status before a reload (app.loans.ui.LoanRequestViewModel.syncPendingLoans).
     */
    fun loanAppsSync(): Completable = refreshLoanIfPermitted()

    /**
     * Loads the loans and loan apps again into the caches, after loanAppsSync.
     */
    suspend fun reloadLoanApps() {
        // The returned entity list is discarded; callers read the refreshed caches instead.
        syncAllLoans()
    }

    companion object {}
}
