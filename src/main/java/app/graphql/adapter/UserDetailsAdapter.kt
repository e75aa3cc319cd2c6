/*
 * Reads and writes a Partner entry of the partners-for-loan query, which has eight scalar fields
 * plus a nested "user" handled by CompanyDataAdapter. b collects fields by the index X0 reports.
 * Unlike the other adapters here, it builds and returns the Partner inside the loop's else branch
 * instead of breaking out first. a writes all nine keys in RESPONSE_NAMES order. The query type is
 * used under its import alias GetPartnersThroughLoanQuery.
 */
package app.graphql.adapter

import app.graphql.GetPartnersForLoanQuery as GetPartnersThroughLoanQuery

object UserDetailsAdapter: A3.b_2<GetPartnersThroughLoanQuery.Partner> {
    /**
     * Index 8, "user", is the only entry not read as a plain string. Positions here must stay in
     * step with the when branches in b.
     */
    private val RESPONSE_NAMES = listOf("id", "guid", "full_name", "profile_img_url", "phone", "unformatted_phone", "unformatted_office_phone", "email", "user")
        override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): GetPartnersThroughLoanQuery.Partner {
            var id: String? = null
            var guid: String? = null
            var fullName: String? = null
            var profileImgUrl: String? = null
            var phone: String? = null
            var unformattedPhone: String? = null
            var unformattedOfficePhone: String? = null
            var email: String? = null
            var user: GetPartnersThroughLoanQuery.User? = null
            // The only exit from this loop is the else branch, so the Partner is returned on the
            // first index outside 0 to 8. Repeated indexes overwrite earlier values.
            while (true) {
                when (reader.X0(RESPONSE_NAMES)) {
                    // id and guid are read through A3.d_2.a and later forced with !!, so a partner
                    // lacking either throws NullPointerException. The six fields read through
                    // A3.d_2.i stay null when missing.
                    0 -> id = A3.d_2.a.b(reader, customScalarAdapters)
                    1 -> guid = A3.d_2.a.b(reader, customScalarAdapters)
                    2 -> fullName = A3.d_2.i.b(reader, customScalarAdapters)
                    3 -> profileImgUrl = A3.d_2.i.b(reader, customScalarAdapters)
                    4 -> phone = A3.d_2.i.b(reader, customScalarAdapters)
                    5 -> unformattedPhone = A3.d_2.i.b(reader, customScalarAdapters)
                    6 -> unformattedOfficePhone = A3.d_2.i.b(reader, customScalarAdapters)
                    7 -> email = A3.d_2.i.b(reader, customScalarAdapters)
                    8 -> user = A3.d_2.b(A3.d_2.d(
                        CompanyDataAdapter
                    )).b(reader, customScalarAdapters)
                    else -> return GetPartnersThroughLoanQuery.Partner(
                        id = id!!,
                        guid = guid!!,
                        full_name = fullName,
                        profile_img_url = profileImgUrl,
                        phone = phone,
                        unformatted_phone = unformattedPhone,
                        unformatted_office_phone = unformattedOfficePhone,
                        email = email,
                        user = user,
                    )
                }
            }
        }

        override fun a(
            writer: E3.g_2,
            customScalarAdapters: A3.o_2,
            value: GetPartnersThroughLoanQuery.Partner
        ) {
            writer.n1("id")
            A3.d_2.a.a(writer, customScalarAdapters, value.id)
            writer.n1("guid")
            A3.d_2.a.a(writer, customScalarAdapters, value.guid)
            writer.n1("full_name")
            A3.d_2.i.a(writer, customScalarAdapters, value.full_name)
            writer.n1("profile_img_url")
            A3.d_2.i.a(writer, customScalarAdapters, value.profile_img_url)
            writer.n1("phone")
            A3.d_2.i.a(writer, customScalarAdapters, value.phone)
            writer.n1("unformatted_phone")
            A3.d_2.i.a(writer, customScalarAdapters, value.unformatted_phone)
            writer.n1("unformatted_office_phone")
            A3.d_2.i.a(writer, customScalarAdapters, value.unformatted_office_phone)
            writer.n1("email")
            A3.d_2.i.a(writer, customScalarAdapters, value.email)
            // user is written even when null, using the same
            // A3.d_2.b(A3.d_2.d(CompanyDataAdapter)) wrapping that b uses for index 8.
            writer.n1("user")
            A3.d_2.b(A3.d_2.d(
                CompanyDataAdapter
            )).a(writer, customScalarAdapters, value.user)
        }
}
