/*
 * Writes the search and pageSize variables of GetChatContextsQuery, each only when it is
 * Optional.Present. Calling b throws IllegalStateException.
 */
package app.graphql.adapter

import A3.D_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.GetChatContextsQuery

object SearchPageInputAdapter2: b_2<GetChatContextsQuery> {
  override fun b(reader: f_2, customScalarAdapters: o_2): GetChatContextsQuery =
          throw IllegalStateException("Input type used in output position")

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: GetChatContextsQuery
  ) {
    if (value.search is com.apollographql.apollo3.api.Optional.Present) {
      writer.n1("search")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.search)
    }
    if (value.pageSize is com.apollographql.apollo3.api.Optional.Present) {
      writer.n1("pageSize")
      // pageSize goes through d_2.k while search uses d_2.i, so the two Optional fields have
      // different inner adapters.
      d_2.e(d_2.k).d(writer, customScalarAdapters, value.pageSize)
    }
  }
}
