/*
 * Writes the variables of TMTotalLoanAppsQuery, all six of them optional: search, pageSize, after,
 * filters, order and searchFields. Each is written only when it holds Optional.Present, in a fixed
 * order, as name/value pairs inside an object the caller opens. Reading variables back throws
 * IllegalStateException. With only search and pageSize set, the output holds just those two keys.
 */
package app.graphql.adapter

import app.graphql.TMTotalLoanAppsQuery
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

object SearchInputAdapter3 : Adapter<TMTotalLoanAppsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TMTotalLoanAppsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TMTotalLoanAppsQuery,
  ) {
    // Absent optional variables are left out of the JSON entirely
    if (value.search is Optional.Present) {
      writer.name("search")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.search)
    }

    if (value.pageSize is Optional.Present) {
      writer.name("pageSize")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.pageSize)
    }

    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.after)
    }

    if (value.filters is Optional.Present) {
      writer.name("filters")
      // filters is a nested input object. obj() writes its braces around the fields from
      // ProfileFilterInputAdapter, and nullable() writes a JSON null when the present value is
      // null.
      ProfileFilterInputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.filters)
    }

    if (value.order is Optional.Present) {
      writer.name("order")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.order)
    }

    if (value.searchFields is Optional.Present) {
      writer.name("searchFields")
      // searchFields is written as a JSON array of strings. The list as a whole may be null, but
      // its entries go through the non-null StringAdapter.
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.searchFields)
    }
  }
}
