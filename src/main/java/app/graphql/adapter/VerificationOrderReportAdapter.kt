/*
 * Converts the data of the VOIE order mutation between JSON and Data, holding one optional
 * verificationVoieOrderReport object whose contents SuccessAdapter4 handles. fromJson keeps the
 * last value read for index 0 and stops on any other selectName result. toJson writes the one key
 * through the identical wrapper chain, so output and input shapes match.
 */
package app.graphql.adapter

import app.graphql.OrderVOIEMutation.Data
import app.graphql.OrderVOIEMutation.VerificationVoieOrderReport
import A3.Adapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object VerificationOrderReportAdapter : Adapter<Data> {
   val FIELD_NAMES: List<String> = listOf(
      "verificationVoieOrderReport"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      var verificationVoieOrderReport: VerificationVoieOrderReport? = null
      while (true) {
         when (reader.selectName(FIELD_NAMES)) {
            0 -> verificationVoieOrderReport = Adapters.nullable(Adapters.nonNull(SuccessAdapter4)).fromJson(reader, customScalarAdapters)
            else -> break
         }
      }

      // The report stays null when the key is absent, so Data is built without error.
      return Data(
         verificationVoieOrderReport = verificationVoieOrderReport
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
      writer.name("verificationVoieOrderReport")
      Adapters.nullable(Adapters.nonNull(SuccessAdapter4)).toJson(writer, customScalarAdapters, value.verificationVoieOrderReport)
   }
}
