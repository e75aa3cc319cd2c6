/*
 * Defines the shape shared by contact models: identity, names, contact details, and conversion to
 * a map and to JSON. Shared behaviour lives in ContactDefaults, so implementers that override
 * these members can still delegate to the same logic.
 */
package app.contacts.model

import android.telephony.PhoneNumberUtils
import app.network2.mapToJsonString

interface Contact {
    fun hasPhoneNumber(phoneNumber: String): Boolean = ContactDefaults.matchesPhoneNumber(this, phoneNumber)
    fun toMap(): Map<String, *>
    val contactID: ContactId
    val firstName: String
    val lastName: String
    val displayName: String
    val email: String
    val unformattedPhone: String
    val lastActivity: String
    val displayTitle: String get() = ContactDefaults.getDisplayTitle(this)
    val phoneNumbers: Set<String>
    val profileImgUrl: String
    val phone: String
    val title: String
    fun toJson(): String = ContactDefaults.toJson(this)

    object ContactDefaults {
        fun matchesPhoneNumber(contact: Contact, phoneNumber: String): Boolean {
            // A contact matches when any stored number compares equal under Android's loose phone
            // number comparison, so formatting differences alone do not prevent a match.
            return contact.phoneNumbers.any { PhoneNumberUtils.compare(it, phoneNumber) }
        }

        fun getDisplayTitle(contact: Contact): String {
            return contact.title
        }

        fun toJson(contact: Contact): String {
            // The JSON text is built from toMap, so each implementer's map decides which keys are
            // written.
            return contact.toMap().mapToJsonString()
        }
    }
}
