/*
 * Converts BorrowerType to and from JSON. fromJson passes the result of Z to BorrowerType.invoke,
 * and toJson passes rawValue to y.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.BorrowerType
import E3.Z
import E3.y

object TextScalarAdapter : Adapter<BorrowerType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerType {
    // A null from Z stops at the !! with NullPointerException, so invoke never sees null.
    return BorrowerType.invoke(reader.Z()!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerType) {
    writer.y(value.rawValue)
  }
}
