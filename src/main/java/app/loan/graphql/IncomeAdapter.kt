/*
 * Turns an employer income object into EmployerFragment and back. confidence and
 * grossMonthlyIncome use the non-null Int and Double adapters, and employerName uses the nullable
 * string adapter. fromJson gathers the values by key and then builds the fragment.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IncomeAdapter : Adapter<EmployerFragment> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "confidence",
    "employerName",
    "grossMonthlyIncome"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployerFragment {
    var confidence: Int? = null
    var employerName: String? = null
    var grossMonthlyIncome: Double? = null
    // For example, {"confidence": 80, "grossMonthlyIncome": 5200.5} leaves employerName null,
    // which the fragment accepts.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> confidence = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> employerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> grossMonthlyIncome = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If confidence or grossMonthlyIncome is missing, the matching !! throws a
    // NullPointerException.
    return EmployerFragment(
      confidence = confidence!!,
      employerName = employerName,
      grossMonthlyIncome = grossMonthlyIncome!!
    )
  }

  /**
   * Writes bare name/value pairs in RESPONSE_NAMES order, so the caller must already have begun
   * the enclosing JSON object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployerFragment) {
    writer.name("confidence")
    IntAdapter.toJson(writer, customScalarAdapters, value.confidence)
    writer.name("employerName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.employerName)
    writer.name("grossMonthlyIncome")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.grossMonthlyIncome)
  }
}
