/*
 * Flattens a Contact into a row for a paged list: id, type key, lowercased text, a sort rank and
 * optional partner, texting and divider flags, each defaulted from the wrapped contact.
 */
package app.contact

import app.contacts.model.Contact
import app.contacts.model.ContactType
import app.contacts.model.PartnerContact
import app.contacts.model.TeamMemberContact
import app.contact.TypeChecker.isSpecialType

/**
 * Defaults are computed once, at construction; copy(contact = other) keeps the old derived values
 * unless they are passed too, and only lastActivity keeps its case.
 */
data class ContactEntity(
    val page: Int,
    val contact: Contact,

    val id: String = contact.contactID.guid,

    val contactType: String = contact.contactID.contactType.key,

    val name: String = contact.displayName.lowercase(),

    val firstName: String = contact.firstName.lowercase(),

    val lastName: String = contact.lastName.lowercase(),

    val email: String = contact.email.lowercase(),

    val unformattedPhone: String = contact.unformattedPhone.lowercase(),

	val lastActivity: String = contact.lastActivity,

    val typeOrder: Int = orderFor(contact),

    val partnerCanCobrand: Boolean? = (contact as? PartnerContact)?.partnerCanCobrand,

    val allowTextOption: Boolean? = (contact as? TeamMemberContact)?.allowTextOption,

    val isDivider: Boolean = isSpecialType(contact)


) {
    companion object {
        /**
         * Each type owns two consecutive ranks, odd for a special contact and even otherwise, so a
         * special PARTNER gets 3 and a regular one 4; with no else branch, a new ContactType stops
         * compilation until ranked here.
         */
        private fun orderFor(contact: Contact): Int = when(contact.contactID.contactType) {
            ContactType.SERVICER -> if(isSpecialType(contact)) 1 else 2
            ContactType.PARTNER -> if(isSpecialType(contact)) 3 else 4
            ContactType.BORROWER -> if(isSpecialType(contact)) 5 else 6
            ContactType.APP_USER -> if(isSpecialType(contact)) 7 else 8
            ContactType.PHONE_CONTACT -> if(isSpecialType(contact)) 9 else 10
            ContactType.EXTERNAL -> if(isSpecialType(contact)) 11 else 12
            ContactType.HERMES -> if(isSpecialType(contact)) 13 else 14
            ContactType.PROSPECT -> if(isSpecialType(contact)) 15 else 16
            ContactType.TEAM_MEMBER -> if(isSpecialType(contact)) 17 else 18
        }
    }
}
