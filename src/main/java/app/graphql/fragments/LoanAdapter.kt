/*
 * Converts the loan nested in a TaskFragment to and from JSON with snake_case keys. Reading walks
 * the object's fields and matches each name to its position in RESPONSE_NAMES. Each value is
 * decoded with the matching nullable or non-null adapter. Writing emits all six keys in that same
 * order. The servicer profile is a nested object handled by ParentIdAdapter.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanAdapter : Adapter<TaskFragment.Loan> {
    /**
     * Each name's position is the index that the when branches in fromJson switch on, so
     * reordering this list requires renumbering those branches.
     */
    private val RESPONSE_NAMES = listOf(
        "guid", "borrower_full_name", "loan_amount",
        "loan_purpose", "loan_type", "servicer_profile"
    )
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TaskFragment.Loan
    ) {
        writeLoan(writer, customScalarAdapters, value)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): TaskFragment.Loan {
        // All locals start null, so absent keys become null fields; only guid is required later.
        var guid: String? = null
        var borrowerFullName: String? = null
        var loanAmount: Double? = null
        var loanPurpose: String? = null
        var loanType: String? = null
        var servicerProfile: TaskFragment.ServicerProfile? = null

        var responseName = reader.selectName(RESPONSE_NAMES)
        loop@ while (responseName != -1) {
            when (responseName) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> borrowerFullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> loanAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                3 -> loanPurpose = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> loanType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj() makes ParentIdAdapter enter and leave the nested JSON object, and
                // nullable() lets a JSON null become a null servicerProfile.
                5 -> {
                    servicerProfile = ParentIdAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)
                }
                else -> break@loop
            }
            responseName = reader.selectName(RESPONSE_NAMES)
        }
        // Example: {"guid":"g1","loan_amount":250000.0} gives Loan(guid = "g1", loanAmount =
        // 250000.0) with the other four fields null; an object without guid makes guid!! throw a
        // NullPointerException.
        return TaskFragment.Loan(
            guid = guid!!,
            borrowerFullName = borrowerFullName,
            loanAmount = loanAmount,
            loanPurpose = loanPurpose,
            loanType = loanType,
            servicerProfile = servicerProfile
        )
    }

    fun writeLoan(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TaskFragment.Loan
    ) {
        // Every key is written even when its value is null, so the output always has all six
        // names, with the null ones as JSON null.
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("borrower_full_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.borrowerFullName)
        writer.name("loan_amount")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loanAmount)
        writer.name("loan_purpose")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanPurpose)
        writer.name("loan_type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanType)
        writer.name("servicer_profile")
        ParentIdAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.servicerProfile)
    }

}
