/*
 * Pages a contact list for a PagedList: when the list is empty or its end is reached, every
 * contact type in the source gets a loader that fetches its next page. A loader reads its type's
 * stored GraphqlMeta cursor from pagedContactsHistory, queries the GraphQL API through Apollo and
 * RxJava on io threads, and writes the new meta and the mapped contacts to the repository. Each
 * loader has its own isLoading flag, but all loaders post loading flags and errors to the same two
 * LiveData holders. A search or reset stores a fresh GraphqlMeta() for each type, so the next load
 * does not continue the old cursor.
 */
package app.contacts

import com.apollographql.apollo3.api.Optional
import A3.D_2
import com.apollographql.apollo3.rx2.Rx2Apollo
import A3.g_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ServiceProvider
import app.contact.AppUserContact
import app.contact.ExternalContact
import app.contact.HermesContact
import app.contact.LOContact as LoContact
import app.contact.PagedContactsResponse
import app.contact.ProspectContact
import app.contacts.model.Contact
import app.contacts.model.ContactSource
import app.contacts.model.ContactType
import app.contacts.model.PartnerContact
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.loans3.LoanGroup
import app.loans2.LoanSyncCoordinator
import app.stats.StatsLogger
import app.contacts.cards.toPartnerContact
import app.mapping.toOptional
import app.api2.GraphqlMeta
import app.contacts2.ContactsRepository
import app.graphql.AppUsersQuery
import app.graphql.ExternalContactsQuery
import app.graphql.GetHermesContactsQuery
import app.graphql.PartnersQuery
import app.graphql.ProspectsQuery
import app.graphql.ServicerProfilesQuery
import app.graphql.TeamMemberPartnersQuery
import loan.model.ContactOwner
import loan.model.ContactOwnerType
import loan.model.HermesContactsQueryFilter
import loan.model.HermesContactsQueryOrderableFields
import loan.model.HermesContactsQueryOrdering
import loan.model.OrderDirection
import app.nexus.settings.ProfileRepository
import app.nexus.settings.UserPermissions

/**
 * source is used only to build loadersByType. search is the term the boundary callbacks pass on,
 * and it is cleared when enabled flips. servicerGuid is public and mutable, and the PARTNER loader
 * reads it at query time to pick its query. enabled is sent as getCobrandOnly in that query.
 */
class ContactPagingSource internal constructor(source: ContactSource,
                          private val snServiceProvider: ServiceProvider,
                          private val cache: ContactRepository,
                          private val phoneContactsPuller: ContactsRepository,
                          private val pagedContactsHistory: ContactMetaStore,
                          private val loansPuller: LoanSyncCoordinator,
                          private val profileProvider: ProfileRepository,
                          private val logUtils: StatsLogger,
                          private val permissions: UserPermissions,
                          private var search: String,
                          var servicerGuid: String,
                          private var enabled: Boolean) : androidx.paging.PagedList.BoundaryCallback<Contact>() {

    companion object

    /**
     * Receives every Throwable passed to handleError and is exposed through loadingData().
     */
    private val loadingState = MutableLiveData<Throwable>()
    /**
     * Receives the value of every setLoading call and is exposed through errorData(). All loaders
     * share it, so if two types are loading, the first one to finish posts false while the other
     * is still running.
     */
    private val errorState = MutableLiveData<Boolean>()
    /**
     * One loader per contact type. If contactTypes repeats a type, toMap keeps a single entry for
     * that key, so the type is still loaded only once.
     */
    private var loadersByType = source.contactTypes.map { it to ContactTypeLoader(it) }.toMap()

    /**
     * itemAtEnd is not used. Each loader is asked for its next page with the current search.
     * Loaders that are busy, or whose stored meta says there is no next page, do nothing.
     */
    override fun onItemAtEndLoaded(itemAtEnd: Contact) {
        loadersByType.values.forEach {
            it.filterContacts(search)
        }
    }

    /**
     * Works the same as reaching the end. With no stored meta, each type requests its first page.
     */
    override fun onZeroItemsLoaded() {
        loadersByType.values.forEach {
            it.filterContacts(search)
        }
    }

    fun isEnabled() = enabled

    fun loadingData(): LiveData<Throwable> {
        return loadingState
    }

    fun errorData(): LiveData<Boolean> {
        return errorState
    }

    /**
     * search is cleared only when the flag actually changes, but the meta of every type is reset
     * either way. No load starts here; the next boundary callback or applySearch fetches from the
     * start.
     */
    fun setEnabledAndReset(enabled: Boolean) {
        if (this.enabled != enabled) {
            this.enabled = enabled
            search = ""
        }

        loadersByType.values.forEach {
            pagedContactsHistory.save(it.contactType, GraphqlMeta())
        }
    }

    /**
     * Unlike setEnabledAndReset, this keeps search and the stored cursors, so the next PARTNER
     * page uses the new flag with the old cursor.
     */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * The cursor is reset before filterContacts, so the new search starts at the first page
     * instead of continuing the old cursor. A loader with a request in flight runs this search
     * from the first page once that request ends.
     */
    fun applySearch(search: String) {
        // Stored so that later boundary callbacks continue with this term.
        this.search = search
        loadersByType.values.forEach {
            it.searchFromStart(search)
        }
    }

    /**
     * isLoading is per type. A page request made while a page is loading is dropped, not queued;
     * a new search (searchFromStart) waits and runs once that page ends.
     */
    private inner class ContactTypeLoader(val contactType: ContactType) {
        /**
         * Set by setLoading(true) and cleared when the request completes or fails. BORROWER and
         * TEAM_MEMBER never set it.
         */
        private var isLoading = false
        /**
         * Only the latest search is kept: two searches during one request leave only the second to
         * run.
         */
        private var pendingSearch: String? = null
        /**
         * Kept so the next filterContacts call can dispose the previous profile stream.
         */
        private var profileSubscription: Disposable? = null
        /**
         * Replaced on every phone load, so only one observeContacts stream stays active.
         */
        private var phoneSubscription: Disposable? = null

        fun searchFromStart(search: String) {
            // This reset happens even while a request is running. That request then overwrites it
            // in saveContactsFor, which is why setLoading resets the meta again before running the
            // pending search.
            pagedContactsHistory.save(contactType, GraphqlMeta())
            if (isLoading) pendingSearch = search else filterContacts(search)
        }

        private fun saveContactsFor(meta: GraphqlMeta, contacts: List<Contact>): Completable {
            // The meta is stored when this runs, before the returned Completable writes the
            // contacts, so the cursor moves on even if the cache write later fails.
            pagedContactsHistory.save(contactType, meta)
            return cache.saveContactItems(PagedContactsResponse(meta, contactType, contacts))
        }

        private fun setLoading(value: Boolean) {
            isLoading = value
            // postValue is used because completion and errors arrive on io threads.
            errorState.postValue(value)
            if (!value) {
                // The flag is already false here, so the pending filterContacts call is not
                // stopped by its own isLoading check.
                val next = pendingSearch ?: return
                pendingSearch = null
                // Example: a search for "ab" arrives while a SERVICER page loads. The finished
                // response has saved its own cursor, and this line replaces it so "ab" starts
                // without that cursor.
                pagedContactsHistory.save(contactType, GraphqlMeta())
                filterContacts(next)
            }
        }

        private fun handleError(e: Throwable) {
            // Clearing the flag first lets a pending search still run after a failure, before the
            // error is posted.
            setLoading(false)
            e.printStackTrace()
            loadingState.postValue(e)
        }

        /**
         * isLoading is checked before subscribing and on every profile emission. A new call
         * replaces the previous profile subscription.
         */
        fun filterContacts(search: String) {
            // A page request while loading is dropped. Only searchFromStart queues work.
            if (isLoading) return
            val servicerGuid = profileProvider.observeProfile(false)
            // Disposing before subscribing again keeps at most one profile stream per loader.
            profileSubscription?.dispose()
            // Each profile emission that arrives while this type is idle starts loadItems, so the
            // stream kept from the last call can start further loads later. Example: an APP_USER
            // loader for a partner user passes null; every other case passes
            // profile.contactId.guid.
            profileSubscription = servicerGuid.subscribe({
                profile ->
                if (!isLoading) loadItems(search, if (contactType == ContactType.APP_USER
                        && permissions.isPartner) null else profile.contactId.guid)
            }, logUtils::logException)
        }

        // Fetches the next page for this contact type and stores it in the cache
        private fun loadItems(search: String, servicerGuid: String?) {
            // Each querying branch follows the same steps: load the stored meta, stop if it has no
            // next page, set loading, request 20 items after the stored cursor, build a new meta
            // from pageInfo, and save both the meta and the contacts.
            when(contactType) {
                ContactType.SERVICER -> {
                    val meta = pagedContactsHistory.load(contactType)
                    // A null meta means no request has been stored yet, so the first page is
                    // fetched. A stored meta with hasNextPage false returns before
                    // setLoading(true), so nothing is posted.
                    if (meta != null && !meta.hasNextPage) {
                        return
                    }
                    setLoading(true)
                    // With no stored meta, the cursor is "". The order string is the same as in
                    // the APP_USER, PROSPECT and both PARTNER queries.
                    val builder = ServicerProfilesQuery(20,
                            meta?.after ?: "",
                            Optional.Present(search),
                            Optional.Present("sort_val ASC number LAST"))

                    // The Disposable is not kept, so a later call cannot cancel this request.
                    // Completion clears the loading flag and an error goes to handleError; the
                    // other query branches end the same way.
                    Rx2Apollo.flowable(snServiceProvider.apolloClient.query(builder)).map { g_2(it) }
                            .toObservable()
                            .flatMapCompletable { response ->
                                val data = response.c
                                val ownerProfiles = data?.servicer_profiles
                                val pageInfo = ownerProfiles?.pageInfo
                                // Missing fields fall back to a total of 0, a cursor of "" and
                                // hasNextPage false. A response without data therefore saves a
                                // meta that blocks later loads of this type until a reset.
                                val total = ownerProfiles?.filteredTotal ?: 0
                                val after = pageInfo?.endCursor ?: ""
                                val hasMorePages = pageInfo?.hasNextPage ?: false
                                // The page number is copied from the stored meta, or 1 when there
                                // is none. It is not increased here.
                                val nextPage = (meta?.page ?: 1)
                                val contactMeta = GraphqlMeta(total,
                                        after,
                                        20,
                                        hasMorePages,
                                        nextPage)

                                // Null nodes give an empty list, which is still saved together
                                // with the meta.
                                val contacts = ownerProfiles?.nodes?.map { node ->
                                    LoContact.fromNetwork(node)
                                } ?: emptyList()

                                saveContactsFor(contactMeta, contacts)
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe({ setLoading(false) }) { e -> handleError(e) }
                }
                // Unlike SERVICER, this query also names the fields to search (email, name,
                // last_name) and passes servicerGuid, which is null for partner users.
                ContactType.APP_USER -> {
                    val meta = pagedContactsHistory.load(contactType)
                    if (meta != null && !meta.hasNextPage) {
                        return
                    }
                    setLoading(true)
                    val builder = AppUsersQuery(20,
                            meta?.after ?: "",
                            Optional.Present(search),
                            Optional.Present("sort_val ASC number LAST"),
                            Optional.Present(listOf("email", "name", "last_name")),
                            Optional.Present(servicerGuid))

                    Rx2Apollo.flowable(snServiceProvider.apolloClient.query(builder)).map { g_2(it) }
                            .toObservable()
                            .flatMapCompletable { response ->
                                val data = response.c
                                val ownerProfiles = data?.app_users
                                val pageInfo = ownerProfiles?.pageInfo
                                val total = ownerProfiles?.filteredTotal ?: 0
                                val after = pageInfo?.endCursor ?: ""
                                val hasMorePages = pageInfo?.hasNextPage ?: false
                                val nextPage = (meta?.page ?: 1)
                                val contactMeta = GraphqlMeta(total,
                                        after,
                                        20,
                                        hasMorePages,
                                        nextPage)

                                val contacts = ownerProfiles?.nodes?.map { node ->
                                    AppUserContact.fromDtoMapper(node)
                                } ?: emptyList()

                                saveContactsFor(contactMeta, contacts)
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe({ setLoading(false) }) { e -> handleError(e) }
                }
                ContactType.EXTERNAL -> {

                    val meta = pagedContactsHistory.load(contactType)
                    if (meta != null && !meta.hasNextPage) {
                        return
                    }
                    setLoading(true)
                    // The argument order differs from the other queries: search, page size and
                    // cursor are all Optionals, and the fourth argument is Absent.
                    val builder = ExternalContactsQuery(Optional.Present(search),
                            Optional.Present(20),
                            Optional.Present(meta?.after ?: ""),
                            Optional.Absent)

                    Rx2Apollo.flowable(snServiceProvider.apolloClient.query(builder)).map { g_2(it) }
                            .toObservable()
                            .flatMapCompletable { response ->
                                val data = response.c
                                val ownerProfiles = data?.getContacts()
                                val pageInfo = ownerProfiles?.getPageInfo()
                                val total = ownerProfiles?.getFilteredTotal() ?: 0
                                val after = pageInfo?.getEndCursor() ?: ""
                                val hasMorePages = pageInfo?.getHasNextPage() ?: false
                                val nextPage = (meta?.page ?: 1)
                                val contactMeta = GraphqlMeta(total,
                                        after,
                                        20,
                                        hasMorePages,
                                        nextPage)

                                // Contacts come from edges and their nodes rather than from a
                                // nodes list.
                                val contacts = ownerProfiles?.getEdges()?.map { edge ->
                                    ExternalContact.fromNode(edge.getNode())
                                } ?: emptyList()

                                saveContactsFor(contactMeta, contacts)
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe({ setLoading(false) }) { e -> handleError(e) }
                }
                // No search term is sent for this type, so search has no effect on Hermes results.
                ContactType.HERMES -> {

                    val meta = pagedContactsHistory.load(contactType)
                    if (meta != null && !meta.hasNextPage) {
                        return
                    }
                    setLoading(true)
                    val after = meta?.after ?: ""

                    // The owner filter is Absent when servicerGuid is null and otherwise limits
                    // results to that servicer profile.
                    val crmFilter = Optional.presentIfNotNull(servicerGuid?.let { ContactOwner(servicerGuid, ContactOwnerType.SERVICER_PROFILE) })
                    val ordering = Optional.presentIfNotNull(HermesContactsQueryOrdering(OrderDirection.ASC, HermesContactsQueryOrderableFields.FIRST_NAME))
                    val filter = Optional.presentIfNotNull(HermesContactsQueryFilter(crmOnlyContacts = D_2.c_2(true)))

                    val builder = GetHermesContactsQuery(
                            owner = crmFilter,
                            filters = filter,
                            order = ordering,
                            first = Optional.presentIfNotNull(20),
                            after = Optional.presentIfNotNull(after))

                    // This branch maps straight to hermesContactsQuery without toObservable.
                    // filteredTotal, pageInfo and hasNextPage are read without the null fallbacks
                    // used elsewhere; only endCursor falls back to "".
                    Rx2Apollo.flowable(snServiceProvider.apolloClient.query(builder)).map { g_2(it) }
                            .map<GetHermesContactsQuery.HermesContactsQuery> { it.c?.hermesContactsQuery }
                            .flatMapCompletable { response ->
                                val resultNodes = response.nodes
                                val pageInfo = response.pageInfo
                                val afterCursor = pageInfo.endCursor ?: ""
                                val hasMorePages = pageInfo.hasNextPage
                                val contactMeta = GraphqlMeta(
                                        response.filteredTotal,
                                        afterCursor,
                                        20,
                                        hasMorePages,
                                        meta?.page ?: 1
                                )

                                // Null nodes are dropped before mapping.
                                val contacts = resultNodes?.filterNotNull()?.map {
                                    HermesContact.fromFragment(it.hermesContactFragment)
                                } ?: emptyList()

                                saveContactsFor(contactMeta, contacts)
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe({ setLoading(false) }) { e -> handleError(e) }
                }
                ContactType.PROSPECT -> {

                    val meta = pagedContactsHistory.load(contactType)
                    if (meta != null && !meta.hasNextPage) {
                        return
                    }
                    setLoading(true)
                    val after = meta?.after ?: ""
                    // Only servicers pass their own profile id. Everyone else passes null.
                    val servicerProfileId = if (permissions.isServicer) permissions.profile.id else null
                    val builder = ProspectsQuery(20,
                            after,
                            D_2.c_2(search),
                            D_2.c_2("sort_val ASC number LAST"),
                            D_2.a(servicerProfileId))

                    Rx2Apollo.flowable(snServiceProvider.apolloClient.query(builder)).map { g_2(it) }
                            .toObservable()
                            .flatMapCompletable { response ->
                                val data = response.c
                                val prospects = data?.prospects
                                val pageInfo = prospects?.pageInfo
                                val total = prospects?.filteredTotal ?: 0
                                // This after is the response's new cursor and shadows the request
                                // cursor from the outer scope.
                                val after = pageInfo?.endCursor ?: ""
                                val hasMorePages = pageInfo?.hasNextPage ?: false
                                val nextPage = (meta?.page ?: 1)
                                val contactMeta = GraphqlMeta(total,
                                        after,
                                        20,
                                        hasMorePages,
                                        nextPage)

                                val list = prospects?.nodes?.map { node ->
                                    ProspectContact.getFromCallConverter()(node)
                                } ?: emptyList()
                                saveContactsFor(contactMeta, list)
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe({ setLoading(false) }) { e -> handleError(e) }
                }
                // This branch ignores the servicerGuid parameter and reads the class property
                // instead.
                ContactType.PARTNER -> {
                    val meta = pagedContactsHistory.load(contactType)
                    if (meta != null && !meta.hasNextPage) {
                        return
                    }
                    setLoading(true)
                    val after = meta?.after ?: ""
                    // With a servicer set, partners are queried through that servicer's profile
                    val builder: Observable<out g_2<*>> = if (!this@ContactPagingSource.servicerGuid.isBlank()) {
                        // getCobrandOnly takes the value of enabled at the moment of the query, so
                        // setEnabled changes the next page without resetting the cursor.
                        val builder = PartnersQuery(
                                first = 20,
                                after = after,
                                servicerGuid = toOptional(this@ContactPagingSource.servicerGuid),
                                search = Optional.Present(search),
                                order = Optional.Present("sort_val ASC number LAST"),
                                getCobrandOnly = toOptional(enabled))
                        Rx2Apollo.flowable(snServiceProvider.apolloClient.query(builder)).map { g_2(it) }
                                .toObservable()
                    } else {
                        val builder = TeamMemberPartnersQuery(20,
                                after,
                                Optional.Present(search),
                                Optional.Present("sort_val ASC number LAST"))
                        Rx2Apollo.flowable(snServiceProvider.apolloClient.query(builder)).map { g_2(it) }
                                .toObservable()
                    }

                    builder
                            .flatMapCompletable { response ->
                                val data = response.c
                                // The Data type of the response decides where the paged partner
                                // fragment is read from. Any other type gives null, which saves an
                                // empty page whose meta stops further partner loads.
                                val ownerProfiles = when (data) {
                                    is PartnersQuery.Data -> data.servicer_profile?.partners?.pagedPartnerFragment
                                    is TeamMemberPartnersQuery.Data -> data.partners?.pagedPartnerFragment
                                    else -> null
                                }
                                val pageInfo = ownerProfiles?.pageInfo
                                val total = ownerProfiles?.filteredTotal ?: 0
                                val after = pageInfo?.endCursor ?: ""
                                val hasMorePages = pageInfo?.hasNextPage ?: false
                                val nextPage = (meta?.page ?: 1)
                                val contactMeta = GraphqlMeta(total,
                                        after,
                                        20,
                                        hasMorePages,
                                        nextPage)

                                pagedContactsHistory.save(contactType, contactMeta)

                                val contacts = mutableListOf<PartnerContact>()

                                // Null nodes and nodes without a partnerFragment are skipped.
                                ownerProfiles?.nodes?.forEach {
                                    val raw = it?.partnerFragment

                                    raw?.let {  nodeFragment ->
                                        val partner = nodeFragment.toPartnerContact()
                                        contacts.add(partner)
                                    }
                                }

                                cache.saveContactItems(PagedContactsResponse(contactMeta, ContactType.PARTNER, contacts))

                                saveContactsFor(contactMeta, contacts)
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe({ setLoading(false) }) { e -> handleError(e) }
                }
                ContactType.BORROWER -> {
                    // Delegates to the loan sync. There is no meta check and no loading flag, so
                    // every boundary callback triggers the sync again.
                    loansPuller.sync(LoanGroup.LOANS)
                }
                // Team members have no list query of their own here.
                ContactType.TEAM_MEMBER -> Unit
                // Phone contacts are not paged. Each emission records only the total count as
                // meta; this branch writes no contacts to the cache.
                ContactType.PHONE_CONTACT -> {
                    setLoading(true)
                    phoneSubscription?.dispose()
                    phoneSubscription = phoneContactsPuller.observeContacts()
                            .subscribe({
                        // The loading flag clears on the first emission. Later emissions only
                        // update the stored total.
                        pagedContactsHistory.save(contactType, GraphqlMeta(it.totalItems))
                        setLoading(false)
                    }) { e -> handleError(e) }
                }
            }
        }
    }
}
