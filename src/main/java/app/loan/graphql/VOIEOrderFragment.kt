/*
 * Holds an order's guid, type, refresh and report flags and timestamps. The optional report pairs
 * its GraphQL __typename with the fields of a VoieReportFragment.
 */
package app.loan.graphql

import java.util.Date

public data class VOIEOrderFragment(
  public val guid: String,
  public val loanDocGuid: String?,
  public val isRefreshing: Boolean,
  public val orderType: String,
  public val report: Report?,
  public val reportApproved: Boolean,
  public val reportReady: Boolean,
  public val reportReadyAt: Date?,
  public val reportRefreshedAt: Date?,
  public val updatedAt: Date,
) {
  public data class Report(
    public val __typename: String,
    public val vOIEReportFragment: VoieReportFragment,
  )
}
