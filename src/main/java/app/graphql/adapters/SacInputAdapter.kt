/*
 * Writes the variables of GetLOProfileQuery: sacCode always, and appUserGuid only when it is
 * Optional.Present. Reading this type is not supported.
 */
package app.graphql.adapters

import A3.D_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.queries.GetLOProfileQuery

object SacInputAdapter : b_2<GetLOProfileQuery> {
  override fun b(reader: f_2, customScalarAdapters: o_2):
      GetLOProfileQuery {
    // Any call to b throws IllegalStateException, so this adapter can only be used for writing.
    error("Input type used in output position")
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: GetLOProfileQuery,
  ) {
    writer.n1("sacCode")
    d_2.a.a(writer, customScalarAdapters, value.sacCode)
    // appUserGuid is only written when it is present.
    if (value.appUserGuid is com.apollographql.apollo3.api.Optional.Present) {
      writer.n1("appUserGuid")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.appUserGuid)
    }
  }
}
