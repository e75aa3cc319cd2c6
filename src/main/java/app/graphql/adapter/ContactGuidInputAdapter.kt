/*
 * Writes the contactGuid variable of GetHermesContactQuery as a JSON field, and refuses any
 * attempt to read the type back.
 */
package app.graphql.adapter

import app.graphql.GetHermesContactQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContactGuidInputAdapter: Adapter<GetHermesContactQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHermesContactQuery {
    // Reading is not supported: every fromJson call throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHermesContactQuery) {
    writer.name("contactGuid")
    // contactGuid has no presence check and uses the non-null string adapter, so every call writes
    // this field.
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.contactGuid)
  }
}
