/*
 * Defines a GraphQL mutation that renames one loan document folder and reads back its guid and
 * name. The object holds the folder guid and the new name, DocFolderInputAdapter2 writes them as
 * variables, and RenameLoanDocFolderAdapter parses the reply into Data.
 */
package app.graphql

import app.graphql.adapter.RenameLoanDocFolderAdapter
import app.graphql.adapter.DocFolderInputAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Both fields map to the non-null variables ID! and String! in the document, so neither can be
 * left out.
 */
data class RenameLoanDocFolderMutation(
  val docFolderGuid: String,
  val name: String,
) : Mutation<RenameLoanDocFolderMutation.Data> {
  override fun rootField() = A3.rootOf("Mutation")
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    DocFolderInputAdapter2.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = RenameLoanDocFolderAdapter.obj()

  data class Data(
    val rename_loan_doc_folder: Rename_loan_doc_folder?,
  ) : Mutation.Data

  data class Rename_loan_doc_folder(
    val loan_doc_folder: Loan_doc_folder?,
  )

  /**
   * The rename sends a non-null name, but the name read back is nullable, so a caller cannot
   * assume the reply echoes the value sent.
   */
  data class Loan_doc_folder(
    val guid: String,
    val name: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "0b6e321873ad85fcdc8301602ed4bff0a6c1fdcd30c8959348921e4336b74dd0"

    val OPERATION_DOCUMENT: String
      get() = "mutation renameLoanDocFolderMutation(\$docFolderGuid: ID!, \$name: String!) { rename_loan_doc_folder(doc_folder_guid: \$docFolderGuid, name: \$name) { loan_doc_folder { guid name } } }"

    const val OPERATION_NAME: String = "renameLoanDocFolderMutation"
  }
}
