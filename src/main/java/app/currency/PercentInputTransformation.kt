/*
 * Keeps blank text as it is and reverts any other edit whose result fails the pattern check, using
 * a decimal keyboard.
 */
package app.currency

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.ui.text.input.KeyboardType

data object PercentInputTransformation: InputTransformation {
    override val keyboardOptions: KeyboardOptions
        get() = KeyboardOptions(keyboardType = KeyboardType.Decimal)

    override fun TextFieldBuffer.transformInput() {
        // Blank text skips the pattern check, so clearing the field is never undone.
        val isReverted = !asCharSequence().isBlank() &&
                !"".toRegex().matches(asCharSequence())

        if (isReverted) {
            revertAllChanges()
        }
    }
}
