/*
 * Converts the disclosure_package object of AssignmentQuery between JSON and
 * AssignmentQuery.Disclosure_package, whose only field is a nullable loan_guid.
 */
package app.graphql.adapters

import app.graphql.queries.AssignmentQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanAdapter : Adapter<AssignmentQuery.Disclosure_package> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AssignmentQuery.Disclosure_package {
        var loanGuid: String? = null
        // Only loan_guid is read; the loop stops at any selectName result other than 0.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> loanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // No field is required here. If loan_guid is absent or null, the package is still built,
        // with a null loan_guid.
        return AssignmentQuery.Disclosure_package(loan_guid = loanGuid)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AssignmentQuery.Disclosure_package
    ) {
        // loan_guid is always written, as JSON null when it is unset.
        writer.name("loan_guid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.loan_guid)

    }

    private val RESPONSE_NAMES: List<String> = listOf("loan_guid")
}
