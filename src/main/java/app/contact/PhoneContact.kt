/*
 * Models a phone-book contact as a Contact, deriving the shared fields (id, names, first phone and
 * email, image) from its display name, thumbnail and its sets of emails and numbers. The companion
 * parser builds one from JSON, and toMap writes it out under the same keys plus guid and
 * contact_type. Instances sort by display name, with unnamed contacts placed after named ones.
 */
package app.contact

import android.net.Uri
import app.contacts.model.Contact
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.network2.JsonBodyUtils
import app.util.StringHelpers.firstWordOrEmpty
import app.util.StringHelpers.firstWordOrInput
import app.util.getLong
import app.util.getStringList
import app.util.getStringOrEmpty
import app.util.toJsonArray
import org.json.JSONObject

data class PhoneContact(
    val phoneContactID: Long = 0L,
    override val displayName: String = "",
    val thumbnail: Uri? = null,
    val emails: Set<String> = mutableSetOf(),
    override val phoneNumbers: Set<String> = mutableSetOf()
) : Comparable<PhoneContact>, Contact {

    val phoneNumberSet: Set<String> get() = phoneNumbers
    /** The emails under the name that the share flow reads (com.ralmetia.share.controllers.ChooseContactActivity). */
    val emailSet: Set<String> get() = emails

    /**
     * The guid comes only from phoneContactID, so id 42 gives "PHONE_CONTACT_42", and two contacts
     * left at the default id 0 share the guid "PHONE_CONTACT_0".
     */
    override val contactID = ContactId(
        contactType = ContactType.PHONE_CONTACT,
        guid = "PHONE_CONTACT_$phoneContactID"
    )

    override val firstName = displayName.firstWordOrInput()
    override val lastName = displayName.firstWordOrEmpty()
    /**
     * Takes the first number in the set's iteration order; sets built by the parser keep the JSON
     * order because toSet preserves insertion order.
     */
    override val unformattedPhone = phoneNumbers.firstOrNull() ?: ""
    override val profileImgUrl = thumbnail.toString()
    override val title = "res:phone_contact"
    override val lastActivity = ""
    override val phone = unformattedPhone
    override val email = emails.firstOrNull() ?: ""

    // Contacts compared against one without a name sort first
    override fun compareTo(other: PhoneContact): Int {
        // Named contacts sort before blank ones; two named ones use case-sensitive
        // String.compareTo, so "Zed" sorts before "alice" because uppercase letters have lower
        // code points.
        return if (displayName.isBlank() && other.displayName.isBlank())
            0
        else if (other.displayName.isBlank())
            -1
        else if (displayName.isBlank())
            1
        else
            displayName.compareTo(other.displayName)
    }

    override fun toMap(): Map<String, Any?> {
        return mapOf(
            "phone_contact_id" to phoneContactID,
            "guid" to contactID.guid,
            "contact_type" to contactID.contactType.key,
            "display_name" to displayName,
            "thumbnail_url" to thumbnail.toString(),
            "emails" to emails.toJsonArray(),
            "phones" to phoneNumbers.toJsonArray()
        )
    }

    companion object {
        /**
         * Passes -1 as the fallback for a missing id, and toSet drops duplicate emails and phone
         * numbers from the JSON lists.
         */
        val parser = { it: JSONObject ->
            PhoneContact(
                phoneContactID = it.getLong("phone_contact_id", -1L),
                displayName = it.getStringOrEmpty("display_name"),
                thumbnail = Uri.parse(it.getStringOrEmpty("thumbnail_url")),
                emails = it.getStringList("emails").toSet(),
                phoneNumbers = it.getStringList("phones").toSet()
            )
        }

        /**
         * Wraps the parser so that a JSON response body is turned into a single PhoneContact.
         */
        val adapter = JsonBodyUtils.jsonResponseConverter(parser)

        private var mapAdapter = JsonBodyUtils.mapRequestConverter { it: AppUserContact ->
            it.toMap()
        }

    }
}
