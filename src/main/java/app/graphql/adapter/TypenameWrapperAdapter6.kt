/*
 * Builds GetLoanAppSylaVioQuery.User_loan_app from one JSON object in two passes. The first pass
 * reads __typename; the reader is then rewound so LoanAppAdapter can parse the same object into a
 * LoanAppSylaVio. toJson writes __typename and then lets LoanAppAdapter write its fields into the
 * same open object.
 */
package app.graphql.adapter

import app.graphql.GetLoanAppSylaVioQuery
import app.loan.graphql.LoanAppSylaVio
import app.loan.graphql.LoanAppAdapter
import A3.Adapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWrapperAdapter6 : Adapter<GetLoanAppSylaVioQuery.User_loan_app> {
    private val RESPONSE_KEYS = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoanAppSylaVioQuery.User_loan_app {
        var typename: String? = null
        val loanAppSylaVio0: LoanAppSylaVio?
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // Only __typename is collected here. Any selectName result other than 0 ends the
                // first pass.
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment's fields
        reader.rewind()
        // This second read starts from the beginning of the object, so it relies on rewind having
        // succeeded on a reader that can replay buffered content.
        loanAppSylaVio0 = LoanAppAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws NullPointerException when the object lacks __typename.
        return GetLoanAppSylaVioQuery.User_loan_app(
            __typename = typename!!,
            loanAppSylaVio = loanAppSylaVio0
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLoanAppSylaVioQuery.User_loan_app) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        LoanAppAdapter.toJson(writer, customScalarAdapters, value.loanAppSylaVio)
    }
}
