/*
 * Writes the after, search and pageSize variables of ChatChannelsQuery in that fixed order, and b
 * always throws IllegalStateException, so it never reads. Each variable is checked for
 * Optional.Present, and any that is absent is left out entirely, name and value.
 */
package app.graphql.adapter

import A3.D_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.ChatChannelsQuery
import com.apollographql.apollo3.api.Optional

object PaginationInputAdapter3 : b_2<ChatChannelsQuery> {

  override fun b(reader: f_2, customScalarAdapters: o_2):
      ChatChannelsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: ChatChannelsQuery,
  ) {
    write(writer, customScalarAdapters, value)
  }

  fun write(
    writer: g_2,
    customScalarAdapters: o_2,
    value: ChatChannelsQuery,
  ) {
    // Only values that are present get written
    if (value.after is Optional.Present<*>) {
      writer.n1("after")
      // A Present holding null is still written here: the name goes out and the null value is
      // wrapped by D_2.c_2. So after = Present(null) differs from Absent.
      d_2.e(d_2.i).d(writer, customScalarAdapters,
          D_2.c_2((value.after as Optional.Present<String?>).value))
    }
    if (value.search is Optional.Present<*>) {
      writer.n1("search")
      d_2.e(d_2.i).d(writer, customScalarAdapters,
          D_2.c_2((value.search as Optional.Present<String?>).value))
    }
    if (value.pageSize is Optional.Present<*>) {
      writer.n1("pageSize")
      d_2.e(d_2.k).d(writer, customScalarAdapters,
          D_2.c_2((value.pageSize as Optional.Present<Int?>).value))
    }
  }
}
