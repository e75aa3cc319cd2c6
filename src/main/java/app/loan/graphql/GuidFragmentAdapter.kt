/*
 * Maps an object holding a single guid to CompleteActivityDetails.OnCreditReport and back.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuidFragmentAdapter : Adapter<CompleteActivityDetails.OnCreditReport> {
  private val RESPONSE_NAMES: List<String> = listOf(
     "guid"
  )

  /**
   * The loop stops once selectName returns anything but 0. guid is required, so if it is absent
   * the !! below throws NullPointerException. A repeated guid keeps the last value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CompleteActivityDetails.OnCreditReport {
    var guid: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CompleteActivityDetails.OnCreditReport(
        guid!!
    )
  }

  /**
   * Writes only the guid pair; the caller opens and closes the surrounding object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: CompleteActivityDetails.OnCreditReport) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
