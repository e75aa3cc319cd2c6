/*
 * Converts AusFindingsSummary.Analysis to and from a streamed response: b reads ltv and the two
 * expense ratios until X0 returns a value outside 0 to 2, and a writes the three keys back in
 * RESPONSE_NAMES order.
 */
package app.loan.graphql

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2

object RatiosAdapter : b_2<AusFindingsSummary.Analysis> {
  private val RESPONSE_NAMES: List<kotlin.String> = listOf("ltv", "housing_expense_ratio",
      "total_expense_ratio")

  override fun b(reader: f_2, customScalarAdapters: o_2):
      AusFindingsSummary.Analysis {
    // ltv is an Int read through d_2.k, while both ratios are Doubles that share d_2.j; each stays
    // null when its key never appears.
    var ltv: kotlin.Int? = null
    var housingExpenseRatio: kotlin.Double? = null
    var totalExpenseRatio: kotlin.Double? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> ltv = d_2.k.b(reader, customScalarAdapters)

        1 -> housingExpenseRatio = d_2.j.b(reader, customScalarAdapters)

        2 -> totalExpenseRatio = d_2.j.b(reader, customScalarAdapters)

        else -> break
      }
    }
    return AusFindingsSummary.Analysis(
      ltv = ltv,
      housing_expense_ratio = housingExpenseRatio,
      total_expense_ratio = totalExpenseRatio,
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: AusFindingsSummary.Analysis,
  ) {
    writer.n1("ltv")
    d_2.k.a(writer, customScalarAdapters, value.ltv)

    writer.n1("housing_expense_ratio")
    d_2.j.a(writer, customScalarAdapters, value.housing_expense_ratio)

    writer.n1("total_expense_ratio")
    d_2.j.a(writer, customScalarAdapters, value.total_expense_ratio)
  }
}
