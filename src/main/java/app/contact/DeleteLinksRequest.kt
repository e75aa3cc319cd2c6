/*
 * Holds the links to delete and turns them into a request parameter map through
 * mapRequestConverter; the ConfigProvider answers come straight from the contact id and the merged
 * flag.
 */
package app.contact

import app.contacts.model.ContactId
import app.network2.mapRequestConverter

/**
 * Parameters for deleting links, optionally tied to a contact.
 */
data class DeleteLinksRequest(
    val linkIds: List<String>,
    val contactID: ContactId?,
    val merged: Boolean
) : ConfigProvider {
    /**
     * Null when the links are not tied to a contact.
     */
    override fun getConfig() = contactID
    override fun isReady() = merged

    companion object {
        val paramsMapper = mapRequestConverter { request: DeleteLinksRequest ->
            buildParamsMap(request)
        }

        /**
         * With no contactID, contact_type and contact_guid map to null; contact_only is the
         * negation of merged, so merged=true sends false.
         */
        private fun buildParamsMap(it: DeleteLinksRequest) = mapOf(
            "link_ids" to it.linkIds,
            "contact_type" to it.contactID?.contactType?.key,
            "contact_guid" to it.contactID?.guid,
            "contact_only" to !it.merged
        )
    }
}
