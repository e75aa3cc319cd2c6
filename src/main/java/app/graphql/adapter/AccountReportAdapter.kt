/*
 * Converts a GetServicesScreenQuery.LoanAppVOIEOrder to and from its response form. b fills each
 * field by the index the reader returns for RESPONSE_NAMES. a writes guid, then account_report,
 * through the same AccountsAdapter wrapping that b reads with, so a change to one wrapping must be
 * matched in the other.
 */
package app.graphql.adapter

import app.graphql.GetServicesScreenQuery

object AccountReportAdapter : A3.b_2<GetServicesScreenQuery.LoanAppVOIEOrder> {
  private val RESPONSE_NAMES = listOf("guid", "account_report")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): GetServicesScreenQuery.LoanAppVOIEOrder {
    var guid: String? = null
    var accountReport: GetServicesScreenQuery.Account_report1? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> guid = A3.d_2.a.b(reader, customScalarAdapters)
        1 -> accountReport = A3.d_2.b(A3.d_2.d(AccountsAdapter, false, 1, null)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // guid!! throws NullPointerException if no guid was read, while a missing account_report
    // simply stays null.
    return GetServicesScreenQuery.LoanAppVOIEOrder(
      guid = guid!!,
      account_report = accountReport
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: GetServicesScreenQuery.LoanAppVOIEOrder
  ) {
    writer.n1("guid")
    A3.d_2.a.a(writer, customScalarAdapters, value.guid)

    writer.n1("account_report")
    A3.d_2.b(A3.d_2.d(AccountsAdapter, false, 1, null)).a(writer, customScalarAdapters, value.account_report)
  }
}
