/*
 * Converts network mortgage defaults and loan limits into the app's domain models, normalizing
 * unit codes, county casing and state names.
 */
package app.finance

import app.velderio.remote.NetworkLoanLimit
import app.velderio.remote.MortgageCalculatorDefaults
import app.util.capitalizeWords
import app.util.getStateName
import calculator.ui.LoanType

/**
 * An exact enum name wins first. Otherwise 'pct' or 'amt' in any letter case map to PERCENT or
 * CURRENCY, and anything else, such as 'percent', falls back to CURRENCY.
 */
fun String.parseValueUnit(): DisplayFormat = try {
    DisplayFormat.valueOf(this)
} catch (e: Exception) {
    when {
        this.lowercase() == "pct" ->  DisplayFormat.PERCENT
        this.lowercase() == "amt" -> DisplayFormat.CURRENCY
        else -> DisplayFormat.CURRENCY
    }
}

fun NetworkLoanLimit.toLoanLimit(loanType: LoanType) = LoanLimit(
    stateAbbreviation = stateAbbreviation,
    county = county.capitalizeWords(),
    limit1Unit = limit1Unit,
    loanType = loanType
)

/**
 * Every mapped limit is tagged with the loanType passed in by the caller.
 */
fun MortgageCalculatorDefaults.toMortgageDefaults(loanType: LoanType): MortgageDefaults {
    val mappedLoanLimits = loanLimits.map { it.toLoanLimit(loanType) }
    // States without a resolved name keep their original value rather than being dropped.
    val states = states.map { getStateName(it) ?: it }

    return MortgageDefaults(
        loanType = loanType,
        loanAmount = loanAmount,
        downPaymentPercent = downPaymentPercent,
        minDownPayment = minDownPayment,
        mortgageTerms = mortgageTerms,
        interestRatePercent = interestRatePercent,
        ficoRanges = ficoRanges,
        annualInsuranceType = annualInsuranceType.parseValueUnit(),
        annualInsuranceAmount = annualInsuranceAmount,
        states = states,
        taxesType = taxesType.parseValueUnit(),
        taxesAmount = taxesAmount,
        loanLimits = mappedLoanLimits
    )
}
