/*
 * Provides a placeholder Contact that marks the start of a list section for one contact type.
 * Every contact field is empty, the header text comes from a string resource chosen by type, and
 * its map form holds only the guid, type key and a divider flag.
 */
package app.contact

import app.R
import app.contacts.model.Contact
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.util.nullToEmpty

class ContactDivider(contactType: ContactType) : Contact {

    // Header text shown for the section of this contact type
    val titleRes = when (contactType) {
        ContactType.APP_USER -> R.string.app_users
        ContactType.TEAM_MEMBER -> R.string.user
        ContactType.PARTNER -> R.string.organizations
        ContactType.PROSPECT -> R.string.assignees
        ContactType.PHONE_CONTACT -> R.string.phone_contacts
        ContactType.SERVICER -> R.string.mortgage_servicers
        ContactType.EXTERNAL -> R.string.user
        ContactType.BORROWER -> R.string.borrowers
        ContactType.HERMES -> R.string.user
    }

    /**
     * The guid is built only from the type id, so every divider of one type has the same
     * contactID.
     */
    override val contactID = ContactId(contactType, "divider_+" + contactType.id)
    override val phoneNumbers = setOf<String>()
    override val firstName = ""
    override val lastName = ""
    /**
     * Both names are empty, so the joined " " trims down to an empty string.
     */
    override val displayName = (firstName + " " + lastName).trim()
    override val unformattedPhone = ""
    override val email = ""
    override val profileImgUrl = ""
    override val title = ""
    override val lastActivity = ""
    override val phone = if (!unformattedPhone.nullToEmpty().isBlank()) unformattedPhone else ""

    override fun toMap(): Map<String, Any> {
        return mapOf(
            "guid" to contactID.guid,
            "contact_type" to contactID.contactType.key,
            "is_divider" to true
        )
    }
}
