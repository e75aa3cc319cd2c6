/*
 * Handles the loan-details selection of LoanDetailsLoanDocFolderQuery, pairing the object's
 * __typename with a fragment that LoanSubtypeAdapter reads from the same JSON object. fromJson
 * makes two passes, the first only for __typename. toJson writes __typename followed by the
 * fragment's own fields inside one object.
 */
package app.graphql.adapter

import app.graphql.LoanDetailsLoanDocFolderQuery
import app.loan.graphql.LoanSubtypeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameFragmentAdapter6 : Adapter<LoanDetailsLoanDocFolderQuery.LoanDetailsSelection> {
    private val RESPONSE_KEYS = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoanDetailsLoanDocFolderQuery.LoanDetailsSelection {
        // __typename is required, so the !! below throws NullPointerException if the first pass
        // never met the key.
        var __typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Read the same object again for the fragment's fields
        reader.rewind()
        // The fragment adapter is called without obj() because after the rewind the reader already
        // sits inside the object, at its first field.
        val loanDetailsFragment = LoanSubtypeAdapter.fromJson(reader, customScalarAdapters)
        return LoanDetailsLoanDocFolderQuery.LoanDetailsSelection(
            __typename = __typename!!,
            loanDetailsFragment = loanDetailsFragment,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: LoanDetailsLoanDocFolderQuery.LoanDetailsSelection,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        LoanSubtypeAdapter.toJson(writer, customScalarAdapters, value.loanDetailsFragment)
    }
}
