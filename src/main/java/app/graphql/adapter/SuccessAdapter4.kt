/*
 * Maps OrderVOIEMutation.VerificationVoieOrderReport, which holds one required success flag, to
 * and from JSON.
 */
package app.graphql.adapter

import app.graphql.OrderVOIEMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SuccessAdapter4 : Adapter<OrderVOIEMutation.VerificationVoieOrderReport> {
    private val RESPONSE_NAMES = listOf<String>("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVOIEMutation.VerificationVoieOrderReport {
      var success: Boolean? = null
      // Any selectName result other than 0 ends the loop, which leaves success null if the field
      // was not seen.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If success is missing, !! throws NullPointerException, so a report without the flag cannot
      // be built.
      return OrderVOIEMutation.VerificationVoieOrderReport(
          success = success!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderVOIEMutation.VerificationVoieOrderReport) {
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
}
