/*
 * Reads and writes the single servicer_read Boolean of a BottomSheetLoanFragment.Node through
 * BooleanAdapter.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ServicerReadAdapter3: Adapter<BottomSheetLoanFragment.Node> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BottomSheetLoanFragment.Node {
    var servicerRead: Boolean? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> servicerRead = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the servicer_read key is missing, the variable stays null and !! throws
    // NullPointerException.
    return BottomSheetLoanFragment.Node(
      servicer_read = servicerRead!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      BottomSheetLoanFragment.Node) {
    // This toJson writes only a name and a value and opens or closes no JSON object, so the caller
    // must already have begun one.
    writer.name("servicer_read")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.servicer_read)}

  private val FIELD_NAMES: List<String> = listOf("servicer_read")

  const val VERSION: Int = 8
}
