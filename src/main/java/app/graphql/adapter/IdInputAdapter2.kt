/*
 * Writes the variables of GetPartnerQuery. Because toJson emits only a name and a value, the
 * writer must already be inside an open JSON object.
 */
package app.graphql.adapter

import app.graphql.GetPartnerQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Serialization only: fromJson always throws. toJson sends id under the JSON key "id".
 */
object IdInputAdapter2 : Adapter<GetPartnerQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPartnerQuery {
    // Any response-parsing path that reaches this adapter fails here rather than returning a
    // value.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnerQuery) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
