package app.util

import android.content.res.Resources
import android.util.TypedValue
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Convert a float [dpValue] based on your [resources] into the corresponding integer pixel value.
 */
fun dpToPx(dpValue: Float, resources: Resources): Int {
    // roundToInt rounds to the nearest pixel, e.g. 1.5 dp at density 1.5 is 2.25 px, giving 2.
    return dpToPixelsFloat(dpValue, resources).roundToInt()
}

/**
 * Marshal a float [dpValue] based on your [resources] into the corresponding float pixel value.
 */
fun dpToPixelsFloat(dpValue: Float, resources: Resources): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dpValue,
        resources.displayMetrics,
    )
}

/** Receiver forms of [dpToPx] and [dpToPixelsFloat], as most callers write them. */
@JvmName("floatDpToPx")
fun Float.dpToPx(resources: Resources): Int = dpToPx(this, resources)

@JvmName("floatDpToPixelsFloat")
fun Float.dpToPixelsFloat(resources: Resources): Float = dpToPixelsFloat(this, resources)

/*** Round a ugly number to a few decimal places */
fun Double.roundToDecimals(decimals: Int): Double {
    var multiplier = 1.0
    // multiplier is 10^decimals, and 0 or negative decimals leave it 1.0. For example, 3.14159
    // with 2 gives round(314.159) / 100 = 3.14.
    repeat(decimals) { multiplier *= 10.0 }
    return kotlin.math.round(this * multiplier) / multiplier
}

/*** Round a ugly number to a few decimal places */
fun Float.roundToDecimalsFloat(decimals: Int): Float {
    var multiplier = 1.0f
    repeat(decimals) { multiplier *= 10f }
    return kotlin.math.round(this * multiplier) / multiplier
}

fun Number.formatCurrencyWithGrouping(isGroupingUsed: Boolean = true): String {
    val formatter = NumberFormat.getCurrencyInstance()
    // The currency is always US dollars, while separators and symbol placement follow the default
    // locale.
    formatter.currency = Currency.getInstance(Locale.US)
    formatter.maximumFractionDigits = 2
    formatter.isGroupingUsed = isGroupingUsed
    return formatter.format(this)
}

/** [formatCurrencyWithGrouping] with grouping left on. */
fun Number.formatCurrencyWithDefaults(): String = formatCurrencyWithGrouping()

@JvmName("formatCurrencyOfWithDefaults")
fun formatCurrencyWithDefaults(value: Number): String = value.formatCurrencyWithGrouping()

fun Number.formatCurrency(): String {
    val formatter = NumberFormat.getCurrencyInstance()
    formatter.currency = Currency.getInstance(Locale.US)
    // No cents are shown, so 12.5 formats as 12 dollars under the formatter's half-even rounding.
    formatter.maximumFractionDigits = 0
    return formatter.format(this)
}

fun Number.formatPercentDecimal(): String {
    // "#.00" always gives two decimals and drops a zero integer part, e.g. 0.5 gives ".50%".
    val formatter = DecimalFormat("#.00")
    return "${formatter.format(this)}%"
}

fun Number.formatPercentInt(): String {
    val formatter = DecimalFormat("#")

    // toInt truncates before formatting, so 99.9 gives "99%".
    return "${formatter.format(this.toInt())}%"
}

/** A number given as text, formatted like formatCurrencyWithGrouping; text that is no number stays as it is. */
fun String.formatAsCurrency(): String = toDoubleOrNull()?.formatCurrencyWithGrouping() ?: this
