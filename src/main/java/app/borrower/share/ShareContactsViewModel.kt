/*
 * Runs a share screen where the user picks a contact, searches device contacts and shares by text
 * or email. All screen data lives in uiState, a Compose state that is swapped whole through
 * updateState with copies built by its with-methods. search stores the typed query, then starts a
 * search that can be cancelled; the results are filtered for the share method and cut to four.
 * submitShare checks the chosen field, sets loading and creates a prospect through GraphQL. For
 * email it then sends the share mutation and stores the outcome in uiState.
 */
package app.borrower.share

import com.apollographql.apollo3.api.Optional
import app.nexus.settings.ProfileRepository
import app.contacts.profile.LoProfile
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.graphql.CreateProspectMutation
import app.graphql.ShareAppMutation
import app.graphql.ShareFlowSacSearchForPartnerQuery
import app.prospect.ShareSearchResult
import app.contacts2.ContactsRepository
import app.util.CoroutineBuilders
import app.util.StringHelpers.firstWordOrEmpty
import app.util.StringHelpers.firstWordOrInput
import app.util.StringHelpers.isValidPhoneNumber
import app.util.isValidEmail
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.app.Application
import loan.model.EmailType

class ShareContactsViewModel(app: Application) : SNBaseViewModel(app) {

    @Inject
    lateinit var phoneContactPuller: ContactsRepository

    @Inject
    lateinit var loProfileProvider: ProfileRepository

    /**
     * Filled from the provider at first read and then kept, so every later read gets the same
     * profile even if the provider's current profile changes.
     */
    private val currentProfile = lazy { resolveProfile() }
    /**
     * A placeholder that startSearch can check and cancel before any real search has been
     * launched.
     */
    private var searchJob: Job = SupervisorJob()

    // Injection has to happen before the initial state reads the profile.
    init {
        GlobalApplication.Companion.getComponent().inject(this)
    }

    /**
     * shareLink takes the partner's shortUrl first, then the profile's own shortUrl, and is empty
     * when there is no profile.
     */
    var uiState by mutableStateOf(
        BorrowerShareFlowScreenState(
            shareLink = run { val p = getCurrentProfile(); (p?.partner?.shortUrl ?: if (p != null) p.shortUrl else "") }
        )
    )
        private set

    /**
     * For Text, a contact with one phone number passes as is, and a contact with several is split
     * into one copy per number. On a phone search a copy is kept only if its number contains the
     * query; on other searches every number is kept. Email works the same way on addresses.
     * Contacts with no entry for the method are dropped. Example: numbers "555-1234" and
     * "555-9999" with query "1234" give one copy on a phone search and two copies on a name
     * search.
     */
    private fun filterResults(
        list: List<ShareSearchResult>,
        query: String,
        shareMethod: ShareMethod,
        searchType: SearchFieldType
    ): List<ShareSearchResult> {
        val list1 = ArrayList<ShareSearchResult>()
        for (j in list) {
            when (shareMethod) {
                ShareMethod.Text -> {
                    // A single entry passes without being checked against the query.
                    if (j.phoneNumber.size == 1) {
                        list1.add(j)
                        continue
                    }
                    if (j.phoneNumber.size > 1) {
                        for (entry in j.phoneNumber) {
                            val value = entry.first
                            if ((value != null && value.contains(query)) || searchType != SearchFieldType.Phone) {
                                list1.add(j.copy(phoneNumber = listOf(entry)))
                            }
                        }
                    }
                }
                ShareMethod.Email -> {
                    if (j.email.size == 1) {
                        list1.add(j)
                        continue
                    }
                    if (j.email.size > 1) {
                        for (entry in j.email) {
                            val value = entry.first
                            if ((value != null && value.contains(query)) || searchType != SearchFieldType.Email) {
                                list1.add(j.copy(email = listOf(entry)))
                            }
                        }
                    }
                }
                else -> continue
            }
        }
        return list1
    }

    private fun resolveProfile(): LoProfile? {
        return loProfileProvider.getCurrentProfile()
    }

    fun getCurrentProfile(): LoProfile? {
        return currentProfile.value
    }

    private fun startSearch(searchQuery: String, searchType: SearchFieldType, shareMethod: ShareMethod) {
        // Cancels the previous search so an earlier, slower query is stopped before the new one
        // starts.
        if (searchJob.isActive) {
            searchJob.cancel()
        }
        searchJob = CoroutineBuilders.launchCatchingWithDefaults(this, Dispatchers.IO,
            {
                // The cut to four happens after filtering, so the four results can be several
                // numbers or addresses of one contact.
                val results = searchContacts(searchQuery, searchType).await()
                // At most four matches are shown.
                setResults(filterResults(results, searchQuery, shareMethod, searchType).take(4))
            },
            { e -> onSearchError(e) }
        )
    }

    private fun onSearchError(e: Exception) {
        handleError(e)
    }

    /**
     * Returns an empty list without contact permission. The inner catch and emptyResultsOnError
     * both turn a repository failure into an empty list.
     */
    private fun searchContacts(query: String, searchType: SearchFieldType): Deferred<List<ShareSearchResult>> {
        return CoroutineBuilders.asyncCatching(this, Dispatchers.Default, {
            if (!uiState.canViewPhoneContacts) {
                emptyList<ShareSearchResult>()
            } else {
                try {
                    when (searchType) {
                        SearchFieldType.Email -> phoneContactPuller.searchByEmail(query)
                        SearchFieldType.Phone -> phoneContactPuller.searchByPhone(query)
                        SearchFieldType.Name -> phoneContactPuller.searchByName(query)
                    }
                } catch (e: Exception) {
                    emptyList<ShareSearchResult>()
                }
            }
        }, { e -> emptyResultsOnError(e) })
    }

    private fun emptyResultsOnError(e: Exception): List<ShareSearchResult> {
        return emptyList()
    }

    /**
     * The servicer and partner guids are sent only when the profile has them. sendEmail becomes
     * true only when the response reports success, and missing data counts as false.
     */
    private suspend fun sendShareRequest() {
        CoroutineBuilders.launchCatchingWithDefaults(this, Dispatchers.Default,
            {
                val response = serviceProvider.apolloClient.mutation(ShareAppMutation(
                    emailType = EmailType.SHARE_APP_FROM_BORROWER,
                    servicerGuid = Optional.presentIfNotNull(currentProfile.value?.contactId?.guid),
                    partnerGuid = Optional.presentIfNotNull(currentProfile.value?.partner?.contactId?.guid),
                    email = Optional.Present(uiState.email)
                )).execute()
                val sent = response.data?.sendEmail?.success == true
                updateState(uiState.withSendOptions(sendEmail = sent))
            },
            { e -> onShareRequestError(e) }
        )
    }

    /**
     * A failed share request also clears sendEmail, so the screen leaves the sending state.
     */
    private fun onShareRequestError(e: Exception) {
        updateState(uiState.withSendOptions(sendEmail = false))
    }

    /**
     * Assigning the Compose state triggers recomposition for everything that reads uiState.
     */
    private fun updateState(state: BorrowerShareFlowScreenState) {
        uiState = state
    }

    private fun setFieldErrors(phoneError: Boolean, emailError: Boolean) {
        updateState(uiState.withPhoneAndEmailErrors(phoneError, emailError))
    }

    fun setShareMethod(shareMethod: ShareMethod) {
        updateState(uiState.withShareMethod(shareMethod))
    }

    /**
     * An invalid field sets only its own error flag, keeps the other flag and returns before
     * loading starts. The share method does not change between the two checks, so at most one
     * branch does any work.
     */
    fun submitShare() {
        if (uiState.shareMethod == ShareMethod.Text) {
            if (!uiState.phone.isValidPhoneNumber(appContext)) {
                setFieldErrors(true, uiState.emailError)
                return
            }
            updateState(uiState.withLoading(true))
            launch {
                // The state is saved before the request, and sendText is applied to that saved
                // copy.
                val before = uiState
                val result = resolveProfileSuspend().await()
                updateState(before.withSendOptions(sendText = result))
            }
        }
        if (uiState.shareMethod == ShareMethod.Email) {
            if (!uiState.email.isValidEmail()) {
                setFieldErrors(uiState.phoneError, true)
                return
            }
            updateState(uiState.withLoading(true))
            launch {
                val result = resolveProfileSuspend().await()
                // The error handler in resolveProfileSuspend also returns true, so the email is
                // sent whether or not creating the prospect succeeded.
                if (result) {
                    sendShareRequest()
                }
            }
        }
    }

    /**
     * The query is stored in its matching field before the search, so uiState and its error flags
     * follow what was typed.
     */
    fun search(searchQuery: String, searchType: SearchFieldType, shareMethod: ShareMethod) {
        when (searchType) {
            SearchFieldType.Email -> applyFilters(email = searchQuery)
            SearchFieldType.Phone -> applyFilters(phone = searchQuery)
            SearchFieldType.Name -> applyFilters(name = searchQuery)
        }
        startSearch(searchQuery, searchType, shareMethod)
    }

    fun setCanViewPhoneContacts(canViewContacts: Boolean) {
        updateState(uiState.withCanViewPhoneContacts(canViewContacts))
    }

    /**
     * An error flag is recomputed from the new value only when that field is given and its flag is
     * already set. Otherwise the current flag is kept, so typing never raises a new error here.
     */
    fun applyFilters(name: String? = null, phone: String? = null, email: String? = null) {
        val phoneError = if (phone != null && uiState.phoneError) {
            phone.isValidPhoneNumber(appContext)
        } else {
            uiState.phoneError
        }
        val emailError = if (email != null && uiState.emailError) {
            email.isValidEmail()
        } else {
            uiState.emailError
        }
        updateState(uiState.withUpdatedContacts(name, phone, phoneError, email, emailError))
    }

    /**
     * Replaces the earlier result list instead of adding to it.
     */
    fun setResults(results: List<ShareSearchResult>) {
        updateState(uiState.withSearchResults(results))
    }

    /**
     * Builds the SAC id and sends CreateProspectMutation with the name, email, phone and chosen
     * method from the current uiState. The success block and the error handler both return true.
     */
    private suspend fun resolveProfileSuspend(): Deferred<Boolean> {
        return withContext(Dispatchers.IO) {
            CoroutineBuilders.asyncCatching(this, Dispatchers.Default, {
                // With a partner, the partner's activation code is used as the SAC id.
                val sacId = if (currentProfile.value?.partner == null) {
                    // Without a partner, the profile's own sacId is used, or an empty string when
                    // it has none.
                    currentProfile.value?.sacId ?: ""
                } else {
                    serviceProvider.apolloClient.query(ShareFlowSacSearchForPartnerQuery(currentProfile.value?.partner?.contactId?.id ?: "")).execute().data?.partner?.activation_code_id.toString()
                }
                serviceProvider.apolloClient.mutation(CreateProspectMutation(
                    firstName = Optional.Present(uiState.name.firstWordOrInput()),
                    lastName = Optional.Present(uiState.name.firstWordOrEmpty()),
                    email = Optional.Present(uiState.email),
                    cellPhone = Optional.Present(uiState.phone),
                    sentText = Optional.Present(uiState.shareMethod == ShareMethod.Text),
                    sentEmail = Optional.Present(uiState.shareMethod == ShareMethod.Email),
                    sacId = sacId
                )).execute()
                // The result of the mutation is not checked; getting through execute is enough to
                // return true.
                true
            }, { e ->
                handleError(e)
                true
            })
        }
    }
}
