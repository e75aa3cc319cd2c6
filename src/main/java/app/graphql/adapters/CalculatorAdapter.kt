/*
 * Converts the MortgageCalculatorResultsQuery response. CalculatorAdapter handles the outer data
 * and its required calculator object; the private CalculatorResultAdapter handles the calculator's
 * thirteen Double amounts and the hasFees flag. The inner adapter keeps the amounts in an array
 * indexed by their position in RESPONSE_NAMES, so reading, building the model and writing all rely
 * on that shared order.
 */
package app.graphql.adapters

import app.graphql.queries.MortgageCalculatorResultsQuery.Calculator
import app.graphql.queries.MortgageCalculatorResultsQuery.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/** Response of MortgageCalculatorResultsQuery: the calculator result, which is required. */
object CalculatorAdapter : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("calculator")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var calculator: Calculator? = null
    // obj() supplies the braces of the nested calculator object; the loop stops when selectName
    // returns anything but 0.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      calculator = CalculatorResultAdapter.obj().fromJson(reader, customScalarAdapters)
    }
    return Data(calculator!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("calculator")
    CalculatorResultAdapter.obj().toJson(writer, customScalarAdapters, value.calculator)
  }
}

/**
 * The calculator's fields, in the order of the document. All amounts are required except
 * downPaymentValue and purchasePrice; a missing required one fails the parse.
 */
private object CalculatorResultAdapter : Adapter<Calculator> {
  /**
   * The first thirteen names line up with amounts[0..12] and with the property list in toJson, and
   * hasFees must stay last at index 13.
   */
  private val RESPONSE_NAMES = listOf(
    "loanAmount", "monthlyPayment", "monthlyPrincipalAndInterest", "monthlyHomeownersInsurance",
    "monthlyMortgageInsurance", "monthlyPropertyTaxes", "monthlyHoa", "total", "totalInterest",
    "annualOtherExpenses", "annualPercentageRate", "downPaymentValue", "purchasePrice", "hasFees",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Calculator {
    // There are thirteen slots, one per amount; hasFees is kept apart because it is a Boolean.
    val amounts = arrayOfNulls<Double>(13)
    var hasFees: Boolean? = null
    while (true) {
      when (val index = reader.selectName(RESPONSE_NAMES)) {
        in 0..10 -> amounts[index] = DoubleAdapter.fromJson(reader, customScalarAdapters)
        // downPaymentValue (11) and purchasePrice (12) are the nullable ones. For example,
        // "purchasePrice": null stores null in amounts[12], and the model accepts it.
        11, 12 -> amounts[index] = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        13 -> hasFees = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Arguments are passed by position in the order of RESPONSE_NAMES, and any of amounts[0..10]
    // still null throws here.
    return Calculator(
      amounts[0]!!, amounts[1]!!, amounts[2]!!, amounts[3]!!, amounts[4]!!, amounts[5]!!,
      amounts[6]!!, amounts[7]!!, amounts[8]!!, amounts[9]!!, amounts[10]!!, amounts[11],
      amounts[12], hasFees!!,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Calculator) {
    val amounts = listOf(
      value.loanAmount, value.monthlyPayment, value.monthlyPrincipalAndInterest,
      value.monthlyHomeownersInsurance, value.monthlyMortgageInsurance, value.monthlyPropertyTaxes,
      value.monthlyHoa, value.total, value.totalInterest, value.annualOtherExpenses,
      value.annualPercentageRate, value.downPaymentValue, value.purchasePrice,
    )
    // Each amount is written under RESPONSE_NAMES[index]; for example, index 6 writes monthlyHoa.
    // NullableDoubleAdapter serves both the required and the nullable amounts.
    amounts.forEachIndexed { index, amount ->
      writer.name(RESPONSE_NAMES[index])
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, amount)
    }
    writer.name("hasFees")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasFees)
  }
}
