/*
 * Reads and writes the servicer profile returned by the create-prospect mutation. The profile is
 * an id and a guid, both read and written through the same A3.d_2.a adapter.
 */
package app.graphql.adapter

import app.graphql.CreateProspectMutation

public object EntityIdAdapter : A3.b_2<CreateProspectMutation.ServicerProfile> {
  private val FIELD_NAMES: List<String> = listOf("id", "guid")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      CreateProspectMutation.ServicerProfile {
    var id: String? = null
    var guid: String? = null

    while (true) {
      when (reader.X0(FIELD_NAMES)) {
        0 -> id = A3.d_2.a.b(reader, customScalarAdapters)
        1 -> guid = A3.d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    return CreateProspectMutation.ServicerProfile(
    id!!,
    guid!!
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: CreateProspectMutation.ServicerProfile
  ) {
    writer.n1("id")
    A3.d_2.a.a(writer, customScalarAdapters, value.id)

    writer.n1("guid")
    A3.d_2.a.a(writer, customScalarAdapters, value.guid)
  }
}
