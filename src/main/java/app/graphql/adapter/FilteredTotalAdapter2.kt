/*
 * Reads and writes the single filteredTotal count of a TMTotalLoanAppsQuery User_loan_apps, using
 * the same d_2.b adapter in both directions.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.TMTotalLoanAppsQuery.User_loan_apps

public object FilteredTotalAdapter2 : b_2<User_loan_apps> {
  private val RESPONSE_FIELDS = listOf(
      "filteredTotal"
  )

  override fun b(reader: f_2, customScalarAdapters: o_2): User_loan_apps {
    var filteredTotal: Int? = null
    loop@ while (true) {
      when (reader.X0(RESPONSE_FIELDS)) {
        0 -> filteredTotal = d_2.b.b(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // The !! makes filteredTotal mandatory: if the loop ends without ever seeing a 0 result,
    // building the object throws NullPointerException.
    return User_loan_apps(
        filteredTotal = filteredTotal!!
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: User_loan_apps
  ) {
    writer.n1("filteredTotal")
    d_2.b.a(writer, customScalarAdapters, value.filteredTotal)
  }
}
