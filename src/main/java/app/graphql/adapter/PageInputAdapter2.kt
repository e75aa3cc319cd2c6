/*
 * Writes the optional paging variables of GetChatMessagesQuery: guid, after and pageSize. Each one
 * is sent only when its Optional is Present, so an Absent value leaves its key out of the JSON
 * entirely.
 */
package app.graphql.adapter

import app.graphql.GetChatMessagesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present

object PageInputAdapter2 : Adapter<GetChatMessagesQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetChatMessagesQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetChatMessagesQuery
  ) {
    // The Present check comes before writer.name so that a name is never written without a value
    // after it.
    if (value.guid is Optional.Present) {
      writer.name("guid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.guid)
    }
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
    // For example, if only pageSize is Present, pageSize is the only key written, and neither guid
    // nor after appears.
    if (value.pageSize is Optional.Present) {
      writer.name("pageSize")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.pageSize)
    }
  }
}
