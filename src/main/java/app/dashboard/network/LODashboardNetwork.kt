/*
 * Bundles analytics, pipeline, top partners and recent activity-log loans into one dashboard
 * result.
 */
package app.dashboard.network

data class LODashboardNetwork(
  val analytics: LOAnalyticsNetwork,
  val pipeline: LOPipelineNetwork,
  val topPartners: List<TopPartnerNetwork>,
  val activityLogLoans: List<ActivityLogLoanNetwork>,
  val partnersEnabled: Boolean = false
)
