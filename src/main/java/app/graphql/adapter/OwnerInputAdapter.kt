/*
 * Writes the variables of OrderVoaFormQuery as JSON: a required guid string and an owner_type
 * value encoded by PersonScalarAdapter. The reverse direction throws IllegalStateException.
 */
package app.graphql.adapter

import app.graphql.OrderVoaFormQuery
import app.graphql.adapter2.PersonScalarAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OwnerInputAdapter: Adapter<OrderVoaFormQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OrderVoaFormQuery = error("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderVoaFormQuery) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    // owner_type goes through PersonScalarAdapter rather than a string adapter, so its JSON form
    // is whatever that adapter writes.
    writer.name("owner_type")
    PersonScalarAdapter.toJson(writer, customScalarAdapters, value.owner_type)
  }
}
