/*
 * Converts the loan-app dynamic letters query data between JSON and its Data class. user_loan_app
 * is nullable and handled by PreApprovalFlagsAdapter, and dynamicLetters is a nullable list
 * handled by LetterAdapter.
 */
package app.graphql.adapter

import app.graphql.LoanAppDynamicLettersQuery
import app.graphql.LoanAppDynamicLettersQuery.DynamicLetter as Letter
import app.graphql.LoanAppDynamicLettersQuery.User_loan_app
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserLoanAppAdapter2 : Adapter<LoanAppDynamicLettersQuery.Data> {
  override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
  ): LoanAppDynamicLettersQuery.Data {
    var userLoanApp: User_loan_app? = null
    var dynamicLetters: List<Letter>? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> userLoanApp = PreApprovalFlagsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // The chain applies nullable() only to the list and not to its entries. The list itself
        // may be null, but each entry is read as a letter object.
        1 -> dynamicLetters = LetterAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return LoanAppDynamicLettersQuery.Data(
        user_loan_app = userLoanApp,
        dynamicLetters = dynamicLetters
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LoanAppDynamicLettersQuery.Data
  ) {
    writer.name("user_loan_app")
    PreApprovalFlagsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user_loan_app)

    writer.name("dynamicLetters")
    // filterNotNull is applied before writing, so any null entries are left out of the written
    // array, and ?. keeps a null list as null.
    LetterAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.dynamicLetters?.filterNotNull())
  }

  private val RESPONSE_NAMES = listOf("user_loan_app", "dynamicLetters")
}
