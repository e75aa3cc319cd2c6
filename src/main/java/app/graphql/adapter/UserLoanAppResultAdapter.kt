/*
 * Converts the top-level data of GetCreditLoanAppBorrowersQuery: a single optional user_loan_app
 * object read and written by BorrowerAdapter. fromJson returns Data with user_loan_app null when
 * the key is absent or JSON null. toJson always emits the key, writing null for a null property.
 */
package app.graphql.adapter

import app.graphql.GetCreditLoanAppBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserLoanAppResultAdapter : Adapter<GetCreditLoanAppBorrowersQuery.Data> {
  private val responseNames: List<String> = listOf("user_loan_app")
  const val version: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreditLoanAppBorrowersQuery.Data {
    var userLoanApp: GetCreditLoanAppBorrowersQuery.User_loan_app? = null

    // Index 0 is "user_loan_app" in responseNames. obj() consumes the nested object's braces
    // around BorrowerAdapter, and nullable() handles a JSON null.
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> userLoanApp = BorrowerAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    return GetCreditLoanAppBorrowersQuery.Data(
      user_loan_app = userLoanApp,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetCreditLoanAppBorrowersQuery.Data,
  ) {
    writer.name("user_loan_app")
    BorrowerAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.user_loan_app)
  }
}
