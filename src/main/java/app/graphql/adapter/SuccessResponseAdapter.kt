/*
 * Reads and writes the VoaResubmitRequest model of RefineVOAReportMutation, whose single nullable
 * Boolean is handled by NullableBooleanAdapter in both directions.
 */
package app.graphql.adapter

import app.graphql.RefineVOAReportMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The resubmit request result; its only field, success, may be null or absent.
 */
object SuccessResponseAdapter : Adapter<RefineVOAReportMutation.VoaResubmitRequest> {
  private val RESPONSE_NAMES = listOf("success")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefineVOAReportMutation.VoaResubmitRequest {
    var success: Boolean? = null
    // The loop assigns success on index 0 and stops on anything else. No check follows, so a
    // response without the field still yields VoaResubmitRequest(success = null).
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return RefineVOAReportMutation.VoaResubmitRequest(success = success)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefineVOAReportMutation.VoaResubmitRequest) {
    // The key is written even when success is null, so the output always carries it.
    writer.name("success")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }
}
