/*
 * Converts AutomatedUnderwritingSystemType to and from JSON. Reading passes the result of Z to
 * AutomatedUnderwritingSystemType.invoke, and writing hands rawValue to y.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.AutomatedUnderwritingSystemType
import E3.Z
import E3.y

object TokenScalarAdapter : Adapter<AutomatedUnderwritingSystemType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutomatedUnderwritingSystemType {
    // Because of the !!, a null result from Z throws NullPointerException here rather than being
    // passed to invoke.
    return AutomatedUnderwritingSystemType.invoke(reader.Z()!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AutomatedUnderwritingSystemType) {
    writer.y(value.rawValue)
  }
}
