/*
 * Models a prospect as a Contact and converts it from three sources: GraphQL prospect nodes,
 * recent-contact nodes that wrap a prospect, and JSON objects. Converters fill missing text with
 * empty strings. toMap writes the profile fields under the same keys CONTACT_FROM_JSON reads, and
 * adds the id, guid and contact type.
 */
package app.contact

import app.contacts.model.Contact
import app.contacts.model.ContactId
import app.contacts.model.ContactParser
import app.contacts.model.ContactType
import app.graphql.GetRecentContactsQuery
import app.graphql.ProspectsQuery
import app.network2.jsonResponseConverter
import app.util.getDate
import app.util.getStringOrEmpty
import app.util.nullToEmpty
import java.util.Date
import org.json.JSONObject

data class ProspectContact(
    override val contactID: ContactId,
    override val firstName: String,
    override val lastName: String,
    override val email: String,
    override val unformattedPhone: String,
    override val profileImgUrl: String,
    override val title: String,
    val createdAt: Date?,
): Contact {
    /**
     * trim drops the joining space when one part is empty. For example, first "Ann" and last ""
     * give "Ann" rather than "Ann ".
     */
    override val displayName: String get() = "$firstName $lastName".trim()
    /**
     * Holds at most one number, so a blank phone yields an empty set.
     */
    override val phoneNumbers: Set<String> get() =
        setOf(unformattedPhone)
            .filter { it.nullToEmpty().isNotBlank() }
            .toSet()

    override val lastActivity: String = ""

    /**
     * A whitespace-only phone such as "  " comes back as empty text.
     */
    override val phone: String
        get() = if (unformattedPhone.nullToEmpty().isNotBlank()) unformattedPhone else ""

    companion object {

        /**
         * Exposed as function values so callers can pass the mapping directly.
         */
        private val CONTACT_FROM_CALL: (ProspectsQuery.Node?) -> ProspectContact = ::fromCallContact
        private val CONTACT_FROM_PROSPECT: (GetRecentContactsQuery.Node?) -> ProspectContact = ::fromProspectContact
        /**
         * Missing keys become empty strings. The id is always built with PROSPECT type from the
         * guid and sid keys.
         */
        private val CONTACT_FROM_JSON: (JSONObject) -> ProspectContact = {
            val contactId = ContactParser.fromJsonOrEmpty(it, ContactType.PROSPECT, "guid", "sid")
            val profileImgUrl = it.getStringOrEmpty("imgUrl")
            val firstName = it.getStringOrEmpty("servicerName")
            val lastName = it.getStringOrEmpty("servicerLastName")
            val unformattedPhone = it.getStringOrEmpty("servicerUnformattedPhone")
            val email = it.getStringOrEmpty("servicerEmail")
            val title = it.getStringOrEmpty("servicerTitle")
            val createdAt = it.getDate("createdAt")
            ProspectContact(contactId, firstName, lastName, email, unformattedPhone, profileImgUrl, title, createdAt)
        }

        private val JSON_SERIALIZER = jsonResponseConverter(CONTACT_FROM_JSON)

        fun getFromJsonConverter() = CONTACT_FROM_JSON
        fun getFromCallConverter() = CONTACT_FROM_CALL
        fun getFromProspectConverter() = CONTACT_FROM_PROSPECT

        /**
         * A null node still yields a contact, with empty id, guid and name fields and a null
         * createdAt. The title is set to the literal "res:prospect".
         */
        private fun fromCallContact(node: ProspectsQuery.Node?) = ProspectContact(
            ContactId(ContactType.PROSPECT,node?.guid ?: "", node?.id ?: ""),
            node?.first_name ?: "",
            node?.last_name ?:"",
            node?.email ?: "",
            node?.unformatted_phone ?: "",
            "",
            "res:prospect",
            node?.created_at
        )

        /**
         * Reads everything from node.prospect. Unlike fromCallContact, the id gets no empty-string
         * default and may be passed as null, and the title is left empty.
         */
        private fun fromProspectContact(node: GetRecentContactsQuery.Node?) = ProspectContact(
            ContactId(ContactType.PROSPECT,node?.prospect?.guid ?: "", node?.prospect?.id),
            node?.prospect?.firstName ?: "",
            node?.prospect?.lastName ?: "",
            node?.prospect?.email ?: "",
            node?.prospect?.unformattedPhone ?: "",
            "",
            "",
            node?.prospect?.createdAt
        )
    }

    /**
     * createdAt goes in as a Date object or null, not as formatted text.
     */
    override fun toMap(): Map<String,Any?> {
        return mapOf(
            "sid" to contactID.id,
            "guid" to contactID.guid,
            "contact_type" to contactID.contactType.key,
            "imgUrl" to profileImgUrl,
            "servicerName" to firstName,
            "servicerLastName" to lastName,
            "servicerUnformattedPhone" to unformattedPhone,
            "servicerEmail" to email,
            "servicerTitle" to title,
            "createdAt" to createdAt
        )
    }
}
