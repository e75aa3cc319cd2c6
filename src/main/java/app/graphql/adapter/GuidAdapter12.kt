/*
 * Maps a loan task object holding just a guid to and from
 * MarkAllLoanTasksCompletedMutation.Loan_task. Other keys in the JSON are not kept, and toJson
 * writes back only guid.
 */
package app.graphql.adapter

import app.graphql.MarkAllLoanTasksCompletedMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object GuidAdapter12 : Adapter<MarkAllLoanTasksCompletedMutation.Loan_task> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "guid"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MarkAllLoanTasksCompletedMutation.Loan_task {
    var guid: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // guid is the only listed key, so the loop ends as soon as selectName reports anything
        // else.
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The object must contain guid; if it is absent, guid!! throws NullPointerException.
    return MarkAllLoanTasksCompletedMutation.Loan_task(
      guid = guid!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MarkAllLoanTasksCompletedMutation.Loan_task
  ) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
