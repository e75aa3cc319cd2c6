/*
 * Converts LoanDocUploadScreenDataQuery's Data to and from JSON, handing the
 * completedTaskDocuments object to LoanDocsAdapter.
 */
package app.graphql.adapter

import app.graphql.LoanDocUploadScreenDataQuery.Data
import app.graphql.LoanDocUploadScreenDataQuery.CompletedTaskDocuments
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Response of LoanDocUploadScreenDataQuery: completedTaskDocuments, which may be null. */
object CompletedTaskDocumentsAdapter : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("completedTaskDocuments")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var completedTaskDocuments: CompletedTaskDocuments? = null
    // Reads while selectName returns 0; an absent key leaves the field null, and a repeated one
    // keeps the last value.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      // nullable() returns null for a JSON null without calling LoanDocsAdapter; obj() reads the
      // object around it.
      completedTaskDocuments = LoanDocsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
    }
    return Data(completedTaskDocuments)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("completedTaskDocuments")
    // Uses the same wrapped adapter as fromJson, so a null is emitted as JSON null.
    LoanDocsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.completedTaskDocuments)
  }
}
