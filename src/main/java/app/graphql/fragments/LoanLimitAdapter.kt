package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * No field here is required, so a missing or null key gives a null property and never throws.
 */
object LoanLimitAdapter : Adapter<MortgageCalculatorLoanLimitsFragment.Loan_limit> {
  private val RESPONSE_NAMES: List<String> = listOf("state_abbreviation", "county", "limit_1_unit")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MortgageCalculatorLoanLimitsFragment.Loan_limit {
    var stateAbbreviation: String? = null
    var county: String? = null
    var limit1Unit: Int? = null
    
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> stateAbbreviation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> county = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> limit1Unit = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return MortgageCalculatorLoanLimitsFragment.Loan_limit(stateAbbreviation, county, limit1Unit)
  }

  /**
   * Null properties are written as explicit JSON nulls rather than omitted. The snake_case keys
   * match RESPONSE_NAMES.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MortgageCalculatorLoanLimitsFragment.Loan_limit) {
    writer.name("state_abbreviation")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.state_abbreviation)
    writer.name("county")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.county)
    writer.name("limit_1_unit")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.limit_1_unit)
  }
}
