/*
 * Maps ConsentType to and from JSON through fromRawValue and rawValue. ConsentInputAdapter uses it
 * to write its consentType field.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.ConsentType
import E3.Z
import E3.y

object ValueScalarAdapter : Adapter<ConsentType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConsentType {
    // A null from Z fails at the !! with NullPointerException, so fromRawValue is never given
    // null.
    return ConsentType.fromRawValue(reader.Z()!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConsentType) {
    writer.y(value.rawValue)
  }
}
