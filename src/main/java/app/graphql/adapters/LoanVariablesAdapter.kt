/*
 * Serializes the three optional variables of BorrowerDashboardLoanProgressQuery in a fixed order:
 * loanGuid, loanAppGuid, then appUserGuid. fromJson refuses to parse, so the query can only be
 * written.
 */
package app.graphql.adapters

import app.graphql.queries.BorrowerDashboardLoanProgressQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanVariablesAdapter : Adapter<BorrowerDashboardLoanProgressQuery> {

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardLoanProgressQuery) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerDashboardLoanProgressQuery {
        throw IllegalStateException("Input type used in output position")
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardLoanProgressQuery) {
        // Each variable is checked on its own, and only Optional.Present values get a key. With
        // loanGuid present and the other two absent, the output holds just loanGuid; Present(null)
        // writes an explicit null.
        if (value.loanGuid is Optional.Present) {
            writer.name("loanGuid")
            Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.loanGuid)
        }
        if (value.loanAppGuid is Optional.Present) {
            writer.name("loanAppGuid")
            Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.loanAppGuid)
        }
        if (value.appUserGuid is Optional.Present) {
            writer.name("appUserGuid")
            Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.appUserGuid)
        }
    }

}
