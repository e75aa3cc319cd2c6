/*
 * Writes the id of a ContactLookupRequest under the name "id"; b always throws
 * IllegalStateException because this type is only written.
 */
package app.graphql.adapter

import app.graphql.ContactLookupRequest

object InputIdAdapter : A3.b_2<ContactLookupRequest> {

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): ContactLookupRequest {
    throw IllegalStateException("Input type used in output position")
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: ContactLookupRequest
  ) {
    writer.n1("id")
    A3.d_2.a.a(writer, customScalarAdapters, value.id)
  }
}
