/*
 * Provides a Compose visual transformation that shows up to four typed characters with a slash
 * after the second one, and an OffsetMapping that moves the cursor across that slash.
 */
package format

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText

// Formats up to four digits as MM/YY.
fun formatDate(text: AnnotatedString): TransformedText {
    // Characters past the fourth are not displayed, and they are not checked for being digits.
    val trimmed = if (text.text.length >= 4) text.text.slice(0..3) else text.text
    var out = ""
    for (i in trimmed.indices) {
        out += trimmed[i]
        // The slash is added as soon as two characters exist, so "12" shows as "12/".
        if (i == 1) out += "/"
    }

    return TransformedText(AnnotatedString(out), object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            // Offsets after the second character move past the slash: 2 becomes 3, and 4 or more
            // becomes 5, the end of "MM/YY".
            if (offset <= 1) return offset
            if (offset <= 3) return offset + 1
            return 5
        }

        override fun transformedToOriginal(offset: Int): Int {
            // Display offsets after the slash lose one, so 5 maps to 4.
            if (offset <= 2) return offset
            if (offset <= 5) return offset - 1
            return 3
        }
    })
}
