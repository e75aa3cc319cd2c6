/*
 * Reads and writes GetVerificationOrderReportJsonQuery.Loan, which has three fields: id, guid and
 * verification_orders. b collects them in a loop over reader.X0, where branches 0 to 2 follow the
 * order of RESPONSE_NAMES, and then builds Loan. writeValue emits the fields in the same order and
 * uses NodeFragmentAdapter within d_2 wrappers for the list.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.GetVerificationOrderReportJsonQuery

object VerificationOrdersAdapter3 : b_2<GetVerificationOrderReportJsonQuery.Loan> {
  private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "verification_orders")


  override fun b(reader: f_2, customScalarAdapters: o_2):
      GetVerificationOrderReportJsonQuery.Loan {
    var id: String? = null
    var guid: String? = null
    var verificationOrders: List<GetVerificationOrderReportJsonQuery.VerificationOrderEntry?>? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> id = d_2.a.b(reader, customScalarAdapters)
        1 -> guid = d_2.a.b(reader, customScalarAdapters)
        // The response name is verification_orders, while the Kotlin variable is
        // verificationOrders. The list may be null and may hold null entries, which are kept as
        // they are.
        2 -> verificationOrders = d_2.b(d_2.a(d_2.b(d_2.c(NodeFragmentAdapter, true))))
            .b(reader, customScalarAdapters)
        else -> break
      }
    }
    // id and guid are required through !!, so a missing one throws NullPointerException.
    return GetVerificationOrderReportJsonQuery.Loan(
        id = id!!,
        guid = guid!!,
        verificationOrders = verificationOrders
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: GetVerificationOrderReportJsonQuery.Loan,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: GetVerificationOrderReportJsonQuery.Loan,
  ) {
    writer.n1("id")
    d_2.a.a(writer, customScalarAdapters, value.id)

    writer.n1("guid")
    d_2.a.a(writer, customScalarAdapters, value.guid)

    writer.n1("verification_orders")
    d_2.b(d_2.a(d_2.b(d_2.c(NodeFragmentAdapter, true)))).a(writer, customScalarAdapters,
        value.verificationOrders)

  }
}
