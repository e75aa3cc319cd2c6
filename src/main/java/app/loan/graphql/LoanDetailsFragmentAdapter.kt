/*
 * Reads and writes a loan details object whose status fields are filled only when its __typename
 * satisfies the LoanDetailsLoanApplicationStatus type condition. fromJson reads __typename first.
 * On a match it rewinds and lets LoanSectionAdapter read the status fields from the same object.
 * toJson writes __typename and then flattens any present status fields into the same object.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object LoanDetailsFragmentAdapter : Adapter<LoanDetailsLoanApplicationStatusFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanApplicationStatusFragment {
        var typename__: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename__ = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If __typename is missing, this throws IllegalStateException with this message and no
        // fragment is built.
        check(typename__ != null) { "__typename was not found" }
        val `__typename` = typename__
        var loanApplicationStatus: LoanDetailsLoanApplicationStatusFragment.OnLoanDetailsLoanApplicationStatus? = null
        // Only objects of this type carry the status fields
        if (possibleTypes("LoanDetailsLoanApplicationStatus").evaluate(
                customScalarAdapters.adapterContext.variables(),
                `__typename`,
                customScalarAdapters.adapterContext,
                null
            )
        ) {
            // For example, __typename "LoanDetailsLoanApplicationStatus" reaches this block and
            // fills the nested value. Any other type name skips the block and leaves the value
            // null.
            run {
                reader.rewind()
                loanApplicationStatus = LoanSectionAdapter.fromJson(reader, customScalarAdapters)
            }
        }
        return LoanDetailsLoanApplicationStatusFragment(`__typename`, loanApplicationStatus)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanApplicationStatusFragment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // When the nested value is null, only __typename is written, which matches what fromJson
        // produces for a type that does not match.
        if (value.onLoanDetailsLoanApplicationStatus != null) {
            LoanSectionAdapter.toJson(writer, customScalarAdapters, value.onLoanDetailsLoanApplicationStatus)
        }
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
