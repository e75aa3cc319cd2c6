/*
 * Stat entry of type "contact" whose message carries only the given contact type.
 */
package app.contact

import app.stats.StatEntry

internal class ContactPageRequest(private val contactType: String) : StatEntry() {
    override val type = "contact"

    override val message: Map<String, String?>
        get() = mapOf("contact_type" to contactType)

    companion object
}
