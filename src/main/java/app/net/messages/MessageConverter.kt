package app.net.messages

import java.lang.reflect.Type

/** Converts between a value of the app and the [Message] that carries it over the socket. */
interface MessageConverter {
    fun toMessage(data: Any): Message

    fun fromMessage(message: Message): Any

    /** Gives the converter for a declared type (and its annotations). */
    interface ConverterFactory {
        fun createConverter(type: Type, annotations: Array<Annotation>): MessageConverter
    }
}
