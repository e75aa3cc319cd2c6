/*
 * Parses a contacts JSON response into three lists, read from the app_users, partners and
 * servicers keys through getMappedList. Each list is built with its element type's own mapper.
 * jsonParserFactory wraps this parser for use as a response converter.
 */
package app.contact

import app.contact.LOContact as LoContact
import app.contacts.model.PartnerContact
import app.network2.JsonBodyUtils
import app.util.getMappedList
import org.json.JSONObject

data class ContactsResponse(
    val appUsers: List<AppUserContact>,
    val partners: List<PartnerContact>,
    val servicers: List<LoContact>
) {
    companion object {
        private fun fromJson(it: JSONObject) = ContactsResponse(
            appUsers = it.getMappedList("app_users", AppUserContact.fromJsonMapper),
            partners = it.getMappedList("partners", PartnerContact.jsonFactory),
            servicers = it.getMappedList("servicers", LoContact.jsonMapper)
        )

        private val jsonParser: (JSONObject) -> ContactsResponse = ::fromJson
        val jsonParserFactory = JsonBodyUtils.jsonResponseConverter(jsonParser)
    }
}
