/*
 * Models a contact of the EXTERNAL type and builds it from a raw JSONObject, the single-contact
 * query node or the list query node. Each source has a companion parser lambda that casts its Any
 * argument and calls a private factory. Two stored numbers are merged for phone lookups, with the
 * raw phone preferred. toMap writes the same keys that fromJson reads.
 */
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
 * Because this is a data class, equality and hashCode cover all ten constructor fields, including
 * the private name and phones.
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
    private val rawPhone: String,
    private val cellPhone: String
) : Contact {

    override val firstName: String
        get() = name

    override val displayName: String
        get() = "$name $lastName"

    /**
     * Blank numbers are dropped and equal ones collapse. Raw "555" with cell "555" gives {"555"},
     * and raw "" with cell "777" gives {"777"}.
     */
    override val phoneNumbers: Set<String>
        get() = setOf(rawPhone, cellPhone).filterNot { it.nullToEmpty().isBlank() }
            .toHashSet()


    /**
     * hasPhoneNumber, displayTitle and toJson only call the Contact interface's default bodies, so
     * their behaviour is defined there.
     */
    override fun hasPhoneNumber(phoneNumber: String): Boolean {
        return super.hasPhoneNumber(phoneNumber)

    }

    override val displayTitle: String get() {
        return super.displayTitle
    }

    /**
     * The raw phone wins over the cell phone. With raw "  " and cell "777", the blank raw is
     * skipped and "777" is returned; when both are blank the result is "".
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
     * The keys mirror those fromJson reads, with rawPhone under "phone" and lastActivity under
     * "last_activity_at", so jsonParser can read the map's JSON form back.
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
         * Casts its argument to JSONObject, so any other input type throws before any field is
         * read.
         */
        val jsonParser: (Any) -> ExternalContact = { json: Any ->
            fromJson(json as JSONObject)
        }

        /**
         * The contact id comes from the "guid" key through ContactParser. A missing title falls
         * back to the fixed "res:client" default rather than to an empty string.
         */
        private fun fromJson(json: JSONObject): ExternalContact {
            return ExternalContact(
                contactID = ContactParser.fromJsonOrEmpty(json, ContactType.EXTERNAL, key = "guid"),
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
         * fromDetailResponse takes a nullable node; given null, every string field becomes empty
         * and the contact id's id is null.
         */
        val detailParser: (Any) -> ExternalContact = { data: Any ->
            fromDetailResponse(data as ExternalContactQuery.Node?)
        }

        /**
         * Only the node's mobile phone is used, so it fills unformattedPhone, rawPhone and
         * cellPhone alike and phoneNumbers holds at most one entry. The title comes from the
         * external source, while image and last activity stay empty.
         */
        private fun fromDetailResponse(data: ExternalContactQuery.Node?): ExternalContact {
            return ExternalContact(
                contactID = ContactId(
                    contactType = ContactType.EXTERNAL,
                    guid = data?.guid ?: "",
                    id = data?.id
                ),
                profileImgUrl = "",
                name = data?.name ?: "",
                lastName = data?.lastName ?: "",
                unformattedPhone = data?.onContact?.mobile_phone ?: "",
                email = data?.onContact?.email ?: "",
                title = data?.onContact?.external_source ?: "",
                lastActivity = "",
                rawPhone = data?.onContact?.mobile_phone?: "",
                cellPhone = data?.onContact?.mobile_phone?: ""
            )
        }

        /**
         * Same nullable cast as detailParser, but for the list query's node type.
         */
        val summaryParser: (Any) -> ExternalContact = { data: Any ->
            fromSummaryResponse(data as ExternalContactsQuery.Node?)
        }

        /** One contact from the detail query's node (ContactsRepository's lookup by guid). */
        fun fromNode(node: ExternalContactQuery.Node?): ExternalContact = fromDetailResponse(node)

        /** One contact from the list query's node (ContactPagingSource's pages). */
        fun fromNode(node: ExternalContactsQuery.Node?): ExternalContact = fromSummaryResponse(node)

        /**
         * Maps the list node field by field exactly as fromDetailResponse maps the detail node,
         * but through getter methods instead of properties.
         */
        private fun fromSummaryResponse(data: ExternalContactsQuery.Node?): ExternalContact {
            return ExternalContact(
                contactID = ContactId(
                    contactType= ContactType.EXTERNAL,
                    guid = data?.getGuid() ?: "",
                    id = data?.getId(),
                ),
                profileImgUrl = "",
                name = data?.getName() ?: "",
                lastName = data?.getLastName() ?: "",
                unformattedPhone = data?.getOnContact()?.getMobilePhone() ?: "",
                email = data?.getOnContact()?.getEmail() ?: "",
                title = data?.getOnContact()?.getExternalSource() ?: "",
                lastActivity = "",
                rawPhone = data?.getOnContact()?.getMobilePhone()?: "",
                cellPhone = data?.getOnContact()?.getMobilePhone()?: ""
            )
        }

        /**
         * jsonDecoder wraps jsonParser and mapSerializer wraps toMap through JsonBodyUtils, and
         * both stay private to the companion.
         */
        private val jsonDecoder = JsonBodyUtils.jsonResponseConverter(jsonParser)

        private var mapSerializer = JsonBodyUtils.mapRequestConverter { state: ExternalContact ->
            state.toMap()
        }
    }
}
