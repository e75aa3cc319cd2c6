/*
 * Converts GetServicesScreenQuery.Account to and from its single available_balance field. b keeps
 * the value read when X0 returns 0 and stops at any other result, while a and write emit the field
 * name and then the value, both through d_2.j.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.GetServicesScreenQuery

object AvailableBalanceAdapter : b_2<GetServicesScreenQuery.Account> {

  private val RESPONSE_NAMES = listOf("available_balance")

  override fun b(reader: f_2, customScalarAdapters: o_2):
      GetServicesScreenQuery.Account {
    // Stays null if no index 0 is seen, and Account is then built with a null balance instead of
    // failing.
    var available_balance: Double? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> available_balance = d_2.j.b(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetServicesScreenQuery.Account(
      available_balance = available_balance,
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: GetServicesScreenQuery.Account,
  ) {
    write(writer, customScalarAdapters, value)
  }

  fun write(
    writer: g_2,
    customScalarAdapters: o_2,
    value: GetServicesScreenQuery.Account,
  ) {
    writer.n1("available_balance")
    d_2.j.a(writer, customScalarAdapters, value.available_balance)
  }
}
