/*
 * Converts the User_loan_app object of LoanAppDynamicLettersQuery between JSON and its model,
 * which holds two permission flags. The first flag is read with BooleanAdapter and the second with
 * NullableBooleanAdapter. fromJson enforces the required flag at construction, and toJson writes
 * both flags in a fixed order.
 */
package app.graphql.adapter

import app.graphql.LoanAppDynamicLettersQuery.User_loan_app as LoanAppDynamicLettersUserLoanApp
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * allow_prequal is required and allow_pre_approval may be null.
 */
internal object PreApprovalFlagsAdapter : Adapter<LoanAppDynamicLettersUserLoanApp> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppDynamicLettersUserLoanApp {
        // Both locals start null; only allowPrequal is checked afterwards, so allowPreApproval may
        // end up null.
        var allowPrequal: Boolean? = null
        var allowPreApproval: Boolean? = null
        while (true) {
            // The JSON keys are snake_case, and the index picks the adapter: 0 uses the non-null
            // BooleanAdapter and 1 uses NullableBooleanAdapter.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> allowPrequal = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> allowPreApproval = NullableBooleanAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break
            }
        }
        // {"allow_prequal": true} yields allow_prequal true and allow_pre_approval null. A
        // response without allow_prequal makes the !! throw NullPointerException.
        return LoanAppDynamicLettersUserLoanApp(
            allow_prequal = allowPrequal!!,
            allow_pre_approval = allowPreApproval
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanAppDynamicLettersUserLoanApp
    ) {
        // allow_prequal is written first, and allow_pre_approval follows even when it is null.
        writer.name("allow_prequal")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.allow_prequal)
        writer.name("allow_pre_approval")
        NullableBooleanAdapter.toJson(
            writer,
            customScalarAdapters,
            value.allow_pre_approval
        )
    }

    /**
     * List positions must match the when branches: allow_prequal is 0 and allow_pre_approval is 1.
     */
    private val RESPONSE_NAMES = listOf(
        "allow_prequal",
        "allow_pre_approval"
    )
}
