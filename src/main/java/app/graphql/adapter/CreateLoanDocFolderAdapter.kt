/*
 * Converts CreateLanleVanMutation's Data to and from JSON, delegating the create_loan_doc_folder
 * object to LoanDocFolderAdapter2.
 */
package app.graphql.adapter

import app.graphql.CreateLanleVanMutation.Data
import app.graphql.CreateLanleVanMutation.Create_loan_doc_folder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Response of CreateLanleVanMutation: create_loan_doc_folder, which may be null. */
object CreateLoanDocFolderAdapter : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("create_loan_doc_folder")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var create_loan_doc_folder: Create_loan_doc_folder? = null
    // Reads while selectName returns 0; a missing key leaves the field null, and a repeated one
    // keeps the last value.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      // nullable() maps a JSON null to null before LoanDocFolderAdapter2 runs; obj() reads the
      // object's braces.
      create_loan_doc_folder = LoanDocFolderAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
    }
    return Data(create_loan_doc_folder)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("create_loan_doc_folder")
    // Writes the key even for a null value, as JSON null.
    LoanDocFolderAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.create_loan_doc_folder)
  }
}
