/*
 * Reads and writes the top-level data of GetAUSLoanAppBorrowersQuery. Its one key holds a loan
 * application object that LoanBorrowersAdapter handles, and that object may be missing or null.
 */
package app.graphql.adapter

import app.graphql.GetAUSLoanAppBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Top-level data for GetAUSLoanAppBorrowersQuery. The JSON key "user_loan_app" is snake_case,
 * unlike the camelCase property.
 */
internal object UserLoanAppAdapter3 : Adapter<GetAUSLoanAppBorrowersQuery.Data> {
    private val RESPONSE_FIELDS = listOf("user_loan_app")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAUSLoanAppBorrowersQuery.Data {
        var userLoanApp: GetAUSLoanAppBorrowersQuery.User_loan_app? = null

        // selectName returns 0 only for "user_loan_app". Anything else, including the end of the
        // object, breaks the loop and leaves userLoanApp as read so far.
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> userLoanApp = LoanBorrowersAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetAUSLoanAppBorrowersQuery.Data(
          user_loan_app = userLoanApp
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAUSLoanAppBorrowersQuery.Data) {
        writer.name("user_loan_app")
        // The name is always written, followed by a JSON null when there is no loan application.
        LoanBorrowersAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user_loan_app)
    }
}
