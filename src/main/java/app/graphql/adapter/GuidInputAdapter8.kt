/*
 * Writes the single guid variable of ExternalContactQuery: the name "guid" goes to writer.n1 and
 * the value goes to d_2.a, with no presence check. Any call to b throws IllegalStateException.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.ExternalContactQuery

object GuidInputAdapter8: b_2<ExternalContactQuery> {
  override fun b(reader: f_2, customScalarAdapters: o_2): ExternalContactQuery =
          throw IllegalStateException("Input type used in output position")

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: ExternalContactQuery
  ) {
    writer.n1("guid")
    d_2.a.a(writer, customScalarAdapters, value.guid)
  }
}
