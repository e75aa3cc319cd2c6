package app.forms3

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText

/**
 * Creates a TransformedText for the given text whose offset mapping skips the characters that
 * the validator rejects.
 *
 * @param text The text to transform
 * @param charValidator A function that returns true if the character is allowed, false otherwise
 * @return A TransformedText keeping the text, with offsets that ignore rejected characters
 */
fun createCharFilterTransformation(text: AnnotatedString, charValidator: (Char) -> Boolean) = TransformedText(
    text,
    object : OffsetMapping {
        // The displayed text is the given text, the original only its allowed characters, so a
        // displayed offset drops by the number of rejected characters before it. For example,
        // "a-b" with '-' rejected maps offset 3 to 2.
        override fun transformedToOriginal(offset: Int): Int {
            val countAllowed = offset.minus(
                text.subSequence(0, offset).toString().count { c -> !charValidator(c) }
            )
            return countAllowed
        }

        override fun originalToTransformed(offset: Int): Int {
            var remaining = offset
            var excluded = 0

            // Zero and negative offsets both map to 0.
            if (remaining <= 0) return 0
            for (element in text) {
                if (charValidator(element)) {
                    remaining--
                } else {
                    excluded++
                }

                // Stops at the allowed character that fills the offset, so rejected characters
                // after it are not counted. For example, "a-b" maps offset 1 to 1 and offset 2 to
                // 3.
                if (remaining == 0) return offset + excluded
            }
            // If the offset exceeds the number of allowed characters, all rejected characters are
            // added. For example, "a-b" with offset 5 gives 6.
            return offset + excluded
        }
    },
)
