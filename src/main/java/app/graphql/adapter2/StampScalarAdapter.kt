/*
 * Converts Stamp to and from JSON. Reading passes the result of Z to Stamp.safeValueOf, and
 * writing hands rawValue to y.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.Stamp
import E3.Z
import E3.y

object StampScalarAdapter : Adapter<Stamp> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Stamp {
    // The !! throws NullPointerException on a null from Z before safeValueOf is called.
    return Stamp.safeValueOf(reader.Z()!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Stamp) {
    writer.y(value.rawValue)
  }
}
