/*
 * Null-to-zero defaults, decimal rounding and US-dollar currency formatting for numbers.
 */
package app.util

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

fun Double?.toDoubleOrZero(): Double = this ?: 0.0

fun Int?.toIntOrZero(): Int = this ?: 0

/**
 * Rounds through a US-locale formatted string, so 1.2345 with 2 decimals becomes "1.23", then
 * 1.23.
 */
fun Double.roundTo(decimals: Int): Double = "%.${decimals}f".format(Locale.US, this).toDouble()

/**
 * The currency is always USD; wholeUnits drops cents, so 1234.56 shows as 1235 units.
 */
fun formatCurrency(value: Double, wholeUnits: Boolean = false): String {
    return NumberFormat.getCurrencyInstance().apply {
        currency = Currency.getInstance(Locale.US)
        if (wholeUnits) {
            maximumFractionDigits = 0
        }
    }.format(value)
}

/** The same helpers, called as NumberFormats.name(...). */
object NumberFormats {
    fun roundTo(value: Double, decimals: Int): Double = value.roundTo(decimals)
    fun formatCurrency(value: Double, wholeUnits: Boolean = false): String = app.util.formatCurrency(value, wholeUnits)
}
