/*
 * Converts the data of UserConsentRecordQuery. Its single user_consent_record field goes through
 * TypenameWithConsentDataAdapter wrapped in d_2.c(..., true) and d_2.b, with the same wrapper for
 * reading and writing.
 */
package app.graphql.adapters

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.queries.UserConsentRecordQuery

object UserConsentRecordWrapperAdapter : b_2<UserConsentRecordQuery.Data> {
    private val RESPONSE_NAMES = listOf("user_consent_record")

    override fun b(reader: f_2, customScalarAdapters: o_2): UserConsentRecordQuery.Data {
        var _userConsentRecord: UserConsentRecordQuery.User_consent_record? = null
        while(true) {
            // Only a 0 from X0 is handled, and every other result ends the loop. Without the
            // field, Data gets user_consent_record null.
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> {
                    _userConsentRecord = d_2.b(d_2.c(TypenameWithConsentDataAdapter, true)).b(reader, customScalarAdapters)
                }
                else -> break
            }
        }
        return UserConsentRecordQuery.Data(
            user_consent_record = _userConsentRecord
        )
    }

    override fun a(writer: g_2, customScalarAdapters: o_2, value: UserConsentRecordQuery.Data) {
        writer.n1("user_consent_record")
        d_2.b(d_2.c(TypenameWithConsentDataAdapter, true)).a(writer, customScalarAdapters, value.user_consent_record)
    }
}
