/*
 * Converts the orderAus mutation result between JSON and OrderAusMutation.OrderAus, which holds an
 * optional finding record and an optional list of error strings. Both fields are nullable, so a
 * response that lacks either one still yields an object with that field null.
 */
package app.graphql.adapter

import app.graphql.OrderAusMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object FindingResultAdapter : Adapter<OrderAusMutation.OrderAus> {
  private val responseNames: List<String> = listOf("findingRecord", "errors")


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderAusMutation.OrderAus {
    var findingRecord: OrderAusMutation.FindingRecord? = null
    var errors: List<String?>? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // obj(true) buffers the nested object so that TypenameProfileAdapter can rewind within it.
        // nullable() turns a JSON null into a null record.
        0 -> findingRecord = TypenameProfileAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // Each element goes through the non-null StringAdapter, while the outer nullable() accepts
        // a null list, so "errors": null gives errors = null.
        1 -> errors = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return OrderAusMutation.OrderAus(
      findingRecord = findingRecord,
      errors = errors
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OrderAusMutation.OrderAus) {
    writer.name("findingRecord")
    TypenameProfileAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.findingRecord)
    writer.name("errors")
    StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.errors as List<String>?)
  }
}
