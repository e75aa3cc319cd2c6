/*
 * Supplies contact lists to the UI per ContactSource as LiveData built from the repository, plus
 * one-off recent-contact lookups for an owner via GraphQL. Each source gets one cached
 * ContactPages whose streams are derived from queryData. Calling setSearchQuery therefore re-runs
 * searchContacts for every source created so far, and the UI LiveData switch to the new result.
 * Dependencies are injected in init, before any method can use them.
 */
package app.contact.page

import A3.g_2
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.api.ServiceProvider
import app.contact.AppUserContact
import app.contact.PagedContactsResult
import app.contact.ProspectContact
import app.contacts.ContactsRepository
import app.contacts.model.Contact
import app.contacts.model.ContactSource
import app.graphql.GetRecentContactsQuery
import app.nexus.settings.ProfileRepository
import com.apollographql.apollo3.rx2.Rx2Apollo
import com.ralmetia.GlobalApplication
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ContactListViewModel(app: Application) : AndroidViewModel(app) {
    @Inject lateinit var settingsStore: ProfileRepository
    @Inject lateinit var contactsRepository: ContactsRepository
    @Inject lateinit var snServiceProvider: ServiceProvider

    private val queryData = MutableLiveData<String>()
    private val pagesBySource = mutableMapOf<ContactSource, ContactPages>()

    private val disposables = CompositeDisposable()

    var searchQuery = ""
        private set

    init {
        // Fills the lateinit fields; reading any of them before this runs would throw
        // UninitializedPropertyAccessException.
        GlobalApplication.Companion.appComponent().inject(this)
    }

    /**
     * servicerGuid and isSearch only take effect the first time a source is requested; later calls
     * return the cached pages unchanged, whatever arguments they pass.
     */
    fun getContactPages(source: ContactSource, servicerGuid: String = "", isSearch: Boolean = false) =
        getOrCreatePages(source, servicerGuid, isSearch).contactsLive

    fun getFilteredPages(source: ContactSource) =
        getOrCreatePages(source).groupsLive

    /**
     * A null source or blank owner data gives an empty stream, while sources other than CLIENTS,
     * APP_USERS and PROSPECTS return null. ownerType is matched ignoring case, so "SERVICER"
     * becomes "ServicerProfile", and any other type sends an empty context string.
     */
    fun getOwnerContacts(source: ContactSource?, ownerGuid: String, ownerType: String): Observable<out List<Contact>?>? {
        if (source == null || ownerGuid.isEmpty() || ownerType.isEmpty()) return Observable.empty()
        val contextString = when {
            ownerType.equals("partner", true) -> "Partner"
            ownerType.equals("servicer", true) -> "ServicerProfile"
            else -> ""
        }

        return when(source) {
            ContactSource.CLIENTS, ContactSource.APP_USERS -> Rx2Apollo.flowable(
                this.snServiceProvider.apolloClient
                    .query(GetRecentContactsQuery(ownerGuid, contextString, "app_user"))
            ).toObservable().map { toContactSummaries(g_2(it)) }

            ContactSource.PROSPECTS -> Rx2Apollo.flowable(
                this.snServiceProvider.apolloClient
                    .query(GetRecentContactsQuery(ownerGuid, contextString, "prospect"))
            ).toObservable().map { toContacts(g_2(it)) }

            else -> null
        }
    }

    /**
     * Emits the current result's requestStatus, just as getFilteredPages exposes the current
     * result's networkErrors.
     */
    fun isLoading(source: ContactSource) = getOrCreatePages(source).summaryLive

    /**
     * Setting queryData.value must happen on the main thread; the new value makes every created
     * ContactPages load a fresh search result.
     */
    fun setSearchQuery(queryString: String) {
        searchQuery = queryString
        queryData.value = queryString
        contactsRepository.applySearch(queryString)
    }

    fun refreshContacts(source: ContactSource, servicerGuid: String = "") {
        contactsRepository.setServicerGuid(source, servicerGuid)
    }

    /**
     * Resets only the searchQuery property, not queryData. logError returns true, so any failure
     * from saveContacts is printed and then treated as completion.
     */
    fun removeContacts(source: ContactSource, isSingleManagedEntity: Boolean = false) {
        searchQuery = ""

        contactsRepository.setSessionActive(source, isSingleManagedEntity)

        val onError = contactsRepository.saveContacts(source)
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorComplete(this::logError)

        onError.subscribe()
    }

    override fun onCleared() = disposables.clear()

    /**
     * getOrPut repeats the lookup under the lock, so if two callers both miss the read in
     * getOrCreatePages only one ContactPages is kept for the source. queryData starts with no
     * value, so no page loads until setSearchQuery is first called.
     */
    @Synchronized
    private fun createPagedResults(source: ContactSource, servicerGuid: String, isSearch: Boolean) =
        pagesBySource.getOrPut(source) { ContactPages(queryData.map { loadPage(source, servicerGuid, isSearch, it) }) }

    private fun loadPage(source: ContactSource, servicerGuid: String, isSearch: Boolean, query: String) =
        this.contactsRepository.searchContacts(source, query, servicerGuid, isSearch)

    private fun getOrCreatePages(source: ContactSource, servicerGuid: String = "", isSearch: Boolean = false) =
        pagesBySource[source] ?: createPagedResults(source, servicerGuid, isSearch)

    // Maps the recent-contacts response to ProspectContact objects.
    // Returns null if the data, recentContacts or its nodes are absent.
    private fun toContacts(response: g_2<GetRecentContactsQuery.Data>): List<ProspectContact>? =
        response.c
            ?.recentContacts
            ?.nodes
            ?.map { result -> ProspectContact.getFromProspectConverter()(result) }

    // Maps the recent-contacts response to AppUserContact objects (clients/app_users sources).
    // Returns null if the data, recentContacts or its nodes are absent.
    private fun toContactSummaries(response: g_2<GetRecentContactsQuery.Data>): List<AppUserContact>? =
        response.c
            ?.recentContacts
            ?.nodes
            ?.map { result -> AppUserContact.fromAppUserDtoMapper(result) }

    private fun logError(it: Throwable): Boolean { it.printStackTrace(); return true }

    /**
     * Each LiveData follows the newest PagedContactsResult: when queryData emits again, switchMap
     * drops the previous result's inner LiveData and observes the new one.
     */
    class ContactPages(pagedResults: LiveData<PagedContactsResult>) {
        val contactsLive = pagedResults.switchMap(::extractContacts)
        val groupsLive = pagedResults.switchMap(::extractGroups)
        val summaryLive = pagedResults.switchMap(::extractSummary)

        private fun extractContacts(result: PagedContactsResult) = result.contacts
        private fun extractGroups(result: PagedContactsResult) = result.networkErrors
        private fun extractSummary(result: PagedContactsResult) = result.requestStatus
    }
}
