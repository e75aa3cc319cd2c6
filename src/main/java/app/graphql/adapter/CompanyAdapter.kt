/*
 * Converts the company field of GetPartnersForLoanQuery's User. b fills a User from reader, and a
 * writes the same single field to writer. Both directions pass the nested Company to NameAdapter
 * through the same d_2 wrapping, so the two calls must change together.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.GetPartnersForLoanQuery.Company
import app.graphql.GetPartnersForLoanQuery.User

public object CompanyAdapter : b_2<User> {
  private val RESPONSE_FIELDS = listOf(
      "company"
  )

  override fun b(reader: f_2, customScalarAdapters: o_2): User {
    // Stays null when no 0 result arrives, so the User is then built with company = null.
    var company: Company? = null
    loop@ while (true) {
      when (reader.X0(RESPONSE_FIELDS)) {
        0 -> company = d_2.b(d_2.d(NameAdapter, false, 1, null)).b(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return User(
        company = company
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: User
  ) {
    writer.n1("company")
    d_2.b(d_2.d(NameAdapter, false, 1, null)).a(writer, customScalarAdapters, value.company)
  }
}
