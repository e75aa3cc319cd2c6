/*
 * Shows a text field with a dropdown menu below it, stacked in one column. The caller holds all
 * state. It passes value and expanded in, and gets edits, focus changes and dismiss requests back
 * through the callbacks. So the field shows a new value or opens the menu only after the caller
 * updates those arguments.
 */
package app.ui2

import J.j0_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.window.PopupProperties

@Composable
fun dropdownTextField(
    placeHolder: String,
    label: String,
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    value: String = "",
    enabled: Boolean = false,
    supportingText: String = "",
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    keyboardActions: KeyboardActions = KeyboardActions(),
    onValueChange: (String) -> Unit,
    popUpContent: @Composable () -> Unit,
    expanded: Boolean,
    dismissPopUp: () -> Unit,
    onFocusChange: (Boolean) -> Unit
) {
    Column(modifier = modifier) {
        PlaceholderTextField(
            placeHolder = placeHolder,
            label = label,
            modifier = textModifier,
            textValue = value,
            isEnabled = enabled,
            supportingText = supportingText,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            onFocusChange = { onFocusChange(it) },
            onValueChange = { onValueChange(it) }
        )
        // The menu shows only while expanded is true. A dismiss request, such as a tap outside,
        // calls dismissPopUp, which has to set expanded to false for the menu to close.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { dismissPopUp() },
            modifier = j0_2.a(Modifier.fillMaxWidth()),
            properties = PopupProperties(focusable = false)
        ) {
            popUpContent()
        }
    }
}
