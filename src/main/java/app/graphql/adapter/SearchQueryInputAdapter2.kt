/*
 * Writes the variables of PaginatedLoanAppsQuery into an already open JSON object. Each of the six
 * optional variables is checked on its own, so any subset may be sent. The key order is fixed as
 * search, pageSize, after, filters, order, searchFields.
 */
package app.graphql.adapter

import app.graphql.PaginatedLoanAppsQuery
import app.graphql.adapter2.ProfileFilterInputAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/** The variables of the operation, each under the name its document declares; an optional one only when present. */
object SearchQueryInputAdapter2 {
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedLoanAppsQuery) {
    // Optional.Absent skips the key entirely, while Optional.Present(null) writes it with a JSON
    // null.
    if (value.search is Optional.Present) {
      writer.name("search")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.search)
    }
    if (value.pageSize is Optional.Present) {
      writer.name("pageSize")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.pageSize)
    }
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
    if (value.filters is Optional.Present) {
      writer.name("filters")
      // filters is a nested input object: ProfileFilterInputAdapter writes its fields, obj() wraps
      // them in an object, nullable() allows null, and present() unwraps the Optional.
      ProfileFilterInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filters)
    }
    if (value.order is Optional.Present) {
      writer.name("order")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.order)
    }
    if (value.searchFields is Optional.Present) {
      writer.name("searchFields")
      // searchFields is a list of non-null strings that may itself be null; for example,
      // Present(listOf("name")) writes ["name"].
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.searchFields)
    }
  }
}
