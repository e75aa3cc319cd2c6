/*
 * Delegates the single hermesContactQuery field to TypenameSummaryAdapter, wrapped in a buffered
 * object adapter that also accepts null.
 */
package app.graphql.adapter

import app.graphql.GetHermesContactQuery.Data
import app.graphql.GetHermesContactQuery.HermesContact
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Response of GetHermesContactQuery: hermesContactQuery, buffered for TypenameSummaryAdapter. */
object HermesContactQueryAdapter : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("hermesContactQuery")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var contact: HermesContact? = null
    // Unlike the list-shaped responses, a missing or null hermesContactQuery is not an error:
    // contact stays null and Data is built with it.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      contact = TypenameSummaryAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
    }
    return Data(contact)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("hermesContactQuery")
    // The key is always written, and a null contact comes out as a JSON null.
    TypenameSummaryAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.hermesContactQuery)
  }
}
