package app.contact.page

import android.app.Application
import app.animation.SnackbarDisplayData
import app.animation.SnackbarDisplayState
import app.animation.showSnackbar
import app.contact.AppUserContact
import app.contact.ContactPageScreenState
import app.contact.LOContact as LoContact
import app.contact.ShareableContact
import app.contacts.ContactsRepository
import app.contacts.cards.LinksRepository
import app.contacts.cards.SharingManager
import app.contacts.model.Contact
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.contacts.model.PartnerContact
import app.contacts.model.isValid
import app.contacts.profile.LoProfile
import app.graphql.ContactLookupRequest
import app.graphql.GetServicerDataQuery
import app.graphql.R
import app.graphql.ShareAppMutation
import app.graphql.type.ShareAppType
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

/**
 * Screen state holder for the contact page; repositories are field-injected in init, so none of
 * them can be used from property initializers.
 */
class ContactPageViewModel constructor(app: Application) : SNBaseViewModel(app) {

    @Inject
    lateinit var contactsRepository: ContactsRepository


    @Inject
    lateinit var profileProvider: ProfileRepository

    @Inject
    lateinit var contactNavigator: LinksRepository

    @Inject
    lateinit var contactUtils: SharingManager

    /**
     * Mutable backing state for [state].
     */
    private val _state = MutableStateFlow(
        ContactPageScreenState(
            contact = null,
            isLoading = true,
            initializeContactPageScreenState = ::initializeContactPageScreenState,
        )
    )

    val state: StateFlow<ContactPageScreenState> = _state

    /**
     * Holds internal represntation of the current Contact's Id.
     */
    var ownContactId: ContactId? = null
        private set

    init {
        // Must run before any lateinit repository is touched; the initial state only holds a
        // reference to the loader and does not call it.
        GlobalApplication.component().inject(this)
    }

    /**
     * The cast throws if the profile is not an LoProfile, which ends the calling coroutine with
     * that exception.
     */
    private suspend fun getProfile(forceRefresh: Boolean): LoProfile =
        profileProvider.observeProfile(forceRefresh).await() as LoProfile

    fun getUserContactId(): ContactId = serviceProvider.userContactId()

    fun isPartnersEnabled(): Boolean {
        return serviceProvider.isFeatureEnabled("partners_enabled")
    }

    /**
     * Loads the contact for [contactID] and fills the screen state with it and its related data.
     */
    fun initializeContactPageScreenState(contactID: ContactId? = ownContactId) {
        // Stored before the null check, so calling with no argument reloads the last id, and
        // passing null clears it.
        ownContactId = contactID
        if (contactID == null) {
            // A missing id goes straight to the error state; nothing is loaded.
            _state.update { it.copyUnknown(isError = true) }
        } else {
            _state.update { it.asLoading() }

            // Any exception here, including a null contact hitting the non-null assertion, ends in
            // handleInitError. Admin access is checked for every contact type except PROSPECT.
            launchCatchingWithDefaults(
                context = Dispatchers.IO,
                onBlock = {
                    val contact = contactsRepository.findContact<Contact>(
                        contactID,
                        verifyAdminAccess = contactID.contactType != ContactType.PROSPECT
                    ).await()!!

                    when (contact) {
                        is AppUserContact -> {
                            // The LO contact and the partner are fetched one after the other; an
                            // absent or invalid id gives null without a lookup.
                            val loContact = loadContact(contact.loContactId)
                            val partner = loadPartner(contact.partnerId)
                            _state.update {
                                it.withContact(contact, loContact = loContact, partnerContact = partner)
                            }
                        }

                        is PartnerContact -> {
                            // A failed lookup is not fatal: a toast is shown, the response is
                            // null, and the contact is still shown with rows mapped from null
                            // items.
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
                            _state.update {
                                it.withContact(contact, rows = primaryRows + secondaryRows)
                            }
                        }

                        is LoContact -> {
                            // Uses the profile without forcing a refresh.
                            val profile = getProfile(false)
                            val response = try {
                                // Looked up by guid, whereas the partner lookup above uses the id.
                                serviceProvider.apolloClient.query(GetServicerDataQuery(contactID.guid)).execute()
                            } catch (e: Exception) {
                                showToast(getString(R.string.contact_page_send_invite_error_toast), false)
                                null
                            }
                            val primaryRows =
                                toServicerPrimaryRows(response?.data?.servicerData?.primaryItems)
                            val secondaryRows =
                                toServicerSecondaryRows(response?.data?.servicerData?.secondaryItems)
                            // Only LO contacts carry extra rows; they are kept apart from the
                            // primary and secondary rows.
                            val extraRows =
                                toServicerExtraRows(response?.data?.servicerData?.extraItems)
                            _state.update {
                                it.withContact(
                                    contact,
                                    profile = profile,
                                    rows = primaryRows + secondaryRows,
                                    extraRows = extraRows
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
        // Invalid ids return without entering the refreshing state.
        if (!contactID.isValid()) {
            return
        }
        _state.update { it.withLoading() }
        launch {
            // A failed fetch is passed to handleShareError, which ends refreshing; the state and
            // the success toast change only when a profile comes back.
            val profile = contactUtils.fetchProfile(contactID.guid) { handleShareError(it) }
            profile?.let { profile ->
                _state.update { it.withProfile(profile) }
                showToast(getString(R.string.contact_page_refresh_success_toast), true)
            }
        }
    }

    /**
     * Sends an invite to the given [invitee] on behalf of [inviterID]
     */
    fun inviteContact(inviterID: ContactId, invitee: Contact) {
        if (!inviterID.isValid()) return
        _state.update { it.withLoading() }
        launchCatchingWithDefaults(
            context = Dispatchers.IO,
            onBlock = {
                when (invitee) {
                    is PartnerContact -> {
                        // A partner invitee is sent through the sharing manager and skips the
                        // mutation below.
                        contactUtils.sharePartnerInvite(inviterID.id, invitee.inviteId).await()
                        _state.update { it.withNetworkError() }
                        showToast(getString(R.string.send_partner_invite_success), true)
                    }

                    is ShareableContact -> {
                        // A servicer sends its own guid, a partner sends its servicer's guid, and
                        // any other inviter type sends null.
                        val servicerGuid = when (inviterID.contactType) {
                            ContactType.SERVICER -> inviterID.guid
                            ContactType.PARTNER -> {
                                // The cast throws if the lookup gives anything but a
                                // PartnerContact, and that exception goes to handleInviteError.
                                val partner = contactsRepository.findContact<PartnerContact>(
                                    inviterID,
                                    verifyAdminAccess = false
                                ).await() as PartnerContact
                                partner.servicerId?.guid
                            }
                            else -> null
                        }
                        val partnerGuid =
                            if (inviterID.contactType == ContactType.PARTNER) inviterID.guid else null
                        // Optional.Present sends each argument even when its value is null, where
                        // Optional.Absent would leave it out.
                        val mutation = ShareAppMutation(
                            when (inviterID.contactType) {
                                ContactType.PARTNER -> ShareAppType.SHARE_APP_FROM_PARTNER
                                else -> ShareAppType.SHARE_APP
                            },
                            Optional.Present(servicerGuid),
                            Optional.Present(partnerGuid),
                            Optional.Present(invitee.recipient)
                        )
                        val result = serviceProvider.apolloClient.mutation(mutation).execute()
                        // Only an explicit success of true counts; null data or false shows the
                        // error toast. Both branches end refreshing.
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
     * Shows [displayString] in the Snackbar, styled as a success or an error.
     */
    fun showToast(displayString: String, isSuccess: Boolean) {
        val snackbarDisplayState = SnackbarDisplayState(
            SnackbarDisplayData(
                displayString = displayString,
                status = if (isSuccess) {
                    SnackbarDisplayData.Status.SUCCESS
                } else {
                    SnackbarDisplayData.Status.ERROR
                }
            )
        )


        // showSnackbar suspends, so it runs in its own coroutine; the host state is read when that
        // coroutine starts.
        launch {
            showSnackbar(state.value.snackbarHostState, snackbarDisplayState)
        }
    }

    fun removePartner(contactID: ContactId, onSuccess: () -> Unit) {
        // Any failed precondition ends refreshing and shows an error with no network call.
        if (!contactID.isValid() || contactID.contactType != ContactType.PARTNER || !serviceProvider.canManagePartners()) {
            _state.update { it.withNetworkError() }
            showToast(getString(R.string.unable_to_remove_partner), false)
        } else {

            _state.update { it.withLoading() }
            // onSuccess runs inside the IO block, only after the removal completes, and is never
            // called on failure.
            launchCatchingWithDefaults(
                context = Dispatchers.IO,
                onBlock = {
                    contactsRepository.removePartner(contactID).await()
                    onSuccess()
                },
                onError = { handleShareError(it) }
            )
        }
    } // end remove partner

    /**
     * Error handling for [inviteContact]
     */
    private fun handleInviteError(it: Exception) {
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
        // Only initialization errors are logged; the invite and share handlers just show a toast.
        logError(it)

        _state.update {
            it.copyUnknown(isError = true)
        }
    }

    /**
     * Finds the partner contact for [id], or null when [id] is missing or invalid.
     */
    private suspend fun loadPartner(id: ContactId?): PartnerContact? {
        // The validity check avoids a lookup for an unusable id; the cast throws if a different
        // contact type is returned.
        return if (id != null && id.isValid()) {
            contactsRepository.findContact<PartnerContact>(id, verifyAdminAccess = false).await() as PartnerContact
        } else null
    }

    /**
     * Finds the LO contact for [id], or null when [id] is missing or invalid.
     */
    private suspend fun loadContact(id: ContactId?): LoContact? {
        // The validity check avoids a lookup for an unusable id; the cast throws if a different
        // contact type is returned.
        return if (id != null && id.isValid()) {
            contactsRepository.findContact<LoContact>(id, verifyAdminAccess = false).await() as LoContact
        } else null
    }
}
