/*
 * Converts ChatReceivedMessage to and from JSON with Moshi, delegating the nested payload object
 * to the adapter Moshi supplies for ChatReceivedMessagePayload. Both properties are required and
 * have no defaults, so fromJson tracks them with nullable locals instead of a bit mask and rejects
 * input that omits either one or sets it to null.
 */
package com.ralmetia.chat.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatReceivedMessageJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChatReceivedMessage>() {

    /**
     * selectName returns the index here, 0 for message_type and 1 for payload, matching the when
     * branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "message_type",
            "payload"
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "message_type"
        )
    /**
     * Resolved once per adapter; the payload's own fields and attachment list are read by that
     * adapter.
     */
    private val chatReceivedMessagePayloadAdapter: JsonAdapter<ChatReceivedMessagePayload> =
        moshi.adapter(
            ChatReceivedMessagePayload::class.java,
            emptySet(),
            "payload"
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(ChatReceivedMessage)"
    }

    override fun fromJson(reader: JsonReader): ChatReceivedMessage {
        var message_type: String? = null
        var payload: ChatReceivedMessagePayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown names are skipped together with their values.
                    reader.skipValue()
                }

                0 -> {
                    message_type = this.stringAdapter.fromJson(reader)
                    if (message_type == null) {
                        // unexpectedNull reports a name that is present with a null value;
                        // missingProperty below reports one that never appeared.
                        throw Util.unexpectedNull(
                            "message_type",
                            "message_type",
                            reader
                        )
                    }
                }

                1 -> {
                    payload = this.chatReceivedMessagePayloadAdapter.fromJson(reader)
                    if (payload == null) {
                        throw Util.unexpectedNull(
                            "payload",
                            "payload",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // message_type is checked first, so when both are missing the error names message_type.
        if (message_type == null) {
            throw Util.missingProperty(
                "message_type",
                "message_type",
                reader
            )
        }
        if (payload != null) {
            return ChatReceivedMessage(
                message_type,
                payload
            )
        }
        throw Util.missingProperty(
            "payload",
            "payload",
            reader
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ChatReceivedMessage?
    ) {
        // Writing a null value requires wrapping this adapter with nullSafe().
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("message_type")
        stringAdapter.toJson(writer, value_.message_type)
        writer.name("payload")
        chatReceivedMessagePayloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

}
