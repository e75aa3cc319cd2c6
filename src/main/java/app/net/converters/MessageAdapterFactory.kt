/*
 * Chooses a converter by the raw class of the requested type: String gets a text adapter and
 * ByteArray a bytes adapter, each a new instance per call. Any other type throws
 * IllegalArgumentException.
 */
package app.net.converters

import app.net.messages.MessageConverter
import app.net.util.Types
import java.lang.reflect.Type

class MessageAdapterFactory : MessageConverter.ConverterFactory {
    override fun createConverter(
        type: Type, annotations: Array<Annotation>
    ): MessageConverter {
        val rawType = Types.getRawType(type)
        return when (rawType) {
            String::class.java -> TextMessageAdapter()
            ByteArray::class.java -> BytesMessageAdapter()
            else -> throw java.lang.IllegalArgumentException("Type is not supported by this MessageAdapterFactory: $type")
        }
    }
}
