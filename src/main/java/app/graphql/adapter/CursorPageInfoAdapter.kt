/*
 * Converts ExternalContactsQuery.PageInfo to and from its response form. b collects the four
 * fields by their position in RESPONSE_NAMES, so the order of that list must match the when
 * branches. a writes the same four names in the same order, taking the values from the getters.
 */
package app.graphql.adapter

import app.graphql.ExternalContactsQuery

object CursorPageInfoAdapter : A3.b_2<ExternalContactsQuery.PageInfo> {
  private val RESPONSE_NAMES = listOf("endCursor", "startCursor", "hasNextPage", "hasPreviousPage")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): ExternalContactsQuery.PageInfo {
    var endCursor: String? = null
    var startCursor: String? = null
    var hasNextPage: Boolean? = null
    var hasPreviousPage: Boolean? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> endCursor = A3.d_2.i.b(reader, customScalarAdapters)
        1 -> startCursor = A3.d_2.i.b(reader, customScalarAdapters)
        2 -> hasNextPage = A3.d_2.f.b(reader, customScalarAdapters)
        3 -> hasPreviousPage = A3.d_2.f.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both cursors may be absent and stay null. hasNextPage!! and hasPreviousPage!! throw
    // NullPointerException when either flag was not read; for example, a response holding only
    // endCursor fails here.
    return ExternalContactsQuery.PageInfo(
      endCursor = endCursor,
      startCursor = startCursor,
      hasNextPage = hasNextPage!!,
      hasPreviousPage = hasPreviousPage!!
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: ExternalContactsQuery.PageInfo
  ) {
    writer.n1("endCursor")
    A3.d_2.i.a(writer, customScalarAdapters, value.getEndCursor())

    writer.n1("startCursor")
    A3.d_2.i.a(writer, customScalarAdapters, value.getStartCursor())

    writer.n1("hasNextPage")
    A3.d_2.f.a(writer, customScalarAdapters, value.getHasNextPage())

    writer.n1("hasPreviousPage")
    A3.d_2.f.a(writer, customScalarAdapters, value.getHasPreviousPage())
  }
}
