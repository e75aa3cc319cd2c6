/*
 * Writes the paging and filter variables of AppUsersQuery, and b always throws. first and after
 * are emitted on every call. search, order, search_fields and servicerProfileGuid are emitted only
 * when they are Optional.Present.
 */
package app.graphql.adapter

import A3.D_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.AppUsersQuery

object PageFilterInputAdapter2: b_2<AppUsersQuery> {
  override fun b(reader: f_2, customScalarAdapters: o_2): AppUsersQuery =
          throw IllegalStateException("Input type used in output position")

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: AppUsersQuery
  ) {
    // first uses d_2.b and after uses d_2.a. Neither is wrapped in d_2.e, unlike the Optional
    // fields.
    writer.n1("first")
    d_2.b.a(writer, customScalarAdapters, value.first)
    writer.n1("after")
    d_2.a.a(writer, customScalarAdapters, value.after)
    if (value.search is com.apollographql.apollo3.api.Optional.Present) {
      writer.n1("search")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.search)
    }
    if (value.order is com.apollographql.apollo3.api.Optional.Present) {
      writer.n1("order")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.order)
    }
    if (value.search_fields is com.apollographql.apollo3.api.Optional.Present) {
      writer.n1("search_fields")
      // search_fields is the only field with a nested chain, d_2.a inside d_2.a, d_2.b and d_2.e,
      // rather than the d_2.i used by the other Optional fields.
      d_2.e(d_2.b(d_2.a(d_2.a))).d(writer, customScalarAdapters, value.search_fields)
    }
    if (value.servicerProfileGuid is com.apollographql.apollo3.api.Optional.Present) {
      writer.n1("servicerProfileGuid")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.servicerProfileGuid)
    }
  }
}
