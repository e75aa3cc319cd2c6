/*
 * Converts a GetRecentContactsQuery Prospect to and from eight JSON fields whose snake_case keys
 * map to camelCase properties. b fills one nullable local per key and builds Prospect after the
 * loop, and a writes the keys back in FIELD_NAMES order. id and guid go through d_2.a and are
 * required, while the name, email and phone fields go through d_2.i and may stay null. created_at
 * is handled through customScalarAdapters with the DateTimeScalars type.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import java.util.Date
import app.graphql.GetRecentContactsQuery.Prospect
import loan.model.DateTimeScalars

public object BorrowerAdapter2 : b_2<Prospect> {
  private val FIELD_NAMES: List<String> = listOf(
      "id",
      "guid",
      "first_name",
      "last_name",
      "full_name",
      "email",
      "unformatted_phone",
      "created_at"
  )

  override fun b(reader: f_2, customScalarAdapters: o_2): Prospect {
    var id: String? = null
    var guid: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var fullName: String? = null
    var email: String? = null
    var unformattedPhone: String? = null
    var createdAt: Date? = null

    while(true) {
      // Branch numbers follow FIELD_NAMES positions, so 6 is unformatted_phone; a key that repeats
      // overwrites its earlier value.
      when (reader.X0(FIELD_NAMES)) {
        0 -> id = d_2.a.b(reader, customScalarAdapters)
        1 -> guid = d_2.a.b(reader, customScalarAdapters)
        2 -> firstName = d_2.i.b(reader, customScalarAdapters)
        3 -> lastName = d_2.i.b(reader, customScalarAdapters)
        4 -> fullName = d_2.i.b(reader, customScalarAdapters)
        5 -> email = d_2.i.b(reader, customScalarAdapters)
        6 -> unformattedPhone = d_2.i.b(reader, customScalarAdapters)
        7 -> createdAt = d_2.b(customScalarAdapters.g<Date>(DateTimeScalars.type)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the input lacks id or guid, that local stays null and the !! throws a
    // NullPointerException, so no Prospect is built; the other six fields simply stay null.
    return Prospect(
      id = id!!,
      guid = guid!!,
      firstName = firstName,
      lastName = lastName,
      fullName = fullName,
      email = email,
      unformattedPhone = unformattedPhone,
      createdAt = createdAt
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: Prospect,
  ) {
    writer.n1("id")
    d_2.a.a(writer, customScalarAdapters, value.id)
    writer.n1("guid")
    d_2.a.a(writer, customScalarAdapters, value.guid)
    writer.n1("first_name")
    d_2.i.a(writer, customScalarAdapters, value.firstName)
    writer.n1("last_name")
    d_2.i.a(writer, customScalarAdapters, value.lastName)
    writer.n1("full_name")
    d_2.i.a(writer, customScalarAdapters, value.fullName)
    writer.n1("email")
    d_2.i.a(writer, customScalarAdapters, value.email)
    writer.n1("unformatted_phone")
    d_2.i.a(writer, customScalarAdapters, value.unformattedPhone)
    writer.n1("created_at")
    d_2.b(customScalarAdapters.g<Date>(DateTimeScalars.type)).a(writer, customScalarAdapters, value.createdAt)
  }
}
