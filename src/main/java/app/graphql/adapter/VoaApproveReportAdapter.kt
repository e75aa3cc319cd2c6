/*
 * Converts the data of SubmitVOAReportMutation between JSON and objects. Its single key,
 * "voa_approve_report", is handed to SuccessPayloadAdapter, wrapped so that JSON null is accepted
 * on both sides.
 */
package app.graphql.adapter

import app.graphql.SubmitVOAReportMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object VoaApproveReportAdapter : Adapter<SubmitVOAReportMutation.Data> {
  private val RESPONSE_FIELDS = listOf(
    "voa_approve_report"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitVOAReportMutation.Data {
    var _voaApproveReport: SubmitVOAReportMutation.Voa_approve_report? = null

    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> _voaApproveReport = SuccessPayloadAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A response lacking the key is not an error: voa_approve_report is simply null.
    return SubmitVOAReportMutation.Data(
      voa_approve_report = _voaApproveReport
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitVOAReportMutation.Data) {
    // Writing emits only the key and its value, so the caller owns the surrounding object braces.
    writer.name("voa_approve_report")
    SuccessPayloadAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.voa_approve_report)
  }
}
