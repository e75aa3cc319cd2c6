/*
 * Converts the data of UpdateUserConsentRecordMutation, delegating update_user_consent_record to
 * UserConsentRecordDataAdapter wrapped by d_2.d(..., false, 1, null) and d_2.b. The wrapper
 * expression is identical in b and a, so changing one side means changing the other.
 */
package app.graphql.adapters

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.queries.UpdateUserConsentRecordMutation

object UpdateUserConsentRecordDataAdapter : b_2<UpdateUserConsentRecordMutation.Data> {
    private val RESPONSE_NAMES = listOf("update_user_consent_record")

    override fun b(reader: f_2, customScalarAdapters: o_2): UpdateUserConsentRecordMutation.Data {
        var _updateUserConsentRecord: UpdateUserConsentRecordMutation.Update_user_consent_record? = null
        while(true) {
            // Loops until X0 gives anything but 0. A missing field yields Data with
            // update_user_consent_record null, and a repeated one keeps the last value read.
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> {
                    _updateUserConsentRecord = d_2.b(d_2.d(UserConsentRecordDataAdapter, false, 1, null)).b(reader, customScalarAdapters)
                }
                else -> break
            }
        }
        return UpdateUserConsentRecordMutation.Data(
            update_user_consent_record = _updateUserConsentRecord
        )
    }

    override fun a(writer: g_2, customScalarAdapters: o_2, value: UpdateUserConsentRecordMutation.Data) {
        writer.n1("update_user_consent_record")
        d_2.b(d_2.d(UserConsentRecordDataAdapter, false, 1, null)).a(writer, customScalarAdapters, value.update_user_consent_record)

    }
}
