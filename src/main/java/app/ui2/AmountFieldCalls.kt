package app.ui2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * The amount field under the name that app.dialogs.CreditFields calls it by, with its Composer and
 * flags in hand: the TextFieldValue TextField of TextFieldKt3 with [label] over it. The parameters
 * that CreditFields leaves to their defaults (bits 3, 5-9 and 11 of [default]) are taken and not
 * used. Like renderDecimalFieldValue, an edit goes out only as an amount of at most two decimals
 * ("." becomes "0.", a blank field "0"), so that the screen state can always read it as a number.
 */
object AmountFieldKt {
    fun amountField(
        value: TextFieldValue,
        onValueChange: (TextFieldValue) -> Unit,
        modifier: Modifier,
        textFieldModifier: Modifier?,
        label: @Composable () -> Unit,
        trailingIcon: (@Composable () -> Unit)?,
        placeholder: String?,
        enabled: Boolean,
        isError: Boolean,
        interactionSource: MutableInteractionSource?,
        keyboardOptions: KeyboardOptions,
        keyboardActions: KeyboardActions?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        default: Int,
    ) {
        composer.runComposable(0) {
            TextField(
                textFieldValue = value,
                onValueChange = {
                    if (it.text == ".") {
                        onValueChange(it.copy(text = "0.", selection = TextRange(2)))
                    } else if (it.text.isBlank()) {
                        onValueChange(it.copy(text = "0", selection = TextRange(1)))
                    } else if (Regex("^\\d*([.][0-9]{0,2})?$") matches it.text) {
                        onValueChange(it)
                    }
                },
                modifier = modifier,
                label = label,
                keyboardOptions = keyboardOptions,
            )
        }
    }
}
