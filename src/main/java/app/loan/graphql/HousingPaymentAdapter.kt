/*
 * Maps the income and expense part of the AUS findings to and from its object form. b collects
 * three optional string amounts by FIELD_NAMES index and stops once X0 returns anything other than
 * 0, 1 or 2. a writes all three back in a fixed order.
 */
package app.loan.graphql

import graphql.AusFindingsType as AusFindings

object HousingPaymentAdapter : A3.b_2<AusFindings.IncomeExpenses> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      AusFindings.IncomeExpenses {
    var totalHousingPayment: String? = null

    var totalExpensePayment: String? = null

    var presentHousingExpense: String? = null

    loop@ while (true) {
      when (reader.X0(FIELD_NAMES)) {
        0 ->
            totalHousingPayment = A3.d_2.i.b(reader,
                customScalarAdapters)
        1 ->
            totalExpensePayment = A3.d_2.i.b(reader,
                customScalarAdapters)
        2 ->
            presentHousingExpense = A3.d_2.i.b(reader,
                customScalarAdapters)
        else -> break@loop
      }
    }

    // Every field is nullable, so an absent key just stays null and no exception is raised.
    return AusFindings.IncomeExpenses(
        total_housing_payment = totalHousingPayment,
        total_expense_payment = totalExpensePayment,
        present_housing_expense = presentHousingExpense
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: AusFindings.IncomeExpenses
  ) {
    // Each key is written unconditionally, including when its value is null. The order is always
    // total_housing_payment, total_expense_payment, present_housing_expense.
    writer.n1("total_housing_payment")
    A3.d_2.i.a(writer, customScalarAdapters, value.total_housing_payment)
    writer.n1("total_expense_payment")
    A3.d_2.i.a(writer, customScalarAdapters, value.total_expense_payment)
    writer.n1("present_housing_expense")
    A3.d_2.i.a(writer, customScalarAdapters, value.present_housing_expense)
  }

  private val FIELD_NAMES: List<String> = listOf("total_housing_payment", "total_expense_payment",
      "present_housing_expense")
}
