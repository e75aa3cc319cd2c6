/*
 * Turns Apollo responses from the calculator queries into plain models and replaces every missing
 * field, so callers get no null lists. Each mapper walks nullable fields with safe calls and
 * substitutes zeros, empty strings or empty lists. Two queries share toCountyLoanLimits through
 * the loan-limits fragment.
 */
package app.velderio.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.fragments.LoanLimitsFragment
import app.graphql.queries.AvailableCalculatorsQuery
import app.graphql.queries.MortgageCalculatorDefaultsQuery
import app.graphql.queries.MortgageCalculatorLoanLimitsQuery
import app.graphql.queries.MortgageCalculatorResultsQuery

/**
 * Names are uppercased. Links without a url are dropped, and a missing text falls back to the url,
 * so url "u" with no link_text becomes CalcLink("u", "u").
 */
fun ApolloResponse<AvailableCalculatorsQuery.Data>.toCalculatorBundle(): CalculatorBundle {
    val data = this.data
    return CalculatorBundle(
        calculators = data?.available_calculators?.map { it.uppercase() } ?: emptyList(),
        calcLinks = data?.calc_links?.mapNotNull { link ->
            link?.url?.let { url ->
                CalcLink(
                    linkText = link.link_text ?: url,
                    url = url,
                )
            }
        } ?: emptyList(),
    )
}

/**
 * A null fragment gives an empty list. A missing state or county becomes an empty string, and a
 * missing single-unit limit becomes 1000000.
 */
fun LoanLimitsFragment?.toCountyLoanLimits() = this?.loanLimits?.map { limit ->
    NetworkLoanLimit(
        stateAbbreviation = limit.stateAbbreviation ?: "",
        county = limit.county ?: "",
        limit1Unit = limit.limit1Unit ?: 1000000
    )
} ?: emptyList()

/**
 * Terms are divided by 12, so 360 becomes 30. Each FICO range keeps only its first and last
 * entries, so [620, 679] becomes 620 to 679. Missing numbers default to 0.0 and missing strings to
 * an empty string.
 */
fun ApolloResponse<MortgageCalculatorDefaultsQuery.Data>.toLoanRates(): MortgageCalculatorDefaults {
    val data = this.data
    val mortgageDefaults = data?.mortgage_calculator_defaults?.mortgageCalculatorInputsFragment
    return MortgageCalculatorDefaults(
        loanAmount = mortgageDefaults?.loan_amount ?: 0.0,
        downPaymentPercent = mortgageDefaults?.down_payment_percent ?: 0.0,
        minDownPayment = mortgageDefaults?.min_down_payment ?: 0.0,
        mortgageTerms = mortgageDefaults?.mortgage_terms?.map { it / 12 } ?: emptyList(),
        interestRatePercent = mortgageDefaults?.interest_rate_percent ?: 0.0,
        ficoRanges = mortgageDefaults?.fico_ranges?.map { it.first() to it.last() } ?: emptyList(),
        annualInsuranceType = mortgageDefaults?.annual_ins_type ?: "",
        annualInsuranceAmount = mortgageDefaults?.annual_insurance_amount ?: 0.0,
        states = mortgageDefaults?.servicer_effective_states?.map { it } ?: emptyList(),
        taxesType = mortgageDefaults?.taxes_type ?: "",
        taxesAmount = mortgageDefaults?.taxes_amount ?: 0.0,
        loanLimits = mortgageDefaults?.mortgageCalculatorLoanLimitsFragment.toCountyLoanLimits(),
    )
}

fun ApolloResponse<MortgageCalculatorLoanLimitsQuery.Data>.toCountyLimitsFromResponse(): List<NetworkLoanLimit> {
    val data = this.data
    // The loan-limits query reads its fragment under mortgage_calculator_defaults, and any null
    // along the way gives an empty list.
    val defaultsData = data?.mortgage_calculator_defaults?.mortgageCalculatorLoanLimitsFragment
    return defaultsData.toCountyLoanLimits()
}

/**
 * Headline amounts fall back to 0.0. Itemised costs, APR, down payment, purchase price and hasFees
 * stay null when absent.
 */
fun ApolloResponse<MortgageCalculatorResultsQuery.Data>.toLoanDetails(): MortgageCalculatorResults {
    val data = this.data
    val calculator = data?.calculator
    return MortgageCalculatorResults(
        loanAmount = calculator?.loanAmount ?: 0.0,
        monthlyPayment = calculator?.monthlyPayment ?: 0.0,
        monthlyPrincipalAndInterest = calculator?.monthlyPrincipalAndInterest ?: 0.0,
        monthlyHomeownersInsurance = calculator?.monthlyHomeownersInsurance,
        monthlyMortgageInsurance = calculator?.monthlyMortgageInsurance,
        monthlyPropertyTaxes = calculator?.monthlyPropertyTaxes,
        monthlyHoa = calculator?.monthlyHoa,
        total = calculator?.total ?: 0.0,
        totalInterest = calculator?.totalInterest ?: 0.0,
        annualOtherExpenses = calculator?.annualOtherExpenses,
        annualPercentageRate = calculator?.annualPercentageRate,
        downPaymentValue = calculator?.downPaymentValue,
        purchasePrice = calculator?.purchasePrice,
        hasFees = calculator?.hasFees
    )
}
