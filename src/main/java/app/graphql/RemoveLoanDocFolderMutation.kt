/*
 * Defines a GraphQL mutation that removes a loan document folder by its GUID. It returns how many
 * documents were deleted or failed, and their ids. It implements `y_2` rather than `G_2`, and its
 * `Data` implements `B_2.a_2`. `a` writes the variable through `DocFolderInputAdapter`, and `b`
 * reads the result through `RemoveLoanDocFolderAdapter`.
 */
package app.graphql

import A3.B_2
import A3.b_2
import A3.d_2
import A3.o_2
import A3.y_2
import E3.g_2
import app.graphql.adapter.DocFolderInputAdapter
import app.graphql.adapter.RemoveLoanDocFolderAdapter

/**
 * This mutation will be for deleting folder
 * Input is directly declared in mutation
 */
data class RemoveLoanDocFolderMutation(val docFolderGuid: String): y_2<RemoveLoanDocFolderMutation.Data> {
  override fun name(): String = "removeLoanDocFolder"

  override fun c(): String = RemoveLoanDocFolderDocument.text()

  override fun id(): String =
      "c392fcfd66408f0e10c5bbe4e30f600327fd652b21ede521bd610921506854e9"

  override fun a(writer: g_2, customScalarAdapters: o_2) {
    DocFolderInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun b(): b_2<Data> =
      d_2.d(RemoveLoanDocFolderAdapter)

  // GraphQL document of this mutation
  companion object RemoveLoanDocFolderDocument {
    // The property `docFolderGuid` is passed as the `loan_doc_folder_guid` argument.
    fun text(): String = "mutation removeLoanDocFolder(${'$'}docFolderGuid: ID!) { remove_loan_doc_folder(loan_doc_folder_guid: ${'$'}docFolderGuid) { failed_loan_doc_count failed_loan_doc_ids deleted_loan_doc_count deleted_loan_doc_ids } }"
  }

  /**
   * Deleted and failed documents are reported separately, so one call can partly succeed. The id
   * lists are non-null, but their entries may be null.
   */
  data class Remove_loan_doc_folder(
    val failed_loan_doc_count: Int,
    val failed_loan_doc_ids: List<String?>,
    val deleted_loan_doc_count: Int,
    val deleted_loan_doc_ids: List<String?>
  )

  /**
   * The whole payload is nullable, so callers must handle a null result.
   */
  data class Data(
    val remove_loan_doc_folder: Remove_loan_doc_folder?
  ) : B_2.a_2
}
