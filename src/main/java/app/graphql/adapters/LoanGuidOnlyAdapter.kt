/*
 * toJson is a thin wrapper over writeValue, which can also be called directly to add the loanGuid
 * field to an object already open on the writer.
 */
package app.graphql.adapters

import app.graphql.queries.BorrowerDashboardLoanDetailsQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the `loanGuid` variable of [BorrowerDashboardLoanDetailsQuery]. Reading it back from a
 * response is not supported.
 */
object LoanGuidOnlyAdapter : Adapter<BorrowerDashboardLoanDetailsQuery> {

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardLoanDetailsQuery) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerDashboardLoanDetailsQuery {
        // Throwing here keeps this variables adapter from being used to parse a response.
        throw IllegalStateException("Input type used in output position")
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardLoanDetailsQuery) {
        // loanGuid is always written with the non-null string adapter. It has no Optional.Present
        // check like the variables in LoanVariablesAdapter.
        writer.name("loanGuid")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
    }
}
