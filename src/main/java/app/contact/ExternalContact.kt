package app.contact

import app.contacts.model.Contact
import app.contacts.model.ContactId
import app.contacts.model.ContactParser
import app.contacts.model.ContactType
import app.graphql.ExternalContactQuery
import app.graphql.ExternalContactsQuery
import app.network2.JsonBodyUtils
import app.util.getStringOrDefault
import app.util.getStringOrEmpty
import app.util.nullToEmpty
import org.json.JSONObject

/**
 * Contact of type EXTERNAL; the three parsers build it from legacy JSON, a detail query node or a
 * list query node.
 */
data class ExternalContact(
    override val contactID: ContactId,
    override val profileImgUrl: String,
    private val name: String,
    override val lastName: String,
    override val unformattedPhone: String,
    override val email: String,
    override val title: String,
    override val lastActivity: String,
    private val phone: String,
    private val cellPhone: String
) : Contact {

    override val firstName: String
        get() = name

    /**
     * Always joins with one space, so an empty last name leaves a trailing space.
     */
    override val displayName: String
        get() = "$name $lastName"

    /**
     * Blank values are dropped and the set merges duplicates, so equal phone and cell numbers give
     * one entry.
     */
    override val phoneNumbers: Set<String>
        get() = setOf(phone, cellPhone).filterNot { it.nullToEmpty().isBlank() }
            .toHashSet()


    override fun hasPhoneNumber(phoneNumber: String): Boolean {
        return super.hasPhoneNumber(phoneNumber)

    }

    override fun getDisplayTitle(): String {
        return super.getDisplayTitle()
    }

    /**
     * Prefers phone over cell phone, and a blank value counts as missing. Example: phone " " and
     * cell "555" returns "555".
     */
    override fun getPhone(): String {
        return when {
            !phone.nullToEmpty().isBlank() ->
                phone
            !cellPhone.nullToEmpty().isBlank() ->
                cellPhone
            else -> ""
        }
    }

    override fun toJson(): String {
        return super.toJson()
    }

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
            "phone" to phone,
            "last_activity_at" to lastActivity,
            "cell_phone" to cellPhone
        )
    }

    companion object {
        /**
         * Throws ClassCastException unless given a JSONObject.
         */
        val jsonParser: (Any) -> ExternalContact = { json: Any ->
            fromJson(json as JSONObject)
        }

        /**
         * Missing fields become empty strings, except title, which falls back to a fixed default.
         */
        private fun fromJson(json: JSONObject): ExternalContact {
            return ExternalContact(
                contactID = ContactParser.fromJson(json, ContactType.EXTERNAL, guidField = "guid"),
                profileImgUrl = json.getStringOrEmpty("profile_img_url"),
                name = json.getStringOrEmpty("name"),
                lastName = json.getStringOrEmpty("last_name"),
                unformattedPhone = json.getStringOrEmpty("unformatted_phone"),
                email = json.getStringOrEmpty("email"),
                title = json.getStringOrDefault("title", "res:client"),
                lastActivity = json.getStringOrEmpty("last_activity_at"),
                phone = json.getStringOrEmpty("phone"),
                cellPhone = json.getStringOrEmpty("cell_phone")
            )
        }

        /**
         * Accepts null: every field then becomes empty and the contact id is null.
         */
        val detailParser: (Any) -> ExternalContact = { data: Any ->
            fromDetailResponse(data as ExternalContactQuery.ExternalContactNode?)
        }

        /**
         * The node carries one mobile number, so phone, cell phone and unformatted phone all hold
         * it. Image and last activity are always empty.
         */
        private fun fromDetailResponse(data: ExternalContactQuery.ExternalContactNode?): ExternalContact {
            return ExternalContact(
                contactID = ContactId(
                    contactType = ContactType.EXTERNAL,
                    guid = data?.guid ?: "",
                    contactID = data?.id
                ),
                profileImgUrl = "",
                name = data?.name ?: "",
                lastName = data?.lastName ?: "",
                unformattedPhone = data?.onContact?.mobilePhone ?: "",
                email = data?.onContact?.email ?: "",
                title = data?.onContact?.externalSource ?: "",
                lastActivity = "",
                phone = data?.onContact?.mobilePhone?: "",
                cellPhone = data?.onContact?.mobilePhone?: ""
            )
        }

        val summaryParser: (Any) -> ExternalContact = { data: Any ->
            fromSummaryResponse(data as ExternalContactsQuery.Node?)
        }

        /**
         * Same mapping as the detail node, applied to the list query node.
         */
        private fun fromSummaryResponse(data: ExternalContactsQuery.Node?): ExternalContact {
            return ExternalContact(
                contactID = ContactId(
                    contactType= ContactType.EXTERNAL,
                    guid = data?.guid ?: "",
                    contactID = data?.id,
                ),
                profileImgUrl = "",
                name = data?.name ?: "",
                lastName = data?.lastName ?: "",
                unformattedPhone = data?.onContact?.mobilePhone ?: "",
                email = data?.onContact?.email ?: "",
                title = data?.onContact?.externalSource ?: "",
                lastActivity = "",
                phone = data?.onContact?.mobilePhone?: "",
                cellPhone = data?.onContact?.mobilePhone?: ""
            )
        }

        private val jsonDecoder = JsonBodyUtils.jsonResponseConverter(jsonParser)

        private var mapSerializer = JsonBodyUtils.mapRequestConverter { state: ServicesState ->
            state.toMap()
        }
    }
}
