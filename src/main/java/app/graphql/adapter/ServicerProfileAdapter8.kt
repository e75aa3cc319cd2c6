/*
 * Converts PaginatedLoanAppsQuery.PaginatedLoanAppsData, delegating its one nested object to
 * UserLoanAppsAdapter4 in both directions.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.PaginatedLoanAppsQuery

object ServicerProfileAdapter8 : b_2<PaginatedLoanAppsQuery.PaginatedLoanAppsData> {
  override fun b(reader: f_2, customScalarAdapters: o_2):
      PaginatedLoanAppsQuery.PaginatedLoanAppsData {
    var _servicerProfile: PaginatedLoanAppsQuery.PaginatedLoanAppsServicerProfile? = null
    while(true) {
      when (reader.X0(FIELD_NAMES)) {
        // The key is servicer_profile while the property is servicerProfile. FIELD_NAMES and the
        // writer must use the same snake_case key, otherwise output written by a reads back as a
        // null servicerProfile.
        0 -> _servicerProfile =
            d_2.b(d_2.d(UserLoanAppsAdapter4, false)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    return PaginatedLoanAppsQuery.PaginatedLoanAppsData(
      servicerProfile = _servicerProfile
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: PaginatedLoanAppsQuery.PaginatedLoanAppsData
  ) {
    writer.n1("servicer_profile")
    d_2.b(d_2.d(UserLoanAppsAdapter4,
        false)).a(writer, customScalarAdapters, value.servicerProfile)
  }

  private val FIELD_NAMES: List<String> = listOf(
    "servicer_profile"
  )
}
