/*
 * Converts PagedPartnerFragment.PageInfo between JSON and the data class. b gathers the four page
 * fields into nullable locals and builds PageInfo from them. a writes each field back by name, in
 * RESPONSE_NAMES order.
 */
package app.loan.graphql

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2

/**
 * The pageInfo of PagedPartnerFragment: hasNextPage and hasPreviousPage are required, both cursors
 * may be null.
 */
public object PagedPartnerPageInfoAdapter : b_2<PagedPartnerFragment.PageInfo> {
  /**
   * Branches 0 to 3 in b are positions in this list, so changing its order means renumbering them.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "hasNextPage",
    "startCursor",
    "endCursor",
    "hasPreviousPage",
  )

  public override fun b(reader: f_2, customScalarAdapters: o_2): PagedPartnerFragment.PageInfo {
    // Each local starts as null, so b can tell a field that never arrived from one that did.
    var hasNextPage: Boolean? = null
    var startCursor: String? = null
    var endCursor: String? = null
    var hasPreviousPage: Boolean? = null

    while (true) {
      // A repeated field keeps its last value. A result outside 0 to 3 ends the loop.
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> hasNextPage = d_2.f.b(reader, customScalarAdapters)
        1 -> startCursor = d_2.i.b(reader, customScalarAdapters)
        2 -> endCursor = d_2.i.b(reader, customScalarAdapters)
        3 -> hasPreviousPage = d_2.f.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing cursor passes through as null. A missing flag makes !! throw a
    // NullPointerException.
    return PagedPartnerFragment.PageInfo(
      hasNextPage = hasNextPage!!,
      startCursor = startCursor,
      endCursor = endCursor,
      hasPreviousPage = hasPreviousPage!!
    )
  }

  /**
   * a calls writer.n1 for all four fields, including cursors that are null, and opens no object
   * itself.
   */
  public override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: PagedPartnerFragment.PageInfo,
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
