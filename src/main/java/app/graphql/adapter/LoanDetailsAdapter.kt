/*
 * Handles the top-level data of LoanDetailsLoanDocFolderQuery. It holds one required loanDetails
 * object, which is parsed and written by TypenameFragmentAdapter6 in buffered mode.
 */
package app.graphql.adapter

import app.graphql.LoanDetailsLoanDocFolderQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object LoanDetailsAdapter : Adapter<LoanDetailsLoanDocFolderQuery.LoanDetailsData> {
    private val RESPONSE_NAMES = listOf("loanDetails")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoanDetailsLoanDocFolderQuery.LoanDetailsData {
        var _loanDetails: LoanDetailsLoanDocFolderQuery.LoanDetailsSelection? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Buffered mode reads the nested object whole, so the inner adapter is able to
                // rewind over it.
                0 -> _loanDetails = TypenameFragmentAdapter6.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If loanDetails was absent, the !! throws NullPointerException; there is no nullable
        // fallback.
        return LoanDetailsLoanDocFolderQuery.LoanDetailsData(
            loanDetails = _loanDetails!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDetailsLoanDocFolderQuery.LoanDetailsData,
    ) {
        // Writes the key and nested object into the data object the caller opened, using the same
        // buffered wrapper as reading.
        writer.name("loanDetails")
        TypenameFragmentAdapter6.obj(true).toJson(writer, customScalarAdapters, value.loanDetails)
    }
}
