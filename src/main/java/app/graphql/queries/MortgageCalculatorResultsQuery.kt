/*
 * Describes one GraphQL query that sends loan and property figures to the calculator field and
 * reads back a monthly payment breakdown. The constructor fields are the query's variables: a()
 * hands the whole instance to LoanCalculatorInputAdapter, and b() wraps CalculatorAdapter with d
 * to build Data holding one Calculator. OPERATION_DOCUMENT declares the same eighteen variables
 * the constructor holds, so the two lists need to change together.
 */
package app.graphql.queries

import A3.D_2
import A3.G_2
import A3.b_2
import A3.d
import A3.o_2
import E3.g_2
import api.enums.CalculatorTypeEnum
import api.enums.LoanPurposeTypeEnum
import app.graphql.adapters.CalculatorAdapter
import app.graphql.adapters.LoanCalculatorInputAdapter

/**
 * calculatorType and loanPurposeType are plain non-null types, matching the two variables the
 * document marks required with `!`. The other sixteen are wrapped in D_2 with nullable types,
 * matching variables the document leaves optional.
 */
data class MortgageCalculatorResultsQuery(
  val calculatorType: CalculatorTypeEnum,
  val loanPurposeType: LoanPurposeTypeEnum,
  val servicerProfileGuid: D_2<String?>,
  val annualInterestRate: D_2<Double?>,
  val term: D_2<Int?>,
  val purchasePrice: D_2<Double?>,
  val downPayment: D_2<Double?>,
  val currentBalance: D_2<Double?>,
  val estimatedValue: D_2<Double?>,
  val annualTaxRate: D_2<Double?>,
  val annualHomeownersInsuranceRate: D_2<Double?>,
  val annualOtherExpenses: D_2<Double?>,
  val monthlyHoaExpenses: D_2<Double?>,
  val ficoMax: D_2<Int?>,
  val ficoMin: D_2<Int?>,
  val exempt: D_2<Boolean?>,
  val activeDuty: D_2<Boolean?>,
  val firstUse: D_2<Boolean?>,
) : G_2<MortgageCalculatorResultsQuery.Data> {
  /**
   * Fixed 64-character hex literal; nothing here derives it from OPERATION_DOCUMENT, so editing
   * the query text does not change it.
   */
  override fun id(): String =
      "e33daa025624427852f323928ff1a2013d26f56a4688d1658f43131f7eeb9a00"

  /**
   * Matches the operation name written in OPERATION_DOCUMENT.
   */
  override fun name(): String = "mortgageCalculatorResults"

  // GraphQL document of this operation
  override fun c(): String = OPERATION_DOCUMENT

  // Writes the operation variables
  override fun a(writer: g_2, customScalarAdapters: o_2) {
    // Passes the entire query object rather than single fields, so the adapter reads every
    // variable from this instance.
    LoanCalculatorInputAdapter.write(writer, customScalarAdapters, this)
  }

  // Adapter that reads the response data
  override fun b(): b_2<Data> = d(CalculatorAdapter)

  data class Data(
    val calculator: Calculator,
  ) : G_2.a_2

  /**
   * Fields match the selection set in OPERATION_DOCUMENT one for one and in the same order; only
   * downPaymentValue and purchasePrice are nullable.
   */
  data class Calculator(
    val loanAmount: Double,
    val monthlyPayment: Double,
    val monthlyPrincipalAndInterest: Double,
    val monthlyHomeownersInsurance: Double,
    val monthlyMortgageInsurance: Double,
    val monthlyPropertyTaxes: Double,
    val monthlyHoa: Double,
    val total: Double,
    val totalInterest: Double,
    val annualOtherExpenses: Double,
    val annualPercentageRate: Double,
    val downPaymentValue: Double?,
    val purchasePrice: Double?,
    val hasFees: Boolean,
  )

  companion object {
    /**
     * A getter, so the string is rebuilt on each read. The ${"$"} pieces put a literal dollar sign
     * into the raw string, which has no escape for it. Arguments inside calculator() follow a
     * different order from the variable list, for example annualTaxRate before annualInterestRate;
     * GraphQL matches them by name, so order is free.
     */
    val OPERATION_DOCUMENT: String
      get() =
        """query mortgageCalculatorResults(${"$"}calculatorType: CalculatorTypeEnum!, ${"$"}loanPurposeType: LoanPurposeTypeEnum!, ${"$"}servicerProfileGuid: ID, ${"$"}annualInterestRate: Float, ${"$"}term: Int, ${"$"}purchasePrice: Float, ${"$"}downPayment: Float, ${"$"}currentBalance: Float, ${"$"}estimatedValue: Float, ${"$"}annualTaxRate: Float, ${"$"}annualHomeownersInsuranceRate: Float, ${"$"}annualOtherExpenses: Float, ${"$"}monthlyHoaExpenses: Float, ${"$"}ficoMax: Int, ${"$"}ficoMin: Int, ${"$"}exempt: Boolean, ${"$"}activeDuty: Boolean, ${"$"}firstUse: Boolean) { calculator(calculatorType: ${"$"}calculatorType, loanPurposeType: ${"$"}loanPurposeType, servicerProfileGuid: ${"$"}servicerProfileGuid, annualTaxRate: ${"$"}annualTaxRate, annualHomeownersInsuranceRate: ${"$"}annualHomeownersInsuranceRate, annualOtherExpenses: ${"$"}annualOtherExpenses, monthlyHoaExpenses: ${"$"}monthlyHoaExpenses, annualInterestRate: ${"$"}annualInterestRate, term: ${"$"}term, purchasePrice: ${"$"}purchasePrice, downPayment: ${"$"}downPayment, currentBalance: ${"$"}currentBalance, estimatedValue: ${"$"}estimatedValue, ficoMax: ${"$"}ficoMax, ficoMin: ${"$"}ficoMin, exempt: ${"$"}exempt, activeDuty: ${"$"}activeDuty, firstUse: ${"$"}firstUse) { loanAmount monthlyPayment monthlyPrincipalAndInterest monthlyHomeownersInsurance monthlyMortgageInsurance monthlyPropertyTaxes monthlyHoa total totalInterest annualOtherExpenses annualPercentageRate downPaymentValue purchasePrice hasFees } }"""
  }
}
