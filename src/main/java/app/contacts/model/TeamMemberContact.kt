/*
 * Holds a team member's profile and contact data as an immutable value that implements both
 * Profile and Contact, with derived properties recomputed from the stored strings on every access.
 * JSON objects become instances through the private fromJson, which is exposed as jsonFactory and
 * wrapped by parser. Instances go back to maps through toMap, which is wrapped by mapFactory. Only
 * the fields fromJson reads are filled from JSON; every other property keeps its constructor
 * default.
 */
package app.contacts.model

import app.contacts.profile.Profile
import app.network2.jsonResponseConverter
import app.network2.mapRequestConverter
import app.util.StringHelpers.formatPhoneNumber
import app.util.getBoolean
import app.util.getStringOrEmpty
import org.json.JSONObject

data class TeamMemberContact(
    override val contactID: ContactId,
    override val profileImgUrl: String = "",
    override val firstName: String = "",
    override val lastName: String = "",
    override val unformattedPhone: String = "",
    override val title: String = "",
    val unformattedRole: String = "",
    val name: String = "",
    override val email: String = "",
    override val lastActivity: String = "",
    override val bio: String = "",
    override val website: String = "",
    override val fullAddress: String = "",
    val unformattedOfficePhone: String = "",
    override val license: String = "",
    override val headerImgUrl: String =  "",
    val isPrimaryContact : Boolean = false,
    val enrollmentStatus: String = "",
    override val displayShareButton: Boolean = false,
    override val shortUrl: String = "",
    val allowTextOption: Boolean = true,
) : Profile, Contact {
    /**
     * A non-empty name wins. Otherwise, firstName "A" and lastName "B" give "A B", and two empty
     * parts give a single space.
     */
    override val displayName: String
        get() = if (name.isEmpty()) "$firstName $lastName" else name

    /**
     * hasPhoneNumber checks only the main phone; the office phone is not in this set.
     */
    override val phoneNumbers: Set<String>
        get() = setOf(unformattedPhone)

    override val phone: String
        get() = unformattedPhone

    /**
     * contactId and contactID return the same object.
     */
    override val contactId: ContactId
        get() = contactID

    override val displayTitle: String
        get() = Contact.ContactDefaults.getDisplayTitle(this)

    override val formattedPhone: String
        get() = unformattedPhone.formatPhoneNumber()

    override val formattedOfficePhone: String
        get() = unformattedOfficePhone.formatPhoneNumber()

    override fun hasPhoneNumber(phoneNumber: String): Boolean {
        return Contact.ContactDefaults.matchesPhoneNumber(this, phoneNumber)
    }

    /**
     * These keys match the keys fromJson reads, except lastActivity, which fromJson does not read.
     * Properties such as bio, website and license are not written here.
     */
    override fun toMap(): Map<String, Any> {
        return mapOf(
            "guid" to contactID.guid,
            "contact_type" to contactID.contactType.key,
            "profile_img_url" to profileImgUrl,
            "first_name" to firstName,
            "last_name" to lastName,
            "unformatted_phone" to unformattedPhone,
            "title" to title,
            "unformatted_role" to unformattedRole,
            "name" to name,
            "email" to email,
            "lastActivity" to lastActivity,
            "allow_text_option" to allowTextOption,
        )
    }

    override fun toJson(): String = Contact.ContactDefaults.toJson(this)

    companion object {
        @Suppress("unused")
        val mapFactory =
            mapRequestConverter { teamMemberContact: TeamMemberContact ->
                teamMemberContact.toMap()
            }

        // Its guid and id are both blank, so isValid reports false for it.
        val EMPTY = TeamMemberContact(ContactId(ContactType.TEAM_MEMBER))

        val jsonFactory: (JSONObject) -> TeamMemberContact = ::fromJson

        @Suppress("unused")
        val parser = jsonResponseConverter(jsonFactory)

        // The "guid" key feeds both guid and id. A missing or blank guid yields an id with a blank
        // guid instead of failing. For allow_text_option, true is passed as the fallback, matching
        // the constructor default.
        private fun fromJson(jsonObject: JSONObject) = TeamMemberContact(
            contactID = ContactParser.fromJsonOrEmpty(
                jsonObject,
                ContactType.TEAM_MEMBER,
                "guid",
                "guid"
            ),
            profileImgUrl = jsonObject.getStringOrEmpty("profile_img_url"),
            firstName = jsonObject.getStringOrEmpty("first_name"),
            lastName = jsonObject.getStringOrEmpty("last_name"),
            unformattedPhone = jsonObject.getStringOrEmpty("unformatted_phone"),
            title = jsonObject.getStringOrEmpty("title"),
            unformattedRole = jsonObject.getStringOrEmpty("unformatted_role"),
            name = jsonObject.getStringOrEmpty("name"),
            email = jsonObject.getStringOrEmpty("email"),
            allowTextOption = jsonObject.getBoolean("allow_text_option", true)
        )
    }
}
