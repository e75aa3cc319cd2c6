/*
 * Shows an amount with a comma every three digits from the right, changing only what is displayed,
 * not the stored text.
 */
package app.currency

import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.insert

data class CurrencyOutputTransformation(
    val allowCents: Boolean
): OutputTransformation {

    override fun TextFieldBuffer.transformOutput() {
        val text = when {
            allowCents && length > 1 -> asCharSequence().split(*charArrayOf()).first()
            else -> asCharSequence().toString()
        }

        if (text.length > 3) {
            val cleanString = text.reversed()

            // Inserts a separator every three characters, counted from the end.
            for (offset in 3..cleanString.length step 3) {
                if (offset != cleanString.length) {
                    // Inserting from the right first keeps lower indices valid, so "1234567" gets
                    // commas at 4 then 1, giving "1,234,567". For "123456", offset 6 equals the
                    // length, so no leading comma is added.
                    insert(text.length - offset, ",")
                }
            }
        }
    }
}
