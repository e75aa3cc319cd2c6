/*
 * Builds a request body that posts one prospect under an optional contact; a null contactID sends
 * empty contact_type and contact_guid.
 */
package app.prospect

import app.contacts.model.ContactId
import app.network2.JsonBodyUtils

data class ProspectPost(
    private val contactID: ContactId?,
    private val prospect: Prospect,
) {
    /**
     * prospects is always a one-element list.
     */
    fun toMap() = mapOf(
        "contact_type" to (contactID?.contactType?.key ?: ""),
        "contact_guid" to (contactID?.guid ?: ""),
        "prospects" to listOf(prospect).map(Prospect::toMap)
    )

    companion object {
        val factory = JsonBodyUtils.mapRequestConverter { post: ProspectPost -> post.toMap() }
    }
}
