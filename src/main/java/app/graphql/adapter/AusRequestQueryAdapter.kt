/*
 * Maps the top-level data of AusStateForRequestQuery to and from JSON through its one optional
 * field, ausRequestQuery. StateAndErrorsAdapter reads and writes that field's object body. Reading
 * loops over the object's keys until none match and then constructs Data, while writing emits the
 * same key and nested object.
 */
package app.graphql.adapter

import app.graphql.AusStateForRequestQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AusRequestQueryAdapter : Adapter<AusStateForRequestQuery.Data> {
  private val RESPONSE_NAMES = listOf(
    "ausRequestQuery",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AusStateForRequestQuery.Data) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
      AusStateForRequestQuery.Data {
    var ausRequestQuery: AusStateForRequestQuery.AusRequestQuery? = null
    // If ausRequestQuery appears twice, the second value replaces the first. If it never appears,
    // the field stays null and no error is raised.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ausRequestQuery = Adapters.nullable(Adapters.obj(StateAndErrorsAdapter)).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return AusStateForRequestQuery.Data(
      ausRequestQuery = ausRequestQuery
    )
  }

  private fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AusStateForRequestQuery.Data,
  ) {
    // No object braces are written here, so this relies on the caller having opened the object and
    // closing it afterwards.
    writer.name("ausRequestQuery")
    Adapters.nullable(Adapters.obj(StateAndErrorsAdapter)).toJson(writer, customScalarAdapters,
        value.ausRequestQuery)
  }
}
