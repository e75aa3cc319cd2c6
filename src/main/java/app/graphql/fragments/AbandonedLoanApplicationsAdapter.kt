/*
 * Maps the AbandonedLoanApplications nested type to and from named response fields. b loops over
 * reader, filling locals by branch until a returned code matches no branch, then builds the
 * object. a writes each field name before its value, in list order.
 */
package app.graphql.fragments

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2

object AbandonedLoanApplicationsAdapter : b_2<DashboardAnalyticsFragment.AbandonedLoanApplications> {
  private val RESPONSE_NAMES = listOf(
      "analytic",
      "percent_change",
      )

  override fun b(reader: f_2, customScalarAdapters: o_2):
      DashboardAnalyticsFragment.AbandonedLoanApplications {
    var analytic: Int? = null
    var percentChange: Int? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> analytic = d_2.b.b(reader, customScalarAdapters)
        1 -> percentChange = d_2.k.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing analytic makes !! throw NullPointerException, while a missing percent_change just
    // stays null.
    return DashboardAnalyticsFragment.AbandonedLoanApplications(
      analytic = analytic!!,
      percentChange = percentChange
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: DashboardAnalyticsFragment.AbandonedLoanApplications
  ) {
    writer.n1("analytic")
    d_2.b.a(writer, customScalarAdapters, value.analytic)
    writer.n1("percent_change")
    d_2.k.a(writer, customScalarAdapters, value.percentChange)
  }
}
