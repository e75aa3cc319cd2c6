/*
 * Models a contact of the HERMES type, built either from a raw JSONObject or from the record
 * fragment returned by its queries. Each path has a companion parser lambda that casts an Any
 * argument and calls a private factory. The phone, display name and map logic match
 * ExternalContact line for line: toMap emits the keys fromJson reads, and phone prefers the raw
 * number over the cell number.
 */
package app.contact

import app.contacts.model.Contact
import app.contacts.model.ContactId
import app.contacts.model.ContactParser
import app.contacts.model.ContactType
import app.loan.graphql.HermesContactFragment
import app.network2.JsonBodyUtils
import app.util.getStringOrEmpty
import app.util.getStringOrDefault
import app.util.nullToEmpty
import org.json.JSONObject

/**
 * As a data class, equality spans all ten fields, so two contacts with the same guid but different
 * names are not equal.
 */
data class HermesContact(
    override val contactID: ContactId,
    override val profileImgUrl: String,
    private val name: String,
    override val lastName: String,
    override val unformattedPhone: String,
    override val email: String,
    override val title: String,
    override val lastActivity: String,
    private val rawPhone: String,
    private val cellPhone: String
) : Contact {

    override val firstName: String
        get() = name

    override val displayName: String
        get() = "$name $lastName"

    /**
     * Blank entries are filtered out and duplicates merge. A fragment-built contact repeats one
     * cell phone, so for it this set has at most one element.
     */
    override val phoneNumbers: Set<String>
        get() = setOf(rawPhone, cellPhone).filterNot { it.nullToEmpty().isBlank() }
            .toHashSet()


    /**
     * Delegates to the default body in Contact, as displayTitle and toJson below also do.
     */
    override fun hasPhoneNumber(phoneNumber: String): Boolean {
        return super.hasPhoneNumber(phoneNumber)

    }

    override val displayTitle: String get() {
        return super.displayTitle
    }

    /**
     * Checks rawPhone first, then cellPhone, and returns "" when both are blank.
     */
    override val phone: String get() {
        return when {
            !rawPhone.nullToEmpty().isBlank() ->
                rawPhone
            !cellPhone.nullToEmpty().isBlank() ->
                cellPhone
            else -> ""
        }
    }

    override fun toJson(): String {
        return super.toJson()
    }

    /**
     * "phone" carries rawPhone and "cell_phone" carries cellPhone, matching the keys that fromJson
     * reads back.
     */
    override fun toMap(): MutableMap<String, Any> {
        return mutableMapOf(
            "guid" to contactID.guid,
            "contact_type" to contactID.contactType.key,
            "profile_img_url" to profileImgUrl,
            "name" to name,
            "last_name" to lastName,
            "unformatted_phone" to unformattedPhone,
            "email" to email,
            "title" to title,
            "phone" to rawPhone,
            "last_activity_at" to lastActivity,
            "cell_phone" to cellPhone
        )
    }

    companion object {
        /**
         * Throws when given anything other than a JSONObject, because the cast happens before
         * parsing.
         */
        val jsonParser: (Any) -> HermesContact = { json: Any ->
            fromJson(json as JSONObject)
        }

        /**
         * Uses the same key mapping as ExternalContact's JSON factory but tags the id HERMES. A
         * missing title becomes "res:client".
         */
        private fun fromJson(json: JSONObject): HermesContact {
            return HermesContact(
                contactID = ContactParser.fromJsonOrEmpty(json, ContactType.HERMES, key = "guid"),
                profileImgUrl = json.getStringOrEmpty("profile_img_url"),
                name = json.getStringOrEmpty("name"),
                lastName = json.getStringOrEmpty("last_name"),
                unformattedPhone = json.getStringOrEmpty("unformatted_phone"),
                email = json.getStringOrEmpty("email"),
                title = json.getStringOrDefault("title", "res:client"),
                lastActivity = json.getStringOrEmpty("last_activity_at"),
                rawPhone = json.getStringOrEmpty("phone"),
                cellPhone = json.getStringOrEmpty("cell_phone")
            )
        }

        /**
         * Casts to the non-null fragment type, unlike the external parsers whose node types are
         * nullable.
         */
        val recordParser: (Any) -> HermesContact = { data: Any ->
            fromRecord(data as HermesContactFragment)
        }

        /** One contact from the record fragment that the Hermes queries return. */
        fun fromFragment(data: HermesContactFragment): HermesContact = fromRecord(data)

        /**
         * The record guid serves as both guid and contact id. Its single phone fills all three phone
         * fields, while title, image and last activity stay empty.
         */
        private fun fromRecord(data: HermesContactFragment): HermesContact {
            // firstName, lastName, email and cellPhone each fall back to "" when null on the
            // fragment.
            return HermesContact(
                contactID = ContactId(
                    contactType = ContactType.HERMES,
                    id = data.guid,
                    guid = data.guid
                ),
                profileImgUrl = "",
                name = data.firstName ?: "",
                lastName = data.lastName ?: "",
                unformattedPhone = data.cellPhone ?: "",
                email = data.email ?: "",
                title = "",
                lastActivity = "",
                rawPhone = data.cellPhone ?: "",
                cellPhone = data.cellPhone ?: ""
            )
        }

        /**
         * Private converters that pair jsonParser for decoding with toMap for encoding through
         * JsonBodyUtils.
         */
        private val jsonDecoder = JsonBodyUtils.jsonResponseConverter(jsonParser)

        private var mapSerializer = JsonBodyUtils.mapRequestConverter { state: HermesContact ->
            state.toMap()
        }
    }
}
