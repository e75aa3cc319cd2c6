package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.AppUsersQuery

/**
 * Converts AppUsersQuery.PageInfo with two boolean flags and two optional cursors. b collects
 * whichever of the four names match, then builds PageInfo with both flags forced non-null. write
 * always emits all four in list order: hasNextPage, startCursor, endCursor, hasPreviousPage.
 */
object PageInfoAdapter10 : b_2<AppUsersQuery.PageInfo> {

  /**
   * The index of each name here is the number its when branch matches below, so reordering this
   * list means renumbering branches 0 to 3.
   */
  private val RESPONSE_NAMES = listOf("hasNextPage", "startCursor", "endCursor",
      "hasPreviousPage")

  override fun b(reader: f_2, customScalarAdapters: o_2):
      AppUsersQuery.PageInfo {
    var hasNextPage: Boolean? = null
    var startCursor: String? = null
    var endCursor: String? = null
    var hasPreviousPage: Boolean? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> hasNextPage = d_2.f.b(reader, customScalarAdapters)
        1 -> startCursor = d_2.i.b(reader, customScalarAdapters)
        2 -> endCursor = d_2.i.b(reader, customScalarAdapters)
        3 -> hasPreviousPage = d_2.f.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // If either flag was never read, the !! throws NullPointerException here, for example with a
    // body holding only hasNextPage and endCursor.
    return AppUsersQuery.PageInfo(
      hasNextPage = hasNextPage!!,
      startCursor = startCursor,
      endCursor = endCursor,
      hasPreviousPage = hasPreviousPage!!,
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: AppUsersQuery.PageInfo,
  ) {
    write(writer, customScalarAdapters, value)
  }

  fun write(
    writer: g_2,
    customScalarAdapters: o_2,
    value: AppUsersQuery.PageInfo,
  ) {
    writer.n1("hasNextPage")
    d_2.f.a(writer, customScalarAdapters, value.hasNextPage)
    writer.n1("startCursor")
    d_2.i.a(writer, customScalarAdapters, value.startCursor)
    writer.n1("endCursor")
    d_2.i.a(writer, customScalarAdapters, value.endCursor)
    writer.n1("hasPreviousPage")
    d_2.f.a(writer, customScalarAdapters, value.hasPreviousPage)
  }
}
