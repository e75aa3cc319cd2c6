/*
 * Filters edits to a currency field and reverts any edit whose result breaks the rules for the
 * chosen mode. It also picks a decimal or number keyboard to match. With cents, the text must
 * match the pattern, and the first split piece may be no longer than maxAmount's digit count.
 * Without cents, the text must be digits only and no longer than that count.
 */
package app.currency

import android.text.TextUtils
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.ui.text.input.KeyboardType

data class CurrencyInputTransformation(val allowCents: Boolean, val maxAmount: Int) : InputTransformation {
    override val keyboardOptions: KeyboardOptions
        get() = KeyboardOptions(keyboardType = if (allowCents) KeyboardType.Decimal else KeyboardType.Number)


    override fun TextFieldBuffer.transformInput() {
        // The limit is a digit count: maxAmount 5000 gives 4, so typing a fifth digit reverts the
        // edit.
        val maxLength = maxAmount.toString().length
        // Only the first matching branch runs, and revertAllChanges restores the text from before
        // this edit.
        when {
            allowCents && !"".toRegex().matches(asCharSequence()) -> revertAllChanges()
            !allowCents && !TextUtils.isDigitsOnly(asCharSequence()) -> revertAllChanges()
            !allowCents && asCharSequence().contains('.') -> revertAllChanges()
            !allowCents && asCharSequence().length > maxLength -> revertAllChanges()
            allowCents && asCharSequence().contains('.') -> {
                if (asCharSequence().split(*charArrayOf()).first().length > maxLength) revertAllChanges()
            }
        }
    }
}
