/*
 * Reads and writes AusFinding.Collateral as a __typename string followed by the fields handled by
 * ComparisonResultAdapter, which works on the same reader or writer.
 */
package app.loan.graphql

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2

public object CollateralAdapter : b_2<AusFinding.Collateral> {
  public val RESPONSE_NAMES: List<String> = listOf("__typename")


  override fun b(reader: f_2, customScalarAdapters: o_2): AusFinding.Collateral {
    var typename: String? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // ComparisonResultAdapter reads from the same reader only after the __typename loop ends, and
    // a writes in that same order.
    reader.S()
    val fragment = ComparisonResultAdapter.b(reader, customScalarAdapters)

    // typename!! throws NullPointerException if the loop never matched __typename.
    return AusFinding.Collateral(
      __typename = typename!!,
      ausComparableCategoryFragment = fragment
    )
  }

  override fun a(writer: g_2, customScalarAdapters: o_2, `value`: AusFinding.Collateral) {
    writer.n1("__typename")
    d_2.a.a(writer, customScalarAdapters, value.__typename)
    ComparisonResultAdapter.a(writer, customScalarAdapters, value.ausComparableCategoryFragment)
  }
}
