/*
 * Maps the data of RefineVOAReportMutation to and from JSON through one key,
 * "voa_resubmit_request", whose object SuccessResponseAdapter reads and writes. The same
 * obj().nullable() chain serves both directions, so each side accepts either an object or null.
 */
package app.graphql.adapter

import app.graphql.RefineVOAReportMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object VoaResubmitRequestAdapter : Adapter<RefineVOAReportMutation.Data> {
  private val RESPONSE_FIELDS = listOf(
    "voa_resubmit_request"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefineVOAReportMutation.Data {
    var _voaResubmitRequest: RefineVOAReportMutation.VoaResubmitRequest? = null

    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // JSON null and an absent key both end up as a null voaResubmitRequest.
        0 -> _voaResubmitRequest = SuccessResponseAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return RefineVOAReportMutation.Data(
      voaResubmitRequest = _voaResubmitRequest
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefineVOAReportMutation.Data) {
    // A null value is written as an explicit JSON null under the key, not left out.
    writer.name("voa_resubmit_request")
    SuccessResponseAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.voaResubmitRequest)
  }
}
