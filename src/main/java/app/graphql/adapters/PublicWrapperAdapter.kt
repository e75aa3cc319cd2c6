/*
 * Reads and writes GetPublicLOProfileQuery.Data, whose one field, public, is handled by
 * ServicerProfileFieldAdapter2.
 */
package app.graphql.adapters

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.queries.GetPublicLOProfileQuery

object PublicWrapperAdapter : b_2<GetPublicLOProfileQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "public",
  )

  override fun b(reader: f_2, customScalarAdapters: o_2):
      GetPublicLOProfileQuery.Data {
    var public: GetPublicLOProfileQuery.Public? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> public = d_2.b(d_2.d(ServicerProfileFieldAdapter2)).b(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // public stays null when the key never appears, because, unlike the settings adapters, no !!
    // is applied here.
    return GetPublicLOProfileQuery.Data(
        public = public,
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: GetPublicLOProfileQuery.Data,
  ) {
    // There is no presence check here, unlike appUserGuid in SacInputAdapter, so a null public is
    // passed on to the nested call.
    writer.n1("public")
    d_2.b(d_2.d(ServicerProfileFieldAdapter2)).a(writer, customScalarAdapters,
        value.public)
  }
}
