/*
 * Reads and writes MortgageCalculatorInputsFragment from a single JSON object. fromJson first
 * collects the twelve named fields into nullable locals. It then rewinds the reader and lets
 * LoanLimitsAdapter decode its fragment from the same object, so both adapters share one set of
 * JSON keys. toJson writes the fields in RESPONSE_NAMES order and then lets LoanLimitsAdapter
 * append its own. Neither method opens or closes the object; that is left to the caller.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

public object MortgageCalculatorInputsFragmentAdapter : Adapter<MortgageCalculatorInputsFragment> {
  /**
   * The positions in this list are the branch numbers in fromJson's when, so adding or reordering
   * a name means renumbering those branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "loan_amount",
      "down_payment_percent", "min_down_payment", "mortgage_terms", "interest_rate_percent",
      "fico_ranges", "annual_ins_type", "annual_insurance_amount", "taxes_type", "taxes_amount",
      "servicer_effective_states")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MortgageCalculatorInputsFragment {
    var __typename: String? = null
    var loanAmount: Double? = null
    var downPaymentPercent: Double? = null
    var minDownPayment: Double? = null
    var mortgageTerms: List<Int>? = null
    var interestRatePercent: Double? = null
    var ficoRanges: List<List<Int>>? = null
    var annualInsType: String? = null
    var annualInsuranceAmount: Double? = null
    var taxesType: String? = null
    var taxesAmount: Double? = null
    var servicerEffectiveStates: List<String>? = null
    while (true) {
      // Each call returns the index of the next key found in RESPONSE_NAMES; any other result ends
      // the loop and leaves unseen fields null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> loanAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        2 -> downPaymentPercent = NullableDoubleAdapter.fromJson(reader,
            customScalarAdapters)
        3 -> minDownPayment = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        // The list itself may be null, but its elements may not: [1, 2] decodes, while [1, null]
        // fails inside IntAdapter.
        4 -> mortgageTerms = IntAdapter.list().nullable().fromJson(reader,
            customScalarAdapters)
        5 -> interestRatePercent = NullableDoubleAdapter.fromJson(reader,
            customScalarAdapters)
        // Only the outer list is nullable; each inner list and each Int must be present, so [[1,
        // 2], [3]] decodes and neither [[1, null]] nor [null] does.
        6 -> ficoRanges = IntAdapter.list().list().nullable().fromJson(
            reader, customScalarAdapters)
        7 -> annualInsType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> annualInsuranceAmount = NullableDoubleAdapter.fromJson(reader,
            customScalarAdapters)
        9 -> taxesType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> taxesAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        // As with mortgage_terms, null is allowed for the whole list but not for any element.
        11 -> servicerEffectiveStates =
            StringAdapter.list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // By now the reader has passed every key, so LoanLimitsAdapter needs this rewind to see the
    // object's fields from the start.
    reader.rewind()
    val mortgageCalculatorLoanLimitsFragment =
        LoanLimitsAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename throws NullPointerException here, after the loan-limits fragment has
    // already been read.
    return MortgageCalculatorInputsFragment(
      __typename = __typename!!,
      loan_amount = loanAmount,
      down_payment_percent = downPaymentPercent,
      min_down_payment = minDownPayment,
      mortgage_terms = mortgageTerms,
      interest_rate_percent = interestRatePercent,
      fico_ranges = ficoRanges,
      annual_ins_type = annualInsType,
      annual_insurance_amount = annualInsuranceAmount,
      taxes_type = taxesType,
      taxes_amount = taxesAmount,
      servicer_effective_states = servicerEffectiveStates,
      mortgageCalculatorLoanLimitsFragment = mortgageCalculatorLoanLimitsFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MortgageCalculatorInputsFragment
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Null numbers are written as JSON null rather than omitted, so each key always appears in the
    // output.
    writer.name("loan_amount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loan_amount)
    writer.name("down_payment_percent")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.down_payment_percent)
    writer.name("min_down_payment")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.min_down_payment)
    writer.name("mortgage_terms")
    IntAdapter.list().nullable().toJson(writer, customScalarAdapters,
        value.mortgage_terms)
    writer.name("interest_rate_percent")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.interest_rate_percent)
    writer.name("fico_ranges")
    IntAdapter.list().list().nullable().toJson(writer,
        customScalarAdapters, value.fico_ranges)
    writer.name("annual_ins_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.annual_ins_type)
    writer.name("annual_insurance_amount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters,
        value.annual_insurance_amount)
    writer.name("taxes_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.taxes_type)
    writer.name("taxes_amount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.taxes_amount)
    writer.name("servicer_effective_states")
    StringAdapter.list().nullable().toJson(writer, customScalarAdapters,
        value.servicer_effective_states)
    // The fragment's fields go after servicer_effective_states in the same object, giving one flat
    // JSON object for both types.
    LoanLimitsAdapter.toJson(writer, customScalarAdapters, value.mortgageCalculatorLoanLimitsFragment)
  }
}
