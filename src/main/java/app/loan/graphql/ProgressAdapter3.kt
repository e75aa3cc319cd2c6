/*
 * Reads and writes BottomSheetLoanFragment.PartnerLoanTaskCount as two required integers, complete
 * and total.
 */
package app.loan.graphql

import app.loan.graphql.BottomSheetLoanFragment.PartnerLoanTaskCount
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ProgressAdapter3 : Adapter<PartnerLoanTaskCount> {
  private val RESPONSE_NAMES: List<String> = listOf("complete", "total")

  /**
   * Keys may come in either order, because each value is stored by its position in RESPONSE_NAMES.
   * Both {"total": 5, "complete": 2} and {"complete": 2, "total": 5} give complete = 2 and total =
   * 5.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PartnerLoanTaskCount {
    var _complete: Int? = null
    var _total: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _complete = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _total = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If either count is absent, its !! throws a NullPointerException.
    return PartnerLoanTaskCount(
      complete = _complete!!,
      total = _total!!
    )
  }

  /**
   * Writes complete before total, in the same order as RESPONSE_NAMES.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PartnerLoanTaskCount,
  ) {
    writer.name("complete")
    IntAdapter.toJson(writer, customScalarAdapters, value.complete)
    writer.name("total")
    IntAdapter.toJson(writer, customScalarAdapters, value.total)
  }
}
