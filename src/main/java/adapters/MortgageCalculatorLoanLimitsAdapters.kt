/*
 * Converts MortgageCalculatorLoanLimitsQuery's response and variables to and from JSON.
 * PushTokenRx handles the top-level mortgage_calculator_defaults field. It hands that object to
 * LoanLimitsDefaultsAdapter, which reads __typename and then the loan-limits fragment's fields.
 * The variables adapter writes the query's arguments.
 */
package adapters

import app.adapters.ItemStatusAdapter
import app.graphql.fragments.LoanLimitsAdapter
import app.graphql.queries.MortgageCalculatorLoanLimitsQuery
import app.graphql.queries.MortgageCalculatorLoanLimitsQuery.Data
import app.graphql.queries.MortgageCalculatorLoanLimitsQuery.MortgageCalculatorLoanLimitsData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Response of MortgageCalculatorLoanLimitsQuery: mortgage_calculator_defaults, which may be null. */
object PushTokenRx : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("mortgage_calculator_defaults")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var defaults: MortgageCalculatorLoanLimitsData? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the object, so the rewind in LoanLimitsDefaultsAdapter can read it a
        // second time.
        0 -> defaults = LoanLimitsDefaultsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Data(defaults)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("mortgage_calculator_defaults")
    LoanLimitsDefaultsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.mortgage_calculator_defaults)
  }
}

/** __typename, then the same object again as the MortgageCalculatorLoanLimitsFragment. */
private object LoanLimitsDefaultsAdapter : Adapter<MortgageCalculatorLoanLimitsData> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MortgageCalculatorLoanLimitsData {
    var typename: String? = null
    // A missing __typename leaves this null, and the !! below then throws NullPointerException.
    while (reader.selectName(RESPONSE_NAMES) == 0) typename = StringAdapter.fromJson(reader, customScalarAdapters)
    // Rewinding to the object's start lets LoanLimitsAdapter read the fragment's fields from the
    // same object.
    reader.rewind()
    return MortgageCalculatorLoanLimitsData(typename!!, LoanLimitsAdapter.fromJson(reader, customScalarAdapters))
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MortgageCalculatorLoanLimitsData) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields are written into the same object, right after __typename.
    LoanLimitsAdapter.toJson(writer, customScalarAdapters, value.mortgageCalculatorLoanLimitsFragment)
  }
}

/** The query's variables; state_abbreviation only when it is present. */
object MortgageCalculatorLoanLimitsVariablesAdapter {
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MortgageCalculatorLoanLimitsQuery) {
    writer.name("servicerProfileGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.servicerProfileGuid)
    writer.name("mortgageCalculatorType")
    ItemStatusAdapter.toJson(writer, customScalarAdapters, value.mortgageCalculatorType)
    // The state_abbreviation key is written only when the value is an A3.D_2.c_2. For any other
    // value the key is left out of the variables entirely.
    if (value.state_abbreviation is A3.D_2.c_2) {
      writer.name("state_abbreviation")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.state_abbreviation.value)
    }
  }
}
