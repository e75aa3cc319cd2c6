package app.graphql.fragments

/**
 * Field names mirror the JSON keys. Only percent_change may be null.
 */
data class TMDashboardAnalyticsFragment(
  val recent_app_shares: Recent_app_shares,
  val new_loan_applications: New_loan_applications,
  val upcoming_closings: Int,
) {
  data class Recent_app_shares(
    val analytic: Int,
    val percent_change: Int?,
  )

  data class New_loan_applications(
    val analytic: Int,
    val percent_change: Int?,
  )
}
