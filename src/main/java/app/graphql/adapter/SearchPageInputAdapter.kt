/*
 * Writes the four optional variables of SelectableLOsQuery (after, search, pageSize and order) as
 * JSON and cannot read them. Each variable is written only when it is an A3.D_2.c_2 instance. An
 * input with none of them therefore produces no keys at all.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present
import app.graphql.SelectableLOsQuery

object SearchPageInputAdapter : Adapter<SelectableLOsQuery> {
  /**
   * Always throws, because these variables are only ever written out.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SelectableLOsQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SelectableLOsQuery,
  ) {
    // Each check is independent, so leaving out one key does not affect the others. The write
    // order is after, search, pageSize, then order.
    if (value.after is A3.D_2.c_2) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, value.after)
    }
    if (value.search is A3.D_2.c_2) {
      writer.name("search")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, value.search)
    }
    if (value.pageSize is A3.D_2.c_2) {
      // pageSize is the only integer among the four variables and uses NullableIntAdapter.
      writer.name("pageSize")
      NullableIntAdapter.present().toJson(writer,
          customScalarAdapters, value.pageSize)
    }
    if (value.order is A3.D_2.c_2) {
      writer.name("order")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, value.order)
    }
  }
}
