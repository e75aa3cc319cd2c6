/*
 * Converts HermesSyncStatusQuery.Data, whose one field, hermesSyncRequestQuery, is read and
 * written through TypenameAdapter13 wrapped by d_2.c and d_2.b. b returns Data with a null field
 * when the name never matches, and write emits the name followed by the wrapped value.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.HermesSyncStatusQuery

object HermesSyncRequestAdapter : b_2<HermesSyncStatusQuery.Data> {

  private val RESPONSE_NAMES = listOf("hermesSyncRequestQuery")

  override fun b(reader: f_2, customScalarAdapters: o_2):
      HermesSyncStatusQuery.Data {
    var hermesSyncRequestQuery: HermesSyncStatusQuery.HermesSyncRequestQuery? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> hermesSyncRequestQuery = d_2.b(
            d_2.c(TypenameAdapter13, true)
        ).b(reader, customScalarAdapters)
        else -> break
      }
    }
    return HermesSyncStatusQuery.Data(
      hermesSyncRequestQuery = hermesSyncRequestQuery,
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: HermesSyncStatusQuery.Data,
  ) {
    write(writer, customScalarAdapters, value)
  }

  fun write(
    writer: g_2,
    customScalarAdapters: o_2,
    value: HermesSyncStatusQuery.Data,
  ) {
    writer.n1("hermesSyncRequestQuery")
    // This wrapper chain repeats the one in b, so a change on one side needs the same change on
    // the other.
    d_2.b(
        d_2.c(TypenameAdapter13, true)
    ).a(writer, customScalarAdapters, value.hermesSyncRequestQuery)
  }
}
