/*
 * Handles the Data of OrderAusMutation, passing the orderAus object to FindingResultAdapter in
 * both directions.
 */
package app.graphql.adapter

import app.graphql.OrderAusMutation.Data
import app.graphql.OrderAusMutation.OrderAus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Response of OrderAusMutation: orderAus, which may be null. */
object OrderAusAdapter : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("orderAus")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var orderAus: OrderAus? = null
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      // obj() is called without true here, so this object is not buffered, unlike the
      // Typename-based responses. nullable() lets a JSON null become a null orderAus, and a
      // missing key also leaves it null, so Data never throws for this field.
      orderAus = FindingResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
    }
    return Data(orderAus)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("orderAus")
    FindingResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.orderAus)
  }
}
