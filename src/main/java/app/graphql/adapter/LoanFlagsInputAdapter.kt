/*
 * Writes the variables of FetchVerificationOrderGuidQuery as JSON. It works in one direction only,
 * because reading throws.
 */
package app.graphql.adapter

import app.graphql.FetchVerificationOrderGuidQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanFlagsInputAdapter : Adapter<FetchVerificationOrderGuidQuery> {

    /**
     * Always throws IllegalStateException, so this adapter must never be used to parse a response.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchVerificationOrderGuidQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchVerificationOrderGuidQuery) {
        write(writer, customScalarAdapters, value)
    }

    /**
     * Writes isLoan, isLoanApp and ownerGuid in that order, each with a non-null adapter, and no
     * Optional check skips any of them, so all three values are always sent. The caller supplies
     * the enclosing object.
     */
    private fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchVerificationOrderGuidQuery) {
        writer.name("isLoan")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isLoan)
        writer.name("isLoanApp")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isLoanApp)
        writer.name("ownerGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.ownerGuid)
    }
}
