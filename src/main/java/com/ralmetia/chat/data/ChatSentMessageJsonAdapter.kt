/*
 * Converts between ChatSentMessage and JSON with keys message_type, message_guid and payload, and
 * hands the nested payload object to the adapter Moshi supplies for ChatSentMessagePayload.
 * message_guid and payload are required, while a missing message_type falls back to the class's
 * default. fromJson records in a bit mask which defaulted properties were seen. It uses the direct
 * constructor when nothing needs a default; otherwise it uses the default-filling constructor,
 * which is found once by reflection and cached. toJson always writes all three keys.
 */
package com.ralmetia.chat.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatSentMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChatSentMessage>() {
    @Volatile
    private var constructorRef: Constructor<ChatSentMessage>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("message_type", "message_guid", "payload")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "message_type")

    private val chatSentMessagePayloadAdapter: JsonAdapter<ChatSentMessagePayload> =
            moshi.adapter(ChatSentMessagePayload::class.java, emptySet(), "payload")

    override fun fromJson(reader: JsonReader): ChatSentMessage {
        reader.beginObject()
        var messageType: String? = null
        var messageGuid: String? = null
        var payload: ChatSentMessagePayload? = null
        // Bit 0 stands for message_type; -1 has every bit set, meaning every defaulted property
        // still needs its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    messageType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message_type",
                            "message_type", reader)
                    // message_type was present, so its default is not used.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> messageGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message_guid",
                        "message_guid", reader)
                2 -> payload = chatSentMessagePayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
                        "payload", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality with 0xfffffffe (-2) means message_type was read, so the cast below cannot fail
        // and the plain constructor is enough.
        if (mask0 == 0xfffffffe.toInt()) {
            return ChatSentMessage(
                    messageType as String,
                    messageGuid ?: throw Util.missingProperty("message_guid", "message_guid", reader),
                    payload ?: throw Util.missingProperty("payload", "payload", reader))
        }
        // Defaults are filled in by the synthetic constructor taking the bit mask.
        val localConstructor: Constructor<ChatSentMessage> = this.constructorRef
                ?: ChatSentMessage::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        ChatSentMessagePayload::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Worked case: an object with only message_guid and payload leaves mask0 at -1, so bit 0
        // stays set and the constructor substitutes "channel_message" for the null messageType;
        // the trailing null fills the marker parameter.
        return localConstructor.newInstance(
                messageType,
                messageGuid ?: throw Util.missingProperty("message_guid", "message_guid", reader),
                payload ?: throw Util.missingProperty("payload", "payload", reader),
                mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, value: ChatSentMessage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message_type")
        stringAdapter.toJson(writer, value.message_type)
        writer.name("message_guid")
        stringAdapter.toJson(writer, value.message_guid)
        writer.name("payload")
        chatSentMessagePayloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("ChatSentMessage").append(')')
    }
}
