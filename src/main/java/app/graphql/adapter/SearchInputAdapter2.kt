/*
 * Serializes the variables of TMPaginatedLoanAppsQuery. Each variable is an Optional and is
 * written only when it is Optional.Present. Absent variables are left out of the JSON entirely,
 * while a present null is still written. Reading is not supported.
 */
package app.graphql.adapter

import app.graphql.TMPaginatedLoanAppsQuery
import app.graphql.adapter2.ProfileFilterInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import A3.present

object SearchInputAdapter2 : Adapter<TMPaginatedLoanAppsQuery> {


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TMPaginatedLoanAppsQuery {
    // This always throws, so this adapter can only write variables.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TMPaginatedLoanAppsQuery) {
    // Checking for Present before calling writer.name keeps an absent variable from leaving a
    // field name with no value.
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
      // filters is a nested input object written by ProfileFilterInputAdapter, and it may be a
      // present null.
      ProfileFilterInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filters)
    }
    if (value.order is Optional.Present) {
      writer.name("order")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.order)
    }
    if (value.searchFields is Optional.Present) {
      writer.name("searchFields")
      // searchFields is a nullable list of non-null strings, so Present(listOf("name")) writes
      // ["name"].
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.searchFields)
    }
  }
}
