/*
 * Reads and writes the company field of UpdateLoanPartnerMutation.User. b loops over reader.X0
 * with RESPONSE_NAMES and stores the company until a non-zero result ends the loop. a delegates to
 * writeValue, which emits the same field through the same adapter chain built around
 * NameFieldAdapter.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.UpdateLoanPartnerMutation

object CompanyAdapter2 : b_2<UpdateLoanPartnerMutation.User> {
  private val RESPONSE_NAMES: List<String> = listOf("company")


  override fun b(reader: f_2, customScalarAdapters: o_2):
      UpdateLoanPartnerMutation.User {
    // Stays null when the company field never appears, and User accepts that null.
    var company: UpdateLoanPartnerMutation.Company? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> company = d_2.b(d_2.d(NameFieldAdapter, false, 1, null)).b(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return UpdateLoanPartnerMutation.User(
        company = company
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: UpdateLoanPartnerMutation.User,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: UpdateLoanPartnerMutation.User,
  ) {
    writer.n1("company")
    d_2.b(d_2.d(NameFieldAdapter, false, 1, null)).a(writer, customScalarAdapters, value.company)

  }
}
