/*
 * Holds every mortgage-calculator input as Compose state, together with validators and error
 * messages for the text fields that need them. A MortgageDefaults value enters through
 * applyDefaults, which fills amounts, percentages and the credit band, and fills state and county
 * when they are blank. updateState, updateCounty and updateLimits then choose the loan limit
 * handed to the loan-amount and home-value fields, and updateLoanAmount passes the loan amount as
 * the scale of the three percent/amount fields. Two composable members watch inputs through
 * snapshotFlow: hasInputsChangedState raises the shared hasInputsChanged flag on any edit until
 * resetInputsChanged clears it, and rememberIsInitialInputs reports whether four key inputs are
 * still untouched.
 */
package app.finance

import android.content.Context
import androidx.compose.foundation.text.input.clearText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import app.currency.TextFieldState
import app.currency.appendText
import app.util.capitalize
import app.util.capitalizeWords
import app.util.getStateCode
import calculator.loan.ui.R
import calculator.ui.CurrencyEnhancedTextFieldState
import calculator.ui.CurrencyPercentEnhancedTextFieldState
import calculator.ui.LoanType
import calculator.ui.PercentEnhancedTextFieldState
import kotlinx.coroutines.launch

/**
 * Every property has a default, so a bare constructor call gives a starting form: a conventional
 * loan over 30 years, loanPurpose true, credit band 760 to 850, and taxes and insurance starting
 * at 10 percent. The loanAmount error lambda captures the loanPurpose property declared above it,
 * so the message it picks follows that flag as it changes. As a data class, copy() hands the same
 * MutableState and field-state objects to the new instance.
 */
data class MortgageCalculatorInputs(
    val loanPurpose: MutableState<Boolean> = mutableStateOf(true),
    val loanType: MutableState<LoanType> = mutableStateOf(value = LoanType.CONVENTIONAL),
    val loanAmount: CurrencyEnhancedTextFieldState = CurrencyEnhancedTextFieldState(
        errorFor = { loanAAmountState, context -> loanAmountError(loanPurpose, loanAAmountState, context) },
        validator = ::isLoanAmountValid,
        initialValue = "",
        canBeZero = false,
    ),
    val estimatedHomeValue: CurrencyEnhancedTextFieldState = CurrencyEnhancedTextFieldState(
        errorFor = ::emptyError,
        initialValue = "",
        canBeZero = false,
    ),
    val downPayment: CurrencyPercentEnhancedTextFieldState = CurrencyPercentEnhancedTextFieldState(
        10.0,
        null,
        errorFor = ::downPaymentError,
        validator = ::isDownPaymentValid,
    ),
    val mortgageTerm: MutableState<Int> = mutableIntStateOf(30),
    val interestRate: PercentEnhancedTextFieldState = PercentEnhancedTextFieldState(
        errorFor = ::interestRateEmpty,
        validator = ::isInterestRateValid,
        initialValue = "",
    ),
    val creditScore: MutableState<Pair<Int, Int>> = mutableStateOf(value = 760 to 850),
    val state: TextFieldState = TextFieldState(),
    val county: TextFieldState = TextFieldState(
        errorFor = ::countyEmpty,
        validator = ::isCountyValid,
    ),
    val taxes: CurrencyPercentEnhancedTextFieldState = CurrencyPercentEnhancedTextFieldState(
        initialPercent = 10.0,
    ),
    val insurance: CurrencyPercentEnhancedTextFieldState = CurrencyPercentEnhancedTextFieldState(
        initialPercent = 10.0,
    ),
    val hoaFees: CurrencyEnhancedTextFieldState = CurrencyEnhancedTextFieldState(canBeZero = true),
    val otherExpenses: CurrencyEnhancedTextFieldState = CurrencyEnhancedTextFieldState(
        canBeZero = true,
    ),
    val firstVALoan: MutableState<Boolean> = mutableStateOf(value = true),
    val disabledExemptVA: MutableState<Boolean> = mutableStateOf(value = false),
    val activeDuty: MutableState<Boolean> = mutableStateOf(value = true),
    val currentDefault: MutableState<MortgageDefaults?> = mutableStateOf(value = null),
    val showAdvancedOptions: MutableState<Boolean> = mutableStateOf(false),
    val hasInputsChanged: MutableState<Boolean> = mutableStateOf(false),
    val loading: MutableState<Boolean> = mutableStateOf(false),
) {
    // Remembers the current inputs and flags hasInputsChanged once any of them is edited.
    val hasInputsChangedState: MutableState<Boolean>
        @Composable
        get() {
            // Collectors are launched into this remembered scope, so they keep running until the
            // composition that read the getter leaves, and are cancelled then.
            val scope = rememberCoroutineScope()
            // Each last* value is captured once, when the getter first composes, and serves as the
            // baseline an edit is compared with. A collector moves its baseline on each change, so
            // only a new difference counts.
            var lastLoanPurpose by remember { mutableStateOf(loanPurpose.value) }
            var lastLoanType by remember { mutableStateOf(loanType.value) }
            var lastLoanAmount by remember { mutableStateOf(loanAmount.text) }
            var lastEstimatedHomeValue by remember { mutableStateOf(estimatedHomeValue.text) }
            var lastDownPaymentPercent by remember { mutableStateOf(downPayment.percentField.text) }
            var lastDownPaymentAmount by remember { mutableStateOf(downPayment.amountField.text) }
            var lastMortgageTerm by remember { mutableIntStateOf(mortgageTerm.value) }
            var lastInterestRate by remember { mutableStateOf(interestRate.text) }
            var lastCreditScore by remember { mutableStateOf(creditScore.value) }
            var lastState by remember { mutableStateOf(state.text) }
            var lastCounty by remember { mutableStateOf(county.text) }
            var lastTaxesPercent by remember { mutableStateOf(taxes.percentField.text) }
            var lastTaxesAmount by remember { mutableStateOf(taxes.amountField.text) }
            var lastInsurancePercent by remember { mutableStateOf(insurance.percentField.text) }
            var lastInsuranceAmount by remember { mutableStateOf(insurance.amountField.text) }
            var lastHoaFees by remember { mutableStateOf(hoaFees.text) }
            var lastOtherExpenses by remember { mutableStateOf(otherExpenses.text) }
            var lastFirstVALoan by remember { mutableStateOf(firstVALoan.value) }
            var lastDisabledExemptVA by remember { mutableStateOf(disabledExemptVA.value) }
            var lastActiveDuty by remember { mutableStateOf(activeDuty.value) }

            // Keyed on Unit, the effect runs once per entry into composition, so the twenty
            // collectors are started once rather than on every recomposition.
            LaunchedEffect(Unit) {
                scope.launch {
                    // snapshotFlow first emits the current value, which equals the baseline and so
                    // leaves the flag alone. For example, flipping loanPurpose from true to false
                    // emits false, which differs from the true baseline: the flag becomes true and
                    // the baseline becomes false.
                    snapshotFlow { loanPurpose.value }.collect {
                        if (it != lastLoanPurpose) {
                            lastLoanPurpose = it
                            hasInputsChanged.value = true
                        }
                    }
                }
                scope.launch {
                    snapshotFlow { loanType.value }.collect {
                        if (it != lastLoanType) {
                            lastLoanType = it
                            hasInputsChanged.value = true
                        }
                    }
                }
                scope.launch {
                    snapshotFlow { loanAmount.text }.collect {
                        if (it != lastLoanAmount) {
                            lastLoanAmount = it
                            hasInputsChanged.value = true
                        }
                    }
                }
                scope.launch {
                    snapshotFlow { estimatedHomeValue.text }.collect {
                        if (it != lastEstimatedHomeValue) {
                            lastEstimatedHomeValue = it
                            hasInputsChanged.value = true
                        }
                    }
                }
                scope.launch {
                    // Both halves of a percent/amount pair are watched, so an edit on either side
                    // counts as a change.
                    snapshotFlow { downPayment.percentField.text }.collect {
                        if (it != lastDownPaymentPercent) {
                            lastDownPaymentPercent = it
                            hasInputsChanged.value = true
                        }
                    }
                }
                scope.launch {
                    snapshotFlow { downPayment.amountField.text }.collect {
                        if (it != lastDownPaymentAmount) {
                            lastDownPaymentAmount = it
                            hasInputsChanged.value = true
                        }
                    }
                }
                scope.launch {
                    snapshotFlow { mortgageTerm.value }.collect {
                        if (it != lastMortgageTerm) {
                            lastMortgageTerm = it
                            hasInputsChanged.value = true
                        }
                    }
                }
                scope.launch {
                    snapshotFlow { interestRate.text }.collect {
                        if (it != lastInterestRate) {
                            lastInterestRate = it
                            hasInputsChanged.value = true
                        }
                    }
                }
                scope.launch {
                    // The credit band is a Pair, compared by value, so choosing the same band
                    // again is not an edit.
                    snapshotFlow { creditScore.value }.collect {
                        if (it != lastCreditScore) {
                            lastCreditScore = it
                            hasInputsChanged.value = true
                        }
                    }
                }
                scope.launch {
                    snapshotFlow { state.text }.collect {
                        if (it != lastState) {
                            lastState = it
                            hasInputsChanged.value = true
                        }
                    }
                }
                scope.launch {
                    snapshotFlow { county.text }.collect {
                        if (it != lastCounty) {
                            lastCounty = it
                            hasInputsChanged.value = true
                        }
                    }
                }
                scope.launch {
                    snapshotFlow { taxes.percentField.text }.collect {
                        if (it != lastTaxesPercent) {
                            lastTaxesPercent = it
                            hasInputsChanged.value = true
                        }
                    }
                }
                scope.launch {
                    snapshotFlow { taxes.amountField.text }.collect {
                        if (it != lastTaxesAmount) {
                            lastTaxesAmount = it
                            hasInputsChanged.value = true
                        }
                    }
                }
                scope.launch {
                    snapshotFlow { insurance.percentField.text }.collect {
                        if (it != lastInsurancePercent) {
                            lastInsurancePercent = it
                            hasInputsChanged.value = true
                        }
                    }
                }
                scope.launch {
                    snapshotFlow { insurance.amountField.text }.collect {
                        if (it != lastInsuranceAmount) {
                            lastInsuranceAmount = it
                            hasInputsChanged.value = true
                        }
                    }
                }
                scope.launch {
                    snapshotFlow { hoaFees.text }.collect {
                        if (it != lastHoaFees) {
                            lastHoaFees = it
                            hasInputsChanged.value = true
                        }
                    }
                }
                scope.launch {
                    snapshotFlow { otherExpenses.text }.collect {
                        if (it != lastOtherExpenses) {
                            lastOtherExpenses = it
                            hasInputsChanged.value = true
                        }
                    }
                }
                scope.launch {
                    snapshotFlow { firstVALoan.value }.collect {
                        if (it != lastFirstVALoan) {
                            lastFirstVALoan = it
                            hasInputsChanged.value = true
                        }
                    }
                }
                scope.launch {
                    snapshotFlow { disabledExemptVA.value }.collect {
                        if (it != lastDisabledExemptVA) {
                            lastDisabledExemptVA = it
                            hasInputsChanged.value = true
                        }
                    }
                }
                scope.launch {
                    snapshotFlow { activeDuty.value }.collect {
                        if (it != lastActiveDuty) {
                            lastActiveDuty = it
                            hasInputsChanged.value = true
                        }
                    }
                }
            }
            // Returns the shared hasInputsChanged field itself, so resetInputsChanged clears what
            // callers see. The collectors keep their baselines current and set it again on the
            // next edit.
            return hasInputsChanged
        }

    // Starts as true and turns false once a watched input changes after its first emission.
    @Composable
    fun rememberIsInitialInputs(): MutableState<Boolean> {
        // Nothing here sets the flag back to true, so once any of the four watched inputs changes,
        // it stays false for as long as this remembered state lives.
        val isInitialInputs = remember { mutableStateOf(true) }
        var skipFirstLoanAmount = remember { true }
        var skipFirstDownPayment = remember { true }
        var skipFirstInterestRate = remember { true }
        var skipFirstMortgageTerm = remember { true }
        val scope = rememberCoroutineScope()
        LaunchedEffect(Unit) {
            scope.launch {
                // The first emission is the value present when collection starts, so it is
                // skipped. snapshotFlow emits again only for a different value, and that later
                // emission marks the inputs as no longer initial.
                snapshotFlow { loanAmount.text }.collect {
                    if (skipFirstLoanAmount) skipFirstLoanAmount = false else isInitialInputs.value = false
                }
            }
            scope.launch {
                snapshotFlow { downPayment.amountField.text }.collect {
                    if (skipFirstDownPayment) skipFirstDownPayment = false else isInitialInputs.value = false
                }
            }
            scope.launch {
                snapshotFlow { interestRate.text }.collect {
                    if (skipFirstInterestRate) skipFirstInterestRate = false else isInitialInputs.value = false
                }
            }
            scope.launch {
                snapshotFlow { mortgageTerm.value }.collect {
                    if (skipFirstMortgageTerm) skipFirstMortgageTerm = false else isInitialInputs.value = false
                }
            }
        }
        return isInitialInputs
    }

    // Does nothing when the name matches the county already shown. Otherwise it looks up the limit
    // for that county and the current loan type in the last applied defaults and hands it to both
    // the loan-amount and home-value fields. With no defaults or no match, null is passed.
    fun updateCounty(county: String) {
        if (county != this.county.text) {
            // The incoming name goes through capitalize() before the comparison, so it must match
            // the stored county spelling after that step; the first matching entry wins.
            val countyLimit = currentDefault.value?.loanLimits?.firstOrNull {
                it.county == county.capitalize() && it.loanType == loanType.value
            }?.limit1Unit
            loanAmount.updateFromInput(null, countyLimit)
            estimatedHomeValue.updateFromInput(null, countyLimit)
        }
    }

    // Order matters: the loan amount is set first because the down payment, taxes and insurance
    // all read loanAmount.text as their scale. defaults.loanLimits must not be empty, because
    // first() throws NoSuchElementException otherwise. Its first entry's limit is used until a
    // state or county lookup replaces it.
    fun applyDefaults(defaults: MortgageDefaults) {
        currentDefault.value = defaults
        loanAmount.updateFromInput(
            defaults.loanAmount,
            defaults.loanLimits.first().limit1Unit,
        )
        estimatedHomeValue.updateFromInput(
            defaults.loanAmount,
            defaults.loanLimits.first().limit1Unit,
        )
        downPayment.setAmountAndPercent(
            newScale = loanAmount.text.toDouble(),
            newAmount = defaults.downPaymentPercent,
            defaults.minDownPayment,
        )
        interestRate.updateText(newValue = defaults.interestRatePercent)
        taxes.setAmountAndPercent(
            newScale = loanAmount.text.toDouble(),
            newAmount = if (defaults.taxesType == DisplayFormat.PERCENT) {
                defaults.taxesAmount
            } else {
                // A fixed amount is turned into a percent of the loan: taxes of 3000 on a 300000
                // loan give 3000 / 300000 * 100 = 1.0 percent.
                defaults.taxesAmount / loanAmount.text.toDouble() * 100
            },
            0.0,
        )
        insurance.setAmountAndPercent(
            newScale = loanAmount.text.toDouble(),
            newAmount = if (defaults.annualInsuranceType == DisplayFormat.PERCENT) {
                defaults.annualInsuranceAmount
            } else {
                defaults.annualInsuranceAmount / loanAmount.text.toDouble() * 100
            },
            0.0,
        )
        // An empty ficoRanges leaves the band alone. Otherwise a band the defaults do not offer is
        // replaced by the first one offered, while a band already in the list survives a new set
        // of defaults.
        if (defaults.ficoRanges.isNotEmpty() && !defaults.ficoRanges.contains(creditScore.value)) {
            creditScore.value = defaults.ficoRanges.first()
        }
        // State and county are filled only when they are still blank, so a choice the user already
        // made is kept.
        if (state.text.isBlank()) {
            // states.first() throws NoSuchElementException if the defaults list no states.
            val stateName = defaults.states.first()
            state.state.appendText(text = stateName)
            if (county.text.isBlank()) {
                // Picks the county of the first limit whose state abbreviation matches the code
                // getStateCode gives for the chosen state; first { } throws NoSuchElementException
                // when none matches.
                val county = defaults.loanLimits.first {
                    it.stateAbbreviation == getStateCode(stateName)
                }.county
                this.county.state.appendText(text = county.capitalizeWords())
            }
        }
        // On every call, HOA fees and other expenses are given 0.0 with 1000 as the second
        // argument.
        hoaFees.updateFromInput(0.0, 1000)
        otherExpenses.updateFromInput(0.0, 1000)
    }

    // Only a different state name is applied. The county is then cleared, since a county chosen
    // under the old state would not belong to the new one.
    fun updateState(state: String) {
        if (state != this.state.text) {
            this.state.state.appendText(text = state)
            this.county.state.clearText()
        }
    }

    fun updateLimits(limits: List<LoanLimit>) {
        // Matches only on the state's code and the loan type, unlike updateCounty, and takes the
        // first such entry from the given list; with no match both fields get null.
        val countyLimit = limits.firstOrNull {
            it.stateAbbreviation == getStateCode(state.text) &&
                    it.loanType == loanType.value
        }?.limit1Unit
        loanAmount.updateFromInput(null, countyLimit)
        estimatedHomeValue.updateFromInput(null, countyLimit)
    }

    // Read as a number, as the calculation reads it: "1500.50" scales by 1500, a value beyond
    // Int.MAX_VALUE by Int.MAX_VALUE. Empty text is skipped, leaving the scales unchanged.
    fun updateLoanAmount(loanAmount: String) {
        if (loanAmount.isNotEmpty()) {
            downPayment.onScaleChanged(loanAmount.toDouble().toInt())
            taxes.onScaleChanged(loanAmount.toDouble().toInt())
            insurance.onScaleChanged(loanAmount.toDouble().toInt())
        }
    }

    // Only clears the flag; the baselines inside hasInputsChangedState are untouched, so the next
    // edit is compared against the latest values.
    fun resetInputsChanged() {
        hasInputsChanged.value = false
    }

}

/**
 * Unparseable text counts as 0.0 and so is invalid. The amount must be at most maxLength.
 */
private fun isLoanAmountValid(loanAmountState: CurrencyEnhancedTextFieldState): Boolean {
    // For example, with maxLength 500000, "250000" is valid, while "", "0" and "600000" are not.
    val value = loanAmountState.text.toDoubleOrNull() ?: 0.0
    return loanAmountState.text.isNotBlank() &&
            value != 0.0 &&
            !loanAmountState.canBeZero &&
            value <= loanAmountState.maxLength
}

private fun loanAmountError(
    loanPurpose: MutableState<Boolean>,
    loanAAmountState: CurrencyEnhancedTextFieldState,
    context: Context,
): String? {
    val value = loanAAmountState.text.toDoubleOrNull() ?: 0.0
    // Cases are tried from top to bottom: an empty or zero amount wins over an over-limit one, and
    // loanPurpose chooses between each pair of messages. Text such as "abc" parses to 0.0 and gets
    // an empty-amount message. With maxLength 500000 and loanPurpose false, "600000" gets the
    // other-purpose limit message with 500000 filled in. A value equal to maxLength gets null.
    return when {
        (loanAAmountState.text.isBlank() || value == 0.0) && loanPurpose.value -> {
            context.getString(R.string.error_loan_amount_empty)
        }

        loanAAmountState.text.isBlank() || value == 0.0 -> {
            context.getString(R.string.error_loan_amount_empty_other_purpose)
        }

        value > loanAAmountState.maxLength && loanPurpose.value -> {
            context.getString(R.string.error_loan_amount_above_limit, loanAAmountState.maxLength)
        }

        value > loanAAmountState.maxLength && !loanPurpose.value -> {
            context.getString(R.string.error_loan_amount_above_limit_other_purpose, loanAAmountState.maxLength)
        }

        else -> null
    }
}

/**
 * Returns the home-value message whatever the field holds; the state passed in is not read.
 */
private fun emptyError(
    estimatedHomeValueState: CurrencyEnhancedTextFieldState,
    context: Context,
): String? = context.getString(R.string.error_home_value_empty)

private fun isDownPaymentValid(
    downPaymentState: CurrencyPercentEnhancedTextFieldState,
): Boolean {
    // The text read as the down-payment percent comes from amountField, held here in the variable
    // named percentTextState; the other text only has to be non-blank.
    val percentTextState = downPaymentState.amountField
    val amountTextState = downPaymentState.percentField
    val percent = percentTextState.text.toDoubleOrNull() ?: 0.0
    // With that value at 20 and a scale of 300000, downPaymentAmount is 60000. Against a minimum
    // percent of 3.0 the check passes, since 20 >= 3.0 and 60000 < 300000. A value of 100 gives
    // 300000, which is not below the scale, so it fails unless the scale is 0.
    val downPaymentAmount = (percent / 100) * downPaymentState.scale
    return percentTextState.text.isNotBlank() &&
            amountTextState.text.isNotBlank() &&
            percent >= downPaymentState.percent &&
            (downPaymentAmount < downPaymentState.scale ||
                    downPaymentState.scale == 0)
}

/**
 * Checked in order: empty first, then below the minimum, then too high. The minimum message
 * formats the minimum (the state's percent, set from the lender's minimum) with toString().
 */
private fun downPaymentError(
    downPaymentState: CurrencyPercentEnhancedTextFieldState,
    context: Context,
): String? {
    val percentTextState = downPaymentState.amountField
    val amountTextState = downPaymentState.percentField
    // The value and the derived amount are computed exactly as in isDownPaymentValid.
    val percent = percentTextState.text.toDoubleOrNull() ?: 0.0
    val downPaymentAmount = (percent / 100) * downPaymentState.scale
    return when {
        percentTextState.text.isBlank() ||
                amountTextState.text.isBlank() -> context.getString(R.string.error_down_payment_empty)

        percent < downPaymentState.percent -> context.getString(
            R.string.error_down_payment_below_minimum,
            downPaymentState.percent.toString(),
        )

        downPaymentAmount >= downPaymentState.scale -> context.getString(R.string.error_down_payment_too_high)

        else -> null
    }
}

/**
 * Only blankness is checked, so any non-blank text passes, numeric or not.
 */
private fun isInterestRateValid(
    interestRateState: PercentEnhancedTextFieldState,
): Boolean = interestRateState.text.isNotBlank()

/**
 * Like emptyError, it returns the same message without reading the field.
 */
private fun interestRateEmpty(
    interestRateState: PercentEnhancedTextFieldState,
    context: Context,
): String? = context.getString(R.string.error_interest_rate_empty)

/**
 * Takes the raw text rather than a field state; text of only whitespace counts as empty.
 */
private fun isCountyValid(it: String) = it.isNotBlank()

private fun countyEmpty(
    county: String,
    context: Context,
): String = context.getString(R.string.error_county_empty)
