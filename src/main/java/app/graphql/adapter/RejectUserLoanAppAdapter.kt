/*
 * Reads and writes the data of the reject-loan-app mutation, whose one field,
 * reject_user_loan_app, is handled by UserLoanAppAdapter as a nullable object.
 */
package app.graphql.adapter

import app.graphql.RejectLoanAppMutation as RejectUserLoanAppMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RejectUserLoanAppAdapter : Adapter<RejectUserLoanAppMutation.Data> {

    /**
     * The JSON key keeps its snake_case form, and toJson writes the same string back, so both must
     * change together.
     */
    private val RESPONSE_NAMES = listOf("reject_user_loan_app")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RejectUserLoanAppMutation.Data {
        var rejectUserLoanApp: RejectUserLoanAppMutation.Reject_user_loan_app? = null

        while (reader.selectName(RESPONSE_NAMES) == 0) {
            rejectUserLoanApp = UserLoanAppAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        }

        // Data is built even when the key is missing or null, with reject_user_loan_app left null
        // in both cases.
        return RejectUserLoanAppMutation.Data(
            reject_user_loan_app = rejectUserLoanApp
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RejectUserLoanAppMutation.Data) {
        writer.name("reject_user_loan_app")
        UserLoanAppAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.reject_user_loan_app)
    }
}
