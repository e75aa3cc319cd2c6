/*
 * Serializes the two optional variables of MarkAllPushMessageRecordsAsReadMutation, and fromJson
 * always throws because the adapter never reads responses. Each variable is written only when it
 * is Optional.Present. A present null is therefore sent as an explicit null, while an absent
 * variable is left out entirely.
 */
package app.graphql.adapter

import app.graphql.MarkAllPushMessageRecordsAsReadMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.optional

object LoanIdentifiersAdapter : Adapter<MarkAllPushMessageRecordsAsReadMutation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): MarkAllPushMessageRecordsAsReadMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: MarkAllPushMessageRecordsAsReadMutation,
    ) {
        if (value.loanGuid is Optional.Present) {
            writer.name("loanGuid")
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
                    (value.loanGuid as Optional.Present<String?>))
        }
        // Example: loanGuid = Present(null) and loanAppGuid = Absent produce only the loanGuid
        // key, with a null value.
        if (value.loanAppGuid is Optional.Present) {
            writer.name("loanAppGuid")
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
                    (value.loanAppGuid as Optional.Present<String?>))
        }
    }
}
