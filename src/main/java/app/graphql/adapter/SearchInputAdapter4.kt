/*
 * Writes the variables of SearchServicersQuery as JSON and rejects any attempt to read them.
 * searchText is always written as a plain string. code, offset and limit each appear only when
 * they are Optional.Present.
 */
package app.graphql.adapter

import app.graphql.SearchServicersQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Optional

object SearchInputAdapter4 : Adapter<SearchServicersQuery> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SearchServicersQuery
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SearchServicersQuery {
    // Every call throws IllegalStateException, so this adapter only serializes.
    throw IllegalStateException("Input type used in output position")
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SearchServicersQuery
  ) {
    if (value.code is Optional.Present) {
      writer.name("code")
      Adapters.optional(Adapters.nullableStringAdapter).writeValue(writer, customScalarAdapters,
          value.code)
    }
    writer.name("searchText")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.searchText)
    // offset and limit go through the nullable Int adapter. A Present value writes the key even
    // when the wrapped Int is null, while an Absent one leaves the key out.
    if (value.offset is Optional.Present) {
      writer.name("offset")
      Adapters.optional(Adapters.nullableIntAdapter).writeValue(writer, customScalarAdapters,
          value.offset)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      Adapters.optional(Adapters.nullableIntAdapter).writeValue(writer, customScalarAdapters,
          value.limit)
    }
  }
}
