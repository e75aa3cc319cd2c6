/*
 * Reads and writes UserLoanApp, a type nested in TaskFragment. fromJson collects each field by
 * name into a nullable local and then builds the value. toJson emits the same six fields in list
 * order. The servicer profile is passed to LoanIdAdapter, which is wrapped so that its object
 * braces and a JSON null are handled around it.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.fragments.TaskFragment.UserLoanApp

/**
 * Maps UserLoanApp to and from JSON field by field. toJson writes no braces, so the caller must
 * already have opened the enclosing object.
 */
object LoanFragmentAdapter : Adapter<UserLoanApp> {

    /**
     * Each name's index is its branch number in fromJson, so reordering this list means
     * renumbering the when branches.
     */
    private val RESPONSE_NAMES = listOf("guid", "borrower_name", "servicer_profile", "loan_amount", "loan_purpose", "loan_type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserLoanApp {
        var guid: String? = null
        var borrowerName: String? = null
        var servicerProfile: TaskFragment.ServicerProfileRef? = null
        var loanAmount: Int? = null
        var loanPurpose: String? = null
        var loanType: String? = null

        while (true) {
            // The loop stops at the first result outside 0 to 5, and a key seen twice keeps its
            // last value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> borrowerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj() reads the braces around LoanIdAdapter's fields, and nullable() maps a JSON
                // null to a null profile.
                2 -> servicerProfile = LoanIdAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                3 -> loanAmount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                4 -> loanPurpose = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> loanType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only guid is required: if it never appeared, guid!! throws NullPointerException, while
        // the other five fields stay null when absent.
        return UserLoanApp(
            guid = guid!!,
            borrowerName = borrowerName,
            servicerProfile = servicerProfile,
            loanAmount = loanAmount,
            loanPurpose = loanPurpose,
            loanType = loanType
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserLoanApp) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)

        writer.name("borrower_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.borrowerName)

        writer.name("servicer_profile")
        // This uses the same wrapping as fromJson, so a null profile is written as JSON null and a
        // present one inside its own braces.
        LoanIdAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicerProfile)

        writer.name("loan_amount")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.loanAmount)

        writer.name("loan_purpose")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanPurpose)

        writer.name("loan_type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanType)
    }
}
