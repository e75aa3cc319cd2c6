/*
 * Converts a WebLinksFragment to and from url, link_text and link_type. It reads them in any order
 * into nullable locals and writes them in fixed order, and linkType goes through UserNameAdapter
 * in both directions.
 */
package app.loan.graphql

import app.loan.graphql.WebLinksFragment.LinkType

@Suppress("CAST_NEVER_SUCCEEDS", "NAME_SHADOWING", "RemoveRedundantQualifierName")
object LinkAdapter : A3.b_2<WebLinksFragment> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      WebLinksFragment {
    var url: String? = null
    var linkText: String? = null
    var linkType: LinkType? = null

    // X0 gives the index of the next field in RESPONSE_NAMES; any other value ends the object
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> url = A3.d_2.i.b(reader, customScalarAdapters)
        1 -> linkText = A3.d_2.i.b(reader, customScalarAdapters)
        // link_type sits at RESPONSE_NAMES index 2, so the response key is snake_case even though
        // the property is linkType.
        2 -> linkType = A3.d_2.b(A3.d_2.d(UserNameAdapter, false)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    return WebLinksFragment(
        url = url,
        linkText = linkText,
        linkType = linkType
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: WebLinksFragment
  ) {
    writer.n1("url")
    A3.d_2.i.a(writer, customScalarAdapters, value.url)
    writer.n1("link_text")
    A3.d_2.i.a(writer, customScalarAdapters, value.linkText)
    writer.n1("link_type")
    A3.d_2.b(A3.d_2.d(UserNameAdapter, false)).a(writer, customScalarAdapters, value.linkType)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
      "url",
      "link_text",
      "link_type"
  )
}
