/*
 * Builds a credit report from JSON by reading its __typename first, then rewinding so
 * IdUpdatedAtAdapter can parse the same object as creditReportBottomSheetFragment. toJson mirrors
 * this: it writes __typename and then lets the fragment adapter write its own keys into the same
 * object. The fragment's fields therefore sit beside __typename rather than nested under it.
 */
package app.graphql.adapter

import app.graphql.ExtraLoanAppDataQuery.CreditReport
import app.loan.graphql.IdUpdatedAtAdapter
import A3.Adapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TypenameAndNodeAdapter : Adapter<CreditReport> {
   public val FIELD_NAMES: List<String> = listOf(
      "__typename"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreditReport {
      var typename: String? = null
      while (true) {
         // The rewind that follows is what lets the fragment still read every key this loop passed
         // over.
         when (reader.selectName(FIELD_NAMES)) {
            0 -> typename = Adapters.STRING.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }

      // go back to the start of the object so the fragment can read its own fields
      reader.rewind()
      val creditReportBottomSheetFragment = IdUpdatedAtAdapter.fromJson(reader, customScalarAdapters)
      return CreditReport(
         typename = typename!!,
         creditReportBottomSheetFragment = creditReportBottomSheetFragment
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreditReport) {
      writer.name("__typename")
      Adapters.STRING.toJson(writer, customScalarAdapters, value.typename)
      IdUpdatedAtAdapter.toJson(writer, customScalarAdapters, value.creditReportBottomSheetFragment)
   }
}
