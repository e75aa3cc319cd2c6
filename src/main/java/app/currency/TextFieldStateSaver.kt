/*
 * appendText replaces the whole content with the given text, and stateSaver stores text and focus
 * as a two-item list.
 */
package app.currency

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

fun TextFieldState.appendText(text: String) = edit {
    replace(0, length, text)
}

fun stateSaver(
    state: app.currency.TextFieldState,
): Saver<app.currency.TextFieldState, Any> = listSaver(
    save = {
        listOf(
            it.text,
            it.isFocused
        )
    },
    restore = {
        state.text = it[0] as String
        state.isFocused = it[1] as Boolean
        state
    }
)
