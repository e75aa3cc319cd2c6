/*
 * Holds a message addressed to a contact. It shares one serializer that turns the message into a
 * map of the text, the contact's guid and its contact type key.
 */
package app.contact

import app.common.parsing.JsonParser
import app.contacts.model.ContactId
import app.network2.mapRequestConverter

data class ContactMessage(
    private val contactID: ContactId,
    private val message: String) {

    private fun toSerializedMap(): Map<String,Any?> {
        val map = mapOf(
            "message" to message,
            "guid" to contactID.guid,
            "to" to contactID.contactType.key
        )

        return map
    }

    companion object {
        /**
         * This serializer is built once from the private map function, and getSerializer returns
         * that same instance every time.
         */
        private val SERIALIZER: JsonParser = mapRequestConverter(ContactMessage::toSerializedMap)
        fun getSerializer(): JsonParser = SERIALIZER
    }
}
