/*
 * Reads and writes a CreditLoanBorrowerFragment with five fields. first_name, last_name, dob and
 * ssn are nullable strings, and guid is required. a delegates to writePersonalInfo, which emits
 * the fields in RESPONSE_NAMES order.
 */
package app.loan.graphql

object PersonalInfoAdapter2 : A3.b_2<CreditLoanBorrowerFragment> {
    /**
     * Indices 0 to 4 of this list select the branches in b, so guid is index 4. The list and the
     * branches must stay in step.
     */
    private val RESPONSE_NAMES = listOf("first_name", "last_name", "dob", "ssn", "guid")

    override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): CreditLoanBorrowerFragment {
        var firstName: String? = null
        var lastName: String? = null
        var dob: String? = null
        var ssn: String? = null
        var guid: String? = null

        loop@ while(true) {
            when(reader.X0(RESPONSE_NAMES)) {
                0 -> firstName = A3.d_2.i.b(reader, customScalarAdapters)
                1 -> lastName = A3.d_2.i.b(reader, customScalarAdapters)
                2 -> dob = A3.d_2.i.b(reader, customScalarAdapters)
                3 -> ssn = A3.d_2.i.b(reader, customScalarAdapters)
                4 -> guid = A3.d_2.a.b(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Only guid uses !!, so a missing guid throws NullPointerException, while a missing name,
        // dob or ssn becomes null.
        return CreditLoanBorrowerFragment(
            first_name = firstName,
            last_name = lastName,
            dob = dob,
            ssn = ssn,
            guid = guid!!
        )
    }

    override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value: CreditLoanBorrowerFragment) {
        writePersonalInfo(writer, customScalarAdapters, value)
    }

    /**
     * Each name goes to writer.n1 before its value, and this happens for null values too.
     */
    fun writePersonalInfo(writer: E3.g_2, customScalarAdapters: A3.o_2, value: CreditLoanBorrowerFragment) {
        writer.n1("first_name")
        A3.d_2.i.a(writer, customScalarAdapters, value.first_name)
        writer.n1("last_name")
        A3.d_2.i.a(writer, customScalarAdapters, value.last_name)
        writer.n1("dob")
        A3.d_2.i.a(writer, customScalarAdapters, value.dob)
        writer.n1("ssn")
        A3.d_2.i.a(writer, customScalarAdapters, value.ssn)
        writer.n1("guid")
        A3.d_2.a.a(writer, customScalarAdapters, value.guid)
    }
}
