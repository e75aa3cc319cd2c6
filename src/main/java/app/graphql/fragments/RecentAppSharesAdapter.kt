/*
 * Maps DashboardAnalyticsFragment.RecentAppShares to and from named fields, and
 * DashboardAnalyticsFragmentAdapter calls it for recent_app_shares in both directions.
 */
package app.graphql.fragments

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2

object RecentAppSharesAdapter : b_2<DashboardAnalyticsFragment.RecentAppShares> {
  private val RESPONSE_NAMES = listOf(
      "analytic",
      "percent_change",
      )

  override fun b(reader: f_2, customScalarAdapters: o_2):
      DashboardAnalyticsFragment.RecentAppShares {
    var analytic: Int? = null
    var percentChange: Int? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> analytic = d_2.b.b(reader, customScalarAdapters)
        1 -> percentChange = d_2.k.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only analytic is checked with !!, so a response lacking it throws NullPointerException,
    // while an absent percent_change yields null.
    return DashboardAnalyticsFragment.RecentAppShares(
      analytic = analytic!!,
      percentChange = percentChange
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: DashboardAnalyticsFragment.RecentAppShares
  ) {
    writer.n1("analytic")
    d_2.b.a(writer, customScalarAdapters, value.analytic)
    // The percent_change name is written even when the value is null, and the value is passed to
    // d_2.k as it is.
    writer.n1("percent_change")
    d_2.k.a(writer, customScalarAdapters, value.percentChange)
  }
}
