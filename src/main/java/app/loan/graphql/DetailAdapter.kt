/*
 * Reads and writes a loan task object made of __typename plus six fragments, all of which are read
 * and written on every call regardless of the type name. fromJson reads __typename first. Then,
 * for each fragment, it rewinds the reader and has that fragment's adapter read the same object
 * from its start, so all six reads see the same fields one after another. writeValue emits
 * __typename and then each fragment, in the same order, into the object the caller has opened.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DetailAdapter : Adapter<LoanDetailsLoanTaskFragment.Task2> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoanDetailsLoanTaskFragment.Task2 {
        var typename: String? = null

        // Only index 0 (__typename) is handled; any other selectName result ends this first pass.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A rewind precedes each fragment read because the previous read leaves the reader past
        // the start of the object, which is where the next adapter has to begin.
        reader.rewind()
        val loanDetailsAddLoanTaskFragment =
            LoanTaskAdapter.fromJson(
                reader,
                customScalarAdapters,
            )

        reader.rewind()
        val loanDetailsCustomFormRequestFragment =
            CustomFormRequestAdapter.fromJson(
                reader,
                customScalarAdapters,
            )

        reader.rewind()
        val loanDetailsDisclosuresFragment =
            DisclosureAssignmentAdapter.fromJson(
                reader,
                customScalarAdapters,
            )

        reader.rewind()
        val loanDetailsContinueLoanAppFragment =
            LoanDetailsContinueAdapter.fromJson(
                reader,
                customScalarAdapters,
            )

        reader.rewind()
        val loanDetailsLoanDocFolderFragment =
            DocFolderItemAdapter.fromJson(
                reader,
                customScalarAdapters,
            )

        reader.rewind()
        val loanDetailsLoanDocFragment =
            LoanDocAdapter.fromJson(
                reader,
                customScalarAdapters,
            )

        // None of the six fragments is optional, unlike a type-checked row. A missing __typename
        // throws NullPointerException only here, after all six reads have run.
        return LoanDetailsLoanTaskFragment.Task2(
            __typename = typename!!,
            loanDetailsAddLoanTaskFragment = loanDetailsAddLoanTaskFragment,
            loanDetailsCustomFormRequestFragment = loanDetailsCustomFormRequestFragment,
            loanDetailsDisclosuresFragment = loanDetailsDisclosuresFragment,
            loanDetailsContinueLoanAppFragment = loanDetailsContinueLoanAppFragment,
            loanDetailsLoanDocFolderFragment = loanDetailsLoanDocFolderFragment,
            loanDetailsLoanDocFragment = loanDetailsLoanDocFragment,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDetailsLoanTaskFragment.Task2,
    ) {
        writeValue(
            writer,
            customScalarAdapters,
            value,
        )
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDetailsLoanTaskFragment.Task2,
    ) {
        // No beginObject precedes this name, so the caller must already have opened the object.
        writer.name("__typename")
        StringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.__typename,
        )
        LoanTaskAdapter.toJson(
            writer,
            customScalarAdapters,
            value.loanDetailsAddLoanTaskFragment,
        )
        CustomFormRequestAdapter.toJson(
            writer,
            customScalarAdapters,
            value.loanDetailsCustomFormRequestFragment,
        )
        // The disclosures fragment is written through writeDisclosureAssignment, while the other
        // five fragments use toJson.
        DisclosureAssignmentAdapter.writeDisclosureAssignment(
            writer,
            customScalarAdapters,
            value.loanDetailsDisclosuresFragment,
        )
        LoanDetailsContinueAdapter.toJson(
            writer,
            customScalarAdapters,
            value.loanDetailsContinueLoanAppFragment,
        )
        DocFolderItemAdapter.toJson(
            writer,
            customScalarAdapters,
            value.loanDetailsLoanDocFolderFragment,
        )
        LoanDocAdapter.toJson(
            writer,
            customScalarAdapters,
            value.loanDetailsLoanDocFragment,
        )
    }
}
