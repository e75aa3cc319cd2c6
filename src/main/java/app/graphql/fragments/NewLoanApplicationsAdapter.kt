/*
 * Maps DashboardAnalyticsFragment.NewLoanApplications to and from named fields with the same shape
 * as the other two count adapters. analytic is required and read with d_2.b, while percent_change
 * is optional and read with d_2.k.
 */
package app.graphql.fragments

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2

object NewLoanApplicationsAdapter : b_2<DashboardAnalyticsFragment.NewLoanApplications> {
  private val RESPONSE_NAMES = listOf(
      "analytic",
      "percent_change",
      )

  override fun b(reader: f_2, customScalarAdapters: o_2):
      DashboardAnalyticsFragment.NewLoanApplications {
    var analytic: Int? = null
    var percentChange: Int? = null
    // If a branch repeats, the later value overwrites the earlier one, and the loop ends on the
    // first code that has no branch.
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> analytic = d_2.b.b(reader, customScalarAdapters)
        1 -> percentChange = d_2.k.b(reader, customScalarAdapters)
        else -> break
      }
    }
    return DashboardAnalyticsFragment.NewLoanApplications(
      analytic = analytic!!,
      percentChange = percentChange
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: DashboardAnalyticsFragment.NewLoanApplications
  ) {
    writer.n1("analytic")
    d_2.b.a(writer, customScalarAdapters, value.analytic)
    writer.n1("percent_change")
    d_2.k.a(writer, customScalarAdapters, value.percentChange)
  }
}
