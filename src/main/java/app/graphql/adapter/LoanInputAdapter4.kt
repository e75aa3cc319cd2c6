/*
 * Turns the variables of the AUS summary findings query into JSON, writing "loanGuid" as a string
 * and "ausType" through TokenScalarAdapter. Reading is not supported, because fromJson always
 * throws, so the adapter only works in the writing direction.
 */
package app.graphql.adapter

import app.graphql.AusSummaryFindingsForLoanQuery
import app.graphql.adapter2.TokenScalarAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Variables adapter for [AusSummaryFindingsForLoanQuery]
 */
object LoanInputAdapter4: Adapter<AusSummaryFindingsForLoanQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusSummaryFindingsForLoanQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusSummaryFindingsForLoanQuery) {
        // Both keys are written every time, so each request carries both variables.
        writer.name("loanGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
        writer.name("ausType")
        TokenScalarAdapter.toJson(writer, customScalarAdapters, value.ausType)
    }
}
