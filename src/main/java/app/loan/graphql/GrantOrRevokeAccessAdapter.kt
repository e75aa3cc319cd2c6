/*
 * Reads the grant-or-revoke-access fragment by first taking __typename. When that typename
 * qualifies, it rereads the same object with PartnerAccessAdapter to fill the inline fragment.
 * Writing mirrors this: the typename first, then the fragment's fields into the same object.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object GrantOrRevokeAccessAdapter : Adapter<LoanDetailsGrantOrRevokeAccessFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsGrantOrRevokeAccessFragment {

        var __typename: String? = null
        var onLoanDetailsGrantOrRevokeAccess: LoanDetailsGrantOrRevokeAccessFragment.OnLoanDetailsGrantOrRevokeAccess? = null

        // Only __typename is in the name list, so the loop stops at the first result other than
        // index 0. This is why the reader is rewound below before the fragment adapter reads the
        // object.
        while (reader.selectName(GRANT_OR_REVOKE_RESPONSE_NAMES) == 0) {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        if (__typename == null) {
            throw IllegalStateException("__typename was not found")
        }

        // When the typename fails the possibleTypes check, onLoanDetailsGrantOrRevokeAccess stays
        // null and only the typename is kept.
        if (possibleTypes("LoanDetailsGrantOrRevokeAccess").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            // Read the same object again with the fragment's adapter
            reader.rewind()
            val result = PartnerAccessAdapter.fromJson(reader, customScalarAdapters)
            onLoanDetailsGrantOrRevokeAccess = result
        }

        return LoanDetailsGrantOrRevokeAccessFragment(
            __typename = __typename,
            onLoanDetailsGrantOrRevokeAccess = onLoanDetailsGrantOrRevokeAccess
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:  LoanDetailsGrantOrRevokeAccessFragment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // A null fragment writes only __typename. Otherwise the fragment's fields share this
        // object rather than nesting under a name.
        if (value.onLoanDetailsGrantOrRevokeAccess != null) {
            PartnerAccessAdapter.toJson(writer, customScalarAdapters, value.onLoanDetailsGrantOrRevokeAccess)
        }
    }

    private val GRANT_OR_REVOKE_RESPONSE_NAMES = listOf("__typename")
}
