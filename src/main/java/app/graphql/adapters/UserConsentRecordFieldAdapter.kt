/*
 * Converts the user_consent_record object of UpdateUserConsentRecordMutation by combining its
 * __typename with fields parsed by ConsentAdapter. Reading collects __typename in a loop, calls
 * reader.S(), then lets ConsentAdapter.fromJson continue on the same reader. Writing emits
 * __typename and then calls ConsentAdapter.toJson, with no name of its own in between.
 */
package app.graphql.adapters

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.fragments.ConsentAdapter
import app.graphql.queries.UpdateUserConsentRecordMutation

object UserConsentRecordFieldAdapter : b_2<UpdateUserConsentRecordMutation.User_consent_record> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun b(reader: f_2, customScalarAdapters: o_2): UpdateUserConsentRecordMutation.User_consent_record {
        var _typename: String? = null
        while(true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> {
                    _typename = d_2.a.b(reader, customScalarAdapters)
                }
                else -> break
            }
        }
        reader.S()
        val userConsentRecordFragment = ConsentAdapter.fromJson(reader, customScalarAdapters)
        // __typename is mandatory: when it never matched, _typename!! throws before the object is
        // built.
        return UpdateUserConsentRecordMutation.User_consent_record(
            _typename!!
        ,
            userConsentRecordFragment = userConsentRecordFragment
        )
    }

    override fun a(writer: g_2, customScalarAdapters: o_2, value: UpdateUserConsentRecordMutation.User_consent_record) {
        writer.n1("__typename")
        d_2.a.a(writer, customScalarAdapters, value.__typename)

        ConsentAdapter.toJson(writer, customScalarAdapters, value.userConsentRecordFragment)

    }
}
