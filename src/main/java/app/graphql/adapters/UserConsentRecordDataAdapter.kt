/*
 * Converts the update_user_consent_record payload, whose one field user_consent_record is read and
 * written with UserConsentRecordFieldAdapter inside d_2.c(..., true). Unlike the enclosing Data
 * adapters, there is no d_2.b around it, and the field is required.
 */
package app.graphql.adapters

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.queries.UpdateUserConsentRecordMutation

object UserConsentRecordDataAdapter : b_2<UpdateUserConsentRecordMutation.Update_user_consent_record> {
    private val RESPONSE_NAMES = listOf("user_consent_record")

    override fun b(reader: f_2, customScalarAdapters: o_2): UpdateUserConsentRecordMutation.Update_user_consent_record {
        var _userConsentRecord: UpdateUserConsentRecordMutation.User_consent_record? = null
        while(true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> {
                    _userConsentRecord = d_2.c(UserConsentRecordFieldAdapter, true).b(reader, customScalarAdapters)
                }
                else -> break
            }
        }
        // If user_consent_record never matched, the !! on the null local throws
        // NullPointerException, so a payload without it cannot be built.
        return UpdateUserConsentRecordMutation.Update_user_consent_record(_userConsentRecord!!)
    }

    override fun a(writer: g_2, customScalarAdapters: o_2, value: UpdateUserConsentRecordMutation.Update_user_consent_record) {
        writer.n1("user_consent_record")
        d_2.c(UserConsentRecordFieldAdapter, true).a(writer, customScalarAdapters, value.user_consent_record)

    }
}
