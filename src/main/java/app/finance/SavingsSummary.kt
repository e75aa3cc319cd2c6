/*
 * Holds observable extra-principal savings figures and renders the time saved as localized text.
 */
package app.finance

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import calculator.loan.ui.R

class SavingsSummary(
    val extraPrincipal: MutableState<Double>,
    val amountSaved: MutableState<Double>,
    val timeSavedInMonths: MutableState<Int>
) {
    @Composable
    fun formatTimeSaved(): String {
        // Splits the total months into years and months. For example, 27 becomes 2 years and 3
        // months, joined by the years_and_months string. 12 yields only the years text, and 0
        // yields an empty string.
        val years = timeSavedInMonths.value / 12
        val months = timeSavedInMonths.value % 12
        val yearsString = if (years > 0) pluralStringResource(R.plurals.years, years, years) else null
        val monthsString = if (months > 0) pluralStringResource(R.plurals.months, months, months) else null

        return if (yearsString != null && monthsString != null) {
            stringResource(R.string.years_and_months, yearsString, monthsString)
        } else yearsString ?: monthsString ?: ""
    }
}
