/*
 * Converts a ChatTypingIndicator to and from a JSON object with the keys message_type and payload.
 * It hands the string and the nested payload object to adapters taken from the Moshi instance.
 * Reading collects both fields and then builds the object in one of two ways. If message_type was
 * read, it calls the constructor directly. Otherwise it uses a defaults constructor, found by
 * reflection and cached in constructorRef.
 */
package com.ralmetia.chat.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ChatTypingIndicatorJsonAdapter(moshi: Moshi) : JsonAdapter<ChatTypingIndicator>() {
    /**
     * The order of these names fixes the indexes that selectName returns: 0 for message_type and 1
     * for payload, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message_type", "payload")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message_type")

    private val chatTypingIndicatorPayloadAdapter: JsonAdapter<ChatTypingIndicatorPayload> =
        moshi.adapter(ChatTypingIndicatorPayload::class.java, emptySet(), "payload")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ChatTypingIndicator").append(')')
    }

    /**
     * Looked up the first time the defaults path runs and reused after that; volatile so a value
     * stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<ChatTypingIndicator>? = null

    override fun toJson(writer: JsonWriter, value_: ChatTypingIndicator?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("message_type")
        stringAdapter.toJson(writer, value_.message_type)
        writer.name("payload")
        chatTypingIndicatorPayloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ChatTypingIndicator {
        var messageType: String? = null
        var payload: ChatTypingIndicatorPayload? = null

        reader.beginObject()
        // Starts with every bit set; bit 0 is cleared once message_type is read, and a still-set
        // bit tells the defaults constructor to use that parameter's default. Payload has no bit
        // because it is always required.
        var mask1 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // messageType
                    messageType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "message_type",
                        "message_type",
                        reader,
                    )
                    mask1 = mask1 and 0xfffffffe.toInt()
                }

                1 -> {
                    // payload
                    payload = chatTypingIndicatorPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "payload",
                        "payload",
                        reader,
                    )
                }
            }
        }
        reader.endObject()
        // A value of -2 means message_type was read. Example: input that has only payload leaves
        // mask1 at -1, so the reflective branch runs.
        return if (mask1 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ChatTypingIndicator(
                messageType as String,
                payload ?: throw Util.missingProperty("payload", "payload", reader),
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ChatTypingIndicator> = this.constructorRef ?: ChatTypingIndicator::class.java.getDeclaredConstructor(
                String::class.java,
                ChatTypingIndicatorPayload::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // Passing mask1 with bit 0 still set makes the constructor use the default in place of
            // the null messageType; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                messageType,
                payload ?: throw Util.missingProperty("payload", "payload", reader),
                mask1,
                null,
            )
        }
    }
}
