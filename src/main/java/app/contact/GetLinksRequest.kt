/*
 * Exposes merged through isReady and the optional contact id, null by default, through getConfig.
 */
package app.contact

import app.contacts.model.ContactId

data class GetLinksRequest(
   private val contactID: ContactId? = null,
    private val merged: Boolean = true
) : ConfigProvider {
    override fun isReady(): Boolean {return merged}

    override fun getConfig(): ContactId? {return contactID}
}
