/*
 * Converts ChatAttachmentFragment to and from Apollo's streaming JSON. fromJson fills one local
 * variable per field name in RESPONSE_NAMES and then builds the fragment, failing if guid or
 * attachmentType never appeared. toJson hands everything to writeAttachment, which writes the
 * eight fields in the same order as RESPONSE_NAMES. Neither direction opens or closes the JSON
 * object, so the caller must already be positioned inside it.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AttachmentAdapter : Adapter<ChatAttachmentFragment> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ChatAttachmentFragment
    ) {
        writeAttachment(writer, customScalarAdapters, value)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ChatAttachmentFragment {
        // Each local starts as null so that after the loop a missing field can be told apart from
        // one that was read; the eight locals match RESPONSE_NAMES by position.
        var guid: String? = null
        var attachmentType: String? = null
        var imageThumbnailUrl: String? = null
        var fileUrl: String? = null
        var fileType: String? = null
        var displayText: String? = null
        var objectType: String? = null
        var objectGuid: String? = null

        // selectName gives the position of the next field name within RESPONSE_NAMES, so "fileUrl"
        // yields 3 and goes to the fileUrl branch; any other result ends the loop and reading
        // stops.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> attachmentType = StringAdapter.fromJson(reader, customScalarAdapters)
                // From here on, fields go through NullableStringAdapter, so an explicit JSON null
                // is kept as null, while guid and attachmentType require a string.
                2 -> imageThumbnailUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> fileUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> fileType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> displayText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> objectType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> objectGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The !! on guid and attachmentType throws NullPointerException when a response omits
        // either one, so no partial fragment is returned; the other six simply stay null.
        return ChatAttachmentFragment(
            guid = guid!!,
            attachmentType = attachmentType!!,
            imageThumbnailUrl = imageThumbnailUrl,
            fileUrl = fileUrl,
            fileType = fileType,
            displayText = displayText,
            objectType = objectType,
            objectGuid = objectGuid
        )
    }

    /**
     * Only name/value pairs are emitted here, with no beginObject or endObject, so this can also
     * serve a caller that writes extra fields into the same object.
     */
    fun writeAttachment(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ChatAttachmentFragment
    ) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("attachmentType")
        StringAdapter.toJson(writer, customScalarAdapters, value.attachmentType)
        writer.name("imageThumbnailUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageThumbnailUrl)
        writer.name("fileUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.fileUrl)
        writer.name("fileType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.fileType)
        writer.name("displayText")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayText)
        writer.name("objectType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.objectType)
        writer.name("objectGuid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.objectGuid)
    }

    /**
     * A name's index is its branch number in fromJson, so reordering or inserting entries without
     * changing the when branches would put values into the wrong fields.
     */
    private val RESPONSE_NAMES = listOf(
        "guid",
        "attachmentType",
        "imageThumbnailUrl",
        "fileUrl",
        "fileType",
        "displayText",
        "objectType",
        "objectGuid"
    )
}
