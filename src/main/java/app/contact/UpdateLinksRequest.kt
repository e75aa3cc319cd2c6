/*
 * Request body for updating a contact's links. Through ConfigProvider, config is the contact ID
 * and isReady is the merged flag. toJsonMap serializes each link along with the contact's type key
 * and guid, which are null when contactID is null, and sets contact_only to the inverse of merged.
 */
package app.contact

import app.contacts.model.ContactId
import app.network2.JsonBodyUtils

data class UpdateLinksRequest(
    val links: List<Link>,
    val contactID: ContactId?,
    val merged: Boolean = false
) : ConfigProvider {
    override fun getConfig() = contactID
    override fun isReady() = merged

    companion object {
        private fun toJsonMap(request: UpdateLinksRequest): Map<String, Any?> {
            val config = request.config
            return mapOf(
                "links" to request.links.map(Link::toMap),
                "contact_type" to config?.contactType?.key,
                "contact_guid" to config?.guid,
                "contact_only" to !request.isReady
            )
        }

        val requestSerializer = JsonBodyUtils.mapRequestConverter(::toJsonMap)
    }
}
