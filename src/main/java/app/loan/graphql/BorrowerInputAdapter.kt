/*
 * Converts a VOIEOrderFormDataFragment of eleven optional string fields to and from a streamed
 * object. b matches each key from the reader against RESPONSE_NAMES and stores the value in the
 * matching local, and a writes every field under its own name in a fixed order. Both directions
 * pass each value through d_2.i, so a field missing from the input stays null instead of failing.
 */
package app.loan.graphql

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2

public object BorrowerInputAdapter : b_2<VOIEOrderFormDataFragment> {
  /**
   * A name's position in this list is its branch number in b, so reordering or inserting names
   * without renumbering the when branches would put values into the wrong fields; for example,
   * "ssn" sits at index 5 and lands in ssn.
   */
  public val RESPONSE_NAMES: List<String> = listOf("dob", "email", "firstName", "lastName", "phone", "ssn", "street1", "street2", "city", "state", "zip")


  override fun b(reader: f_2, customScalarAdapters: o_2): VOIEOrderFormDataFragment {
    var dob: String? = null
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var phone: String? = null
    var ssn: String? = null
    var street1: String? = null
    var street2: String? = null
    var city: String? = null
    var state: String? = null
    var zip: String? = null

    // The loop runs until X0 yields an index outside 0 to 10; if the same index comes back twice,
    // the second value overwrites the first, because each branch simply reassigns.
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> dob = d_2.i.b(reader, customScalarAdapters)
        1 -> email = d_2.i.b(reader, customScalarAdapters)
        2 -> firstName = d_2.i.b(reader, customScalarAdapters)
        3 -> lastName = d_2.i.b(reader, customScalarAdapters)
        4 -> phone = d_2.i.b(reader, customScalarAdapters)
        5 -> ssn = d_2.i.b(reader, customScalarAdapters)
        6 -> street1 = d_2.i.b(reader, customScalarAdapters)
        7 -> street2 = d_2.i.b(reader, customScalarAdapters)
        8 -> city = d_2.i.b(reader, customScalarAdapters)
        9 -> state = d_2.i.b(reader, customScalarAdapters)
        10 -> zip = d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }

    return VOIEOrderFormDataFragment(
      dob = dob,
      email = email,
      firstName = firstName,
      lastName = lastName,
      phone = phone,
      ssn = ssn,
      street1 = street1,
      street2 = street2,
      city = city,
      state = state,
      zip = zip
    )
  }

  override fun a(writer: g_2, customScalarAdapters: o_2, `value`: VOIEOrderFormDataFragment) {
    writer.n1("dob")
    d_2.i.a(writer, customScalarAdapters, value.dob)

    writer.n1("email")
    d_2.i.a(writer, customScalarAdapters, value.email)

    writer.n1("firstName")
    d_2.i.a(writer, customScalarAdapters, value.firstName)

    writer.n1("lastName")
    d_2.i.a(writer, customScalarAdapters, value.lastName)

    writer.n1("phone")
    d_2.i.a(writer, customScalarAdapters, value.phone)

    writer.n1("ssn")
    d_2.i.a(writer, customScalarAdapters, value.ssn)

    writer.n1("street1")
    d_2.i.a(writer, customScalarAdapters, value.street1)

    writer.n1("street2")
    d_2.i.a(writer, customScalarAdapters, value.street2)

    writer.n1("city")
    d_2.i.a(writer, customScalarAdapters, value.city)

    writer.n1("state")
    d_2.i.a(writer, customScalarAdapters, value.state)

    writer.n1("zip")
    d_2.i.a(writer, customScalarAdapters, value.zip)
  }
}
