/*
 * Loads one contact by id and publishes it, with its related data, through a single StateFlow of
 * ContactPageScreenState. Depending on the contact's kind, it also fetches servicer, partner,
 * client, web-link and licence data. User actions (refresh, invite, resend, remove partner) each
 * put the state into a loading shape first, do their network work in a coroutine and report the
 * outcome through showToast. showToast posts to the snackbar host held in the current state value.
 * ownContactId keeps the last requested id so the state's onRefresh lambda can reload the same
 * contact.
 */
package app.contact.page

import android.app.Application
import app.animation.SnackbarDisplayData
import app.animation.SNUISnackbarData as SnackbarDisplayState
import app.animation.showSnackbar
import app.contact.AppUserContact
import app.contact.ContactPageScreenState
import app.contact.LOContact as LoContact
import app.contact.ProspectContact as ShareableContact
import app.contacts.ContactsRepository
import app.contacts.cards.LinksRepository
import app.contacts.cards.SharingManager
import app.contacts.cards.toPartnerContact
import app.contacts.model.Contact
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.contacts.model.PartnerContact
import app.contacts.model.isValid
import app.contacts.profile.LoProfile
import app.graphql.ContactLookupRequest
import app.graphql.AppUsersQuery
import app.graphql.GetServicerDataQuery
import app.graphql.PartnersQuery
import app.graphql.R
import app.graphql.ShareAppMutation
import loan.model.EmailType as ShareAppType
import app.mapping.toContactPrimaryRows
import app.mapping.toContactSecondaryRows
import app.mapping.toServicerExtraRows
import app.mapping.toServicerPrimaryRows
import app.mapping.toServicerSecondaryRows
import app.nexus.settings.ProfileRepository
import app.util.getString
import app.util.launchCatchingWithDefaults
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull

class ContactPageViewModel constructor(app: Application) : SNBaseViewModel(app) {

    /**
     * Used for contact lookups (awaited from Rx as single-or-null) and for partner deletion.
     */
    @Inject
    lateinit var contactsRepository: ContactsRepository


    /**
     * Read only by getProfile, which can ask it to force a refresh.
     */
    @Inject
    lateinit var profileProvider: ProfileRepository

    @Inject
    lateinit var contactNavigator: LinksRepository

    /**
     * Supplies fetchProfile for refreshContactPage and resendServicerCode for the partner invite
     * and resend paths.
     */
    @Inject
    lateinit var contactUtils: SharingManager

    /**
     * Mutable backing state for [state].
     */
    private val _state = MutableStateFlow(
        ContactPageScreenState(
            contact = null,
            initialLoading = true,
            onRefresh = { initializeContactPageScreenState() },
        )
    )

    /**
     * The initial value has no contact and initialLoading set. Its onRefresh lambda calls
     * initializeContactPageScreenState with no argument, so it reloads whatever ownContactId holds
     * when it fires. Every write goes through _state.update, which applies each change atomically
     * even when coroutines overlap.
     */
    val state: StateFlow<ContactPageScreenState> = _state

    /**
     * Holds internal represntation of the current Contact's Id.
     */
    var ownContactId: ContactId? = null
        /**
         * Only initializeContactPageScreenState writes it, so callers can read the reload target
         * but not change it.
         */
        private set

    init {
        // Reading any injected field before this line runs throws
        // UninitializedPropertyAccessException.
        GlobalApplication.component().inject(this)
    }

    /**
     * Awaits the first profile emission, or null if the source completes empty. The cast then
     * throws on null or on any other profile type, so callers get an exception rather than a null.
     */
    private suspend fun getProfile(forceRefresh: Boolean): LoProfile =
        profileProvider.observeProfile(forceRefresh).awaitSingleOrNull() as LoProfile

    /**
     * Comes from userPermissions of the base view model, not from ownContactId.
     */
    fun getUserContactId(): ContactId = userPermissions.contactId

    fun isPartnersEnabled(): Boolean {
        // A plain feature-flag lookup by the key string.
        return userPermissions.isFeatureEnabled("partners_enabled")
    }

    /**
     * Loads the contact for [contactID] and fills the screen state with it and its related data.
     */
    fun initializeContactPageScreenState(contactID: ContactId? = ownContactId) {
        // Stored before the null check, so a later onRefresh retries with this same id, including
        // null.
        ownContactId = contactID
        // With no id nothing can be loaded, so the state goes straight to the network-error form
        // with its flag set to true.
        if (contactID == null) {
            _state.update { it.withNetworkError(true) }
        } else {
            _state.update { it.withInitialLoading() }

            // Admin access is verified for every contact type except PROSPECT. If the lookup
            // completes empty, the !! throws and the error is handed to onError, which is
            // handleInitError.
            launchCatchingWithDefaults(
                context = Dispatchers.IO,
                block = {
                    val contact = contactsRepository.findContact<Contact>(
                        contactID,
                        verifyAdminAccess = contactID.contactType != ContactType.PROSPECT
                    ).awaitSingleOrNull()!!

                    when (contact) {
                        is AppUserContact -> {
                            // The servicer and partner ids may be null or invalid; loadContact and
                            // loadPartner then return null without making a request.
                            val loContact = loadContact(contact.servicerID)
                            val partner = loadPartner(contact.partnerID)
                            _state.update {
                                it.withContact(contact, appUserServicer = loContact, appUserPartner = partner)
                            }
                        }

                        is PartnerContact -> {
                            // A failed link lookup does not abort the load. It shows an error
                            // snackbar and continues with a null response, so the mappers get null
                            // item lists and the contact still renders.
                            val response = try {
                                serviceProvider.apolloClient.query(ContactLookupRequest(contactID.id)).execute()
                            } catch (e: Exception) {
                                showToast(getString(R.string.contact_page_send_invite_error_toast), false)
                                null
                            }
                            val primaryRows =
                                toContactPrimaryRows(response?.data?.contactLookup?.primaryItems)
                            val secondaryRows =
                                toContactSecondaryRows(response?.data?.contactLookup?.secondaryItems)
                            // Runs after the link lookup; a failure here yields null clients
                            // instead of aborting.
                            val clients = loadClients()
                            _state.update {
                                it.withContact(contact, weblinks = primaryRows + secondaryRows, clients = clients)
                            }
                        }

                        is LoContact -> {
                            // Not guarded locally, unlike the link lookups, so a profile failure
                            // ends the whole load in handleInitError.
                            val profile = getProfile(false)
                            val response = try {
                                // Servicers are queried by guid, while the partner branch queries
                                // by the numeric id.
                                serviceProvider.apolloClient.query(GetServicerDataQuery(contactID.guid)).execute()
                            } catch (e: Exception) {
                                showToast(getString(R.string.contact_page_send_invite_error_toast), false)
                                null
                            }
                            val primaryRows =
                                toServicerPrimaryRows(response?.data?.servicer_profile?.effective_web_links)
                            val secondaryRows =
                                toServicerSecondaryRows(response?.data?.servicer_profile?.social_links)
                            // State licences go into their own loStateLicenses field rather than
                            // being merged into weblinks.
                            val extraRows =
                                toServicerExtraRows(response?.data?.servicer_profile?.state_lics)
                            val clients = loadClients()
                            // Partners are looked up by the same guid as the servicer query.
                            val partners = loadPartners(contactID.guid)
                            _state.update {
                                it.withContact(
                                    contact,
                                    defaultServicer = profile,
                                    weblinks = primaryRows + secondaryRows,
                                    loStateLicenses = extraRows,
                                    clients = clients,
                                    partners = partners
                                )
                            }
                        }

                        else -> _state.update { it.withContact(contact) }
                    }
                },
                onError = { handleInitError(it) },
            )
        }
    }

    /**
     * Refresh the Contact Page, and associated Contact and Servicer Contacts. Calls
     * showToast to show an appropriate message in the Snackbar.
     */
    fun refreshContactPage(contactID: ContactId) {
        // An invalid id returns without touching state or showing any message.
        if (!contactID.isValid()) {
            return
        }
        _state.update { it.withLoading() }
        // Runs in a plain launch. Failures reach handleShareError only through the callback given
        // to fetchProfile.
        launch {
            val profile = contactUtils.fetchProfile(contactID.guid) { handleShareError(it) }
            // Only a non-null profile updates the default servicer and shows the success snackbar.
            profile?.let { profile ->
                _state.update { it.withDefaultServicer(profile) }
                showToast(getString(R.string.contact_page_refresh_success_toast), true)
            }
        }
    }

    /**
     * Sends an invite to the given [invitee] on behalf of [inviterID]
     */
    fun inviteContact(inviterID: ContactId, invitee: Contact) {
        // An invalid inviter returns silently, before any loading state is set.
        if (!inviterID.isValid()) return
        _state.update { it.withLoading() }
        launchCatchingWithDefaults(
            context = Dispatchers.IO,
            block = {
                when (invitee) {
                    is PartnerContact -> {
                        // For a partner invitee, the code is resent using the inviter's numeric id
                        // and the partner's sacID; no email mutation is sent.
                        contactUtils.resendServicerCode(inviterID.id, invitee.sacID).await()
                        _state.update { it.withNetworkError() }
                        showToast(getString(R.string.send_partner_invite_success), true)
                    }

                    is ShareableContact -> {
                        // Picks the servicer guid by inviter type. A SERVICER inviter is its own
                        // servicer; a PARTNER inviter's servicer is read from its contact record;
                        // any other type sends null.
                        val servicerGuid = when (inviterID.contactType) {
                            ContactType.SERVICER -> inviterID.guid
                            ContactType.PARTNER -> {
                                val partner = contactsRepository.findContact<PartnerContact>(
                                    inviterID,
                                    verifyAdminAccess = false
                                ).awaitSingleOrNull() as PartnerContact
                                // Null when the partner record has no servicer attached.
                                partner.servicer?.guid
                            }
                            else -> null
                        }
                        // Set only for partner inviters, so a servicer inviter sends its own guid
                        // with a null partner guid.
                        val partnerGuid =
                            if (inviterID.contactType == ContactType.PARTNER) inviterID.guid else null
                        // Partner inviters use SHARE_APP_FROM_PARTNER; every other type uses
                        // SHARE_APP. Wrapping possibly-null guids in Optional.Present sends an
                        // explicit null field rather than leaving the field out.
                        val mutation = ShareAppMutation(
                            when (inviterID.contactType) {
                                ContactType.PARTNER -> ShareAppType.SHARE_APP_FROM_PARTNER
                                else -> ShareAppType.SHARE_APP
                            },
                            Optional.Present(servicerGuid) as Optional<String>,
                            Optional.Present(partnerGuid) as Optional<String>,
                            Optional.Present(invitee.email)
                        )
                        // A thrown exception reaches handleInviteError. A response whose success
                        // is not exactly true, including missing data, takes the error-snackbar
                        // branch instead.
                        val result = serviceProvider.apolloClient.mutation(mutation).execute()
                        if (result.data?.sendEmail?.success == true) {
                            _state.update { it.withNetworkError() }
                            showToast(getString(R.string.send_partner_invite_success), true)
                        } else {
                            _state.update { it.withNetworkError() }
                            showToast(getString(R.string.contact_page_send_invite_error_toast), false)
                        }
                    }

                    else -> Unit
                }
            },
            onError = { handleInviteError(it) },
        )
    }

    /**
     * Sends the servicer's code [codeID] to an invited contact again.
     */
    fun resendInvitation(servicerID: String, codeID: String) {
        // Takes raw string ids, so no isValid check applies before the state change. The work
        // matches the PartnerContact branch of inviteContact.
        _state.update { it.withLoading() }
        launchCatchingWithDefaults(
            context = Dispatchers.IO,
            block = {
                contactUtils.resendServicerCode(servicerID, codeID).await()
                _state.update { it.withNetworkError() }
                showToast(getString(R.string.send_partner_invite_success), true)
            },
            onError = { handleInviteError(it) },
        )
    }

    /**
     * Shows [displayString] in the Snackbar, styled as a success or an error.
     */
    fun showToast(displayString: String, isSuccess: Boolean) {
        // isSuccess only selects the SUCCESS or ERROR level; the message text is passed through
        // unchanged.
        val snackbarDisplayState = SnackbarDisplayState(
            SnackbarDisplayData(
                message = displayString,
                snackbarLevel = if (isSuccess) {
                    SnackbarDisplayData.SnackbarLevel.SUCCESS
                } else {
                    SnackbarDisplayData.SnackbarLevel.ERROR
                }
            )
        )


        // Posted from a coroutine. The snackbar host is read from the state value current when the
        // coroutine runs.
        launch {
            state.value.snackbarState.showSnackbar(snackbarDisplayState)
        }
    }

    fun removePartner(partnerToRemove: ContactId, onDeleteContactSuccess: () -> Unit) {
        // Removal needs all three: a valid id, a PARTNER type, and a signed-in servicer. Failing
        // any one shows an error snackbar without making a request.
        if (!partnerToRemove.isValid() || partnerToRemove.contactType != ContactType.PARTNER || !userPermissions.isServicer) {
            _state.update { it.withNetworkError() }
            showToast(getString(R.string.unable_to_remove_partner), false)
        } else {

            // Deletion failures go to handleShareError, which sets the error state and shows the
            // invite-error message.
            _state.update { it.withLoading() }
            // onDeleteContactSuccess runs inside the IO block, only after the removal completes,
            // and is never called on failure.
            launchCatchingWithDefaults(
                context = Dispatchers.IO,
                block = {
                    contactsRepository.deleteContact(partnerToRemove).await()
                    onDeleteContactSuccess()
                },
                onError = { handleShareError(it) }
            )
        }
    } // end remove partner

    /**
     * Error handling for [inviteContact]
     */
    private fun handleInviteError(it: Exception) {
        // Shares its state change and message text with handleShareError.
        _state.update {
            it.withNetworkError()
        }
        showToast(getString(R.string.contact_page_send_invite_error_toast), false)
    }

    /**
     * Error handling for [removePartner] and [refreshContactPage]
     */
    private fun handleShareError(it: Exception) {
        _state.update {
            it.withNetworkError()
        }
        showToast(getString(R.string.contact_page_send_invite_error_toast), false)
    }

    /**
     * Initialization error handling
     */
    private fun handleInitError(it: Exception) {
        // Logs the exception and sets the error flag to true. Unlike the action handlers, it shows
        // no snackbar.
        logError(it)

        _state.update {
            it.withNetworkError(true)
        }
    }

    /**
     * Finds the partner contact for [id], or null when [id] is missing or invalid.
     */
    private suspend fun loadPartner(id: ContactId?): PartnerContact? {
        // Valid ids are looked up without admin verification. The cast throws if the lookup
        // completes empty, which aborts initialization through handleInitError.
        return if (id != null && id.isValid()) {
            contactsRepository.findContact<PartnerContact>(id, verifyAdminAccess = false).awaitSingleOrNull() as PartnerContact
        } else null
    }

    /**
     * The first page of the signed-in user's clients (the app users that the query answers), or
     * null when the lookup fails.
     */
    private suspend fun loadClients(): List<Contact>? = try {
        // Requests CONTACTS_PAGE_SIZE items from an empty cursor with every optional filter
        // absent, and maps each node to an AppUserContact. Any exception becomes null.
        serviceProvider.apolloClient.query(
            AppUsersQuery(CONTACTS_PAGE_SIZE, "", Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent)
        ).execute().data?.app_users?.nodes?.map { AppUserContact.fromDtoMapper(it) }
    } catch (e: Exception) {
        null
    }

    /**
     * The first page of the loan officer's partners, or null when the lookup fails.
     */
    private suspend fun loadPartners(servicerGuid: String): List<Contact>? = try {
        // Null nodes, and nodes without a partner fragment, are dropped by mapNotNull, so the list
        // can be shorter than the page size.
        serviceProvider.apolloClient.query(
            PartnersQuery(first = CONTACTS_PAGE_SIZE, after = "", servicerGuid = Optional.Present(servicerGuid))
        ).execute().data?.servicer_profile?.partners?.pagedPartnerFragment?.nodes
            ?.mapNotNull { it?.partnerFragment?.toPartnerContact() }
    } catch (e: Exception) {
        null
    }

    /**
     * Finds the LO contact for [id], or null when [id] is missing or invalid.
     */
    private suspend fun loadContact(id: ContactId?): LoContact? {
        // Same rule as loadPartner: no request for a null or invalid id, and an empty result
        // throws at the cast.
        return if (id != null && id.isValid()) {
            contactsRepository.findContact<LoContact>(id, verifyAdminAccess = false).awaitSingleOrNull() as LoContact
        } else null
    }

    /**
     * 20 items per request, shared by the clients and partners queries.
     */
    private companion object {
        /** The contact lists' page size, as the contacts screens page them. */
        const val CONTACTS_PAGE_SIZE = 20
    }
}
