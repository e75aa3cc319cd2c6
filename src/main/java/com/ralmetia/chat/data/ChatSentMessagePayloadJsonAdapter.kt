/*
 * Converts between ChatSentMessagePayload and a JSON object with keys channel_guid, message and
 * attachments, which map to the properties channelGuid, message and attachments. fromJson matches
 * keys through options, keeps each decoded value in a nullable local, skips unknown keys and
 * builds the payload after the object closes. Each of the three keys is required and none may hold
 * JSON null. toJson writes the same three keys in the same order.
 */
package com.ralmetia.chat.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChatSentMessagePayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChatSentMessagePayload>() {
    /**
     * The index order 0, 1, 2 here is what the when branches in fromJson match against.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channel_guid", "message", "attachments")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "channel_guid")

    /**
     * List elements are handled by the adapter Moshi resolves for ChatSentMessageAttachment, so
     * each element is an object carrying attachment_guids.
     */
    private val listOfChatSentMessageAttachmentAdapter: JsonAdapter<List<ChatSentMessageAttachment>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ChatSentMessageAttachment::class.java),
            emptySet(), "attachments")

    override fun fromJson(reader: JsonReader): ChatSentMessagePayload {
        reader.beginObject()
        var channelGuid: String? = null
        var message: String? = null
        var attachments: List<ChatSentMessageAttachment>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> channelGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel_guid",
                        "channel_guid", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
                        reader)
                2 -> attachments = listOfChatSentMessageAttachmentAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("attachments", "attachments", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No property has a default, so a message with no attachments must still send attachments
        // as an empty array rather than omit it.
        return ChatSentMessagePayload(
                channelGuid ?: throw Util.missingProperty("channel_guid", "channel_guid", reader),
                message ?: throw Util.missingProperty("message", "message", reader),
                attachments ?: throw Util.missingProperty("attachments", "attachments", reader))
    }

    override fun toJson(writer: JsonWriter, value: ChatSentMessagePayload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channel_guid")
        stringAdapter.toJson(writer, value.channelGuid)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("attachments")
        listOfChatSentMessageAttachmentAdapter.toJson(writer, value.attachments)
        writer.endObject()
    }

    /**
     * 44 is the 21-character prefix, the 22-character type name and the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("ChatSentMessagePayload").append(')')
    }
}
