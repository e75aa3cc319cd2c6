/*
 * Writes a ContactOwner as guid and then type. guid goes through StringAdapter, and type goes
 * through TypeScalarAdapter's rawValue path; fromJson always throws.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.ContactOwner
import E3.n1

object GuidTypeInputAdapter : Adapter<ContactOwner> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContactOwner {
    error("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContactOwner) {
    writer.n1("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.n1("type")
    // Neither field has a presence check, so both guid and type are written on every call, in this
    // order.
    TypeScalarAdapter.toJson(writer, customScalarAdapters, value.type)
  }
}
