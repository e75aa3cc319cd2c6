/*
 * Maps one loan limit JSON object to LoanLimitsFragment.LoanLimit and back, renaming
 * state_abbreviation, county and limit_1_unit to camelCase properties. Every field is nullable, so
 * a missing or null value simply stays null and no check here can throw.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanLimitAdapter : Adapter<LoanLimitsFragment.LoanLimit> {
  private val RESPONSE_NAMES: List<String> = listOf("state_abbreviation", "county", "limit_1_unit")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanLimitsFragment.LoanLimit {
    var stateAbbreviation: String? = null
    var county: String? = null
    var limit1Unit: Int? = null
    
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> stateAbbreviation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> county = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // A value such as 500000 is read into limit1Unit as an Int, and null stays null.
        2 -> limit1Unit = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return LoanLimitsFragment.LoanLimit(stateAbbreviation, county, limit1Unit)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanLimitsFragment.LoanLimit) {
    writer.name("state_abbreviation")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.stateAbbreviation)
    writer.name("county")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.county)
    // toJson writes all three keys every time and emits JSON null for null properties, so a round
    // trip keeps the same set of keys.
    writer.name("limit_1_unit")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.limit1Unit)
  }
}
