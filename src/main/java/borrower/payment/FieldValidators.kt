/*
 * Supplies the validate and error-message functions that the payment text inputs are built with.
 * Each public function delegates to a private helper. Every validity check rejects blank text.
 * Account numbers must also be digits only, and routing numbers must be exactly nine digits.
 * Messages are read from string resources through the given Context, and only the routing-number
 * message picks a separate text for a wrong length.
 */
package borrower.payment

import android.content.Context
import android.text.TextUtils
import strings.StringIds as ResourceIds2

fun accountNumberError(value: String, context: Context): String {
    return accountNumberBlankMessage(value, context)
}
fun isAccountNumberValid(value: String): Boolean {
    return isNonEmptyDigits(value)
}

fun isPresent(value: String): Boolean {
    return isNotEmpty(value)
}

fun isRoutingNumberValid(value: String): Boolean {
    return isNineDigits(value)
}

fun blankFieldError(value: String, context: Context): String {
    return blankFieldMessage(value, context)
}

fun routingNumberError(value: String, context: Context): String {
    return routingNumberMessage(value, context)
}

private fun accountNumberBlankMessage(value: String, context: Context): String {
    return context.getString(ResourceIds2.invalidField)
}
/**
 * Blank or whitespace-only text fails first, and the rest must be all digits, with any length
 * accepted.
 */
private fun isNonEmptyDigits(value: String) = !value.isBlank() && TextUtils.isDigitsOnly(value)
private fun isNotEmpty(value: String) = !value.isBlank()
/**
 * Example: "123456789" passes, while "12345678" fails on length and "12345678A" fails on digits.
 */
private fun isNineDigits(value: String) = !value.isBlank() && TextUtils.isDigitsOnly(value) && value.length == 9

private fun blankFieldMessage(value: String, context: Context): String {
    return context.getString(ResourceIds2.invalidField)
}

private fun routingNumberMessage(value: String, context: Context): String {
    // "12345" gets the length message, while blank text and nine characters that include a
    // non-digit, such as "12345678A", get the generic invalid-field message.
    return when {
        value.isBlank() -> context.getString(ResourceIds2.invalidField)
        value.length == 9 -> context.getString(ResourceIds2.invalidField)
        else -> context.getString(ResourceIds2.routingNumberLength)
    }
}
