/*
 * Converts the net-pay query's payroll block between the reader and writer. It holds a nullable
 * list of payroll details, handled element by element by LoanAdjustmentAdapter, and a payroll
 * summary handled by LoanAmountAdapter. If either key is missing, its model field stays null.
 */
package app.graphql.adapter

import app.graphql.MimeroNetPayQuery

public object PayrollDataAdapter : A3.b_2<MimeroNetPayQuery.LbaWareNetPay> {
  private val FIELD_NAMES: List<String> = listOf("payrollDetails", "payrollSummary")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): MimeroNetPayQuery.LbaWareNetPay {
    var payrollDetails: List<MimeroNetPayQuery.PayrollDetail?>? = null
    var payrollSummary: MimeroNetPayQuery.PayrollSummary? = null

    while (true) {
      when (reader.X0(FIELD_NAMES)) {
        0 -> payrollDetails = A3.d_2.b(A3.d_2.a(A3.d_2.b(A3.d_2.c(LoanAdjustmentAdapter, false)))).b(reader, customScalarAdapters)
        1 -> payrollSummary = A3.d_2.b(A3.d_2.c(LoanAmountAdapter, false)).b(reader, customScalarAdapters)

        else -> break
      }
    }

    return MimeroNetPayQuery.LbaWareNetPay(
    payrollDetails = payrollDetails,
    payrollSummary = payrollSummary
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: MimeroNetPayQuery.LbaWareNetPay
  ) {
    writer.n1("payrollDetails")
    // Null entries are removed before writing, so [d1, null, d2] is written as two elements, and a
    // null list stays null.
    A3.d_2.b(A3.d_2.a(A3.d_2.c(LoanAdjustmentAdapter, false))).a(writer, customScalarAdapters, value.payrollDetails?.filterNotNull())
    writer.n1("payrollSummary")
    A3.d_2.b(A3.d_2.c(LoanAmountAdapter, false)).a(writer, customScalarAdapters, value.payrollSummary)
  }
}
