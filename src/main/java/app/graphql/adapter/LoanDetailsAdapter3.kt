/*
 * Decodes and encodes the data root of the loan-progress query, whose single required field,
 * loanDetails, is handled by TypedNodeAdapter4. fromJson scans for the loanDetails key, and toJson
 * writes it back through the same adapter with the same true argument.
 */
package app.graphql.adapter

import app.graphql.LoanDetailsLoanProgressQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for [LoanDetailsLoanProgressQuery.LoanDetailsLoanProgressData].
 *
 * @see LoanDetailsLoanProgressQuery.LoanDetailsLoanProgressData
 */
object LoanDetailsAdapter3 : Adapter<LoanDetailsLoanProgressQuery.Data> {
    private val RESPONSE_NAMES = listOf("loanDetails")

    const val STABILITY = 8

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoanDetailsLoanProgressQuery.Data {
        // The object adapter here is not wrapped in nullable, unlike the agent fields in
        // AgentsAdapter2, and this variable stays null until the loanDetails key is read.
        var loanDetails: LoanDetailsLoanProgressQuery.LoanDetails? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 ->
                    loanDetails =
                        Adapters.obj(TypedNodeAdapter4, true).fromJson(
                            reader,
                            customScalarAdapters
                        )
                else -> break
            }
        }
        // A response without loanDetails fails here with NullPointerException, because the Data
        // constructor takes a non-null value.
        return LoanDetailsLoanProgressQuery.Data(loanDetails = loanDetails!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDetailsLoanProgressQuery.Data,
    ) {
        writer.name("loanDetails")
        Adapters.obj(TypedNodeAdapter4, true).toJson(
            writer,
            customScalarAdapters,
            value.loanDetails
        )
    }
}
