package app.contacts

import android.app.Application
import app.api.ServiceProvider
import app.contact.AppUserContact
import app.contact.ExternalContact
import app.contact.HermesContact
import app.contact.PagedContactsResult
import app.contacts.cards.toPartnerContact
import app.contacts.cards.toTeamMemberContact
import app.graphql.AppUserQuery
import app.graphql.ExternalContactQuery
import app.graphql.GetHermesContactQuery
import app.graphql.GetPartnerQuery
import app.contacts.model.Contact
import app.contacts.model.ContactId
import app.contacts.model.ContactSource
import app.contacts.model.ContactType
import app.contacts.model.PartnerContact
import app.contacts.model.TeamMemberContact
import app.contacts.profile.Profile
import A3.D_2
import app.graphql.queries.GetTeamMemberQuery
import app.loan.graphql.HermesContactFragment
import app.loans2.LoanSyncCoordinator
import app.nexus.settings.ProfileRepository
import app.nexus.settings.SessionPrefs
import app.nexus.settings.UserPermissions
import app.stats.StatsLogger
import io.reactivex.Completable
import A3.g_2
import app.util.maybeOf
import com.apollographql.apollo3.rx2.Rx2Apollo
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

/**
 * Central access point for contact retrieval, caching, search, and remote sync.
 */
class ContactsRepository internal constructor(
    internal val app: Application,
    private val snServiceProvider: ServiceProvider,
    private val cache: ContactRepository,
    private val pagedContactsHistory: ContactMetaStore,
    private val loansPuller: LoanSyncCoordinator,
    private val phoneContactsPuller: app.contacts2.ContactsRepository,
    private val profileProvider: ProfileRepository,
    private val logUtils: StatsLogger,
    private val sessionStorage: SessionPrefs,
    private val userPermissions: UserPermissions
) {
    private val sessionsBySource = mutableMapOf<ContactSource, ContactPagingSource>()

    /** The local contact cache, for the partner flow's own lookup (app.contact.page.ContactsViewModel). */
    internal val contactCache: ContactRepository get() = cache

    /** The remote lookup of one contact by its type (the partner flow's own lookup). */
    fun resolveContactMaybe(contactID: ContactId): Maybe<out Contact> = resolveContact(contactID)

    /**
     * Each id is resolved on its own, so ids with a blank guid add nothing to the resulting list.
     */
    fun fetchContacts(requestList: List<ContactId>, restricted: Boolean): Single<List<Contact>> {
        return Observable.fromIterable(requestList)
            .flatMap(fun(contact): Observable<Contact> {
                return lookupContact(contact, restricted).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }).toList()
    }

    fun getContact(contactID: ContactId, restricted: Boolean): Maybe<Profile> {
        return lookupContact(contactID, restricted)
            .cast(Profile::class.java)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Emits the first contact found in the local cache or remotely; nothing for a blank guid.
     */
    private fun lookupContact(contactID: ContactId, restricted: Boolean): Maybe<Contact> {
        // A blank guid short-circuits to an empty result, so neither the cache nor the network is
        // queried.
        if (contactID.guid.isBlank()) {
            return Maybe.empty()
        }
        // The cache branch only runs when ContactAccessPredicate passes, meaning the lookup is
        // unrestricted or the device is offline.
        val safeLookup = Maybe.just(contactID)
            .filter(ContactAccessPredicate(restricted, this)::invoke)
            .flatMap(ContactLookupFunction(cache)::invoke)
        // Remote results pass through PartnerFetchMapper before being merged with the cache
        // branch.
        val remoteLookup = resolveContact(contactID)
            .flatMap(PartnerFetchMapper(this)::invoke)

        // The cache branch is listed ahead of the remote branch.
        return Maybe.concat(safeLookup, remoteLookup)
            .filter { true }
            .cast(Contact::class.java)
            .firstElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Load or create a paging session for a contact source and emit paged results.
     */
    private fun loadContacts(
        pagedContacts: DataSource.Factory<Int, Contact>,
        source: ContactSource,
        search: String,
        push: Boolean
    ): PagedContactsResult {
        val session = getOrCreateSession(source, search, push)
        val loadingData = session.loadingData()
        val pager = LivePagedListBuilder<Int, Contact>(
            pagedContacts,
            PagedList.Config.Builder().setPrefetchDistance(2).setPageSize(20).setEnablePlaceholders(false).build()
        )
        val observable = pager.setBoundaryCallback(session).build()
        return PagedContactsResult(source, observable, loadingData, session.errorData())
    }

    fun setSessionActive(contactSource: ContactSource, active: Boolean) {
        // Every read and write of sessionsBySource locks on this repository, including
        // getOrCreateSession.
        synchronized(this) {
            // This does nothing for a source whose session has not been created yet.
            sessionsBySource[contactSource]?.setEnabledAndReset(active)
        }
    }

    fun searchContacts(
        source: ContactSource,
        query: String,
        servicerGuid: String,
        push: Boolean
    ): PagedContactsResult {
        // Every whitespace character is removed, not just the ends; "Jo Smith " becomes "JoSmith".
        val sanitizedTerm = query.filterNot { it.isWhitespace() }
        // The servicer guid fills loadContacts' search parameter, which getOrCreateSession treats
        // as the servicer guid.
        return loadContacts(
            cache.searchContacts(sanitizedTerm, source.contactTypes),
            source,
            servicerGuid,
            push
        )
    }

    fun setServicerGuid(source: ContactSource, servicerGuid: String) {
        synchronized(this) {
            val dataSource = sessionsBySource[source]
            // A missing session compares as different, but the safe call then makes the assignment
            // a no-op.
            if (dataSource?.servicerGuid != servicerGuid) {
                sessionsBySource[source]?.servicerGuid = servicerGuid
            }
        }
    }

    /**
     * Only sessions that already exist receive the search; sources loaded later do not get it.
     */
    fun applySearch(search: String) {
        synchronized(this) {
            for (entry in sessionsBySource.entries) {
                val dataSource = entry.value
                dataSource.applySearch(search)
            }
        }
    }

    fun findPartnerContact(partner: PartnerContact): Maybe<PartnerContact> {
        return snServiceProvider.gatewayService.syncPartner(partner).flatMap { id ->
            cache.getPartnerContact(id)
        }
    }

    fun deleteContact(contactID: ContactId): Completable {
        return snServiceProvider.gatewayService.deletePartnerContact(contactID.guid).andThen(cache.deleteContact(contactID))
    }

    /**
     * Paging history for every type in the source is cleared before the cached contacts of those
     * types are deleted.
     */
    fun saveContacts(source: ContactSource): Completable {
        return Completable.fromAction {
            for (contactType in source.contactTypes) {
                pagedContactsHistory.clear(contactType)
            }
            cache.deleteContactsOfTypes(source.contactTypes)
        }.subscribeOn(Schedulers.io())
    }

    private fun getOrCreateSession(
        contactsType: ContactSource,
        servicerGuid: String,
        isLocalOnly: Boolean
    ): ContactPagingSource = synchronized(this) {
        val existing = sessionsBySource[contactsType]
        // A changed servicer updates the existing session in place, so the instance held in the
        // map stays the same.
        if (existing != null && existing.servicerGuid != servicerGuid) {
            existing.setEnabled(isLocalOnly)
            existing.servicerGuid = servicerGuid
            existing
        } else if (existing != null) {
            // Same servicer: only the enabled flag is refreshed
            existing.setEnabled(isLocalOnly)
            existing
        } else {
            val dataSource = ContactPagingSource(
                contactsType,
                snServiceProvider,
                cache,
                phoneContactsPuller,
                pagedContactsHistory,
                loansPuller,
                profileProvider,
                logUtils,
                userPermissions,
                "",
                servicerGuid,
                isLocalOnly
            )
            // Storing the session per source lets setSessionActive, setServicerGuid and
            // applySearch reach it later.
            sessionsBySource[contactsType] = dataSource
            dataSource
        }
    }

    private fun resolveContact(contact: ContactId): Maybe<out Contact> {
        return when (contact.contactType) {
            // These types have no remote query, so only the cache branch can produce them.
            ContactType.BORROWER, ContactType.PROSPECT, ContactType.PHONE_CONTACT -> Maybe.empty()
            // The query input comes from the signed-in session's user id, not from the requested
            // contact id.
            ContactType.TEAM_MEMBER ->
                Rx2Apollo.flowable(snServiceProvider.apolloClient.query(
                        GetTeamMemberQuery(D_2.b(sessionStorage.getSessionString("guid")))
                    )
                ).map { g_2(it) }.firstElement()
                    .flatMap { maybeOf<TeamMemberContact>(run {
                        // A null anywhere along this chain yields no contact instead of throwing.
                        it.c?.app_user?.team_members?.lOProfileTeamMemberFragment?.let { member ->
                            member.toTeamMemberContact()
                        }
                    }) }.flatMap { maybeOf(run { it }) }
            ContactType.APP_USER ->
                Rx2Apollo.flowable(snServiceProvider.apolloClient.query(AppUserQuery(contact.guid))).map { g_2(it) }.firstElement().flatMap { maybeOf(run {
                    AppUserContact.fromLoanContact(it.c?.app_user?.loanAppUserFragment)
                }) }
            ContactType.PARTNER ->
                Rx2Apollo.flowable(snServiceProvider.apolloClient.query(GetPartnerQuery(contact.id))).map { g_2(it) }.firstElement()
                    .flatMap { maybeOf(run {
                        // A missing partner fragment maps to PartnerContact.empty(), so this
                        // branch still emits a value.
                        it.c?.partner?.partnerFragment?.let { partner ->
                            partner.toPartnerContact()
                        } ?: PartnerContact.empty()
                    }) }
            ContactType.EXTERNAL ->
                Rx2Apollo.flowable(snServiceProvider.apolloClient.query(ExternalContactQuery(contact.guid))).map { g_2(it) }.firstElement()
                    .flatMap { maybeOf(run {
                        // Only the first edge is used; any further matches are ignored.
                        ExternalContact.fromNode(it.c?.contacts?.edges?.firstOrNull()?.node)
                    }) }
            ContactType.SERVICER ->
                snServiceProvider.gatewayService.getServicerContact(contact.guid)
            ContactType.HERMES ->
                Rx2Apollo.flowable(snServiceProvider.apolloClient.query(GetHermesContactQuery(contact.guid))).map { g_2(it) }.firstElement()
                    .flatMap { maybeOf<HermesContactFragment>(run {
                        it.c?.hermesContactQuery?.hermesContactFragment
                    }) }.flatMap { maybeOf(run {
                        HermesContact.fromFragment(it)
                    }) }
        }
    }
}
