/*
 * Formats phone-number input as the user types in a Compose text field. On each filter pass, the
 * shared as-you-type formatter is cleared and every non-separator character is fed back in. The
 * last character before the selection end is fed with its position remembered. The formatted text
 * then goes to createCharFilterTransformation along with the isNonSeparator predicate.
 */
package app.forms3

import android.content.Context
import android.telephony.PhoneNumberUtils
import android.text.Selection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale

class PhoneNumberFormatter(
    context: Context,
    countryCode: String = Locale.getDefault().country,
) : VisualTransformation {

    private val formatter =
        PhoneNumberUtil.createInstance(context).getAsYouTypeFormatter(countryCode)

    private fun inputDigit(char: Char, rememberPosition: Boolean): String =
        if (rememberPosition) {
            formatter.inputDigitAndRememberPosition(char)
        } else {
            formatter.inputDigit(char)
        }

    private fun formatUpTo(text: CharSequence, upTo: Int): String {
        formatter.clear()
        var formatted: String? = null
        var inputChar = 0.toChar()
        var isPositionMarked = false
        val endIndex = upTo - 1 // index of the last character before the cursor

        // Each character is fed only once the next non-separator arrives, so a mark set at
        // endIndex lands on the last one at or before it. For "12-3" with upTo 3, '2' is the
        // character remembered.
        text.forEachIndexed { index, char ->
            if (PhoneNumberUtils.isNonSeparator(char)) {
                // feed the previous digit before remembering this one
                if (inputChar != 0.toChar()) {
                    formatted = inputDigit(inputChar, isPositionMarked)
                    isPositionMarked = false
                }
                inputChar = char
            }
            if (index == endIndex) {
                isPositionMarked = true
            }
        }

        if (inputChar != 0.toChar()) {
            formatted = inputDigit(inputChar, isPositionMarked)
        }
        // Empty or separator-only text returns an empty string.
        return formatted ?: ""
    }

    override fun filter(text: AnnotatedString): TransformedText {
        val endSelection = Selection.getSelectionEnd(text)
        val formattedText = AnnotatedString(formatUpTo(text, upTo = endSelection))

        return createCharFilterTransformation(formattedText, PhoneNumberUtils::isNonSeparator)
    }
}
