/*
 * Builds and writes the Values record of the order form, which holds eleven string contact fields.
 * b keeps one local per field, fills whichever ones X0 reports by index, and leaves the loop on
 * any index outside 0 to 10. a writes all eleven keys in RESPONSE_NAMES order, each followed by
 * its value through A3.d_2.i.
 */
package app.graphql.adapter

import app.graphql.OrderVoaFormQuery

object ContactInfoAdapter: A3.b_2<OrderVoaFormQuery.Values> {
    /**
     * A name's position in this list is the index used in b's when, so "zip" at 9 lands in zip and
     * "phone" at 10 in phone. Inserting or reordering a name here shifts every later branch.
     */
    private val RESPONSE_NAMES = listOf("email", "first_name", "last_name", "ssn", "dob", "street1", "street2", "city", "state", "zip", "phone")
        override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): OrderVoaFormQuery.Values {
            var email: String? = null
            var firstName: String? = null
            var lastName: String? = null
            var ssn: String? = null
            var dob: String? = null
            var street1: String? = null
            var street2: String? = null
            var city: String? = null
            var state: String? = null
            var zip: String? = null
            var phone: String? = null
            while (true) {
                // If an index is reported twice, the later read overwrites the earlier local, so
                // the last value wins.
                when (reader.X0(RESPONSE_NAMES)) {
                    0 -> email = A3.d_2.i.b(reader, customScalarAdapters)
                    1 -> firstName = A3.d_2.i.b(reader, customScalarAdapters)
                    2 -> lastName = A3.d_2.i.b(reader, customScalarAdapters)
                    3 -> ssn = A3.d_2.i.b(reader, customScalarAdapters)
                    4 -> dob = A3.d_2.i.b(reader, customScalarAdapters)
                    5 -> street1 = A3.d_2.i.b(reader, customScalarAdapters)
                    6 -> street2 = A3.d_2.i.b(reader, customScalarAdapters)
                    7 -> city = A3.d_2.i.b(reader, customScalarAdapters)
                    8 -> state = A3.d_2.i.b(reader, customScalarAdapters)
                    9 -> zip = A3.d_2.i.b(reader, customScalarAdapters)
                    10 -> phone = A3.d_2.i.b(reader, customScalarAdapters)
                    else -> break
                }
            }
            // No !! is used here. Any field never reported stays null and is passed as null, so a
            // missing "ssn" or "street2" does not stop the record from being built.
            return OrderVoaFormQuery.Values(
                email = email,
                first_name = firstName,
                last_name = lastName,
                ssn = ssn,
                dob = dob,
                street1 = street1,
                street2 = street2,
                city = city,
                state = state,
                zip = zip,
                phone = phone,
            )
        }

        override fun a(
            writer: E3.g_2,
            customScalarAdapters: A3.o_2,
            value: OrderVoaFormQuery.Values
        ) {
            // Every key is written unconditionally, even when its value is null, so the output
            // holds all eleven entries in list order, ending with "phone".
            writer.n1("email")
            A3.d_2.i.a(writer, customScalarAdapters, value.email)
            writer.n1("first_name")
            A3.d_2.i.a(writer, customScalarAdapters, value.first_name)
            writer.n1("last_name")
            A3.d_2.i.a(writer, customScalarAdapters, value.last_name)
            writer.n1("ssn")
            A3.d_2.i.a(writer, customScalarAdapters, value.ssn)
            writer.n1("dob")
            A3.d_2.i.a(writer, customScalarAdapters, value.dob)
            writer.n1("street1")
            A3.d_2.i.a(writer, customScalarAdapters, value.street1)
            writer.n1("street2")
            A3.d_2.i.a(writer, customScalarAdapters, value.street2)
            writer.n1("city")
            A3.d_2.i.a(writer, customScalarAdapters, value.city)
            writer.n1("state")
            A3.d_2.i.a(writer, customScalarAdapters, value.state)
            writer.n1("zip")
            A3.d_2.i.a(writer, customScalarAdapters, value.zip)
            writer.n1("phone")
            A3.d_2.i.a(writer, customScalarAdapters, value.phone)
        }
}
