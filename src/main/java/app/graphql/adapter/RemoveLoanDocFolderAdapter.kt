/*
 * Handles the Data returned by the remove_loan_doc_folder mutation. Its one optional nested object
 * is read and written through LoanDocIdsAdapter wrapped as nullable. fromJson and
 * toJsonRemoveLoanDocFolder use the same key from RESPONSE_NAMES.
 */
package app.graphql.adapter

import app.graphql.RemoveLoanDocFolderMutation
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RemoveLoanDocFolderAdapter : Adapter<RemoveLoanDocFolderMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveLoanDocFolderMutation.Data {
      var removeLoanDocFolder: RemoveLoanDocFolderMutation.Remove_loan_doc_folder? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Index 0 is "remove_loan_doc_folder". Any other result ends the loop and leaves
          // removeLoanDocFolder null when the key never appeared.
          0 -> removeLoanDocFolder = Adapters.nullable(Adapters.obj(LoanDocIdsAdapter)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RemoveLoanDocFolderMutation.Data(
          remove_loan_doc_folder = removeLoanDocFolder
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RemoveLoanDocFolderMutation.Data,
    ) {
      toJsonRemoveLoanDocFolder(writer, customScalarAdapters, value)
    }

    private val RESPONSE_NAMES: List<kotlin.String> = listOf(
      "remove_loan_doc_folder"
    )

    /**
     * Writes the key even if its value is null, inside an object the caller has opened and will
     * close.
     */
    fun toJsonRemoveLoanDocFolder(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RemoveLoanDocFolderMutation.Data,
    ) {
      writer.name("remove_loan_doc_folder")
      Adapters.nullable(Adapters.obj(LoanDocIdsAdapter)).toJson(writer, customScalarAdapters, value.remove_loan_doc_folder)
    }
  }
