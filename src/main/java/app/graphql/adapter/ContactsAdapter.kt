/*
 * Converts the top-level ExternalContactQuery.Data, whose only field is contacts.
 * ConnectionAdapter2 reads and writes the contact object itself, wrapped in the same d_2.d and
 * d_2.b calls in both directions. Reading leaves contacts null when index 0 never comes back, and
 * writing always emits the contacts name before the value, even when that value is null.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.ExternalContactQuery

object ContactsAdapter : b_2<ExternalContactQuery.Data> {

  private val RESPONSE_NAMES = listOf("contacts")

  override fun b(reader: f_2, customScalarAdapters: o_2):
      ExternalContactQuery.Data {
    var contacts: ExternalContactQuery.Contacts? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> contacts = d_2.b(
            d_2.d(ConnectionAdapter2, false, 1, null)
        ).b(reader, customScalarAdapters)
        else -> break
      }
    }
    return ExternalContactQuery.Data(
      contacts = contacts,
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: ExternalContactQuery.Data,
  ) {
    write(writer, customScalarAdapters, value)
  }

  fun write(
    writer: g_2,
    customScalarAdapters: o_2,
    value: ExternalContactQuery.Data,
  ) {
    writer.n1("contacts")
    d_2.b(
        d_2.d(ConnectionAdapter2, false, 1, null)
    ).a(writer, customScalarAdapters, value.contacts)
  }
}
