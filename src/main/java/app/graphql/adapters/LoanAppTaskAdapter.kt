/*
 * Reads and writes the data of the loan app summary query. Its one optional field, loan_app_task,
 * is decoded by SectionTimeAdapter.
 */
package app.graphql.adapters

import app.graphql.queries.LoanAppSummaryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Response adapter for Data
 */
object LoanAppTaskAdapter : Adapter<LoanAppSummaryQuery.Data> {
  private val RESPONSE_KEYS = listOf(
      "loan_app_task",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppSummaryQuery.Data {
    var loanAppTask: LoanAppSummaryQuery.LoanAppTask? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // Plain obj() without buffering is enough, because SectionTimeAdapter reads its fields in
        // one pass and never rewinds. A JSON null gives a null loanAppTask.
        0 -> loanAppTask = SectionTimeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }


    // An absent loan_app_task and a null one both yield null, so callers cannot tell the two
    // apart.
    return LoanAppSummaryQuery.Data(
        loanAppTask = loanAppTask
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LoanAppSummaryQuery.Data) {
    writer.name("loan_app_task")
    SectionTimeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loanAppTask)
  }
}
