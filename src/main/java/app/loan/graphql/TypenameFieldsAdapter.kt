/*
 * Reads and writes PagedPartnerFragment.Node, imported under the alias PagedRowsData, as a
 * __typename string followed by the fields handled by ProfileAdapter on the same reader or writer.
 */
package app.loan.graphql

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.loan.graphql.PagedPartnerFragment as PagedRowsData

public object TypenameFieldsAdapter : b_2<PagedRowsData.Node> {
  public val RESPONSE_NAMES: List<String> = listOf("__typename")


  override fun b(reader: f_2, customScalarAdapters: o_2): PagedRowsData.Node {
    var typename: String? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // partnerFragment is read by ProfileAdapter only after the typename loop ends, and typename!!
    // below throws NullPointerException if no __typename was matched.
    reader.S()
    val partnerFragment = ProfileAdapter.b(reader, customScalarAdapters)

    return PagedRowsData.Node(
      __typename = typename!!,
      partnerFragment = partnerFragment
    )
  }

  override fun a(writer: g_2, customScalarAdapters: o_2, `value`: PagedRowsData.Node) {
    writer.n1("__typename")
    d_2.a.a(writer, customScalarAdapters, value.__typename)
    ProfileAdapter.a(writer, customScalarAdapters, value.partnerFragment)
  }
}
