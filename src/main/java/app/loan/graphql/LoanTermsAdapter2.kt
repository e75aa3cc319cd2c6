/*
 * Maps loan term details (amortization, rate, loan type code, purposes and combined amount)
 * between JSON and LoanDetail. Every field is optional, so fromJson never fails on a missing key:
 * anything absent or null stays null in the result. Local variables use camelCase while the JSON
 * keys and LoanDetail properties keep their snake_case names, and toJson writes the keys back
 * under those names.
 */
package app.loan.graphql

import graphql.AusFindingsType.LoanDetail

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanTermsAdapter2: Adapter<LoanDetail> {
  /**
   * Each name's position is the branch number in fromJson, so adding a field means appending here
   * and adding a matching branch, constructor argument and toJson key.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "amortization_term",
    "amortization_type",
    "interest_rate",
    "loan_type_code",
    "purposeof_loan",
    "purposeof_refi",
    "combined_loan_amount"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetail {
    var amortizationTerm: Int? = null
    var amortizationType: String? = null
    var interestRate: Double? = null
    var loanTypeCode: String? = null
    var purposeofLoan: String? = null
    var purposeofRefi: String? = null
    var combinedLoanAmount: Double? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The numbers split by type: amortization_term is read as an Int, while interest_rate and
        // combined_loan_amount are read as Doubles.
        0 -> amortizationTerm = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> amortizationType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> interestRate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        3 -> loanTypeCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> purposeofLoan = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> purposeofRefi = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> combinedLoanAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Arguments are passed by position, so their order must follow the LoanDetail constructor.
    return LoanDetail(
      amortizationTerm,
      amortizationType,
      interestRate,
      loanTypeCode,
      purposeofLoan,
      purposeofRefi,
      combinedLoanAmount
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanDetail,
  ) {
    // Every key is written even when its value is null, keeping the output shape fixed at seven
    // keys.
    writer.name("amortization_term")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.amortization_term)
    writer.name("amortization_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.amortization_type)
    writer.name("interest_rate")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.interest_rate)
    writer.name("loan_type_code")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loan_type_code)
    writer.name("purposeof_loan")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.purposeof_loan)
    writer.name("purposeof_refi")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.purposeof_refi)
    writer.name("combined_loan_amount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.combined_loan_amount)
  }
}
