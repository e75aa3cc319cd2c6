/*
 * Converts the top-level data object of AusLoanBorrowersQuery between JSON and Kotlin, delegating
 * the single "loan" field to LoanParticipantsAdapter. fromJson scans keys with selectName, fills a
 * local variable and then builds Data; toJson writes the same key back. obj() handles the nested
 * object's braces, and nullable() maps JSON null to a null loan.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.AusLoanBorrowersQuery

object LoanAdapter5 : Adapter<AusLoanBorrowersQuery.Data> {

    /**
     * selectName returns positions in this list, so index 0 must stay "loan" to match the when
     * branch.
     */
    private val RESPONSE_NAMES = listOf("loan")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): AusLoanBorrowersQuery.Data {
        // Stays null when the key is missing or its value is JSON null, and Data accepts that
        // without error.
        var loan: AusLoanBorrowersQuery.Loan? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> loan = LoanParticipantsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return AusLoanBorrowersQuery.Data(loan = loan)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AusLoanBorrowersQuery.Data,
    ) {
        // The key is written even when loan is null, giving "loan": null.
        writer.name("loan")
        LoanParticipantsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
    }
}
