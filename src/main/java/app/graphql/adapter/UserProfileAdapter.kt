/*
 * Converts a partner profile returned by the remove-loan-partner mutation between the reader and
 * writer. It handles nine keys: id and guid are required and go through A3.d_2.a, six contact
 * fields are nullable and go through A3.d_2.i, and user is handed to CompanyDataAdapter2. Reading
 * accepts the keys in any order, and writing emits them in FIELD_NAMES order.
 */
package app.graphql.adapter

import app.graphql.RemoveLoanPartnerMutation

public object UserProfileAdapter : A3.b_2<RemoveLoanPartnerMutation.Partner> {
  /**
   * Each position in this list is a case number in the read loop; for example, index 6 is
   * unformatted_office_phone. Inserting a name shifts every later case, so the list and the when
   * branches must be changed together.
   */
  private val FIELD_NAMES: List<String> = listOf("id", "guid", "full_name", "profile_img_url",
      "phone", "unformatted_phone", "unformatted_office_phone", "email", "user")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      RemoveLoanPartnerMutation.Partner {
    var id: String? = null
    var guid: String? = null
    var fullName: String? = null
    var profileImgUrl: String? = null
    var phone: String? = null
    var unformattedPhone: String? = null
    var unformattedOfficePhone: String? = null
    var email: String? = null
    var user: RemoveLoanPartnerMutation.User? = null

    while (true) {
      when (reader.X0(FIELD_NAMES)) {
        0 -> id = A3.d_2.a.b(reader, customScalarAdapters)
        1 -> guid = A3.d_2.a.b(reader, customScalarAdapters)
        2 -> fullName = A3.d_2.i.b(reader, customScalarAdapters)
        3 -> profileImgUrl = A3.d_2.i.b(reader, customScalarAdapters)
        4 -> phone = A3.d_2.i.b(reader, customScalarAdapters)
        5 -> unformattedPhone = A3.d_2.i.b(reader, customScalarAdapters)
        6 -> unformattedOfficePhone =
            A3.d_2.i.b(reader, customScalarAdapters)
        7 -> email = A3.d_2.i.b(reader, customScalarAdapters)
        8 -> user = A3.d_2.b(A3.d_2.c(CompanyDataAdapter2, false)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    return RemoveLoanPartnerMutation.Partner(
    id = id!!,
    guid = guid!!,
    fullName = fullName,
    profileImgUrl = profileImgUrl,
    phone = phone,
    unformattedPhone = unformattedPhone,
    unformattedOfficePhone = unformattedOfficePhone,
    email = email,
    user = user
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: RemoveLoanPartnerMutation.Partner
  ) {
    writer.n1("id")
    A3.d_2.a.a(writer, customScalarAdapters, value.id)

    writer.n1("guid")
    A3.d_2.a.a(writer, customScalarAdapters, value.guid)

    writer.n1("full_name")
    A3.d_2.i.a(writer, customScalarAdapters, value.fullName)

    writer.n1("profile_img_url")
    A3.d_2.i.a(writer, customScalarAdapters, value.profileImgUrl)

    writer.n1("phone")
    A3.d_2.i.a(writer, customScalarAdapters, value.phone)

    writer.n1("unformatted_phone")
    A3.d_2.i.a(writer, customScalarAdapters, value.unformattedPhone)

    writer.n1("unformatted_office_phone")
    A3.d_2.i.a(writer, customScalarAdapters, value.unformattedOfficePhone)

    writer.n1("email")
    A3.d_2.i.a(writer, customScalarAdapters, value.email)

    writer.n1("user")
    // user, which may be null, goes through the same adapter chain used to read it, so the write
    // and read directions match.
    A3.d_2.b(A3.d_2.c(CompanyDataAdapter2, false)).a(writer, customScalarAdapters, value.user)
  }
}
