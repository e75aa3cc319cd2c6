/*
 * Writes the servicer query's variables, which consist of one optional numberOfServicers integer.
 * Parsing them from JSON is not supported.
 */
package app.graphql.adapter

import app.graphql.ShareFlowGetServicersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present

object NumberOfServicersInputAdapter : Adapter<ShareFlowGetServicersQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowGetServicersQuery {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * An Absent value writes nothing, so the key is left out of the variables entirely. Only a
   * Present value emits the numberOfServicers field, and that includes a present null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowGetServicersQuery) {    if (value.numberOfServicers is Optional.Present) {
      writer.name("numberOfServicers")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.numberOfServicers)
    }
  }
}
