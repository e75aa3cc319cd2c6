/*
 * Writes the single optional uniqueKey variable of ServicerActivationCodeQuery, and refuses to
 * read it back from JSON.
 */
package app.graphql.adapter

import app.graphql.ServicerActivationCodeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present

object UniqueKeyInputAdapter : Adapter<ServicerActivationCodeQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ServicerActivationCodeQuery {
    // Parsing is not supported; any call throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ServicerActivationCodeQuery
  ) {
    // When uniqueKey is Absent, this method writes nothing at all; only a Present value adds the
    // uniqueKey entry.
    if (value.uniqueKey is Optional.Present) {
      writer.name("uniqueKey")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.uniqueKey)
    }
  }
}
