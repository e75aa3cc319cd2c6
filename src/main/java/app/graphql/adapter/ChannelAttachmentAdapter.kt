/*
 * Converts the data root of a GetChatAttachmentByGuidQuery response between JSON and its Kotlin
 * object, which holds one optional channelMessageAttachment field. fromJson scans the object's
 * names and passes the matching value to TypenameValueAdapter2. toJson writes the same field back
 * through the same adapter chain, so both directions agree on the shape.
 */
package app.graphql.adapter

import app.graphql.GetChatAttachmentByGuidQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ChannelAttachmentAdapter : Adapter<GetChatAttachmentByGuidQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChatAttachmentByGuidQuery.Data {
        var _channelMessageAttachment: GetChatAttachmentByGuidQuery.ChannelMessageAttachment? = null
        loop@while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) asks for the buffered form of the object adapter. nullable() turns a
                // JSON null into a null attachment instead of failing.
                0 -> _channelMessageAttachment = TypenameValueAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return GetChatAttachmentByGuidQuery.Data(
        channelMessageAttachment = _channelMessageAttachment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChatAttachmentByGuidQuery.Data) {
        writer.name("channelMessageAttachment")
        TypenameValueAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.channelMessageAttachment)
    }

    private val RESPONSE_NAMES: List<String> = listOf(        "channelMessageAttachment"
        
    )
}
