/*
 * Reads and writes the loan app task object with two optional text fields, section_text and
 * time_text. Each is read by NullableStringAdapter, so a null or missing value is kept as null
 * rather than causing a failure.
 */
package app.graphql.adapters

import app.graphql.queries.LoanAppSummaryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Response adapter for LoanAppTask
 */
object SectionTimeAdapter : Adapter<LoanAppSummaryQuery.LoanAppTask> {
  /**
   * The when branches use indexes into this list: index 0 is section_text and 1 is time_text.
   * Reordering one means reordering the other.
   */
  private val RESPONSE_KEYS = listOf(
      "section_text",
      "time_text",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppSummaryQuery.LoanAppTask {
    var sectionText: String? = null
    var timeText: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> sectionText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> timeText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }


    return LoanAppSummaryQuery.LoanAppTask(
        sectionText = sectionText,
        timeText = timeText
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LoanAppSummaryQuery.LoanAppTask) {
    // Both keys are always written, with JSON null for a null value.
    writer.name("section_text")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.sectionText)

    writer.name("time_text")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.timeText)
  }
}
