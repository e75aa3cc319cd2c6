/*
 * Reads and writes a document folder card whose five string fields are all required. b collects
 * each field by the index that matches its position in RESPONSE_NAMES. a writes the fields back
 * under the same names in the same order, starting with __typename.
 */
package app.loan.graphql

object DocumentFolderCardFragmentAdapter : A3.b_2<DocumentFolderCardFragment> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      DocumentFolderCardFragment {
    var typename: String? = null
    var title: String? = null
    var subtitle: String? = null
    var image: String? = null
    var guid: String? = null
    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = A3.d_2.a.b(reader, customScalarAdapters)
        1 -> title = A3.d_2.a.b(reader, customScalarAdapters)
        2 -> subtitle = A3.d_2.a.b(reader, customScalarAdapters)
        3 -> image = A3.d_2.a.b(reader, customScalarAdapters)
        4 -> guid = A3.d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every field is forced with !!, so construction throws NullPointerException if any of the
    // five is missing or null. For example, a card with no image fails even when title and guid
    // are present.
    return DocumentFolderCardFragment(
      __typename = typename!!,
      title = title!!,
      subtitle = subtitle!!,
      image = image!!,
      guid = guid!!
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: DocumentFolderCardFragment
  ) {
    writer.n1("__typename")
    A3.d_2.a.a(writer, customScalarAdapters, value.__typename)
    writer.n1("title")
    A3.d_2.a.a(writer, customScalarAdapters, value.title)
    writer.n1("subtitle")
    A3.d_2.a.a(writer, customScalarAdapters, value.subtitle)
    writer.n1("image")
    A3.d_2.a.a(writer, customScalarAdapters, value.image)
    writer.n1("guid")
    A3.d_2.a.a(writer, customScalarAdapters, value.guid)
  }

  private val RESPONSE_NAMES = listOf<String>(
    "__typename",
    "title",
    "subtitle",
    "image",
    "guid"
  )
}
