/*
 * Converts the approval report returned by the VOIE approve mutation between JSON and
 * VerificationVoieApproveReport, which carries one required success boolean. Both directions use
 * BOOLEAN, so the value round-trips unchanged.
 */
package app.graphql.adapter

import app.graphql.ApproveVOIEMutation.VerificationVoieApproveReport
import A3.Adapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object SuccessAdapter3 : Adapter<VerificationVoieApproveReport> {
   val FIELD_NAMES: List<String> = listOf(
      "success"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerificationVoieApproveReport {
      var success: Boolean? = null
      while (true) {
         when (reader.selectName(FIELD_NAMES)) {
            0 -> success = Adapters.BOOLEAN.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }

      // success!! throws when the response lacks the success key, so callers see a failure rather
      // than a default false.
      return VerificationVoieApproveReport(
         success = success!!
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VerificationVoieApproveReport) {
      writer.name("success")
      Adapters.BOOLEAN.toJson(writer, customScalarAdapters, value.success)
   }
}
