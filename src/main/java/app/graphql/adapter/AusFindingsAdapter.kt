/*
 * Maps the result of the fetch-new-findings mutation, a nullable findings object plus a nullable
 * list of errors, to and from JSON. Each field is handed to a nested adapter: TypenameNodeAdapter2
 * handles the findings object and MessageTypeAdapter handles each error. The list and nullable
 * wrappers add array and null handling around them.
 */
package app.graphql.adapter

import app.graphql.AusFetchNewFindingsForLoanMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object AusFindingsAdapter : Adapter<AusFetchNewFindingsForLoanMutation.Fetch_new_findings> {
  private val RESPONSE_FIELDS: List<String> = listOf(
    "aus_findings",
    "errors"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFetchNewFindingsForLoanMutation.Fetch_new_findings {
    var __ausFindings: AusFetchNewFindingsForLoanMutation.Aus_findings? = null
    var __errors: List<AusFetchNewFindingsForLoanMutation.Error>? = null
    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // Keys may arrive in any order. A response carrying only errors still builds a result,
        // with aus_findings left null.
        0 -> __ausFindings =
            TypenameNodeAdapter2.obj(
            true).nullable().fromJson(reader, customScalarAdapters)
        // Elements are not wrapped in nullable(), so each entry is read as a non-null Error.
        1 -> __errors =
            MessageTypeAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AusFetchNewFindingsForLoanMutation.Fetch_new_findings(
      aus_findings = __ausFindings,
      errors = __errors
    )
  }

  /**
   * Both keys are always written, in the same order as RESPONSE_FIELDS. A null findings object or
   * a null errors list is written as null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFetchNewFindingsForLoanMutation.Fetch_new_findings) {
    writer.name("aus_findings")
    TypenameNodeAdapter2.obj(
        true).nullable().toJson(writer, customScalarAdapters, value.aus_findings)
    writer.name("errors")
    MessageTypeAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.errors)
  }
}
