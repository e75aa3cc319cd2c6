/*
 * Drives a flow for finding a contact, creating a partner or prospect, and sending an app-share
 * email. It fills the search suggestions from device contacts and remote GraphQL searches, then
 * loads the loan officer or servicer profile along with an activation-code id. Most work runs in
 * safeLaunch or safeAsync coroutines, and their results reach observers through LiveData written
 * with setOrPost. Callers set plain fields such as userRole, searchField, formState,
 * partnerContact, selectedIds and the image files; the create, save and share steps read them
 * later, so these fields must be filled before createAndShareApp or saveContact. The profile
 * loaders fill servicerProfile and _loProfile, which checkCanCreatePartner, shareApp and the
 * creation methods read.
 */
package app.prospect

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.contacts.cards.ProfilePhotoUploader as ImageUploadUtils
import app.contacts.cards.SharingManager
import app.contacts.cards.toPartnerContact
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.contacts.model.PartnerContact
import app.contacts.profile.LoProfile
import app.contacts.profile.Profile
import app.contacts.requests.AssignContactsRequest
import app.contacts2.ContactsRepository
import app.graphql.CanCreatePartnerQuery
import app.graphql.CreateProspectMutation
import app.graphql.GetPartnerQuery
import app.graphql.ResourceIds2
import app.graphql.ShareAppMutation
import app.graphql.ShareFlowGetServicersQuery
import app.graphql.ShareFlowSacSearchForPartnerQuery
import app.graphql.ShareFlowSacSearchQuery
import app.graphql.ShareFlowSearchAppUsersQuery
import app.graphql.ShareFlowSearchPartnersQuery
import app.graphql.ShareFlowSearchProspectsQuery
import loan.model.EmailType as ShareType
import app.mapping.toPartyEntries
import app.mapping.toBorrowerEntries
import app.mapping.toCoborrowerEntries
import app.mapping.toProfiles
import A3.D_2
import app.nexus.settings.ProfileRepository
import app.prospect.Profile as ServicerProfile
import app.util.getString3 as getString
import app.util.reemit
import app.util.safeAsync
import app.util.safeLaunch
import app.util.setValueSafe as setOrPost
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.ralmetia.GlobalApplication
import app.contacts.model.Contact as AbstractContact
import com.ralmetia.core.controllers.SNBaseViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.withContext

class ContactsViewModel(app: Application) : SNBaseViewModel(app) {

    init {
        GlobalApplication.appComponent.inject(this)
    }

    @Inject
    lateinit var loProfileProvider: ProfileRepository

    @Inject
    lateinit var phoneContactsPuller: ContactsRepository

    @Inject
    lateinit var imageUploadUtils: ImageUploadUtils

    @Inject
    lateinit var contactUtils: SharingManager

    var selectedResult: ShareSearchResult? = null
    /**
     * Chooses which device-contact lookup searchPhoneContactsAsync runs; a null value gives no
     * device matches.
     */
    var searchField: SearchField? = null
    /**
     * Chooses the branch taken by createAndShareApp, saveContact, searchRemoteAsync and shareApp;
     * with a null role nothing is created, and the remote search returns an empty list.
     */
    var userRole: ShareFlowRole? = null
    var tempFile: File? = null
        private set
    /**
     * Set by loadPartner. When non-null, it supplies the partner id in shareApp and the servicer
     * guid in createProspectAsync, and it stops loadLoProfile from loading sharing content.
     */
    var contact: PartnerContact? = null
    /**
     * Uploaded as the profile photo of a newly created partner; documentFile goes up as its header
     * photo.
     */
    var avatarFile: File? = null
    var documentFile: File? = null
    var loaded: Boolean = false
    var partnerSummary: SharingContent? = null
    var notified: Boolean = false
    var shareable: Boolean = false
    var confirmed: Boolean = false
    var verified: Boolean = false
    var editable: Boolean = false
    var partnerEnabled: Boolean = false

    val loading = MutableLiveData<Boolean>(false)
    val partnerCreated = MutableLiveData<Boolean>(false)
    val contactSaved = MutableLiveData<Boolean>(false)
    val editing = MutableLiveData<Boolean>(false)
    val locked = MutableLiveData<Boolean>(false)
    /**
     * Written when the search coroutine starts, before any results arrive.
     */
    var lastQuery: String = ""
    var hasContactsPermission = MutableLiveData<Boolean>()
        private set
    var appShared = MutableLiveData<Boolean>(false)
        private set
    /**
     * Holds the prospect fields sent by createProspectAsync; loadLoProfile writes its sacID, which
     * becomes the servicer id when no other id applies.
     */
    var formState: Prospect = Prospect()
    /**
     * Starts with a blank partner id. loadPartner or a successful createPartnerAsync replaces it,
     * and its email is both the duplicate-check key and the partner-role share recipient.
     */
    var partnerContact: PartnerContact = PartnerContact(
        contactID = ContactId(ContactType.PARTNER)
    )
    /**
     * When non-empty, these contacts are assigned to the partner that createPartnerAsync creates.
     */
    var selectedIds: List<String> = arrayListOf()
    var pendingFilter = MutableLiveData<Boolean>(false)
        private set
    var linkStatus = MutableLiveData<Boolean>(false)
        private set
    var syncState = MutableLiveData<Boolean>(false)
        private set
    /**
     * Cached by loadServicerProfile. canCreatePartnerLinks, checkCanCreatePartner (for
     * assistants), both creation methods and shareApp read it; shareApp prefers its id over the
     * loan officer id.
     */
    val servicerProfile = MutableLiveData<ServicerProfile?>()
    /**
     * Starts as a fresh Job, so the first search can cancel it with no effect before replacing it.
     */
    private var searchJob: Job = Job()
    private val _loProfile = MutableLiveData<LoProfile?>()
    val loProfile: LiveData<LoProfile?> = _loProfile
    private val _searchResults = MutableLiveData<List<ShareSearchResult>>()
    val searchResults: LiveData<List<ShareSearchResult>> = _searchResults
    private val _checkingCanCreate = MutableLiveData<Boolean>(false)
    val checkingCanCreate: LiveData<Boolean> = _checkingCanCreate
    private val _canCreatePartner = MutableLiveData<Boolean>(false)
    val canCreatePartner: LiveData<Boolean> = _canCreatePartner
    private val _showCanCreateWarning = MutableLiveData<Boolean>(false)
    val showCanCreateWarning: LiveData<Boolean> = _showCanCreateWarning
    private val _canCreateMessage = MutableLiveData<String?>("")
    val canCreateMessage: LiveData<String?> = _canCreateMessage

    /**
     * For assistants the result depends on the loaded servicer profile's flag, so it stays false
     * until loadServicerProfile has produced a profile. Other users are checked against the
     * session permission of the same name.
     */
    fun canCreatePartnerLinks(): Boolean {
        return if (userSession.isAssistant) {
            servicerProfile.value?.allowCreatePartnerLinks ?: false
        } else {
            userSession.hasPermission("allowCreatePartnerLinks")
        }
    }

    fun setLocked(value: Boolean) {
        locked.setOrPost(value)
    }

    fun setEditing(value: Boolean) {
        editing.setOrPost(value)
    }

    fun isAssistantUser(): Boolean {
        return userSession.isAssistant
    }

    /**
     * The contact guid comes from the loan officer profile, or from the servicer profile for
     * assistants. With neither loaded, or for other users, the method returns before touching any
     * LiveData.
     */
    fun checkCanCreatePartner(email: String) {
        val contactGuid = if (userSession.isLoanOfficer) {
            _loProfile.value?.contactId?.guid
        } else if (userSession.isAssistant) {
            servicerProfile.value?.guid
        } else {
            null
        }
        if (contactGuid.isNullOrEmpty()) {
            return
        }
        _checkingCanCreate.setOrPost(true)
        safeLaunch(Dispatchers.Main, {
            // Hides any earlier warning while the query is in flight.
            _showCanCreateWarning.setOrPost(false)
            val response = serviceProvider.apolloClient.query(CanCreatePartnerQuery(email, contactGuid)).execute()
            // can_create_partner arrives as an untyped map, and the code reads its can_create and
            // message keys.
            val result = response.data?.can_create_partner as MutableMap<String, Any>
            val canCreate = result["can_create"] as Boolean
            var message = result["message"] as? String
            _canCreatePartner.setOrPost(canCreate)
            // When creation is allowed, the warning shows only if the server message does not
            // include the localized can-create text. For example, a message that lacks that text
            // turns the warning on.
            if (canCreate) {
                if (message!!.contains(getString(ResourceIds2.can_create_partner_message))) {
                    _showCanCreateWarning.setOrPost(false)
                } else {
                    _showCanCreateWarning.setOrPost(true)
                }
            } else {
                // A refusal keeps the server's message with a leading asterisk, so "Already
                // linked" becomes "*Already linked". A blank or missing message falls back to the
                // localized cannot-create text.
                message = if (!message.isNullOrBlank()) {
                    "*$message"
                } else {
                    getString(ResourceIds2.cannot_create_partner_message)
                }
                _showCanCreateWarning.setOrPost(false)
            }
            _canCreateMessage.setOrPost(message)
            _checkingCanCreate.setOrPost(false)
        }, { e ->
            handleError(e)
            // The error path clears only the checking flag, so canCreatePartner and the message
            // keep their previous values.
            _checkingCanCreate.setOrPost(false)
        })
    }

    /**
     * Fetches the partner on a background dispatcher and stores it in both contact and
     * partnerContact. A missing partner becomes PartnerContact.empty(), so contact is non-null
     * after any successful response; errors are ignored by the empty handler.
     */
    fun loadPartner(partnerContactID: ContactId) {
        safeLaunch(Dispatchers.Default, {
            val response = serviceProvider.apolloClient.query(GetPartnerQuery(partnerContactID.guid)).execute()
            val partner = response.data?.partner?.partnerFragment?.toPartnerContact()
                ?: PartnerContact.empty()
            contact = partner
            partnerContact = partner
        }, { })
    }

    /**
     * Runs the same role-dependent remote search that search() uses and suspends until it
     * finishes; a failed search yields an empty list and so false.
     */
    suspend fun hasRemoteResults(query: String): Boolean {
        return searchRemoteAsync(query).await().isNotEmpty()
    }

    fun search(searchQuery: String) {
        // Cancels the running search so that only the latest query's results are published.
        if (searchJob.isActive) {
            searchJob.cancel()
        }
        searchJob = safeLaunch(Dispatchers.Main, {
            lastQuery = searchQuery
            val results: MutableList<ShareSearchResult> = ArrayList()
            // Device matches are awaited first and stay ahead of remote ones, so they take the
            // four suggestion slots first. For example, 3 device and 5 remote matches give 3
            // device and 1 remote suggestion.
            results.addAll(searchPhoneContactsAsync(searchQuery).await())
            // Remote search runs only for sessions that have a loan officer profile.
            if (userSession.hasLoProfile) {
                results.addAll(searchRemoteAsync(searchQuery).await())
            }
            // Only the first four matches are offered as suggestions
            _searchResults.setOrPost(results.take(4))
            _searchResults.reemit()
        }, { e -> handleError(e) })
    }

    /**
     * Loads at most once: a cached non-null profile returns early, while a null result leaves the
     * value null so the next call retries. Sessions without a loan officer profile request one
     * servicer and take the first, or null if there is none. Other sessions convert their loan
     * officer profile and fall back to LoProfile.EMPTY when the repository yields nothing.
     */
    fun loadServicerProfile() {
        if (servicerProfile.value != null) {
            return
        }
        safeLaunch(Dispatchers.Default, {
            val profile = if (!userSession.hasLoProfile) {
                val response = serviceProvider.apolloClient
                    .query(ShareFlowGetServicersQuery(Optional.Present(1)))
                    .execute()
                val profiles = response.toProfiles()
                if (profiles.isNotEmpty()) profiles[0] else null
            } else {
                val loProfile = loProfileProvider.observeProfile(false).awaitSingleOrNull()
                (loProfile ?: LoProfile.EMPTY).toProfile()
            }
            servicerProfile.setOrPost(profile)
        }, { e -> handleError(e) })
    }

    /**
     * Publishes the loan officer profile, resolves formState.sacID, and then may load sharing
     * content.
     */
    fun loadLoProfile() {
        safeLaunch(Dispatchers.IO, {
            _loProfile.setOrPost(loProfileProvider.observeProfile(false).awaitSingleOrNull())
            // Users who are not loan officers take the code from the profile's partner, provided
            // their session needs no partner link or a contact is already loaded. Everyone else
            // searches by the profile e-mail.
            if ((!userSession.requiresPartnerLink || contact != null) && !userSession.isLoanOfficer) {
                // A missing partner guid is sent as an empty string.
                val partnerGuid = _loProfile.value?.partner?.contactId?.guid ?: ""
                val response = serviceProvider.apolloClient
                    .query(ShareFlowSacSearchForPartnerQuery(partnerGuid))
                    .execute()
                formState.sacID = response.data?.partner?.activation_code_id.toString()
            } else {
                val email = _loProfile.value?.email ?: ""
                val response = serviceProvider.apolloClient
                    .query(ShareFlowSacSearchQuery(D_2.c_2(email)))
                    .execute()
                val data = response.data
                val sacUserId = data?.servicerActivationCode?.id
                // A direct activation-code hit takes precedence over the profile's codes.
                formState.sacID = if (sacUserId != null) {
                    data?.servicerActivationCode?.id ?: ""
                } else {
                    // Prefer the code matching the profile's e-mail, else take the first one
                    data?.servicerProfile?.servicerActivationCodes?.firstOrNull { result ->
                        result?.code.equals(_loProfile.value?.email, ignoreCase = true)
                    }?.id ?: data?.servicerProfile?.servicerActivationCodes?.firstOrNull().let { first ->
                        if (first != null) first.id else ""
                    }
                }
            }
            if (contact == null && !userSession.isPartner) {
                // Called with no argument, loadSharingContent reads _loProfile.value, which this
                // method has just set.
                loadSharingContent()
            }
        }, { e -> handleError(e) })
    }

    /**
     * With createContact false it only sends the share email. Otherwise it first creates a
     * partner, or for borrowers a prospect flagged inviteToApp, and shares only if creation
     * returned true. loading is switched on here, and only shareApp switches it off.
     */
    fun createAndShareApp(createContact: Boolean = true) {
        loading.setOrPost(true)
        safeLaunch(Dispatchers.Main, {
            if (!createContact) {
                shareApp()
            } else {
                when (userRole) {
                    ShareFlowRole.PARTNER -> {
                        if (createPartnerAsync().await()) {
                            shareApp()
                        }
                    }
                    ShareFlowRole.BORROWER -> {
                        formState.inviteToApp = true
                        if (createProspectAsync().await()) {
                            shareApp()
                        }
                    }
                    else -> Unit
                }
            }
        }, { e -> handleError(e) })
    }

    /**
     * Follows the same flow as createAndShareApp but ends by setting contactSaved instead of
     * sending an email, and borrowers get addToContacts set. Flags set on formState stay set for
     * later calls.
     */
    fun saveContact(createContact: Boolean = true) {
        loading.setOrPost(true)
        safeLaunch(Dispatchers.Main, {
            if (!createContact) {
                onContactSaved()
            } else {
                when (userRole) {
                    ShareFlowRole.PARTNER -> {
                        if (createPartnerAsync().await()) {
                            onContactSaved()
                        }
                    }
                    ShareFlowRole.BORROWER -> {
                        formState.addToContacts = true
                        if (createProspectAsync().await()) {
                            onContactSaved()
                        }
                    }
                    else -> Unit
                }
            }
        }, { e -> handleError(e) })
    }

    /**
     * Without an argument it uses the loan officer profile, which must already be loaded. The
     * result goes into the plain partnerSummary field, so callers read it directly rather than
     * observing it.
     */
    fun loadSharingContent(profile: Profile? = null) {
        launchCatching {
            partnerSummary = contactUtils.loadSharingContent(profile ?: _loProfile.value!!).awaitSingle()
        }
    }

    fun loadSharingContentForContact(contactGuid: String, contactType: String = "servicer") {
        // Looks content up by contact type and guid; the type defaults to servicer.
        launchCatching {
            partnerSummary = contactUtils.fetchSharingContentByGuid(contactType, contactGuid).awaitSingle()
        }
    }

    // Creates the partner unless one with the same e-mail already exists, then uploads its images
    private suspend fun createPartnerAsync(): Deferred<Boolean> = withContext(Dispatchers.Main) {
        // The search, creation, assignment and uploads run on IO, and the caller awaits the
        // returned Deferred for the outcome.
        safeAsync(Dispatchers.IO, {
            val response = serviceProvider.apolloClient
                .query(ShareFlowSearchPartnersQuery(Optional.Present(partnerContact.email)))
                .execute()
            val partners = response.data?.data?.nodes
            // A null node list is treated like a found duplicate: nothing is created and true is
            // returned, so the caller still goes on to share or save.
            if (partners == null || partners.isNotEmpty()) {
                true
            } else {
                // Assistants attach their servicer profile as the new partner's servicer.
                if (userSession.isAssistant) {
                    partnerContact.servicer = servicerProfile.value?.toServicerRef()
                }
                val created = serviceProvider.contactService.createPartnerContact(partnerContact).awaitSingleOrNull()
                if (selectedIds.isNotEmpty()) {
                    // Uses the created contact's id, which is null when creation returned nothing.
                    serviceProvider.contactService.assignContacts(
                        AssignContactsRequest(selectedIds, created?.contactId)
                    )
                }
                if (avatarFile != null) {
                    // Each upload is awaited before the next step, and both run before
                    // partnerContact is replaced.
                    imageUploadUtils.uploadProfilePhoto(created as AbstractContact, avatarFile!!).awaitSingleOrNull()
                }
                if (documentFile != null) {
                    imageUploadUtils.uploadHeaderPhoto(created as AbstractContact, documentFile!!).awaitSingleOrNull()
                }
                // partnerContact keeps the form data when creation returned nothing.
                if (created != null) {
                    partnerContact = created
                }
                // partnerCreated and the return value both report whether the server returned a
                // contact.
                partnerCreated.setOrPost(created != null)
                created != null
            }
        }, { e ->
            handleError(e)
            // Errors report false, so the caller neither shares nor saves.
            false
        })
    }

    /**
     * Reports true only when the mutation returns a createProspect object; errors give false.
     */
    private suspend fun createProspectAsync(): Deferred<Boolean> = withContext(Dispatchers.Main) {
        safeAsync(Dispatchers.IO, {
            // The servicer id comes from the loaded contact's servicer guid first, then from the
            // servicer profile id for sessions that use one (that profile must be loaded), then
            // from formState.sacID. For example, with no contact and usesServicerProfile false,
            // the sac id is sent.
            val servicerId = if (!contact?.servicer?.guid.isNullOrEmpty()) {
                contact?.servicer?.guid ?: ""
            } else if (userSession.usesServicerProfile) {
                servicerProfile.value!!.id
            } else {
                formState.sacID
            }
            val response = serviceProvider.apolloClient.mutation(
                CreateProspectMutation(
                    Optional.Present(formState.firstName),
                    Optional.Present(formState.lastName),
                    Optional.Present(formState.email),
                    Optional.Present(formState.phone),
                    Optional.Present(formState.addToContacts),
                    Optional.Present(formState.inviteToApp),
                    servicerId,
                    Optional.Present(formState.note)
                )
            ).execute()
            response.data?.createProspect != null
        }, { e ->
            handleError(e)
            false
        })
    }

    // Searches the device's contacts by the selected field
    private fun searchPhoneContactsAsync(query: String): Deferred<List<ShareSearchResult>> =
        safeAsync(Dispatchers.IO, {
            // Only an exact true enables device search; a LiveData that has never been set counts
            // as no permission.
            if (hasContactsPermission.value != true) {
                emptyList()
            } else {
                try {
                    when (searchField) {
                        SearchField.NAME -> phoneContactsPuller.searchByName(query)
                        SearchField.PHONE -> phoneContactsPuller.searchByPhone(query)
                        SearchField.EMAIL -> phoneContactsPuller.searchByEmail(query)
                        else -> emptyList()
                    }
                } catch (e: Exception) {
                    // A lookup failure yields no device matches instead of failing the whole
                    // search.
                    emptyList()
                }
            }
        }, { emptyList() })

    /**
     * Borrowers get app users followed by prospects, and partners get the partner search. Network
     * failures are dropped without reporting, while other errors go to handleError; both give an
     * empty list, so search still shows device matches.
     */
    private fun searchRemoteAsync(query: String): Deferred<List<ShareSearchResult>> =
        safeAsync(Dispatchers.IO, {
            when (userRole) {
                ShareFlowRole.BORROWER -> {
                    val appUsers = serviceProvider.apolloClient
                        .query(ShareFlowSearchAppUsersQuery(Optional.Present(query)))
                        .execute()
                        .toPartyEntries()
                    appUsers + serviceProvider.apolloClient
                        .query(ShareFlowSearchProspectsQuery(Optional.Present(query)))
                        .execute()
                        .toCoborrowerEntries()
                }
                ShareFlowRole.PARTNER -> serviceProvider.apolloClient
                    .query(ShareFlowSearchPartnersQuery(Optional.Present(query)))
                    .execute()
                    .toBorrowerEntries()
                else -> emptyList()
            }
        }, { e ->
            if (e !is ApolloNetworkException) {
                handleError(e)
            }
            emptyList()
        })

    private fun shareApp() {
        // The partner id comes from the loaded contact, then from the session's own contact id for
        // partner users, and is otherwise null.
        val partnerId = contact?.contactId?.id
            ?: if (userSession.isPartner) userSession.contactId.id else null
        safeLaunch(Dispatchers.IO, {
            // The partner role always uses PARTNER_SHARE_APP, and a non-partner user with no
            // partner id uses SHARE_APP. Any other case, such as a borrower share by a partner
            // user, uses SHARE_APP_FROM_PARTNER.
            val shareType = if (userRole == ShareFlowRole.PARTNER) {
                ShareType.PARTNER_SHARE_APP
            } else if (!userSession.isPartner && partnerId == null) {
                ShareType.SHARE_APP
            } else {
                ShareType.SHARE_APP_FROM_PARTNER
            }
            // presentIfNotNull leaves out either id when it is null.
            val senderId = servicerProfile.value?.id ?: _loProfile.value?.contactId?.id
            val recipient = when (userRole) {
                ShareFlowRole.BORROWER -> formState.email
                ShareFlowRole.PARTNER -> partnerContact.email
                else -> formState.email
            }
            val response = serviceProvider.apolloClient.mutation(
                ShareAppMutation(
                    shareType,
                    Optional.presentIfNotNull(senderId),
                    Optional.presentIfNotNull(partnerId),
                    Optional.Present(recipient)
                )
            ).execute()
            // A true success flag sets appShared and clears loading; a thrown error clears loading
            // through the handler below.
            if (response.data?.sendEmail?.success == true) {
                appShared.setOrPost(true)
                loading.setOrPost(false)
            }
        }, { loading.setOrPost(false) })
    }

    private fun onContactSaved() {
        contactSaved.setOrPost(true)
    }

    companion object {
        /**
         * Chosen through searchField; each constant selects one device-contact lookup in
         * searchPhoneContactsAsync.
         */
        enum class SearchField(private val type: String) {
            NAME("name"),
            EMAIL("email"),
            PHONE("number")
        }
    }
}
