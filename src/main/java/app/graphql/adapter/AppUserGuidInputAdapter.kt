/*
 * Serializes the appUserGuid variable of AppUserLoansAndAppsQuery. a forwards to writeValue, which
 * names the field and passes the guid to d_2.a.a, while reading is refused.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.AppUserLoansAndAppsQuery

object AppUserGuidInputAdapter : b_2<AppUserLoansAndAppsQuery> {
  /**
   * Always throws IllegalStateException, so this adapter can only be used for writing.
   */
  override fun b(reader: f_2, customScalarAdapters: o_2):
      AppUserLoansAndAppsQuery = throw
      IllegalStateException("Input type used in output position")

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: AppUserLoansAndAppsQuery,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: AppUserLoansAndAppsQuery,
  ) {
    writer.n1("appUserGuid")
    d_2.a.a(writer, customScalarAdapters, value.appUserGuid)
  }
}
