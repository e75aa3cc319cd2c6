/*
 * Validation rules and matching error messages for the card form. Most isXValid checks have an
 * xError partner that picks the string resource explaining the failure, and the partner is used
 * once the check has failed. Expiry checks compare four-digit MMYY input with the current month
 * and two-digit year taken from the system clock.
 */
package borrower.payment

import android.content.Context
import android.text.TextUtils
import strings.StringIds as ResourceIds
import java.text.SimpleDateFormat
import java.util.Locale

// Current month and two-digit year, as ["MM", "yy"]
private val currentExpiryParts: List<String> by lazy {
    // Evaluated once on first use, so the month and year stay fixed for the rest of the process.
    val dateString = SimpleDateFormat("MM/yy", Locale.US).format(System.currentTimeMillis())
    dateString.split("/")
}

/**
 * Checks run in order: blank first, then the 15-digit rule for a leading '3', then 16 digits. A
 * 16-character value starting with '1' reaches the generic invalid message.
 */
fun cardNumberError(value: String, context: Context): String {
    return when {
        value.isBlank() -> context.getString(ResourceIds.fieldRequiredError)
        value.firstOrNull() == '3' && value.length != 15 ->
            context.getString(ResourceIds.cardNumberLengthError, 15)
        value.length != 16 -> context.getString(ResourceIds.cardNumberLengthError, 16)
        else -> context.getString(ResourceIds.invalidCardNumberError)
    }
}

/**
 * For four digits, a month above 12 reports invalid, an expired date reports expired, and anything
 * else falls back to invalid.
 */
fun expirationDateError(value: String, context: Context): String {
    return when {
        value.length == 4 && TextUtils.isDigitsOnly(value) -> {
            val month = value.take(2).toInt()
            val year = value.takeLast(2).toInt()

            when {
                month > 12 -> context.getString(ResourceIds.invalidExpirationDateError)
                !isNotExpired(month, year) -> context.getString(ResourceIds.cardExpiredError)
                else -> context.getString(ResourceIds.invalidExpirationDateError)
            }
        }
        else -> context.getString(ResourceIds.invalidExpirationDateError)
    }
}

private val cardPrefixes = listOf('3', '4', '5', '6')

// Cards starting with '3' may have 15 digits; any accepted prefix may have 16
fun isCardNumberValid(value: String): Boolean {
    // Only the first character and the length are checked, so a 16-character value led by '4'
    // passes even with letters after it.
    return cardPrefixes.any { prefix ->
        value.firstOrNull() == prefix &&
            (value.firstOrNull() == '3' && value.length == 15 || value.length == 16)
    }
}

fun isExpirationDateValid(value: String): Boolean {
    return when {
        value.length == 4 && TextUtils.isDigitsOnly(value) -> {
            val month = value.take(2).toInt()
            val year = value.takeLast(2).toInt()

            month in 1..12 && isNotExpired(month, year)
        }
        else -> false
    }
}

// An expiry month before the current one is only valid in a later year
private fun isNotExpired(month: Int, year: Int): Boolean {
    // With currentMonth 6 and currentYear 30: month 5 year 31 passes, month 5 year 30 fails, month
    // 6 year 30 passes.
    val currentMonth = currentExpiryParts.first().toInt()
    val currentYear = currentExpiryParts.last().toInt()

    return when {
        month < currentMonth -> year > currentYear
        else -> year >= currentYear
    }
}

fun isAmountWithinLimit(amount: Double?, limit: Double?): Boolean {
    // A null limit counts as 0, so then every positive amount fails.
    return amount != null && amount != 0.0 && amount < (limit ?: 0.0)
}

/**
 * Only length is checked: four for a card number starting with '3', three for all others.
 */
fun isSecurityCodeValid(securityCode: String, cardNumber: String): Boolean {
    return when {
        cardNumber.firstOrNull() == '3' -> securityCode.length == 4
        else -> securityCode.length == 3
    }
}

fun isZipCodeValid(value: String): Boolean {
    return value.length == 5
}

/**
 * An amount equal to the limit, e.g. 100 against 100, falls through to the generic invalid
 * message; only amounts strictly above it get the too-large one.
 */
fun amountError(amount: Double?, limit: Double?, context: Context): String {
    return if (amount == null) {
        context.getString(ResourceIds.invalidAmountError)
    } else if (amount == 0.0) {
        context.getString(ResourceIds.zeroAmountError)
    } else if (amount > (limit ?: 0.0)) {
        context.getString(ResourceIds.amountTooLargeError)
    } else {
        context.getString(ResourceIds.invalidAmountError)
    }
}

fun securityCodeError(securityCode: String, cardNumber: String, context: Context): String {
    return when {
        cardNumber.firstOrNull() == '3' && securityCode.length != 4 ->
            context.getString(ResourceIds.securityCodeLengthError, 4)
        securityCode.length != 3 -> context.getString(ResourceIds.securityCodeLengthError, 3)
        else -> context.getString(ResourceIds.fieldRequiredError)
    }
}

fun zipCodeError(value: String, context: Context): String {
    return when {
        value.isBlank() -> context.getString(ResourceIds.fieldRequiredError)
        else -> context.getString(ResourceIds.invalidZipCodeError)
    }
}
