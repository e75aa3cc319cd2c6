/*
 * Converts the response data of GetVerificationOrderReportJsonQuery between JSON and its Data
 * object. It holds two nullable fields: loan, read and written through VerificationOrdersAdapter3,
 * and userLoanApp, handled by IdGuidOrdersAdapter. Each key maps to one index of NAMES, so the
 * keys may arrive in any order, and an absent key leaves its field null.
 */
package app.graphql.adapter

import app.graphql.GetVerificationOrderReportJsonQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanAppsAdapter : Adapter<GetVerificationOrderReportJsonQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVerificationOrderReportJsonQuery.Data {
        var loan: GetVerificationOrderReportJsonQuery.Loan? = null
        var userLoanApp: GetVerificationOrderReportJsonQuery.UserLoanApp? = null

        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> loan = VerificationOrdersAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> userLoanApp = IdGuidOrdersAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetVerificationOrderReportJsonQuery.Data(
            loan = loan,
            userLoanApp = userLoanApp,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVerificationOrderReportJsonQuery.Data) {
        writer.name("loan")
        VerificationOrdersAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
        // The JSON key is user_loan_app, while the property is userLoanApp. This name and the
        // second entry of NAMES must match, or a round trip loses the value.
        writer.name("user_loan_app")
        IdGuidOrdersAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userLoanApp)
    }

    private val NAMES: List<String> = listOf("loan", "user_loan_app")
}
