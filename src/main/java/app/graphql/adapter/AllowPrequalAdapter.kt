/*
 * Converts the JSON object holding a loan's two prequalification flags to and from
 * LoanDynamicLettersQuery.Loan, accepting the fields in any order and writing them in a fixed
 * order.
 */
package app.graphql.adapter

import app.graphql.LoanDynamicLettersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AllowPrequalAdapter : Adapter<LoanDynamicLettersQuery.Loan> {

    /**
     * Each position in this list is the index that selectName returns and that the when branches
     * below match on, so reordering it means renumbering them.
     */
    private val RESPONSE_NAMES = listOf("allow_prequal", "allow_pre_approval")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDynamicLettersQuery.Loan {
        var allowPrequal: Boolean? = null
        var allowPreApproval: Boolean? = null

        while (true) {
            // Any result other than 0 or 1 ends the loop, once the object holds no further listed
            // field; a repeated key overwrites the earlier value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> allowPrequal = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> allowPreApproval = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // allow_prequal is required, so the !! throws if that key never appeared, while a missing
        // allow_pre_approval just stays null.
        return LoanDynamicLettersQuery.Loan(
            allow_prequal = allowPrequal!!,
            allow_pre_approval = allowPreApproval
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDynamicLettersQuery.Loan) {
        writer.name("allow_prequal")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.allow_prequal)

        writer.name("allow_pre_approval")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allow_pre_approval)
    }
}
