/*
 * Loads loans and loan applications and sends loan-related changes to the server through Apollo
 * GraphQL and the gateway service. loadLoan reads a loan from the memory cache, then disk, then
 * network, and passes the first match to loadLoanDetails. loadLoanDetails collects form requests,
 * disclosure packages and document folders according to the loan's type and the user's
 * permissions, and zips them into one CombinedLoanRequests. Deletes, renames and rejections are
 * each followed by refreshLoan, which runs the same memory, disk and network lookup. The loanCache
 * and the LAST_LOAN_GUID preference are shared by loadLoan and refreshLoan, and most results are
 * observed on the Android main thread.
 */
package app.loan3

import A3.D_2
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.rx2.Rx2Apollo
import app.api.ServiceProvider
import app.config.keys.StringPreference
import app.contact.AppUserContact
import app.contacts.ContactAccessPredicate
import app.contacts.ContactLookupFunction
import app.contacts.ContactsRepository
import app.contacts.PartnerFetchMapper
import app.contacts.model.ContactType
import app.disclosure.LoanPackageRepository
import app.forms.FormRequestRepository
import app.graphql.CreateLanleVanMutation
import app.graphql.LoanDocFoldersForAppUserQuery
import app.graphql.LoanDocFoldersForLoanAppQuery
import app.graphql.LoanDocFoldersForLoanQuery
import app.graphql.LoanDocQuery
import app.graphql.RemoveLoanDocFolderMutation
import app.graphql.RenameLoanDocFolderMutation
import app.loan2.AbstractLoan
import app.loan2.CombinedLoanRequests
import app.loan2.Loan
import app.loan2.LoanApp
import app.loan2.LoanDoc
import app.loan2.LoanDocFolder
import app.form.CustomFormRequest
import app.loan2.DisclosurePackage
import app.loan2.LoanKey
import app.loan2.LoanRequirementRequest
import app.loans2.GetLoanRef
import app.loans2.LoanConnectivityFilter
import app.loans2.LoanIdConnectivityFilter
import app.loans2.LoanRepository2
import app.loans2.StoreLoanRef
import app.loans3.LoanType
import app.mortgage.mapping.applyDefaultsWithChildren
import app.mortgage.mapping.applyOverridesWithChildren
import app.nexus.settings.SessionPrefs
import app.nexus.settings.UserPermissions
import app.util.logMaybe as log
import app.nexus.settings.toMaybe
import com.ralmetia.GlobalApplication
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Maybes
import io.reactivex.schedulers.Schedulers
import unnamed.extractDocuments
import unnamed.extractProfile as toDocument
import unnamed.extractTertiaryDocuments as toDocumentList
import unnamed.extractSecondaryDocuments
import A3.g_2

/**
 * Keeps no mutable state of its own; every cache, preference and permission it reads belongs to
 * the injected repositories, SessionPrefs and UserPermissions.
 */
class LoanCoordinator(
    private val snServiceProvider: ServiceProvider,
    private val loansRepo: LoanRepository2,
    private val formRequestsRepository: FormRequestRepository,
    private val packageRepo: LoanPackageRepository,
    private val userPermissions: UserPermissions,
    private val contactsRepository: ContactsRepository,
    private val sessionStorage: SessionPrefs
) {

   /**
    * Each nullable argument is wrapped in Optional.Present, so a null is sent as an explicit value
    * instead of being left out. The response is discarded, and onErrorComplete turns any failure
    * into normal completion, so the returned Completable never signals an error.
    */
   fun createTask(loanGuid: String?, taskName: String, contactId: String?, loanAppId: String?, eventDetails: String?, announceTask: Boolean, instructTask: Boolean): Completable {

        return Rx2Apollo.flowable(
            snServiceProvider.apolloClient.mutation(
                CreateLanleVanMutation(
                    Optional.Present(loanGuid),
                    taskName,
                    Optional.Present(contactId),
                    Optional.Present(loanAppId),
                    Optional.Present(""),
                    Optional.Present(eventDetails),
                    Optional.Present(announceTask),
                    Optional.Present(instructTask)
                )
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { Completable.complete() }
            .onErrorComplete()
    }

    fun deleteDocument(docFolderGuid:String) : Completable{
        // Uses the long-timeout client, and ignoreElements drops the response but lets errors
        // through, so unlike createTask a failed removal reaches the caller.
        return Rx2Apollo.flowable(snServiceProvider.longTimeoutApolloClient.mutation(RemoveLoanDocFolderMutation(docFolderGuid)))
            .observeOn(AndroidSchedulers.mainThread())
            .ignoreElements()
    }


    fun renameFolder(docFolderGuid: String, name: String) : Completable {
        // Uses the long-timeout client like deleteDocument; errors from the mutation reach the
        // caller.
        return Rx2Apollo.flowable(snServiceProvider.longTimeoutApolloClient.mutation(RenameLoanDocFolderMutation(docFolderGuid, name)))
            .observeOn(AndroidSchedulers.mainThread())
            .ignoreElements()
    }

    fun updateLoan(loanID: LoanKey, request: LoanRequirementRequest) : Completable {
        // Only the key's guid is sent; its loanType plays no part in the call.
        return snServiceProvider.gatewayService.updateLoan(loanID.guid, request)
            .observeOn(AndroidSchedulers.mainThread())
    }




    fun fetchLoanByGuid(guid: String?): Maybe<LoanDoc> {
        // Only the first response is used: firstElement takes it and then ends the query stream.
        // The guid goes through D_2.c_2 before the query, and the response goes through g_2 before
        // it is converted.
        return Rx2Apollo.flowable(
            snServiceProvider.apolloClient
                .query(LoanDocQuery(D_2.c_2(guid)))
        )
            .firstElement()
            .flatMap { toDocument(g_2(it)).toMaybe() }
    }


    /**
     * Precedence: a null app gives an empty list; with the multi-loan permission folders are
     * queried; without it, credit reports on the app are returned when present, else an empty
     * list.
     */
    private fun resolveLoanApp(loanApp: LoanApp?): Maybe<List<*>> {
        if (loanApp == null) {
            return Maybe.just<List<*>>(listOf<Any>())
        }

        return if (loanApp.creditReports != null && !userPermissions.hasMultiLoanAndMultiDoc()) {
            Maybe.just<List<*>>(loanApp.creditReports)
        } else {
            if (userPermissions.hasMultiLoanAndMultiDoc()) {
                // The query is keyed by the app's metadata guid, and the folders it returns go
                // through filterByLoanApp before they are emitted.
                Rx2Apollo.flowable(
                    snServiceProvider.apolloClient
                        .query(LoanDocFoldersForLoanAppQuery(loanApp.metadata.guid))
                )
                    .firstElement()
                    .map { extractSecondaryDocuments(g_2(it)) }
                    .map { docs -> filterByLoanApp(loanApp, docs) }
            } else {
                Maybe.just<List<*>>(listOf<Any>())
            }
        }
    }



    /**
     * Without the multi-loan permission the app user's own loanDocs are returned as held, with no
     * query. With it, folders are fetched by the contact's id and may then be narrowed by
     * filterByAppUser.
     */
    fun resolveAppUser(appUser: AppUserContact?): Maybe<List<*>> {
        if (appUser == null) {
            return Maybe.just<List<*>>(listOf<Any>())
        }

        return if (userPermissions.hasMultiLoanAndMultiDoc()) {
            Rx2Apollo.flowable(
                snServiceProvider.apolloClient
                    .query(LoanDocFoldersForAppUserQuery(Optional.Present(appUser.contactID.id)))
            )
                .firstElement()
                .map { extractDocuments(g_2(it)) }
                .map { documents -> filterByAppUser(appUser, documents) }
        } else {
            Maybe.just<List<*>>(appUser.loanDocs)
        }

    }
    /**
     * The checks run in a fixed order: null, then loanDocs already present, then permission with
     * an APP_USER session contact, then permission alone. A loan with folders is never queried,
     * even when the user has the permission.
     */
    private fun resolveRemoteLoan(loan: Loan?): Maybe<List<*>> {
        if (loan == null) {
            return Maybe.just<List<*>>(listOf<Any>())
        }
        // A loan that holds its folders already (loanDocs; its creditReports are credit reports) is
        // not asked again.
        if (loan.loanDocs.isNotEmpty()) {
            return Maybe.just<List<*>>(loan.loanDocs)
        }
        return if (userPermissions.hasMultiLoanAndMultiDoc()
            && sessionStorage.contactRef.contactType == ContactType.APP_USER
        ) {

            // The app user is resolved first; its borrower id narrows the folder query.
            val contactRef = sessionStorage.contactRef
            // A blank contact id leaves appUser empty, so the flatMap below never runs and this
            // method completes empty; loadLoanDetails' zip then completes empty too, and loadLoan
            // emits nothing.
            val appUser = if (contactRef.id.isBlank()) {
                Maybe.empty<AppUserContact>()
            } else {
                // The cache path runs only when ContactAccessPredicate accepts the contact
                // reference; it then looks the contact up in contactsRepository.contactCache.
                val cachedContact = Maybe.just(contactRef)
                    .filter(ContactAccessPredicate(true, contactsRepository))
                    .flatMap(ContactLookupFunction(contactsRepository.contactCache)::invoke)
                // Fallback source that resolves the contact through the repository and maps it
                // with PartnerFetchMapper.
                val fetchedContact = contactsRepository.resolveContactMaybe(contactRef)
                    .flatMap(PartnerFetchMapper(contactsRepository)::invoke)
                // concat subscribes to fetchedContact only after cachedContact completes. If the
                // cache yields a contact that is not an AppUserContact, the filter drops it and
                // the fetch is tried next; firstElement stops at the first app user found.
                Maybe.concat(cachedContact, fetchedContact)
                    .filter { it is AppUserContact }
                    .ofType(AppUserContact::class.java)
                    .firstElement()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }

            // The folder query waits until an app user has been resolved, because it needs that
            // user's loanBorrowerID.
            appUser.flatMap { contact -> fetchAppUserLoans(loan, contact) }
        } else if (userPermissions.hasMultiLoanAndMultiDoc()) {
            // Permission without an APP_USER session contact: folders are queried by the loan guid
            // alone, with no borrower id.
            Rx2Apollo.flowable(
                snServiceProvider.apolloClient
                    .query(LoanDocFoldersForLoanQuery(D_2.c_2(loan.metadata.guid)))
            )
                .firstElement()
                .map { toDocumentList(g_2(it)) }
                .map { folders -> filterDocumentsByLoan(loan, folders) }
        } else {
            // Reached only when loanDocs is empty, because the non-empty case returned above, so
            // this gives an empty list.
            Maybe.just<List<*>>(loan.loanDocs)
        }
    }

    private fun filterDocumentsByLoan(loan: Loan, folders: List<*>): List<*> {
        // Entries that are not LoanDocFolder are dropped before overrides from the loan's metadata
        // are applied.
        return folders.filterIsInstance<LoanDocFolder>().applyOverridesWithChildren(loan.metadata)
    }

    private fun filterByAppUser(appUser: AppUserContact, documents: List<*>): List<*> {
        // Defaults are applied only when the user has a loanAppID. With a null loanAppID the
        // documents pass through unchanged, non-folder entries included.
        return appUser.loanAppID?.let { documents.filterIsInstance<LoanDocFolder>().applyDefaultsWithChildren(it) } ?: documents
    }

    /**
     * Both the loan guid and the borrower id go through D_2.c_2, and the query is narrowed to that
     * borrower.
     */
    private fun fetchAppUserLoans(loan: Loan, appUser: AppUserContact): Maybe<List<*>> {
        return Rx2Apollo.flowable(
            snServiceProvider.apolloClient
                .query(
                    LoanDocFoldersForLoanQuery(
                        D_2.c_2(loan.metadata.guid),
                        D_2.c_2(appUser.loanBorrowerID)
                    )
                )
        )
            .firstElement()
            .map { toDocumentList(g_2(it)) }
            .map { folders -> filterLoansByKey(loan, folders) }
    }



    private fun filterLoansByKey(loan: Loan, folders: List<*>): List<*> {
        // Same body as filterDocumentsByLoan; it handles the folders returned by the
        // borrower-narrowed query in fetchAppUserLoans.
        return folders.filterIsInstance<LoanDocFolder>().applyOverridesWithChildren(loan.metadata)
    }


    private fun filterByLoanApp(loanApp: LoanApp, documents: List<*>): List<*> {
        // Loan apps get defaults from their metadata, while loans get overrides (see
        // filterDocumentsByLoan).
        return documents.filterIsInstance<LoanDocFolder>().applyDefaultsWithChildren(loanApp.metadata)
    }


    /**
     * Builds three independent Maybes and zips them, so the result is empty if any source is empty
     * and fails if any source fails. Each list is narrowed by filterIsInstance, so entries of
     * other types are silently dropped.
     */
    fun loadLoanDetails(loan: AbstractLoan, forceRefresh: Boolean): Maybe<CombinedLoanRequests> {

        val isLoan = loan is Loan
        // Form requests come from the loan only when it is archived, and from the current user
        // only for non-Loan values with hasFormRequests. A non-archived Loan gets an empty list,
        // even when that permission is held.
        val submitForms = if (isLoan && (loan as Loan).isArchived()) {
            formRequestsRepository.loadLoan(loan.metadata, forceRefresh).toMaybe()
        } else if (!isLoan && userPermissions.hasPermission("hasFormRequests")) {
            formRequestsRepository.loadCurrentUser(forceRefresh).toMaybe()
        } else {
            Maybe.just<List<*>>(listOf<Any>())
        }

        // Disclosure packages are loaded only for Loan values; loan apps always get an empty list
        // here.
        val disclosures = if (isLoan && userPermissions.hasPermission("user_has_disclosures")) {
            packageRepo.loadPackages(loan.metadata, forceRefresh)
        } else {
            Maybe.just<List<*>>(listOf<Any>())
        }

        val docs: Maybe<List<*>>
        // Without the multi-loan permission, a Loan's own loanDocs are used directly and any other
        // type gets no documents, so no query runs.
        docs = if (userPermissions.hasMultiLoanAndMultiDoc()) {
            if (isLoan) {
                resolveRemoteLoan(loan as Loan)
            } else if (loan is LoanApp) {
                resolveLoanApp(loan)
            } else {
                Maybe.just<List<*>>(listOf<Any>())
            }
        } else {
            Maybe.just<List<*>>(if (isLoan) (loan as Loan).loanDocs else listOf<Any>())
        }
        // Runs the lambda once, only after all three sources have emitted a value.
        return Maybes.zip(submitForms, disclosures, docs) { requests, packages, documents ->
            CombinedLoanRequests(loan, requests.filterIsInstance<CustomFormRequest>(), packages.filterIsInstance<DisclosurePackage>(), documents.filterIsInstance<LoanDocFolder>())
        }
    }

    /**
     * A null key, or any loanType other than the three handled below, returns an empty Maybe
     * without touching the cache or the network.
     */
    fun loadLoan(loanKey: LoanKey?, forceRefresh:Boolean = false): Maybe<CombinedLoanRequests> {
        val retrieved: Maybe<out AbstractLoan>
        when (loanKey?.loanType) {
            LoanType.REMOTE_LOAN,
            LoanType.LOAN,
            -> {
                val globalApplication = loansRepo.app as GlobalApplication
                val lookupByGuid: LoanKey
                if (loanKey == null || !loanKey.hasGuid()) {
                    // If we haven't been told what loan to load, assume the last one that should
                    // be in memory.
                    val lastLoanGuid = loansRepo.prefs
                        .getString(StringPreference.LAST_LOAN_GUID)
                    // A key without a guid falls back to the guid stored in LAST_LOAN_GUID by
                    // earlier successful loads.
                    lookupByGuid = LoanKey(LoanType.LOAN, lastLoanGuid ?: "")
                } else {
                    lookupByGuid = loanKey
                }
                // Memory source: the cached loan passes only if LoanConnectivityFilter, given
                // forceRefresh and the application, accepts it.
                val lastLoan = loansRepo.loanCache
                    .get(lookupByGuid.guid)
                    .toMaybe()
                    .filter(
                        LoanConnectivityFilter(
                            forceRefresh,
                            globalApplication
                        )
                    )
                    .log("LOAN_RETRIEVED", "FROM MEMORY")

                // Disk source: a loan found through GetLoanRef is written into loanCache by
                // StoreLoanRef, so a later call can find it in memory.
                val fromDisk = Maybe.just<LoanKey>(lookupByGuid)
                    .filter(LoanIdConnectivityFilter(forceRefresh, globalApplication))
                    .flatMap(GetLoanRef(loansRepo.cache))
                    .doOnSuccess(StoreLoanRef(loansRepo.loanCache))
                    .log("LOAN_RETRIEVED", "FROM DISK")

                // concat subscribes here only when both memory and disk completed without a Loan,
                // so the network is contacted only as a last resort.
                val fromNetwork = loansRepo.loadLoanByType(lookupByGuid)
                    .log("LOAN_RETRIEVED", "FROM NETWORK")

                // Memory first, then disk, then network; the first loan found wins.
                retrieved = Maybe.concat<AbstractLoan>(lastLoan, fromDisk, fromNetwork)
                    .filter { it is Loan }
                    .ofType(Loan::class.java)
                    .firstElement()
                    .doOnSuccess { abstractLoan: AbstractLoan ->
                        if (abstractLoan is Loan.LoanEntity) {
                            // The preference is updated only for Loan.LoanEntity values, so it
                            // always holds the guid of the last such loan loaded.
                            loansRepo.prefs.putString(
                                StringPreference.LAST_LOAN_GUID,
                                abstractLoan.metadata.guid
                            )
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }

            // Runs the same three-source lookup as the branch above, but fetches from the network
            // with loadLoan and accepts only LoanApp values.
            LoanType.LOAN_APP -> {
                val globalApplication2 = loansRepo.app as GlobalApplication
                val lookupByGuid2: LoanKey
                if (loanKey != null && loanKey.hasGuid()) {
                    lookupByGuid2 = loanKey
                } else {
                    val lastLoanGuid2 = loansRepo.prefs
                        .getString(StringPreference.LAST_LOAN_GUID)
                    // The fallback key is built with LoanType.LOAN, the same as in the loan
                    // branch.
                    lookupByGuid2 = LoanKey(LoanType.LOAN, lastLoanGuid2 ?: "")
                }

                val lastLoan2 = loansRepo.loanCache
                    .get(lookupByGuid2.guid)
                    .toMaybe()
                    .filter(
                        LoanConnectivityFilter(
                            forceRefresh,
                            globalApplication2
                        )
                    )
                    .log("LOAN_RETRIEVED", "FROM MEMORY")

                val fromDisk2 = Maybe.just<LoanKey>(lookupByGuid2)
                    .filter(LoanIdConnectivityFilter(forceRefresh, globalApplication2))
                    .flatMap(GetLoanRef(loansRepo.cache))
                    .doOnSuccess(StoreLoanRef(loansRepo.loanCache))
                    .log("LOAN_RETRIEVED", "FROM DISK")

                val fromNetwork2 = loansRepo.loadLoan(lookupByGuid2)
                    .log("LOAN_RETRIEVED", "FROM NETWORK")

                // A cached or disk value that is not a LoanApp is filtered out, so concat moves on
                // to the next source.
                retrieved = Maybe.concat<AbstractLoan>(lastLoan2, fromDisk2, fromNetwork2)
                    .filter { it is LoanApp }
                    .ofType(LoanApp::class.java)
                    .firstElement()
                    .doOnSuccess { abstractLoan: AbstractLoan ->
                        if (abstractLoan is Loan.LoanEntity) {
                            loansRepo.prefs.putString(
                                StringPreference.LAST_LOAN_GUID,
                                abstractLoan.metadata.guid
                            )
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }

            else -> return Maybe.empty()
        }
        // Load the loan's form requests, disclosures and documents.
        // This is an all-or-none operation: if one of the fetching
        // operations fails, then the result fails.
        return retrieved
            .flatMap { loan -> loadLoanDetails(loan, forceRefresh) }
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * The refresh is subscribed only after the rejection completes. refreshLoan swallows its own
     * errors, so only a failed rejection reaches the caller; a null loanKey skips the refresh.
     */
    fun rejectLoan(loanKey: LoanKey?, taskKey: String?, rejectionMessage: String): Completable {

        // Reject the task
        val rejectionCompletable = snServiceProvider.gatewayService
            .rejectLoanDoc(taskKey.orEmpty(), rejectionMessage)

        // If we have a loan to refresh, queue that up next
        val refreshComplete = if (loanKey == null) Completable.complete() else refreshLoan(loanKey)


        return rejectionCompletable
            .andThen(refreshComplete)
            .observeOn(AndroidSchedulers.mainThread())
    }

    // Reload the loan
    fun refreshLoan(loanKey: LoanKey?): Completable {
        // Runs the same memory, disk and network lookup as loadLoan, but always passes true to
        // both connectivity filters, as if a refresh were forced. Its only lasting effects are the
        // cache store and the preference update.
        val globalApplication = loansRepo.app as GlobalApplication
        val lookupByGuid = if (loanKey == null || !loanKey.hasGuid()) {
            // If we haven't been told what loan to load, assume the last one that should be in memory.
            val lastLoanGuid = loansRepo.prefs
                .getString(StringPreference.LAST_LOAN_GUID)
            LoanKey(LoanType.LOAN, lastLoanGuid ?: "")
        } else {
            loanKey
        }

        val lastLoan = loansRepo.loanCache
            .get(lookupByGuid.guid)
            .toMaybe()
            .filter(LoanConnectivityFilter(true, globalApplication))
            .log("LOAN_RETRIEVED", "FROM MEMORY")

        val fromDisk = Maybe.just<LoanKey>(lookupByGuid)
            .filter(LoanIdConnectivityFilter(true, globalApplication))
            .flatMap(GetLoanRef(loansRepo.cache))
            .doOnSuccess(StoreLoanRef(loansRepo.loanCache))
            .log("LOAN_RETRIEVED", "FROM DISK")

        val fromNetwork = loansRepo.loadLoanByType(lookupByGuid)
            .log("LOAN_RETRIEVED", "FROM NETWORK")

        // filter { true } and ofType(AbstractLoan) let every value through, so the first loan from
        // any source is taken, whatever its type.
        return Maybe.concat<AbstractLoan>(lastLoan, fromDisk, fromNetwork)
            .filter { true }
            .ofType(AbstractLoan::class.java)
            .firstElement()
            .doOnSuccess { abstractLoan: AbstractLoan ->
                if (abstractLoan is Loan.LoanEntity) {
                    loansRepo.prefs.putString(
                        StringPreference.LAST_LOAN_GUID,
                        abstractLoan.metadata.guid
                    )
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable {
                // The loaded loan is discarded. Together with onErrorComplete, the Completable
                // finishes normally whether the loan was found, not found or failed to load.
                Completable.complete()
            }
            .onErrorComplete()
    }

    /**
     * The refresh runs only after the delete succeeds; because refreshLoan never errors, the
     * result reflects the delete alone.
     */
    fun deleteLoanDocument(loanKey: LoanKey?, docGuid: String): Completable {
        return snServiceProvider.gatewayService
            .deleteLoanDocument(docGuid)
            .andThen(refreshLoan(loanKey))
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun updateLoanName(loanKey: LoanKey?, guid: String, name: String?): Completable {
        // A null name or one made only of whitespace, such as "  ", fails at once, with no network
        // call and no refresh.
        if (name == null || name.isBlank()) {
            return Completable.error(IllegalArgumentException("Name cannot be blank"))
        }

        // The rename goes through first, and the loan is refreshed only after it succeeds.
        return snServiceProvider.gatewayService
            .renameLoanDocument(guid, name)
            .andThen(refreshLoan(loanKey))
            .observeOn(AndroidSchedulers.mainThread())
    }
}
