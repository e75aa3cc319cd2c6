/*
 * Builds one scrolling Compose screen that shows a run of text field variants, each paired with a
 * text state created inside the column and read and written by that field. Most fields are
 * independent, but three pieces of logic tie state together. One coroutine narrows a dropdown's
 * entries to the options matching the typed text. Two more keep an amount field and a percent
 * field converted into each other, and a shared number state feeds two fields at once. Tapping the
 * column background and dismissing the bottom sheet both clear focus through the same focus
 * manager.
 */
package app.forms2

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.maxLength
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.input.then
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import app.textfields.AmountPercentTextField
import app.textfields.AutofillTextField
import app.textfields.BottomSheetTextField
import app.textfields.DropdownTextField
import app.textfields.FormTextField
import app.textfields.NumberTextField
import app.textfields.OutlinedFormTextField
import app.textfields.PasswordTextField
import app.currency.TextFieldState
import app.currency.stateSaver as TextFieldStateSaver
import app.currency.TextFieldTextStyles
import app.textfields.ValidatedTextField
import app.textfields.addText
import app.design.ThemeAccessors
import app.ui2.TitledCard
import app.animation.EnumIconWithLabel as ThemedIcon
import app.forms3.focusModifierAutofill
import app.forms3.navBarPaddingWithColor

@OptIn(ExperimentalMaterial3Api::class, FlowPreview::class, ExperimentalComposeUiApi::class)
@Composable
fun FormScreen(scrollBehaviour: TopAppBarScrollBehavior, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Shared by the background tap handler and the bottom sheet's dismiss callback, which both
    // drop focus and so close the keyboard.
    val focusManager = LocalFocusManager.current
    val scrollState = rememberScrollState()

    // nestedScroll sits before verticalScroll so the scroll deltas that verticalScroll produces
    // pass through the app bar's connection. imePadding comes after it, so the keyboard height is
    // added inside the scrolled content and lower fields can be scrolled above the keyboard.
    Column(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                 // Dismiss keyboard when clicking anywhere on the Column background
                 detectTapGestures(onTap = { focusManager.clearFocus() })
            }
            .nestedScroll(scrollBehaviour.nestedScrollConnection)
            .verticalScroll(scrollState)
            .padding(horizontal = 16.dp)
            .navBarPaddingWithColor()
            .imePadding(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ){
        // performDefaultAction is called first so the normal Done handling still runs, and the
        // toast is only shown in addition to it.
        val keyboardActionState = rememberTextFieldState()
        FormTextField(
            keyboardActionState,
            { Text("Keyboard action") },
            { Text("Press the action key") },
            Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            onKeyboardAction = { performDefaultAction ->
                performDefaultAction()
                Toast.makeText(context, "Keyboard Action", Toast.LENGTH_SHORT).show()
            },
        )

        val passwordState = rememberTextFieldState()
        // Held with remember rather than rememberSaveable, so the password goes back to hidden
        // whenever this composition is recreated.
        var visible by remember { mutableStateOf(false) }
        PasswordTextField(
            passwordState,
            { Text("Password") },
            { Text("Tap the icon to show the password") },
            visible,
            { visible = !visible },
            Modifier.fillMaxWidth(),
        )

        // The trailing icon's click clears this same state, so the field empties without the user
        // deleting text.
        val state = rememberTextFieldState()
        OutlinedFormTextField(
            state,
            { Text("Clearable") },
            { Text("Tap the icon to clear the text") },
            Modifier.fillMaxWidth(),
            trailingIcon = { color ->
                ThemedIcon(
                    ThemeAccessors.localSizes.exitCircle,
                    Modifier.clickable { state.clearText() },
                    tint = color,
                )
            },
        )

        // The same "Test" text, not-blank validator and error text are given both to the saver's
        // template state and to the initial state; keep the two in step when changing either. The
        // starting text "Test" passes the not-blank check.
        val advancedState = rememberSaveable(
            saver = TextFieldStateSaver(
                TextFieldState("Test", validator = { it.isNotBlank() }, errorFor = { _, _ -> "Generic error message" })
            )
        ) {
            TextFieldState("Test", validator = { it.isNotBlank() }, errorFor = { _, _ -> "Generic error message" })
        }
        // Focus events are forwarded into advancedState, so whatever the state does on focus
        // changes depends on this modifier being present.
        ValidatedTextField(
            advancedState,
            { Text("Advanced state") },
            { Text("Must not be blank") },
            Modifier.fillMaxWidth().onFocusChanged { advancedState.onFocusChanged(it) },
            trailingIcon = { Text("*") },
        )

        val phoneNumber = rememberTextFieldState()
        AutofillTextField(
            phoneNumber,
            { Text("Phone") },
            { Text("Enter your phone number") },
            Modifier.fillMaxWidth().focusModifierAutofill(listOf(AutofillType.PhoneNumber)) { autofill ->
                phoneNumber.clearText()
                // The text is cleared just before appending, so an autofilled phone number
                // replaces what was typed instead of being added after it.
                phoneNumber.edit { append(autofill) }
            },
        )

        // Each option card writes its label into the field through addText. onDismissRequest
        // clears focus so the field does not stay focused once the sheet closes.
        val bottomSheetOptions = listOf("Option 1", "Option 2", "Option 3", "Random")
        val bottomSheetTextState = rememberTextFieldState()
        BottomSheetTextField(
            bottomSheetTextState,
            { Text("Please choose") },
            { Text("Opens a bottom sheet") },
            {
                Column {
                    bottomSheetOptions.forEach { option ->
                        TitledCard(onClick = { addText(bottomSheetTextState, option) }) { Text(option) }
                    }
                }
            },
            Modifier.fillMaxWidth(),
            onDismissRequest = { focusManager.clearFocus() },
        )

        val dropdownSelectionOptions = listOf("Option 1", "Option 2", "Option 3", "Random")
        val dropdownSelectionTextState = rememberTextFieldState()
        // readOnly keeps the user from typing here, so the text can only come from picking one of
        // the option cards.
        DropdownTextField(
            dropdownSelectionTextState,
            { Text("Please choose") },
            { Text("Select an option") },
            {
                dropdownSelectionOptions.forEach { option ->
                    TitledCard(onClick = { addText(dropdownSelectionTextState, option) }) { Text(option) }
                }
            },
            Modifier.fillMaxWidth(),
            readOnly = true,
        )

        val dropdownMenuOptions = mutableListOf("Option 1", "Option 2", "Option 3", "Random")
        // Starts as the full list, so every option is shown before anything is typed.
        var filteredOptions by remember { mutableStateOf<List<String>>(dropdownMenuOptions) }
        val dropdownMenuTextState = rememberTextFieldState()
        // Narrow the menu entries down to the options containing the typed text
        LaunchedEffect(dropdownMenuTextState) {
            // snapshotFlow emits again on each text change, and contains is case-sensitive. Empty
            // text matches all four options, "R" keeps only "Random", and "x" leaves the list
            // empty.
            snapshotFlow { dropdownMenuTextState.text }.collect { text ->
                filteredOptions = dropdownMenuOptions.filter { it.contains(text) }
            }
        }
        // When nothing matches, null is passed in place of the menu content, so the field gets no
        // menu rather than an empty one.
        DropdownTextField(
            dropdownMenuTextState,
            { Text("Please choose") },
            { Text("Type to filter the options") },
            if (filteredOptions.isNotEmpty()) {
                {
                    filteredOptions.forEach { option ->
                        TitledCard(onClick = { addText(dropdownMenuTextState, option) }) { Text(option) }
                    }
                }
            } else null,
            Modifier.fillMaxWidth(),
        )

        // Both number fields below take numberState, so typing in either one shows the same text
        // in the other.
        val numberState = rememberTextFieldState()
        NumberTextField(
            numberState,
            { Text("Number") },
            { Text("Half width") },
            Modifier.fillMaxWidth(0.5f),
        )
        NumberTextField(
            numberState,
            { Text("Number") },
            { Text("Styled") },
            Modifier.fillMaxWidth(0.5f),
            style = TextFieldTextStyles.textFieldStyle(),
            trailingIcon = { Text("#") },
        )

        val amountState = rememberTextFieldState()
        val percentState = rememberTextFieldState()
        // This amount stands for 100 percent in both conversions below.
        val maxAmount = 500000.0
        // Keep the percentage in sync with the typed amount
        LaunchedEffect(amountState) {
            // debounce(500L) only lets a value through after the text has been unchanged for half
            // a second, so conversion waits until typing pauses. For example, an amount of 125000
            // gives 125000 / 500000.0 * 100 = 25.0, which is written as "25.0".
            snapshotFlow { amountState.text }.debounce(500L).collect { amountText ->
                if (amountText.isEmpty()) return@collect
                val amount = amountText.toString().toInt()
                val currentPercent = if (percentState.text.isNotEmpty()) percentState.text.toString().toDouble() else 0.0
                val percent = amount / maxAmount * 100
                // Writing only when the shown percentage gives a different amount keeps the two
                // effects from feeding each other forever. The percent effect then computes the
                // amount already shown and writes nothing.
                if ((maxAmount * (currentPercent / 100)).toInt() != amount) {
                    addText(percentState, percent.toString())
                }
            }
        }
        // Keep the amount in sync with the typed percentage
        LaunchedEffect(percentState) {
            snapshotFlow { percentState.text }.debounce(500L).collect { percentText ->
                if (percentText.isEmpty()) return@collect
                // A trailing dot means the user is mid-number, as in "12.", so the conversion
                // waits until a digit follows.
                if (percentText.last() == '.') return@collect
                val currentAmount = if (amountState.text.isNotEmpty()) amountState.text.toString().toInt() else 0
                val percent = percentText.toString().toDouble()
                // toInt truncates, so "12.5" gives 500000 * 0.125 = 62500, while "0.0001" gives
                // 0.5 and is written as "0".
                val amount = (maxAmount * (percent / 100)).toInt()
                if (amount != currentAmount) {
                    addText(amountState, amount.toString())
                }
            }
        }
        // Receives both states; the two effects above are what link them, not the field itself.
        AmountPercentTextField(
            amountState,
            percentState,
            { Text("Amount") },
            { Text("Amount") },
            { Text("Percent") },
        )

        val codeState = rememberTextFieldState()
        // The digit filter runs first, and maxLength(3) then rejects any edit that would leave
        // more than three characters.
        OutlinedFormTextField(
            codeState,
            { Text("Code") },
            { Text("Up to 3 characters") },
            Modifier.fillMaxWidth(),
            inputTransformation = DigitsOnlyTransformation.then(InputTransformation.maxLength(3)),
        )
    }

}
