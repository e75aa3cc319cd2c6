/*
 * Converts TitleFragment to and from the reader and writer types. b reads five fields by their
 * index in RESPONSE_NAMES and requires __typename and title. a writes them back under the same
 * names in the same order.
 */
package app.loan.graphql

object TitleFragmentAdapter : A3.b_2<TitleFragment> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): TitleFragment {
    var _typename: String? = null
    var _title: String? = null
    var _headingLevel: String? = null
    var _count: Int? = null
    var _countColor: String? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // Index 0 is the "__typename" key, held in the local _typename and passed as the
        // constructor's __typename.
        0 -> _typename = A3.d_2.a.b(reader, customScalarAdapters)
        1 -> _title = A3.d_2.a.b(reader, customScalarAdapters)
        2 -> _headingLevel = A3.d_2.i.b(reader, customScalarAdapters)
        3 -> _count = A3.d_2.k.b(reader, customScalarAdapters)
        4 -> _countColor = A3.d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Input missing "title" ends the loop normally and then throws NullPointerException at
    // _title!!, while a missing count or countColor just gives null.
    return TitleFragment(
      _typename!!,
      _title!!,
      _headingLevel,
      _count,
      _countColor,
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: TitleFragment,
  ) {
    writer.n1("__typename")
    A3.d_2.a.a(writer, customScalarAdapters, value.__typename)
    writer.n1("title")
    A3.d_2.a.a(writer, customScalarAdapters, value.title)
    writer.n1("headingLevel")
    A3.d_2.i.a(writer, customScalarAdapters, value.headingLevel)
    writer.n1("count")
    A3.d_2.k.a(writer, customScalarAdapters, value.count)
    writer.n1("countColor")
    A3.d_2.i.a(writer, customScalarAdapters, value.countColor)
  }

  private val RESPONSE_NAMES = listOf("__typename", "title", "headingLevel", "count", "countColor")
}
