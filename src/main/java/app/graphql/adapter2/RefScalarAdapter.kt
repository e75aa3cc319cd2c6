/*
 * Maps CrmContactVendor to and from JSON. fromJson feeds the result of Z into
 * CrmContactVendor.fromRawValue, and toJson writes rawValue through y.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.CrmContactVendor
import E3.Z
import E3.y

object RefScalarAdapter : Adapter<CrmContactVendor> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CrmContactVendor {
    // The !! throws NullPointerException when Z returns null, before fromRawValue runs.
    return CrmContactVendor.fromRawValue(reader.Z()!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CrmContactVendor) {
    writer.y(value.rawValue)
  }
}
