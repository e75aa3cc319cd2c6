/*
 * Converts the voa_approve_report object of the SubmitVOAReportMutation response between JSON and
 * its model, carrying one nullable Boolean in each direction.
 */
package app.graphql.adapter

import app.graphql.SubmitVOAReportMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** The voa_approve_report object of SubmitVOAReportMutation: its nullable "success" flag. */
object SuccessPayloadAdapter : Adapter<SubmitVOAReportMutation.Voa_approve_report> {
  private val RESPONSE_NAMES = listOf("success")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitVOAReportMutation.Voa_approve_report {
    var success: Boolean? = null
    // selectName gives 0 only for "success", and any other result ends the loop. An absent field
    // therefore leaves success null, and a repeated one keeps its last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return SubmitVOAReportMutation.Voa_approve_report(success)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitVOAReportMutation.Voa_approve_report) {
    // The name is always written, so a null success goes out as an explicit JSON null rather than
    // being left out.
    writer.name("success")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }
}
