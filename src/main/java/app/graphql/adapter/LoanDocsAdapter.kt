/*
 * Reads and writes the completed task documents of LoanDocUploadScreenDataQuery. Its one key,
 * "loanDocs", is a list whose elements are each handed to TypenameDataAdapter. fromJson and toJson
 * use the same adapter chain, so both sides accept the same shapes.
 */
package app.graphql.adapter

import app.graphql.LoanDocUploadScreenDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanDocsAdapter : Adapter<LoanDocUploadScreenDataQuery.CompletedTaskDocuments> {
  private val RESPONSE_FIELDS = listOf(
    "loanDocs"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocUploadScreenDataQuery.CompletedTaskDocuments {
    var _loanDocs: List<LoanDocUploadScreenDataQuery.LoanDoc?>? = null

    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // Both the list and each entry may be JSON null. Null entries are kept here, unlike the
        // filterNotNull step used for contacts edges. obj(true) buffers each element before it is
        // read.
        0 -> _loanDocs = TypenameDataAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoanDocUploadScreenDataQuery.CompletedTaskDocuments(
      loanDocs = _loanDocs
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocUploadScreenDataQuery.CompletedTaskDocuments) {
    writer.name("loanDocs")
    TypenameDataAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.loanDocs)
  }
}
