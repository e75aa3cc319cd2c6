/*
 * Reads and writes the whole DashboardAnalyticsFragment. Each nested object goes to its own
 * adapter object (RecentAppSharesAdapter, NewLoanApplicationsAdapter or
 * AbandonedLoanApplicationsAdapter), passed through d_2.d with the same fixed arguments on both
 * sides. upcoming_closings uses the same d_2.b helper as the nested analytic fields. Reading
 * gathers all four fields into nullable locals before building, so the branches may arrive in any
 * order, while writing emits them in RESPONSE_NAMES order.
 */
package app.graphql.fragments

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2

object DashboardAnalyticsFragmentAdapter : b_2<DashboardAnalyticsFragment> {
  /**
   * Positions here must match the when branches in b: index 2 is upcoming_closings, so inserting a
   * name shifts every later field to the wrong branch.
   */
  private val RESPONSE_NAMES = listOf(
      "recent_app_shares",
      "new_loan_applications",
      "upcoming_closings",
      "abandoned_loan_applications",
      )

  override fun b(reader: f_2, customScalarAdapters: o_2):
      DashboardAnalyticsFragment {
    var recentAppShares: DashboardAnalyticsFragment.RecentAppShares? = null
    var newLoanApplications: DashboardAnalyticsFragment.NewLoanApplications? = null
    var upcomingClosings: Int? = null
    var abandonedLoanApplications: DashboardAnalyticsFragment.AbandonedLoanApplications? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> recentAppShares = d_2.d(RecentAppSharesAdapter, false, 1, null).b(reader, customScalarAdapters)
        1 -> newLoanApplications =
            d_2.d(NewLoanApplicationsAdapter, false, 1, null).b(reader, customScalarAdapters)
        2 -> upcomingClosings = d_2.b.b(reader, customScalarAdapters)
        3 -> abandonedLoanApplications =
            d_2.d(AbandonedLoanApplicationsAdapter, false, 1, null).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // All four fields are required, so any one never read makes !! throw NullPointerException and
    // no partial object is returned.
    return DashboardAnalyticsFragment(
      recentAppShares = recentAppShares!!,
      newLoanApplications = newLoanApplications!!,
      upcomingClosings = upcomingClosings!!,
      abandonedLoanApplications = abandonedLoanApplications!!
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: DashboardAnalyticsFragment
  ) {
    writer.n1("recent_app_shares")
    d_2.d(RecentAppSharesAdapter, false, 1, null).a(writer, customScalarAdapters, value.recentAppShares)
    writer.n1("new_loan_applications")
    d_2.d(NewLoanApplicationsAdapter, false, 1, null).a(writer, customScalarAdapters,
        value.newLoanApplications)
    writer.n1("upcoming_closings")
    d_2.b.a(writer, customScalarAdapters, value.upcomingClosings)
    writer.n1("abandoned_loan_applications")
    d_2.d(AbandonedLoanApplicationsAdapter, false, 1, null).a(writer, customScalarAdapters,
        value.abandonedLoanApplications)
  }
}
