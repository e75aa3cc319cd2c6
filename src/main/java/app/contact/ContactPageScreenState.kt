/*
 * Immutable UI state for the contact page, changed only through copy helpers that each return a
 * new instance. initialLoading starts true and is cleared by withContact or withNetworkError.
 * withLoading sets the refresh flag, which withNetworkError or withDefaultServicer clears.
 */
package app.contact

import androidx.compose.material.SnackbarHostState
import app.contact.LOContact as LoContact
import app.contacts.model.Contact
import app.contacts.model.PartnerContact
import app.contacts.profile.LoProfile
import app.contacts.profile.LOLicense as LenderLicense

data class ContactPageScreenState(
    val contact: Contact? = null,
    val defaultServicer: LoProfile? = null,
    val appUserServicer: LoContact? = null,
    val appUserPartner: PartnerContact? = null,
    val initialLoading: Boolean = true,
    val loading: Boolean = false,
    val networkError: Boolean = false,
    val weblinks: List<ContactWeblink>? = null,
    val loStateLicenses: List<LenderLicense>? = null,
    /** The shown contact's clients and partners (the loan officer and partner sections ask whether there are any). */
    val clients: List<Contact>? = null,
    val partners: List<Contact>? = null,
    val snackbarState: SnackbarHostState = SnackbarHostState(),
    val onRefresh: () -> Unit = {}
) {
    fun withInitialLoading() = copy(initialLoading = true)

    fun withLoading() = copy(loading = true)

    // Clears both loading flags; called with no argument it also resets networkError to false.
    fun withNetworkError(error: Boolean = false) = copy(
        initialLoading = false,
        loading = false,
        networkError = error
    )

    // Any optional argument left out overwrites its field with null, so callers must pass all data
    // they want kept; loading and networkError are untouched.
    fun withContact(
        contact: Contact,
        appUserServicer: LoContact? = null,
        appUserPartner: PartnerContact? = null,
        defaultServicer: LoProfile? = null,
        weblinks: List<ContactWeblink>? = null,
        loStateLicenses: List<LenderLicense>? = null,
        clients: List<Contact>? = null,
        partners: List<Contact>? = null
    ) = copy(
        contact = contact,
        initialLoading = false,
        defaultServicer = defaultServicer,
        appUserServicer = appUserServicer,
        appUserPartner = appUserPartner,
        weblinks = weblinks,
        loStateLicenses = loStateLicenses,
        clients = clients,
        partners = partners
    )

    // Ends a refresh: only loading and the servicer change.
    fun withDefaultServicer(defaultServicer: LoProfile?) = copy(
        loading = false,
        defaultServicer = defaultServicer
    )
}
