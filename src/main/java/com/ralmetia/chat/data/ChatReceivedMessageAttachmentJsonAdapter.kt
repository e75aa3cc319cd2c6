/*
 * Converts ChatReceivedMessageAttachment to and from JSON with Moshi. fromJson matches each name
 * against options by index, skips unknown names, and clears one bit of a mask for each field it
 * reads. When all eight fields were read it calls the primary constructor; otherwise it calls the
 * Kotlin synthetic default-argument constructor, found by reflection and cached, so absent fields
 * take their declared defaults. toJson writes all eight properties in declaration order.
 */
package com.ralmetia.chat.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

class ChatReceivedMessageAttachmentJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChatReceivedMessageAttachment>() {

    /**
     * Index order here must match the when branches in fromJson and the mask bits: the name at
     * index i clears bit 1 shl i.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "attachmentType",
            "imageThumbnailUrl",
            "fileUrl",
            "fileType",
            "displayText",
            "objectType",
            "objectGuid",
            "extraData"
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "attachmentType"
        )
    /**
     * Shared by all seven nullable fields; the last argument only names the property in Moshi
     * error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "imageThumbnailUrl"
        )

    @Volatile
    private var constructorRef: Constructor<ChatReceivedMessageAttachment>? = null

    override fun toString(): String {
        // Capacity 51 is exactly the length of the resulting text.
        val sb: StringBuilder = StringBuilder(51)
        sb.append("GeneratedJsonAdapter(").append("ChatReceivedMessageAttachment").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): ChatReceivedMessageAttachment {
        reader.beginObject()
        var attachment_type: String? = null
        var image_thumbnail_url: String? = null
        var file_url: String? = null
        var file_type: String? = null
        var display_text: String? = null
        var object_type: String? = null
        var object_guid: String? = null
        var extra_data: String? = null
        // All bits set means every parameter still takes its default; each field read clears its
        // own bit.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown names and their values are skipped, so extra fields in the input do
                    // not fail the parse.
                    reader.skipValue()
                }

                0 -> {
                    attachment_type = stringAdapter.fromJson(reader)
                    if (attachment_type == null) {
                        // An explicit JSON null is rejected, while an absent attachmentType falls
                        // back to the empty-string default.
                        throw Util.unexpectedNull(
                            "attachmentType",
                            "attachmentType",
                            reader
                        )
                    }
                    mask = mask and 1.inv()
                }

                1 -> {
                    image_thumbnail_url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    file_url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    file_type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    display_text = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    object_type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    object_guid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    extra_data = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
            }
        }
        reader.endObject()
        // -256 is -1 with bits 0 to 7 cleared, meaning all eight names appeared. If only
        // attachmentType and fileUrl appear, mask is -1 and not 1 and not 4, which is -6, so the
        // else branch runs.
        return if (mask == -256) {
            ChatReceivedMessageAttachment(
                attachment_type as String,
                image_thumbnail_url,
                file_url,
                file_type,
                display_text,
                object_type,
                object_guid,
                extra_data
            )
        } else {
            // Fields left unset fall back to the constructor defaults through the synthetic constructor
            val localConstructor = this.constructorRef
                ?: ChatReceivedMessageAttachment::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also {
                    this.constructorRef = it
                }
            // A set bit in the passed mask makes that parameter take its default, so if
            // attachmentType was absent, bit 0 stays set and the null passed for it becomes the
            // empty string; the final null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                attachment_type,
                image_thumbnail_url,
                file_url,
                file_type,
                display_text,
                object_type,
                object_guid,
                extra_data,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChatReceivedMessageAttachment?) {
        // Nullable values must go through nullSafe(), which handles null before this method is
        // reached.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        // Every property is written under its name in the same order as options, extraData
        // included.
        writer.name("attachmentType")
        stringAdapter.toJson(writer, value_.attachmentType)
        writer.name("imageThumbnailUrl")
        nullableStringAdapter.toJson(writer, value_.imageThumbnailUrl)
        writer.name("fileUrl")
        nullableStringAdapter.toJson(writer, value_.fileUrl)
        writer.name("fileType")
        nullableStringAdapter.toJson(writer, value_.fileType)
        writer.name("displayText")
        nullableStringAdapter.toJson(writer, value_.displayText)
        writer.name("objectType")
        nullableStringAdapter.toJson(writer, value_.objectType)
        writer.name("objectGuid")
        nullableStringAdapter.toJson(writer, value_.objectGuid)
        writer.name("extraData")
        nullableStringAdapter.toJson(writer, value_.extraData)
        writer.endObject()
    }
}
