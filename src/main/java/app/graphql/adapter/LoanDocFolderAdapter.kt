/*
 * Converts the rename-folder mutation result between JSON and its Rename_loan_doc_folder class.
 * Its one field, loan_doc_folder, may be null.
 */
package app.graphql.adapter

import app.graphql.RenameLoanDocFolderMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanDocFolderAdapter : Adapter<RenameLoanDocFolderMutation.Rename_loan_doc_folder> {
  private val RESPONSE_NAMES = listOf("loan_doc_folder")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RenameLoanDocFolderMutation.Rename_loan_doc_folder {
    var loanDocFolder: RenameLoanDocFolderMutation.Loan_doc_folder? = null

    loop@ while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() turns a JSON null into a Kotlin null without calling GuidNameAdapter. obj()
        // handles the braces of a non-null object.
        0 -> loanDocFolder = GuidNameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // There is no !! here. A missing or null loan_doc_folder produces a result whose folder is
    // null.
    return RenameLoanDocFolderMutation.Rename_loan_doc_folder(loan_doc_folder = loanDocFolder)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RenameLoanDocFolderMutation.Rename_loan_doc_folder) {    writer.name("loan_doc_folder")
    // A null folder is written as a JSON null under the same key.
    GuidNameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loan_doc_folder)
  }
}
