/*
 * Serializes the variables of CreateLiabilityPropertyMutation and never deserializes them.
 * creditReportId is passed to writer.n1 and d_2.a on every call. Each of street1, street2, city,
 * state and zip is emitted only when it is an Optional.Present, so an Absent field leaves no key
 * at all.
 */
package app.graphql.adapter

import A3.D_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.CreateLiabilityPropertyMutation

object AddressInputAdapter: b_2<CreateLiabilityPropertyMutation> {
  /**
   * Calling b always throws IllegalStateException, so this adapter works only in the write
   * direction.
   */
  override fun b(reader: f_2, customScalarAdapters: o_2): CreateLiabilityPropertyMutation =
          throw IllegalStateException("Input type used in output position")

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: CreateLiabilityPropertyMutation
  ) {
    // creditReportId goes through d_2.a with no presence check, unlike the Optional fields below.
    writer.n1("creditReportId")
    d_2.a.a(writer, customScalarAdapters, value.creditReportId)
    if (value.street1 is com.apollographql.apollo3.api.Optional.Present) {
      writer.n1("street1")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.street1)
    }
    if (value.street2 is com.apollographql.apollo3.api.Optional.Present) {
      writer.n1("street2")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.street2)
    }
    if (value.city is com.apollographql.apollo3.api.Optional.Present) {
      writer.n1("city")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.city)
    }
    if (value.state is com.apollographql.apollo3.api.Optional.Present) {
      writer.n1("state")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.state)
    }
    if (value.zip is com.apollographql.apollo3.api.Optional.Present) {
      writer.n1("zip")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.zip)
    }
  }
}
