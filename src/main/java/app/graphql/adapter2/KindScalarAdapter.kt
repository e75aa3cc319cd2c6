/*
 * Maps ContactType to and from JSON. fromJson feeds the result of Z into ContactType.fromRawValue,
 * and toJson writes rawValue through y.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.ContactType
import E3.Z
import E3.y

object KindScalarAdapter : Adapter<ContactType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContactType {
    // A null from Z stops at the !! with NullPointerException, so fromRawValue is never given
    // null.
    return ContactType.fromRawValue(reader.Z()!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContactType) {
    writer.y(value.rawValue)
  }
}
