/*
 * Writes the variables of ObLockRateMutation, and b always throws IllegalStateException. Six
 * fields are always written in a fixed order, and pull_loan is added only when present.
 */
package app.graphql.adapter

import A3.D_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.ObLockRateMutation

object PriceLockInputAdapter : b_2<ObLockRateMutation> {
  override fun b(reader: f_2, customScalarAdapters: o_2):
      ObLockRateMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: ObLockRateMutation
  ) {
    writer.n1("search_id")
    d_2.a.a(writer, customScalarAdapters, value.search_id)
    writer.n1("product_id")
    d_2.a.a(writer, customScalarAdapters, value.product_id)
    writer.n1("loan_guid")
    d_2.a.a(writer, customScalarAdapters, value.loan_guid)
    writer.n1("rate")
    d_2.c.a(writer, customScalarAdapters, value.rate)
    writer.n1("price")
    d_2.c.a(writer, customScalarAdapters, value.price)
    writer.n1("lock_period")
    d_2.b.a(writer, customScalarAdapters, value.lock_period)
    // Optional.Present means a value for pull_loan was supplied. Any other Optional skips both the
    // key and its value, so the output leaves the field out instead of sending null.
    if (value.pull_loan is com.apollographql.apollo3.api.Optional.Present) {
      writer.n1("pull_loan")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.pull_loan)
    }
  }
}
