/*
 * Reads and writes the four string fields of ExternalContactQuery.OnContact. b gathers them in a
 * loop keyed by FIELD_NAMES positions and builds OnContact once the loop ends. a emits the same
 * four keys in the same order, passing each possibly-null value through d_2.i.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.ExternalContactQuery

object ContactInfoAdapter5 : b_2<ExternalContactQuery.OnContact> {
  override fun b(reader: f_2, customScalarAdapters: o_2):
      ExternalContactQuery.OnContact {
    var _externalSource: String? = null
    var _email: String? = null
    var _mobilePhone: String? = null
    var _internalContactType: String? = null
    while(true) {
      // Branches 0 to 3 follow the order of FIELD_NAMES, so adding or reordering names means
      // renumbering these branches. Fields that never arrive stay null, and a repeated index
      // overwrites the earlier value.
      when (reader.X0(FIELD_NAMES)) {
        0 -> _externalSource = d_2.i.b(reader, customScalarAdapters)
        1 -> _email = d_2.i.b(reader, customScalarAdapters)
        2 -> _mobilePhone = d_2.i.b(reader, customScalarAdapters)
        3 -> _internalContactType = d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    return ExternalContactQuery.OnContact(
      external_source = _externalSource,
      email = _email,
      mobile_phone = _mobilePhone,
      internal_contact_type = _internalContactType
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: ExternalContactQuery.OnContact
  ) {
    writer.n1("external_source")
    d_2.i.a(writer, customScalarAdapters, value.external_source)
    writer.n1("email")
    d_2.i.a(writer, customScalarAdapters, value.email)
    writer.n1("mobile_phone")
    d_2.i.a(writer, customScalarAdapters, value.mobile_phone)
    writer.n1("internal_contact_type")
    d_2.i.a(writer, customScalarAdapters, value.internal_contact_type)
  }

  private val FIELD_NAMES: List<String> = listOf(
    "external_source",
    "email",
    "mobile_phone",
    "internal_contact_type"
  )
}
