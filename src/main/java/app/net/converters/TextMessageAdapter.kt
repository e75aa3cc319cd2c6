/*
 * Converts between strings and text messages. The Any overload casts to String and delegates, so
 * any other input throws ClassCastException, and fromMessage throws IllegalArgumentException for
 * non-text messages.
 */
package app.net.converters

import app.net.messages.Message
import app.net.messages.MessageConverter

/**
 * Adapter for converting between [String] and [Message.TextMessage].
 */
class TextMessageAdapter : MessageConverter {
    override fun toMessage(data: Any): Message {
        return toMessage(data as String)
    }

    override fun fromMessage(message: Message): String {
        if (message !is Message.TextMessage) {
            throw IllegalArgumentException("This Message Adapter only supports text Messages")
        }
        return message.getText()
    }

    fun toMessage(data: String): Message {
        return Message.TextMessage(data)
    }
}
