/*
 * Converts the top-level data of LoanDocFoldersForLoanAppQuery, a single user_loan_app object,
 * between JSON and its Data type. LoanDocFoldersAdapter2 parses and writes the object itself. It
 * is wrapped in obj() to handle the surrounding braces and in nullable() so that JSON null or a
 * missing key gives null.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.LoanDocFoldersForLoanAppQuery

object UserLoanAppWrapperAdapter2 : Adapter<LoanDocFoldersForLoanAppQuery.Data> {
  private val FIELD_NAMES = listOf("user_loan_app")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDocFoldersForLoanAppQuery.Data {
    var userLoanApp: LoanDocFoldersForLoanAppQuery.User_loan_app? = null
    // The loop ends once selectName returns anything other than 0. A repeated key keeps the last
    // object read.
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> userLoanApp =
          LoanDocFoldersAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return LoanDocFoldersForLoanAppQuery.Data(
        user_loan_app = userLoanApp
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanDocFoldersForLoanAppQuery.Data,
  ) {
    // A null value is written as JSON null, so the key is always present in the output.
    writer.name("user_loan_app")
    LoanDocFoldersAdapter2.obj().nullable().toJson(writer,
        customScalarAdapters, value.user_loan_app)
  }
}
