/*
 * Maps ProviderType to and from JSON. Reading hands the result of Z to ProviderType.invoke, and
 * writing passes rawValue to y.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.ProviderType
import E3.Z
import E3.y

object CodeScalarAdapter : Adapter<ProviderType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProviderType {
    // A null from Z fails here at the !! with NullPointerException rather than reaching invoke.
    return ProviderType.invoke(reader.Z()!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProviderType) {
    writer.y(value.rawValue)
  }
}
