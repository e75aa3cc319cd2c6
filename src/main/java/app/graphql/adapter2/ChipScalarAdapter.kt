/*
 * Converts CreditBorrowerType to and from one JSON value through its rawValue. ConsentInputAdapter
 * and PersonInputAdapter2 both reuse it to write their borrowerType fields.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.CreditBorrowerType
import E3.Z
import E3.y

object ChipScalarAdapter : Adapter<CreditBorrowerType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreditBorrowerType {
    // The !! throws NullPointerException when Z returns null, so fromRawValue is never reached
    // with a null.
    return CreditBorrowerType.fromRawValue(reader.Z()!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreditBorrowerType) {
    writer.y(value.rawValue)
  }
}
