/*
 * Holds the data as immutable data classes. VoaFields carries ids, refresh and readiness flags,
 * java.util.Date timestamps and an optional VoaAccountReport. That report lists VoaAccount
 * entries, and each entry can hold VoaTransaction items.
 */
package app.loan.graphql

import java.util.Date
import loan.model.VoaIntegrationType
import loan.model.VoaRefreshError

public data class VoaFields(
  val id: String,
  val guid: String,
  val allow_refresh: Boolean,
  val report_is_refreshable: Boolean,
  val account_report: VoaAccountReport?,
  val report_refreshed_at: Date?,
  val report_ready_at: Date?,
  val report_ready: Boolean,
  val report_approved: Boolean,
  val voa_type: VoaIntegrationType?
) {
  public data class VoaAccount(
    val account_error: VoaRefreshError?,
    val available_balance: Double?,
    val balance: Double?,
    val id: String?,
    val institution: String?,
    val name: String?,
    val nsf_count: Int?,
    val number: String?,
    val owner: String?,
    val sixty_day_average_balance: Double?,
    val transactions: List<VoaTransaction?>?,
    val type: String?
  )

  /**
   * The accounts list itself cannot be null. Every field inside each VoaAccount can be null,
   * including transactions and its items.
   */
  public data class VoaAccountReport(
    val accounts: List<VoaAccount>,
    val errors: String?,
    val status: String?,
    val voa_type: VoaIntegrationType?
  )

  public data class VoaTransaction(
    val amount: Double?,
    val date: Date?,
    val description: String?
  )
}
