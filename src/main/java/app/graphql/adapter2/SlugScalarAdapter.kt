/*
 * Maps SettingOwnerType to and from JSON. fromJson feeds the result of Z into
 * SettingOwnerType.fromRawValue, and toJson writes rawValue through y.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.SettingOwnerType
import E3.Z
import E3.y

object SlugScalarAdapter : Adapter<SettingOwnerType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingOwnerType {
    // A null result from Z is rejected at the !! with NullPointerException instead of reaching
    // fromRawValue.
    return SettingOwnerType.fromRawValue(reader.Z()!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingOwnerType) {
    writer.y(value.rawValue)
  }
}
