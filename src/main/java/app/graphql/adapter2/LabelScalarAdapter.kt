/*
 * Converts ResidenceStatus to and from JSON. Reading passes the result of Z to
 * ResidenceStatus.invoke, and writing hands rawValue to y.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.ResidenceStatus
import E3.Z
import E3.y

object LabelScalarAdapter : Adapter<ResidenceStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResidenceStatus {
    // The !! makes a null result from Z throw NullPointerException before invoke is called.
    return ResidenceStatus.invoke(reader.Z()!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResidenceStatus) {
    writer.y(value.rawValue)
  }
}
