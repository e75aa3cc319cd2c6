/*
 * Reads a loan document folder whose fields come from a fragment. It first picks out __typename,
 * then rewinds the reader and lets BorrowerDocumentsAdapter read the same object again from its
 * start, which needs a reader that supports rewind. Writing mirrors reading: __typename first,
 * then the fragment's fields, into the same open object.
 */
package app.graphql.adapter

import app.graphql.LoanDocFoldersForLoanAppQuery
import app.loan.graphql.BorrowerDocumentsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TypenamedDataAdapter : Adapter<LoanDocFoldersForLoanAppQuery.Loan_doc_folder> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDocFoldersForLoanAppQuery.Loan_doc_folder {
    var __typename: String? = null

    // Only index 0 exists, so any other selectName result ends the scan before the rewind.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      __typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }

    // Read the same object again for the fragment's fields
    reader.rewind()
    val loanDocFolderFragment = BorrowerDocumentsAdapter.fromJson(reader, customScalarAdapters)

    // __typename!! throws if the scan ended without a match.
    return LoanDocFoldersForLoanAppQuery.Loan_doc_folder(
      __typename = __typename!!,
      loanDocFolderFragment = loanDocFolderFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanDocFoldersForLoanAppQuery.Loan_doc_folder
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No beginObject or endObject is written here, so the caller must already have the object
    // open.
    BorrowerDocumentsAdapter.toJson(writer, customScalarAdapters, value.loanDocFolderFragment)
  }
}
