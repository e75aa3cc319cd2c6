/*
 * Writes the variables of the mutation that fetches new AUS findings for a loan: the loanGuid
 * string and the ausType token. It is write-only, and fromJson throws an IllegalStateException
 * since the type is used only as input.
 */
package app.graphql.adapter

import app.graphql.AusFetchNewFindingsSummaryForLoanMutation
import app.graphql.adapter2.TokenScalarAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanRefAdapter : Adapter<AusFetchNewFindingsSummaryForLoanMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFetchNewFindingsSummaryForLoanMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFetchNewFindingsSummaryForLoanMutation) {
        // Only name/value pairs are written, so the caller must have opened the JSON object before
        // calling toJson.
        writer.name("loanGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
        writer.name("ausType")
        TokenScalarAdapter.toJson(writer, customScalarAdapters, value.ausType)
    }
}
