/*
 * Writes the partners query's variables: the paging values first and after, then five optional
 * filters. first and after are written on every call. Each optional filter is emitted only when
 * its Optional is Present, which keeps an omitted filter distinct from one that is explicitly set
 * to null. Parsing this type from JSON is not supported.
 */
package app.graphql.adapter

import app.graphql.PartnersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present

object ServicerSearchInputAdapter : Adapter<PartnersQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnersQuery {
    // Variables are only serialized, never read back.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * first and after use non-null adapters, so they are always written, in this order.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartnersQuery) {    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    writer.name("after")
    StringAdapter.toJson(writer, customScalarAdapters, value.after)
    // Each optional filter follows the same pattern. Absent writes no key at all. Present writes
    // the key and passes the Optional to the present() adapter. For example, if only search is
    // present, the written keys are first, after and search.
    if (value.servicerId is Optional.Present) {
      writer.name("servicerId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.servicerId)
    }
    if (value.servicerGuid is Optional.Present) {
      writer.name("servicerGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.servicerGuid)
    }
    if (value.search is Optional.Present) {
      writer.name("search")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.search)
    }
    if (value.order is Optional.Present) {
      writer.name("order")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.order)
    }
    // getCobrandOnly is the only optional boolean; the other optional filters are strings.
    if (value.getCobrandOnly is Optional.Present) {
      writer.name("getCobrandOnly")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.getCobrandOnly)
    }
  }
}
