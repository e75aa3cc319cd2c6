/*
 * Reads and writes the loan-app object of the document-folders query, whose only field is a list
 * of folders. Each folder goes through TypenamedDataAdapter wrapped with obj(true), the buffered
 * object form, which lets that adapter go back over the folder object's fields. Both the list and
 * its entries may be null.
 */
package app.graphql.adapter

import app.graphql.LoanDocFoldersForLoanAppQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object LoanDocFoldersAdapter2 : Adapter<LoanDocFoldersForLoanAppQuery.User_loan_app> {
  private val RESPONSE_NAMES: List<String> = listOf("loan_doc_folders")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanDocFoldersForLoanAppQuery.User_loan_app,
  ) = writeTo(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDocFoldersForLoanAppQuery.User_loan_app {
    var _loanDocFolders: List<LoanDocFoldersForLoanAppQuery.Loan_doc_folder?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _loanDocFolders = TypenamedDataAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Null folders are removed, so [f1, null] yields [f1]. When loan_doc_folders is null or
    // missing, the result is null, not an empty list.
    return LoanDocFoldersForLoanAppQuery.User_loan_app(
      loan_doc_folders = _loanDocFolders?.filterNotNull(),
    )
  }

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanDocFoldersForLoanAppQuery.User_loan_app,
  ) {
    writer.name("loan_doc_folders")
    // Writing also uses the buffered obj(true) form, matching the read path.
    TypenamedDataAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
        value.loan_doc_folders)
  }
}
