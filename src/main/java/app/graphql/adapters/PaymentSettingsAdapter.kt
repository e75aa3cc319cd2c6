/*
 * Reads and writes SettingsQuery.Borrower_task_setting, a set of six required Boolean payment
 * flags, for the borrower_task_setting field of ProfileSettingsAdapter. b fills one nullable local
 * per field as each matching branch runs, then builds the object. a writes each key followed by
 * its value, in the order of RESPONSE_NAMES. RESPONSE_NAMES, the branch numbers in b and the
 * constructor arguments must stay aligned, so adding a flag means touching all three and a.
 */
package app.graphql.adapters

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.queries.SettingsQuery

object PaymentSettingsAdapter : b_2<SettingsQuery.Borrower_task_setting> {
  /**
   * Positions 0 through 5 here pair with the branches of the same number in b, so reordering this
   * list without the branches would store a flag in the wrong local.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
      "allow_custom_payment_requests",
      "nexus_pay_mobile",
      "nexus_pay_task_enabled",
      "require_itp_for_custom_nexus_pay_requests",
      "complete_nexus_pay_payment_on_behalf_of_borrower",
      "nexus_pay_split_payment_option",
  )

  override fun b(reader: f_2, customScalarAdapters: o_2):
      SettingsQuery.Borrower_task_setting {
    var allowCustomPaymentRequests: Boolean? = null
    var nexusPayMobile: Boolean? = null
    var nexusPayTaskEnabled: Boolean? = null
    var requireItpForCustomNexusPayRequests: Boolean? = null
    var completeNexusPayPaymentOnBehalfOfBorrower: Boolean? = null
    var nexusPaySplitPaymentOption: Boolean? = null

    // Each branch only assigns its own local, so if a branch runs twice the last value read wins.
    // Any index outside 0 to 5 ends the loop.
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> allowCustomPaymentRequests = d_2.f.b(reader, customScalarAdapters)
        1 -> nexusPayMobile = d_2.f.b(reader, customScalarAdapters)
        2 -> nexusPayTaskEnabled = d_2.f.b(reader, customScalarAdapters)
        3 -> requireItpForCustomNexusPayRequests = d_2.f.b(reader, customScalarAdapters)
        4 -> completeNexusPayPaymentOnBehalfOfBorrower =
            d_2.f.b(reader, customScalarAdapters)
        5 -> nexusPaySplitPaymentOption = d_2.f.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Every flag is non-null in the result. A missing key makes its !! throw NullPointerException
    // before the object is built, for example when a response lacks nexus_pay_mobile.
    return SettingsQuery.Borrower_task_setting(
        allow_custom_payment_requests = allowCustomPaymentRequests!!,
        nexus_pay_mobile = nexusPayMobile!!,
        nexus_pay_task_enabled = nexusPayTaskEnabled!!,
        require_itp_for_custom_nexus_pay_requests = requireItpForCustomNexusPayRequests!!,
        complete_nexus_pay_payment_on_behalf_of_borrower = completeNexusPayPaymentOnBehalfOfBorrower!!,
        nexus_pay_split_payment_option = nexusPaySplitPaymentOption!!,
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: SettingsQuery.Borrower_task_setting,
  ) {
    writer.n1("allow_custom_payment_requests")
    d_2.f.a(writer, customScalarAdapters, value.allow_custom_payment_requests)
    writer.n1("nexus_pay_mobile")
    d_2.f.a(writer, customScalarAdapters, value.nexus_pay_mobile)
    writer.n1("nexus_pay_task_enabled")
    d_2.f.a(writer, customScalarAdapters, value.nexus_pay_task_enabled)
    writer.n1("require_itp_for_custom_nexus_pay_requests")
    d_2.f.a(writer, customScalarAdapters, value.require_itp_for_custom_nexus_pay_requests)
    writer.n1("complete_nexus_pay_payment_on_behalf_of_borrower")
    d_2.f.a(writer, customScalarAdapters, value.complete_nexus_pay_payment_on_behalf_of_borrower)
    writer.n1("nexus_pay_split_payment_option")
    d_2.f.a(writer, customScalarAdapters, value.nexus_pay_split_payment_option)
  }
}
