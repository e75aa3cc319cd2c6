/*
 * Converts the Public object of the public profile query, whose only field servicer_profile is
 * handled by UserProfileAdapter2 wrapped first by d_2.d(..., false) and then by d_2.b. There is no
 * !! on the result here, so when servicer_profile never arrives, b returns a Public whose
 * servicer_profile is null instead of throwing.
 */
package app.graphql.adapters

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.queries.GetPublicLOProfileQuery.Public
import app.graphql.queries.GetPublicLOProfileQuery.Servicer_profile

object ServicerProfileFieldAdapter2 : b_2<Public> {
    private val RESPONSE_NAMES: List<String> = listOf("servicer_profile")

    override fun b(reader: f_2, customScalarAdapters: o_2): Public {
        var __servicerProfile: Servicer_profile? = null
        loop@ while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                // The wrapped adapter is built anew on every field read instead of being held in a
                // field, so no adapter instance carries state from one read to the next.
                0 -> __servicerProfile = d_2.b(d_2.d(UserProfileAdapter2, false)).b(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return Public(
            servicer_profile = __servicerProfile,
        )
    }

    override fun a(
        writer: g_2,
        customScalarAdapters: o_2,
        value: Public,
    ) {
        writer.n1("servicer_profile")
        // Uses the same d_2.b(d_2.d(UserProfileAdapter2, false)) construction as b, so reading
        // and writing stay in step.
        d_2.b(d_2.d(UserProfileAdapter2, false)).a(writer, customScalarAdapters, value.servicer_profile)
    }
}
