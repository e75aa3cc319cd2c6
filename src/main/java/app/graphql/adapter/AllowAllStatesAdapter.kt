/*
 * Reads and writes the single optional allowAllStates flag of the custom form state field in
 * OrderVoaFormQuery.
 */
package app.graphql.adapter

import app.graphql.OrderVoaFormQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object AllowAllStatesAdapter : Adapter<OrderVoaFormQuery.OnCustomFormStateField> {
  private val RESPONSE_FIELDS: List<String> = listOf(
    "allowAllStates"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVoaFormQuery.OnCustomFormStateField {
    var __allowAllStates: Boolean? = null
    // Any selectName result other than 0 ends the loop. A missing key and a JSON null both give
    // allowAllStates = null.
    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> __allowAllStates = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return OrderVoaFormQuery.OnCustomFormStateField(
      allowAllStates = __allowAllStates
    )
  }

  /**
   * Only the name/value pair is written here, and the enclosing JSON object is opened and closed
   * by the caller. A null flag is written as an explicit JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderVoaFormQuery.OnCustomFormStateField) {
    writer.name("allowAllStates")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowAllStates)
  }
}
