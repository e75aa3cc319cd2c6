/*
 * Extension functions on ApolloClientHolder run the mortgage-calculator GraphQL queries and return
 * each result as a cold Flow that emits one ResponseHolder. Each function takes the same path:
 * build a query from its arguments, execute it on the holder's client, map the response with its
 * mapper, pass the response errors to the holder, then emit it. No state is shared between calls.
 * Each collection creates its own ResponseHolder and runs the query again.
 */
package app.velderio.remote

import A3.D_2
import api.enums.CalculatorTypeEnum
import api.enums.LoanPurposeTypeEnum
import api.enums.MortgageCalculatorTypeEnum
import app.graphql.queries.AvailableCalculatorsQuery
import app.graphql.queries.MortgageCalculatorDefaultsQuery
import app.graphql.queries.MortgageCalculatorLoanLimitsQuery
import app.graphql.queries.MortgageCalculatorResultsQuery
import app.network.ApolloClientHolder
import app.network.ResponseHolder
import kotlinx.coroutines.flow.flow

/**
 * Looks up the calculators and links for a servicer profile. The value is a CalculatorBundle even
 * when the response has no data, because toCalculatorBundle falls back to empty lists.
 */
internal fun ApolloClientHolder.fetchCalculatorBundle(servicerProfileGuid: String) =
    flow {
        val holder = ResponseHolder()
        // execute suspends inside the flow. If it throws, the exception reaches the collector and
        // nothing is emitted.
        with(this@fetchCalculatorBundle.client.query(
            AvailableCalculatorsQuery(
                servicerProfileGuid = servicerProfileGuid
            )
        ).execute()) {
            holder.value = toCalculatorBundle()
            // Errors are set next to the mapped value, not in place of it, so a partial response
            // still yields defaults along with its errors.
            holder.setItemsFromNodes(errors)
        }

        // One emission per collection, after which the flow completes.
        emit(holder)
    }

/**
 * Fetches default calculator inputs, optionally for one state. calculatorType goes through
 * MortgageCalculatorTypeEnum.fromRawValue, so it is expected in that enum's raw spelling.
 */
internal fun ApolloClientHolder.fetchRateCalculation(servicerProfileGuid: String, calculatorType: String, stateAbbreviation: String?) =
    flow {
        val holder = ResponseHolder()
        with(this@fetchRateCalculation.client.query(
            MortgageCalculatorDefaultsQuery(
                servicerProfileGuid = servicerProfileGuid,
                mortgageCalculatorType = MortgageCalculatorTypeEnum.fromRawValue(calculatorType),
                state_abbreviation = D_2.a.b(stateAbbreviation)
            )
        ).execute()) {
            holder.value = toLoanRates()
            holder.setItemsFromNodes(errors)
        }

        emit(holder)
    }

/**
 * Uses the same variables as fetchRateCalculation but runs a separate query, and its value is only
 * the county loan-limit list.
 */
internal fun ApolloClientHolder.fetchCountyLimits(servicerProfileGuid: String, calculatorType: String, stateAbbreviation: String?) =
    flow {
        val holder = ResponseHolder()
        with(this@fetchCountyLimits.client.query(
            MortgageCalculatorLoanLimitsQuery(
                servicerProfileGuid = servicerProfileGuid,
                mortgageCalculatorType = MortgageCalculatorTypeEnum.fromRawValue(calculatorType),
                state_abbreviation = D_2.a.b(stateAbbreviation)
            )
        ).execute()) {
            holder.value = toCountyLimitsFromResponse()
            holder.setItemsFromNodes(errors)
        }

        emit(holder)
    }

/**
 * Only calculatorType and loanPurposeType are required. Every other input defaults to null and is
 * passed to the query through D_2.a.b, like the rest.
 */
internal fun ApolloClientHolder.fetchLoanDetails(
    calculatorType: String,
    loanPurposeType: String,
    servicerProfileGuid: String? = null,
    annualInterestRate: Double? = null,
    term: Int? = null,
    purchasePrice: Double? = null,
    downPayment: Double? = null,
    currentBalance: Double? = null,
    estimatedValue: Double? = null,
    annualTaxRate: Double? = null,
    annualHomeownersInsuranceRate: Double? = null,
    annualOtherExpenses: Double? = null,
    monthlyHoaExpenses: Double? = null,
    ficoMax: Int? = null,
    ficoMin: Int? = null,
    activeDuty: Boolean? = null,
    exempt: Boolean? = null,
    firstUse: Boolean? = null,
) = flow {
    val holder = ResponseHolder()
    with(this@fetchLoanDetails.client.query(
        MortgageCalculatorResultsQuery(
            calculatorType = CalculatorTypeEnum.fromRawValue(calculatorType),
            loanPurposeType = LoanPurposeTypeEnum.fromRawValue(loanPurposeType),
            servicerProfileGuid = D_2.a.b(servicerProfileGuid),
            annualInterestRate = D_2.a.b(annualInterestRate),
            term = D_2.a.b(term),
            purchasePrice = D_2.a.b(purchasePrice),
            downPayment = D_2.a.b(downPayment),
            currentBalance = D_2.a.b(currentBalance),
            estimatedValue = D_2.a.b(estimatedValue),
            annualTaxRate = D_2.a.b(annualTaxRate),
            annualHomeownersInsuranceRate = D_2.a.b(annualHomeownersInsuranceRate),
            annualOtherExpenses = D_2.a.b(annualOtherExpenses),
            monthlyHoaExpenses = D_2.a.b(monthlyHoaExpenses),
            ficoMax = D_2.a.b(ficoMax),
            ficoMin = D_2.a.b(ficoMin),
            activeDuty = D_2.a.b(activeDuty),
            exempt = D_2.a.b(exempt),
            firstUse = D_2.a.b(firstUse)
        )
    ).execute()) {
        // toLoanDetails keeps the itemised figures nullable, so the emitted value still shows
        // which ones the server left out.
        holder.value = toLoanDetails()
        holder.setItemsFromNodes(errors)
    }

    emit(holder)
}
