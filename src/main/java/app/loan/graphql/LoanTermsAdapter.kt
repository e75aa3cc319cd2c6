/*
 * Converts the AUS findings loan detail to and from JSON, covering loan type code, interest rate
 * and combined loan amount. All three fields use nullable adapters, so a missing or null key
 * leaves that field null instead of failing.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanTermsAdapter : Adapter<AusFindingsSummary.LoanDetail> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingsSummary.LoanDetail {
      var loanTypeCode: String? = null
      var interestRate: Double? = null
      var combinedLoanAmount: Double? = null
      while (true) {
        // Branch numbers follow RESPONSE_NAMES order, so "interest_rate" at index 1 is read by
        // branch 1. Reading stops on any other result.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> loanTypeCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> interestRate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> combinedLoanAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AusFindingsSummary.LoanDetail(
        loan_type_code = loanTypeCode,
        interest_rate = interestRate,
        combined_loan_amount = combinedLoanAmount
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingsSummary.LoanDetail) {
      // Every key is written, with JSON null for a null value, in the same order as
      // RESPONSE_NAMES.
      writer.name("loan_type_code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.loan_type_code)
      writer.name("interest_rate")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.interest_rate)
      writer.name("combined_loan_amount")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.combined_loan_amount)
    }

    /**
     * The order here fixes the branch indices used in fromJson.
     */
    private val RESPONSE_NAMES = listOf(
      "loan_type_code",
      "interest_rate",
      "combined_loan_amount"
    )
}
