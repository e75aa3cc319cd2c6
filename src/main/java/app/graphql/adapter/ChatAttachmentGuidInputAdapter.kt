package app.graphql.adapter

import app.graphql.GetChatAttachmentByGuidQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter

/** The variables of the operation, each under the name its document declares; an optional one only when present. */
object ChatAttachmentGuidInputAdapter {
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChatAttachmentByGuidQuery) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
