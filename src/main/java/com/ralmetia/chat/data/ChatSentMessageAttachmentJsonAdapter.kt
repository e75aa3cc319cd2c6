/*
 * Converts between ChatSentMessageAttachment and a JSON object whose only recognized key,
 * attachment_guids, holds an array of strings. fromJson reads that key into a local and skips any
 * other key. Once the object closes, the key must have been present and non-null. toJson writes
 * that one key back from the attachmentGuids property.
 */
package com.ralmetia.chat.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChatSentMessageAttachmentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChatSentMessageAttachment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("attachment_guids")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "attachment_guids")

    override fun fromJson(reader: JsonReader): ChatSentMessageAttachment {
        reader.beginObject()
        var attachmentGuids: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null array is rejected here, while an empty array is accepted and
                // yields an empty list.
                0 -> attachmentGuids = listOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("attachment_guids", "attachment_guids", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If attachment_guids never appeared in the object, construction fails with
        // missingProperty rather than using an empty list.
        return ChatSentMessageAttachment(
                attachmentGuids ?: throw Util.missingProperty("attachment_guids", "attachment_guids", reader))
    }

    override fun toJson(writer: JsonWriter, value: ChatSentMessageAttachment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attachment_guids")
        listOfStringAdapter.toJson(writer, value.attachmentGuids)
        writer.endObject()
    }

    /**
     * 47 is the 21 characters of the prefix, the 25 of the type name and the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("ChatSentMessageAttachment").append(')')
    }
}
