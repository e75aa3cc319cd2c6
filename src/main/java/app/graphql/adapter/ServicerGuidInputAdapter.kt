/*
 * Writes the servicerGuid variable of ActivityFeedLoanTaskHomeScreenQuery. a delegates to
 * writeValue, which names the field and hands the guid to d_2.a.a.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.ActivityFeedLoanTaskHomeScreenQuery

object ServicerGuidInputAdapter : b_2<ActivityFeedLoanTaskHomeScreenQuery> {
  /**
   * Reading is not supported: any call throws IllegalStateException without touching the reader.
   */
  override fun b(reader: f_2, customScalarAdapters: o_2):
      ActivityFeedLoanTaskHomeScreenQuery = throw
      IllegalStateException("Input type used in output position")

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: ActivityFeedLoanTaskHomeScreenQuery,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: ActivityFeedLoanTaskHomeScreenQuery,
  ) {
    writer.n1("servicerGuid")
    d_2.a.a(writer, customScalarAdapters, value.servicerGuid)
  }
}
