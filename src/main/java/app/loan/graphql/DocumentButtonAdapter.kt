/*
 * Reads and writes DocumentCardButtonFragment as eight string fields. b fills one local per name
 * in RESPONSE_NAMES, in whatever order the reader's results arrive, and stops at the first result
 * with no branch. It then requires every field. a writes the same eight names in list order, each
 * followed by its value through A3.d_2.a.
 */
package app.loan.graphql

public object DocumentButtonAdapter : A3.b_2<DocumentCardButtonFragment> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      DocumentCardButtonFragment {
    var typename: String? = null
    var docButtonIcon: String? = null
    var docButtonIconColor: String? = null
    var title: String? = null
    var docButtonSubtitle: String? = null
    var docButtonActionIcon: String? = null
    var documentType: String? = null
    var documentGuid: String? = null
    // Branch numbers 0 to 7 follow the order of RESPONSE_NAMES, so adding or reordering a name
    // there means renumbering these branches to match.
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = A3.d_2.a.b(reader, customScalarAdapters)
        1 -> docButtonIcon = A3.d_2.a.b(reader, customScalarAdapters)
        2 -> docButtonIconColor = A3.d_2.a.b(reader, customScalarAdapters)
        3 -> title = A3.d_2.a.b(reader, customScalarAdapters)
        4 -> docButtonSubtitle = A3.d_2.a.b(reader, customScalarAdapters)
        5 -> docButtonActionIcon = A3.d_2.a.b(reader, customScalarAdapters)
        6 -> documentType = A3.d_2.a.b(reader, customScalarAdapters)
        7 -> documentGuid = A3.d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each !! throws NullPointerException when its branch never ran. So a response without, for
    // example, documentGuid fails here instead of producing a partly filled button.
    return DocumentCardButtonFragment(
      __typename = typename!!,
      docButtonIcon = docButtonIcon!!,
      docButtonIconColor = docButtonIconColor!!,
      title = title!!,
      docButtonSubtitle = docButtonSubtitle!!,
      docButtonActionIcon = docButtonActionIcon!!,
      documentType = documentType!!,
      documentGuid = documentGuid!!
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: DocumentCardButtonFragment
  ) {
    // Names go out in the same order as RESPONSE_NAMES, and each n1 call is paired with the
    // A3.d_2.a call that follows it.
    writer.n1("__typename")
    A3.d_2.a.a(writer, customScalarAdapters, value.__typename)
    writer.n1("docButtonIcon")
    A3.d_2.a.a(writer, customScalarAdapters, value.docButtonIcon)
    writer.n1("docButtonIconColor")
    A3.d_2.a.a(writer, customScalarAdapters, value.docButtonIconColor)
    writer.n1("title")
    A3.d_2.a.a(writer, customScalarAdapters, value.title)
    writer.n1("docButtonSubtitle")
    A3.d_2.a.a(writer, customScalarAdapters, value.docButtonSubtitle)
    writer.n1("docButtonActionIcon")
    A3.d_2.a.a(writer, customScalarAdapters, value.docButtonActionIcon)
    writer.n1("documentType")
    A3.d_2.a.a(writer, customScalarAdapters, value.documentType)
    writer.n1("documentGuid")
    A3.d_2.a.a(writer, customScalarAdapters, value.documentGuid)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "docButtonIcon",
    "docButtonIconColor",
    "title",
    "docButtonSubtitle",
    "docButtonActionIcon",
    "documentType",
    "documentGuid"
  )
}
