/*
 * Writes the variables of LoanDetailsLoanProgressQuery, appUserGuid and loanGuid, as JSON. Reading
 * them back is not supported, and fromJson always throws IllegalStateException.
 */
package app.graphql.adapter

import app.graphql.LoanDetailsLoanProgressQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present

object UserLoanInputAdapter : Adapter<LoanDetailsLoanProgressQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanProgressQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanProgressQuery) {
        // Only variables that were explicitly set are written
        if (value.appUserGuid is Optional.Present) {
            writer.name("appUserGuid")
            // The value passed here is the Optional itself, not the unwrapped string.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appUserGuid)
        }

        // A loanGuid that is Optional.Absent is left out entirely, so the written JSON has no
        // loanGuid key, instead of a key set to null.
        if (value.loanGuid is Optional.Present) {
            writer.name("loanGuid")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
        }
    }
}
