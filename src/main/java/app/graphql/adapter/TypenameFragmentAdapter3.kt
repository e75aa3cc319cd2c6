/*
 * Converts MimeroDrawsQuery's RegularDraws, which pairs its __typename with a drawsFragment
 * handled by BalanceSummaryAdapter. b reads the typename and then the fragment from the same
 * reader; a writes the typename before delegating the fragment.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.MimeroDrawsQuery.RegularDraws
import app.loan.graphql.BalanceSummaryAdapter

public object TypenameFragmentAdapter3 : b_2<RegularDraws> {
  private val RESPONSE_FIELDS = listOf(
      "__typename"
  )

  override fun b(reader: f_2, customScalarAdapters: o_2): RegularDraws {
    var typename: String? = null

    loop@ while (true) {
      when (reader.X0(RESPONSE_FIELDS)) {
        0 -> typename = d_2.a.b(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // S is called on reader after the typename loop, and the fragment is read only after this
    // call, from the same reader.
    reader.S()
    val drawsFragment = BalanceSummaryAdapter.b(reader, customScalarAdapters)

    // typename!! throws NullPointerException if __typename never arrived.
    return RegularDraws(
        __typename = typename!!,
        drawsFragment = drawsFragment
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: RegularDraws
  ) {
    writer.n1("__typename")
    d_2.a.a(writer, customScalarAdapters, value.__typename)

    BalanceSummaryAdapter.toJson(writer, customScalarAdapters, value.drawsFragment)
  }
}
