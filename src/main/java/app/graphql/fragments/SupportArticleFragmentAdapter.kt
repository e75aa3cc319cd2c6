/*
 * Reads and writes SupportArticleFragment, using d_2.a for all four fields, the same helper
 * SpaceInfoAdapter uses for __typename. b collects title, subtitle, illustration_type and
 * url_extension in whatever order the branches arrive, then requires all of them.
 */
package app.graphql.fragments

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2

object SupportArticleFragmentAdapter : b_2<SupportArticleFragment> {
  /**
   * Index order must match the branches in b: 0 is title, 1 subtitle, 2 illustration_type and 3
   * url_extension.
   */
  private val RESPONSE_NAMES = listOf(
      "title",
      "subtitle",
      "illustration_type",
      "url_extension",
      )

  override fun b(reader: f_2, customScalarAdapters: o_2):
      SupportArticleFragment {
    var title: String? = null
    var subtitle: String? = null
    var illustrationType: String? = null
    var urlExtension: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> title = d_2.a.b(reader, customScalarAdapters)
        1 -> subtitle = d_2.a.b(reader, customScalarAdapters)
        2 -> illustrationType = d_2.a.b(reader, customScalarAdapters)
        3 -> urlExtension = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // If any of the four is left null, !! throws NullPointerException before the object exists.
    return SupportArticleFragment(
      title = title!!,
      subtitle = subtitle!!,
      illustrationType = illustrationType!!,
      urlExtension = urlExtension!!
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: SupportArticleFragment
  ) {
    writer.n1("title")
    d_2.a.a(writer, customScalarAdapters, value.title)
    writer.n1("subtitle")
    d_2.a.a(writer, customScalarAdapters, value.subtitle)
    writer.n1("illustration_type")
    d_2.a.a(writer, customScalarAdapters, value.illustrationType)
    writer.n1("url_extension")
    d_2.a.a(writer, customScalarAdapters, value.urlExtension)
  }
}
