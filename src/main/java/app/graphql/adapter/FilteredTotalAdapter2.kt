package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.TMTotalLoanAppsQuery.UserLoanApps

public object FilteredTotalAdapter2 : b_2<UserLoanApps> {
  private val RESPONSE_FIELDS = listOf(
      "filteredTotal"
  )

  override fun b(reader: f_2, customScalarAdapters: o_2): UserLoanApps {
    var filteredTotal: Int? = null
    loop@ while (true) {
      when (reader.X0(RESPONSE_FIELDS)) {
        0 -> filteredTotal = d_2.b.b(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // filteredTotal is required. If the response never supplies it, the !! throws
    // NullPointerException and no UserLoanApps is built.
    return UserLoanApps(
        filteredTotal = filteredTotal!!
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: UserLoanApps
  ) {
    writer.n1("filteredTotal")
    d_2.b.a(writer, customScalarAdapters, value.filteredTotal)
  }
}
