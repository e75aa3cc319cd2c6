/*
 * Converts a ChatTypingIndicatorPayload to and from a JSON object with two string keys,
 * channel_guid and chat_user_guid, using one String adapter for both. Reading accepts the keys in
 * any order and skips unknown ones. It fails if either key is missing or holds null. Writing
 * always emits both keys in the same fixed order.
 */
package com.ralmetia.chat.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ChatTypingIndicatorPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<ChatTypingIndicatorPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("channel_guid", "chat_user_guid")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "channel_guid")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ChatTypingIndicatorPayload").append(')')
    }

    override fun toJson(writer: JsonWriter, value_: ChatTypingIndicatorPayload?) {
        if (value_ == null) {
            // Null values are rejected here; callers that need to write null must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("channel_guid")
        stringAdapter.toJson(writer, value_.channel_guid)
        writer.name("chat_user_guid")
        stringAdapter.toJson(writer, value_.chat_user_guid)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ChatTypingIndicatorPayload {
        var channelGuid: String? = null
        var chatUserGuid: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, its last value wins, because each branch simply reassigns
            // the variable.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // channelGuid
                    channelGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "channel_guid",
                        "channel_guid",
                        reader,
                    )
                }

                1 -> {
                    // chatUserGuid
                    chatUserGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "chat_user_guid",
                        "chat_user_guid",
                        reader,
                    )
                }
            }
        }
        reader.endObject()
        // A null value has already thrown unexpectedNull inside the loop, so only an absent key
        // reaches missingProperty here, and channel_guid is checked first. Example:
        // {"channel_guid":"a"} fails here on chat_user_guid.
        return ChatTypingIndicatorPayload(
            channel_guid = channelGuid ?: throw Util.missingProperty(
                "channel_guid",
                "channel_guid",
                reader,
            ),
            chat_user_guid = chatUserGuid ?: throw Util.missingProperty(
                "chat_user_guid",
                "chat_user_guid",
                reader,
            ),
        )
    }
}
