/*
 * Turns a JSON response into one page of contacts that all share a single contact type.
 */
package app.contact

import app.api2.GraphqlMeta
import app.contacts.model.Contact
import app.contacts.model.ContactType
import app.network2.JsonBodyUtils
import app.util.getMappedList
import app.util.getStringOrEmpty
import app.util.StringHelpers
import app.contacts.ContactTypeMappingKt

data class PagedContactsResponse(
    val meta: GraphqlMeta = GraphqlMeta(),
    val contactType: ContactType,
    val contacts: List<Contact>
)
{
    companion object {
        /**
         * Reads contact_type with APP_USER as the default, then maps every entry of contacts with
         * that type's mapper; meta is not read from the JSON and keeps its default value.
         */
        val adapter = JsonBodyUtils.jsonResponseConverter { json ->
            val type = StringHelpers.parseTypeOrDefault(json.getStringOrEmpty("contact_type"),
                ContactType.APP_USER
            )
            PagedContactsResponse(
                contactType = type,
                contacts = json.getMappedList("contacts", ContactTypeMappingKt.mapContactType(type))
            )
        }
    }
}
