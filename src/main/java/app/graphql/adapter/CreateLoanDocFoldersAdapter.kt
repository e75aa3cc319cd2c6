/*
 * Converts the data of CreateBorrowerTasksMutation, whose only field is create_loan_doc_folders,
 * between JSON and the Data class. LoanDocFoldersAdapter handles the nested object in both
 * directions, wrapped so that the field may be null. fromJson gathers the key in a loop, and
 * toJson forwards to writeValue.
 */
package app.graphql.adapter

import app.graphql.CreateBorrowerTasksMutation
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CreateLoanDocFoldersAdapter : Adapter<CreateBorrowerTasksMutation.Data> {
  private val RESPONSE_NAMES = listOf(
    "create_loan_doc_folders",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CreateBorrowerTasksMutation.Data) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
      CreateBorrowerTasksMutation.Data {
    var createLoanDocFolders: CreateBorrowerTasksMutation.CreateLoanDocFolders? = null
    // Runs until selectName returns something other than 0. A response without
    // create_loan_doc_folders yields Data(createLoanDocFolders = null) rather than an error.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> createLoanDocFolders = Adapters.nullable(Adapters.obj(LoanDocFoldersAdapter)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CreateBorrowerTasksMutation.Data(
      createLoanDocFolders = createLoanDocFolders
    )
  }

  private fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateBorrowerTasksMutation.Data,
  ) {
    // Uses the same key string as RESPONSE_NAMES, so output written here reads back through
    // fromJson.
    writer.name("create_loan_doc_folders")
    Adapters.nullable(Adapters.obj(LoanDocFoldersAdapter)).toJson(writer, customScalarAdapters,
        value.createLoanDocFolders)
  }
}
