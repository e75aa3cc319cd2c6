/*
 * Serializes the top-level Data of LoanDocFoldersForLoanQuery, whose only field is the nullable
 * loan object handled by LoanDocFoldersAdapter3.
 */
package app.graphql.adapter

import app.graphql.LoanDocFoldersForLoanQuery
import A3.Adapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanWrapperAdapter4 : Adapter<LoanDocFoldersForLoanQuery.Data> {
    private val RESPONSE_KEYS = listOf("loan")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocFoldersForLoanQuery.Data {
        // A response with no "loan" key, or with "loan": null, produces Data with a null loan
        // rather than an error.
        var loan: LoanDocFoldersForLoanQuery.Loan? = null
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // obj is called here without the buffered flag, so LoanDocFoldersAdapter3 reads
                // directly from the incoming reader.
                0 -> loan = Adapters.nullable(Adapters.obj(LoanDocFoldersAdapter3)).fromJson(reader, customScalarAdapters)
                else -> return LoanDocFoldersForLoanQuery.Data(
                    loan = loan
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocFoldersForLoanQuery.Data) {
        writer.name("loan")
        Adapters.nullable(Adapters.obj(LoanDocFoldersAdapter3)).toJson(writer, customScalarAdapters, value.loan)
    }
}
