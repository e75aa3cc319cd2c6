/*
 * Provides Compose visual transformations that show typed card numbers with spaces between the
 * digit groups. formatCardNumber chooses the grouping from the first character. Each formatter
 * cuts the text to its maximum length, inserts the spaces and returns an OffsetMapping that moves
 * cursor positions across the inserted spaces in both directions.
 */
package format

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText

// Numbers starting with '3' are grouped 4-6-5, all others 4-4-4-4.
fun formatCardNumber(text: AnnotatedString): TransformedText {
    // Empty text has no first character and takes the sixteen-digit path.
    return when (text.text.firstOrNull()) {
        '3' -> formatFifteenDigits(text)
        else -> formatSixteenDigits(text)
    }
}

private fun formatFifteenDigits(text: AnnotatedString): TransformedText {
    // Characters past the 15th are not displayed, and characters are not checked for being digits.
    val trimmed = if (text.text.length >= 15) text.text.slice(0..14) else text.text
    var out = ""
    for (i in trimmed.indices) {
        out += trimmed[i]
        // && binds tighter than ||, so spaces follow indices 3 and 9: "312345678901234" becomes
        // "3123 456789 01234", and "3123" on its own becomes "3123 " with a trailing space.
        if (i == 3 || i == 9 && i != 14) out += " "
    }
    return TransformedText(AnnotatedString(out), object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            // Offsets 0–3 keep their place, 4–9 move past one space and 10–15 past two, so offset
            // 10 becomes 12; anything larger becomes 17, the full display length.
            if (offset <= 3) return offset
            if (offset <= 9) return offset + 1
            if (offset <= 15) return offset + 2
            return 17
        }

        override fun transformedToOriginal(offset: Int): Int {
            // Inverse of the mapping above: display offset 5, just after the first space, maps
            // back to 4, and positions past 17 become 15.
            if (offset <= 4) return offset
            if (offset <= 11) return offset - 1
            if (offset <= 17) return offset - 2
            return 15
        }
    })
}

private fun formatSixteenDigits(text: AnnotatedString): TransformedText {
    // Characters past the 16th are not displayed.
    val trimmed = if (text.text.length >= 16) text.text.slice(0..15) else text.text
    var out = ""
    for (i in trimmed.indices) {
        out += trimmed[i]
        // Spaces follow indices 3, 7 and 11: "1234567890123456" becomes "1234 5678 9012 3456".
        if (i % 4 == 3 && i != 15) out += " "
    }
    return TransformedText(AnnotatedString(out), object : OffsetMapping {
        // Each group of four before the offset adds one, so offset 12 becomes 15; anything past 16
        // becomes 19.
        override fun originalToTransformed(offset: Int): Int {
            if (offset <= 3) return offset
            if (offset <= 7) return offset + 1
            if (offset <= 11) return offset + 2
            if (offset <= 16) return offset + 3
            return 19
        }

        override fun transformedToOriginal(offset: Int): Int {
            // Display offsets lose one for each space before them, so offset 10 maps to 8.
            if (offset <= 4) return offset
            if (offset <= 9) return offset - 1
            if (offset <= 14) return offset - 2
            if (offset <= 19) return offset - 3
            return 16
        }
    })
}
