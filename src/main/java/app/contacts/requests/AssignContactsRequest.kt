package app.contacts.requests

import app.contacts.model.ContactId

/**
 * Assigns the selected contacts (by guid) to a partner, as the share flow sends it once the
 * partner is created (app.prospect.ContactsViewModel).
 */
data class AssignContactsRequest(
    val contactGuids: List<String>,
    val partnerId: ContactId?
)
