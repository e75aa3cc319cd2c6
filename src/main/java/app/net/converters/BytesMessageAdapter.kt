/*
 * Converts between raw byte arrays and bytes messages. The Any overload casts its argument and
 * delegates to the typed one, and fromMessage rejects any other kind of message with
 * IllegalArgumentException.
 */
package app.net.converters

import app.net.messages.Message
import app.net.messages.MessageConverter

/**
 * Adapter for converting between [ByteArray] and [Message.BytesMessage].
 */
class BytesMessageAdapter : MessageConverter {
    override fun toMessage(data: Any): Message {
        return toMessage(data as ByteArray)
    }

    override fun fromMessage(message: Message): ByteArray {
        if (message !is Message.BytesMessage) {
            throw IllegalArgumentException("This Message Adapter only supports bytes Messages")
        }
        return message.getBytes()
    }

    fun toMessage(data: ByteArray): Message {
        return Message.BytesMessage(data)
    }
}
