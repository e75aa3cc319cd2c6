package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.ExternalContactQuery

/**
 * Holds four optional contact strings, each of which may be null independently.
 */
object ContactInfoAdapter5 : b_2<ExternalContactQuery.ExternalContactOnContact> {
  override fun b(reader: f_2, customScalarAdapters: o_2):
      ExternalContactQuery.ExternalContactOnContact {
    var _externalSource: String? = null
    var _email: String? = null
    var _mobilePhone: String? = null
    var _internalContactType: String? = null
    while(true) {
      // Branch numbers 0 to 3 follow FIELD_NAMES order. Reordering the list without renumbering
      // would swap values between fields.
      when (reader.X0(FIELD_NAMES)) {
        0 -> _externalSource = d_2.i.b(reader, customScalarAdapters)
        1 -> _email = d_2.i.b(reader, customScalarAdapters)
        2 -> _mobilePhone = d_2.i.b(reader, customScalarAdapters)
        3 -> _internalContactType = d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    return ExternalContactQuery.ExternalContactOnContact(
      externalSource = _externalSource,
      email = _email,
      mobilePhone = _mobilePhone,
      internalContactType = _internalContactType
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: ExternalContactQuery.ExternalContactOnContact
  ) {
    // Keys are snake_case while the Kotlin properties are camelCase. Keep these strings equal to
    // the FIELD_NAMES entries.
    writer.n1("external_source")
    d_2.i.a(writer, customScalarAdapters, value.externalSource)
    writer.n1("email")
    d_2.i.a(writer, customScalarAdapters, value.email)
    writer.n1("mobile_phone")
    d_2.i.a(writer, customScalarAdapters, value.mobilePhone)
    writer.n1("internal_contact_type")
    d_2.i.a(writer, customScalarAdapters, value.internalContactType)
  }

  private val FIELD_NAMES: List<String> = listOf(
    "external_source",
    "email",
    "mobile_phone",
    "internal_contact_type"
  )
}
