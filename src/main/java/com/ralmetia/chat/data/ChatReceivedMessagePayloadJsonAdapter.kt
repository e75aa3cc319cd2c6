/*
 * Converts between JSON objects keyed by twelve snake_case names and ChatReceivedMessagePayload
 * values. The constructor fetches one delegate adapter per value type from the supplied Moshi, and
 * both directions reuse them. fromJson matches each key against options, decodes its value into a
 * nullable local and builds the payload once the object closes; toJson writes every property back
 * under the same key. Every key is required and none may be null, so a partial or null-valued
 * object fails instead of producing a payload. Keys outside the twelve are skipped.
 */
package com.ralmetia.chat.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class ChatReceivedMessagePayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChatReceivedMessagePayload>() {
    /**
     * selectName returns the position of the matched key in this list, so the order here fixes the
     * when branches in fromJson: message_guid is 0 and attachments is 11. Reordering or inserting
     * a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message_guid", "channel_guid", "from_name",
            "from_guid", "sent_at", "message", "from_first_name", "from_last_name", "from_me",
            "is_system_message", "preview_text", "attachments")

    /**
     * One String adapter serves all eight text fields in both directions.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "message_guid")

    /**
     * Moshi has no built-in Date adapter, so the Moshi given to the constructor must have one
     * registered or this lookup fails; that adapter's format decides how sent_at is read and
     * written.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "sent_at")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "from_me")

    /**
     * Each element of the attachments array is decoded and encoded by whatever adapter Moshi
     * resolves for ChatReceivedMessageAttachment.
     */
    private val listOfChatReceivedMessageAttachmentAdapter:
            JsonAdapter<List<ChatReceivedMessageAttachment>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ChatReceivedMessageAttachment::class.java),
            emptySet(), "attachments")

    override fun fromJson(reader: JsonReader): ChatReceivedMessagePayload {
        reader.beginObject()
        var messageGuid: String? = null
        var channelGuid: String? = null
        var fromName: String? = null
        var fromGuid: String? = null
        var sentAt: Date? = null
        var message: String? = null
        var fromFirstName: String? = null
        var fromLastName: String? = null
        var fromMe: Boolean? = null
        var isSystemMessage: Boolean? = null
        var previewText: String? = null
        var attachments: List<ChatReceivedMessageAttachment>? = null
        // Keys may arrive in any order, and a repeated key simply overwrites the earlier value in
        // its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null throws at once with the reader's path;
                // this check is separate from the missing-key check after the loop.
                0 -> messageGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message_guid",
                        "message_guid", reader)
                1 -> channelGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel_guid",
                        "channel_guid", reader)
                2 -> fromName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from_name", "from_name",
                        reader)
                3 -> fromGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from_guid", "from_guid",
                        reader)
                4 -> sentAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sent_at", "sent_at", reader)
                5 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                6 -> fromFirstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from_first_name",
                        "from_first_name", reader)
                7 -> fromLastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from_last_name",
                        "from_last_name", reader)
                8 -> fromMe = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from_me", "from_me",
                        reader)
                9 -> isSystemMessage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_system_message",
                        "is_system_message", reader)
                10 -> previewText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preview_text",
                        "preview_text", reader)
                11 -> attachments = listOfChatReceivedMessageAttachmentAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("attachments", "attachments", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested object or array, so an unknown key with a
                    // structured value leaves the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace before building the payload leaves the reader positioned
        // after this object for the caller.
        reader.endObject()
        // Arguments are positional and must follow the payload's constructor order. A key that
        // never appeared throws missingProperty; for example, an object lacking only preview_text
        // fails even though the other eleven values were read.
        return ChatReceivedMessagePayload(
                messageGuid ?: throw Util.missingProperty("message_guid", "message_guid", reader),
                channelGuid ?: throw Util.missingProperty("channel_guid", "channel_guid", reader),
                fromName ?: throw Util.missingProperty("from_name", "from_name", reader),
                fromGuid ?: throw Util.missingProperty("from_guid", "from_guid", reader),
                sentAt ?: throw Util.missingProperty("sent_at", "sent_at", reader),
                message ?: throw Util.missingProperty("message", "message", reader),
                fromFirstName ?: throw Util.missingProperty("from_first_name", "from_first_name", reader),
                fromLastName ?: throw Util.missingProperty("from_last_name", "from_last_name", reader),
                fromMe ?: throw Util.missingProperty("from_me", "from_me", reader),
                isSystemMessage ?: throw Util.missingProperty("is_system_message", "is_system_message", reader),
                previewText ?: throw Util.missingProperty("preview_text", "preview_text", reader),
                attachments ?: throw Util.missingProperty("attachments", "attachments", reader))
    }

    override fun toJson(writer: JsonWriter, value: ChatReceivedMessagePayload?) {
        if (value == null) {
            // Callers that may hold a null payload have to wrap this adapter with nullSafe(),
            // which writes JSON null instead of reaching this method.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All twelve keys are written unconditionally and in options order, so fromJson can read
        // back what toJson produces.
        writer.beginObject()
        writer.name("message_guid")
        stringAdapter.toJson(writer, value.message_guid)
        writer.name("channel_guid")
        stringAdapter.toJson(writer, value.channel_guid)
        writer.name("from_name")
        stringAdapter.toJson(writer, value.from_name)
        writer.name("from_guid")
        stringAdapter.toJson(writer, value.from_guid)
        writer.name("sent_at")
        dateAdapter.toJson(writer, value.sent_at)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("from_first_name")
        stringAdapter.toJson(writer, value.from_first_name)
        writer.name("from_last_name")
        stringAdapter.toJson(writer, value.from_last_name)
        writer.name("from_me")
        booleanAdapter.toJson(writer, value.from_me)
        writer.name("is_system_message")
        booleanAdapter.toJson(writer, value.is_system_message)
        writer.name("preview_text")
        stringAdapter.toJson(writer, value.preview_text)
        writer.name("attachments")
        listOfChatReceivedMessageAttachmentAdapter.toJson(writer, value.attachments)
        writer.endObject()
    }

    /**
     * The capacity 48 equals the built text: 21 characters of "GeneratedJsonAdapter(", 26 of the
     * type name and one closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("ChatReceivedMessagePayload").append(')')
    }
}
