/*
 * Writes the optional search variable of the share-flow partner search query, and throws
 * IllegalStateException if asked to read it.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSearchPartnersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present

// Input Type
internal object SearchInputAdapter5 : Adapter<ShareFlowSearchPartnersQuery> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ShareFlowSearchPartnersQuery,
  ) = writeTo(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSearchPartnersQuery =
      error("Input type used in output position")

  /**
   * writeTo only appends fields inside an object the caller has already opened.
   */
  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ShareFlowSearchPartnersQuery,
  ) {
    // When the Optional is absent, this adapter writes no field at all.
    if (value.search is Optional.Present<String?>) {
      // Both Present("abc") and Present(null) reach this branch, so the search key is written in
      // either case.
      writer.name("search")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.search)
    }
  }
}
