/*
 * Converts LoanPaymentTemplateQuery's Data, whose single loan field is delegated to
 * IntentToProceedAdapter. b collects it from reader, and a writes it back under the key loan.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.LoanPaymentTemplateQuery.Data
import app.graphql.LoanPaymentTemplateQuery.Loan

object LoanAdapter : b_2<Data> {
  private val RESPONSE_FIELDS = listOf(
      "loan"
  )

  override fun b(reader: f_2, customScalarAdapters: o_2): Data {
    var loan: Loan? = null
    loop@ while (true) {
      when (reader.X0(RESPONSE_FIELDS)) {
        0 -> loan = d_2.b(d_2.d(IntentToProceedAdapter, false, 1, null)).b(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // loan is passed through without a null check, so a response lacking it yields Data with loan
    // = null.
    return Data(
        loan = loan
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: Data
  ) {
    writer.n1("loan")
    d_2.b(d_2.d(IntentToProceedAdapter, false, 1, null)).a(writer, customScalarAdapters, value.loan)
  }
}
