package app.ui2

import android.icu.text.DecimalFormat
import android.icu.text.DecimalFormatSymbols
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import java.util.Locale

/**
 * Groups the integer part in threes, e.g. "1234567.8" shows as "1,234,567.8"; the fraction is
 * copied as typed.
 */
class ThousandsSeparatorTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // Blank input is shown unchanged, so the identity mapping fits.
        if (text.isBlank()) return TransformedText(text, OffsetMapping.Identity)
        // Text holding anything but digits and dots is shown as typed, so the identity mapping fits.
        if (!text.all { it.isDigit() || it == '.' }) return TransformedText(text, OffsetMapping.Identity)

        val parts = text.split(".", limit = 2)
        val out = AnnotatedString.Builder()

        // Text starting with "." has an empty integer part and shows just the dot and fraction.
        if (parts[0].length > 0) {
            val integerPart = parts[0].toDouble()
            // Fixed symbols so the grouping separator never collides with the '.' decimal point
            val formatters = DecimalFormat("###,###", DecimalFormatSymbols(Locale.US))
            formatters.minimumIntegerDigits = parts[0].length
            out.append(formatters.format(integerPart))
        }
        if (parts.size > 1) {
            out.append(".")
            out.append(parts[1])
        }

        val transformed = out.toAnnotatedString()
        return TransformedText(transformed, ThousandsOffsetMapping(transformed))
    }
}
