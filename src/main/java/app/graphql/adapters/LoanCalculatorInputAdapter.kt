/*
 * Serializes the variables of a mortgage calculator results query to JSON; reading is not
 * supported. write always emits calculatorType and loanPurposeType through ItemKeyAdapter and
 * ItemTagAdapter. It then checks sixteen optional fields in a fixed order and emits each key only
 * when its value is an A3.D_2.c_2. The enclosing JSON object must already be open, because write
 * adds names and values but never begins or ends an object.
 */
package app.graphql.adapters

import app.adapters.ItemKeyAdapter
import app.adapters.ItemTagAdapter
import app.graphql.queries.MortgageCalculatorResultsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.optional

object LoanCalculatorInputAdapter : Adapter<MortgageCalculatorResultsQuery> {
    /**
     * Decoding is rejected: error() throws IllegalStateException with this message, so this
     * adapter serves only the writing direction.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MortgageCalculatorResultsQuery = error("Input type used in output position")
    /**
     * Delegates to write, which callers can also invoke directly with the same result.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MortgageCalculatorResultsQuery) {
        write(writer, customScalarAdapters, value)
    }

    /**
     * Writes the calculator input to JSON; optional fields are only written when present.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MortgageCalculatorResultsQuery) {
        with(writer) {
            // Non-nullable fields
            name("calculatorType"); ItemKeyAdapter.toJson(writer,customScalarAdapters,value.calculatorType)
            // The two required fields are written unconditionally, and the order of these
            // statements fixes the key order in the output.
            name("loanPurposeType"); ItemTagAdapter.toJson(writer,customScalarAdapters,value.loanPurposeType)

            // Optional Fields
            if(value.servicerProfileGuid is A3.D_2.c_2) { name("servicerProfileGuid"); NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.servicerProfileGuid) }
            // When a field is not an A3.D_2.c_2, its key is left out of the JSON entirely rather
            // than written as null. For example, if only term and ficoMin are A3.D_2.c_2, the
            // output holds calculatorType, loanPurposeType, term and ficoMin in that order.
            if(value.annualInterestRate is A3.D_2.c_2) { name("annualInterestRate"); NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters, value.annualInterestRate) }
            // term, ficoMax and ficoMin go through NullableIntAdapter, exempt, activeDuty and
            // firstUse through NullableBooleanAdapter, and the amounts and rates through
            // NullableDoubleAdapter, each via its optional() wrapper.
            if(value.term is A3.D_2.c_2) { name("term"); NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.term) }
            if(value.purchasePrice is A3.D_2.c_2) { name("purchasePrice"); NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters, value.purchasePrice) }
            if(value.downPayment is A3.D_2.c_2) { name("downPayment"); NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters, value.downPayment) }
            if(value.currentBalance is A3.D_2.c_2) { name("currentBalance"); NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters, value.currentBalance) }
            if(value.estimatedValue is A3.D_2.c_2) { name("estimatedValue"); NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters, value.estimatedValue) }
            if(value.annualTaxRate is A3.D_2.c_2) { name("annualTaxRate"); NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters, value.annualTaxRate) }
            if(value.annualHomeownersInsuranceRate is A3.D_2.c_2) { name("annualHomeownersInsuranceRate"); NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters, value.annualHomeownersInsuranceRate)}
            if(value.annualOtherExpenses is A3.D_2.c_2) { name("annualOtherExpenses"); NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters, value.annualOtherExpenses)}
            if(value.monthlyHoaExpenses is A3.D_2.c_2) { name("monthlyHoaExpenses"); NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters, value.monthlyHoaExpenses)}
            if(value.ficoMax is A3.D_2.c_2) { name("ficoMax"); NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.ficoMax)}
            if(value.ficoMin is A3.D_2.c_2) { name("ficoMin"); NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.ficoMin)}
            // The three boolean fields are checked independently of one another, so any subset of
            // them can appear in the output.
            if(value.exempt is A3.D_2.c_2) { name("exempt"); NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.exempt)}
            if(value.activeDuty is A3.D_2.c_2) { name("activeDuty"); NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.activeDuty)}
            if(value.firstUse is A3.D_2.c_2) { name("firstUse"); NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.firstUse)}
        }
    }
}
