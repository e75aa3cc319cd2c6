/*
 * Maps ContactOwnerType to and from JSON through fromRawValue and rawValue. GuidTypeInputAdapter
 * uses it to write its type field.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.ContactOwnerType
import E3.Z
import E3.y

object TypeScalarAdapter : Adapter<ContactOwnerType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContactOwnerType {
    // The !! turns a null from Z into a NullPointerException before fromRawValue runs.
    return ContactOwnerType.fromRawValue(reader.Z()!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContactOwnerType) {
    writer.y(value.rawValue)
  }
}
