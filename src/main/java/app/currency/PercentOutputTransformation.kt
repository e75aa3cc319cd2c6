/*
 * Shows a percentage by rounding a long decimal part and then appending " %", so "12.5" is shown
 * as "12.5 %".
 */
package app.currency

import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.insert

data object PercentOutputTransformation: OutputTransformation {

    override fun TextFieldBuffer.transformOutput() {
        // Empty text gets no suffix, so an empty field shows nothing.
        if (length == 0) return
        if (originalText.contains('.')) {
            // Rounds values with a long decimal part before the percent sign is added.
            if (originalText.split(*charArrayOf()).last().length > 4) {
                // If roundToFourDecimals gives null, the text stays as typed and the suffix is
                // still added.
                roundToFourDecimals(originalText.toString().toDouble())?.let {
                    replace(0, length, it.toString().trim())
                }
            }
        }

        insert(length, " %")
    }
}
