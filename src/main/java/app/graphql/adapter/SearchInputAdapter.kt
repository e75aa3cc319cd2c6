/*
 * Writes the variables of TotalLoanAppsQuery; b always throws IllegalStateException because the
 * type is only written. Each of the six variables is an Apollo Optional and is written, name
 * first, only when it is Optional.Present. An absent variable therefore leaves no name at all in
 * the output.
 */
package app.graphql.adapter

import app.graphql.TotalLoanAppsQuery
import app.graphql.adapter2.ProfileFilterInputAdapter

object SearchInputAdapter : A3.b_2<TotalLoanAppsQuery> {

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): TotalLoanAppsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: TotalLoanAppsQuery
  ) {
    if (value.search is com.apollographql.apollo3.api.Optional.Present) {
      writer.n1("search")
      A3.d_2.e(A3.d_2.i).d(writer, customScalarAdapters, value.search)
    }
    if (value.pageSize is com.apollographql.apollo3.api.Optional.Present) {
      writer.n1("pageSize")
      A3.d_2.e(A3.d_2.k).d(writer, customScalarAdapters, value.pageSize)
    }

    if (value.after is com.apollographql.apollo3.api.Optional.Present) {
      writer.n1("after")
      A3.d_2.e(A3.d_2.i).d(writer, customScalarAdapters, value.after)
    }
    // For example, with only search and filters Present, exactly those two names are written,
    // search first, since the checks run in a fixed order.
    if (value.filters is com.apollographql.apollo3.api.Optional.Present) {
      writer.n1("filters")
      // filters wraps ProfileFilterInputAdapter in A3.d_2.d and A3.d_2.b before the Optional
      // wrapper, the same nesting the other adapters use for object fields.
      A3.d_2.e(A3.d_2.b(A3.d_2.d(ProfileFilterInputAdapter, false, 1, null))).d(writer, customScalarAdapters, value.filters)
    }

    if (value.order is com.apollographql.apollo3.api.Optional.Present) {
      writer.n1("order")
      A3.d_2.e(A3.d_2.i).d(writer, customScalarAdapters, value.order)
    }

    if (value.searchFields is com.apollographql.apollo3.api.Optional.Present) {
      writer.n1("searchFields")
      A3.d_2.e(A3.d_2.b(A3.d_2.a(A3.d_2.a))).d(writer, customScalarAdapters, value.searchFields)
    }
  }
}
