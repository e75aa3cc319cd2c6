package app.bankform

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.R
import app.forms3.moveFocusOnTab
import androidx.compose.material3.TextField
import borrower.payment.AccountNumberInput
import borrower.payment.BankAccount
import borrower.payment.ChargeNameValidator
import borrower.payment.RoutingNumberInput
import com.ralmetia.snui.widget.SNUIRadioGroup
import app.radio.RadioButtonRow as radioButton
import app.design.ThemeAccessors

/**
 * Compose UI component for entering ACH (Automated Clearing House) payment information.
 * Displays a form for account holder names, routing number, account number, and account type selection.
 *
 * Collects user input for bank account details and validates each field.
 *
 * @param achState State holder for ACH payment details and validation states
 */
@Composable
fun ColumnScope.AchInfoSection(achState: BankAccount) {
    // Context is passed down so each state holder can resolve its own error message text.
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    // The account type is a MutableState shared with BankAccount, so a tap on either radio button
    // updates the form state directly.
    AccountTypeSelector(accountType = achState.accountType)

    Spacer(modifier = Modifier.height(24.dp))

    Text(
        text = stringResource(id = R.string.ach_account_details),
        modifier = Modifier.padding(bottom = 16.dp),
        style = ThemeAccessors.typography.h6
    )

    // First and last name share one row
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        modifier = Modifier.padding(bottom = 16.dp)
    ) {
        // Both name fields take weight 1f, so they split the row width equally after the 16 dp
        // gap.
        AccountHolderField(
            label = stringResource(id = R.string.ach_first_name),
            context = context,
            field = achState.accountHolderFirstName,
            modifier = Modifier
                .weight(1f)
                .moveFocusOnTab(focusManager)
        )

        AccountHolderField(
            label = stringResource(id = R.string.ach_last_name),
            context = context,
            field = achState.accountHolderLastName,
            modifier = Modifier
                .weight(1f)
                .moveFocusOnTab(focusManager)
        )
    }

    // Every text field uses the same focus manager read above, so Tab can move between the fields.
    RoutingNumberField(
        context = context,
        routingNumber = achState.routingNumber,
        modifier = Modifier
            .padding(bottom = 16.dp)
            .moveFocusOnTab(focusManager)
    )

    AccountNumberField(
        context = context,
        accountNumber = achState.accountNumber,
        modifier = Modifier
            .padding(bottom = 8.dp)
            .moveFocusOnTab(focusManager)
    )
}

/**
 * Renders a text field for entering an account holder's first or last name.
 * Validates the input and displays error messages when appropriate.
 *
 * @param label Field label displayed to the user
 * @param context Android context for string resources
 * @param field The state holder for the field's value and validation logic
 * @param modifier Modifier for customizing the layout
 */
@Composable
private fun AccountHolderField(
    label: String, context: Context, field: ChargeNameValidator, modifier: Modifier = Modifier
) {
    // Value and error flag are read during composition, so a change in the state holder redraws
    // this field.
    val value = field.value
    val showError = field.shouldShowErrors

    // Only the keyboard is asked to capitalize each word; the typed text is stored as entered. The
    // field's focus listener is chained after the caller's modifier, so both the tab handling and
    // the focus callback apply.
    TextField(
        value = value,
        onValueChange = { newValue ->
            field.value = newValue
            field.shouldShowErrors
        },
        modifier = modifier.onFocusChanged { focusState ->
            field.onFocusChanged(focusState)
        },
        label = { Text(label) },
        supportingText = { val errorMsg = field.getDisplayErrorMessage(context) ?: return@TextField

            Text(errorMsg) },
        isError = showError,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            imeAction = ImeAction.Next
        )
    )
}

/**
 * Renders a text field for entering a bank account number.
 * Validates the input and displays error messages when appropriate.
 *
 * @param context Android context for string resources
 * @param accountNumber The state holder for the field's value and validation logic
 * @param modifier Modifier for customizing the layout
 */
@Composable
private fun AccountNumberField(
    context: Context, accountNumber: AccountNumberInput, modifier: Modifier = Modifier
) {
    val value = accountNumber.value
    val showError = accountNumber.shouldShowErrors

    // Non-digit characters are dropped, so "12 34" becomes "1234", but the length is not capped as
    // it is for the routing number. ImeAction.Done marks this as the last field in the form.
    TextField(
        value = value,
        onValueChange = { newValue ->
            accountNumber.value = newValue.filter { char -> char.isDigit() }
            accountNumber.shouldShowErrors
        },
        modifier = modifier.onFocusChanged { focusState ->
            accountNumber.onFocusChanged(focusState)
        },
        label = FormIcons.accountNumberLabel,
        supportingText = { val errorMsg = accountNumber.getDisplayErrorMessage(context) ?: return@TextField

            Text(errorMsg) },
        isError = showError,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)
    )
}

/**
 * Lets the user choose between a checking and a savings account.
 */
@Composable
private fun AccountTypeSelector(accountType: MutableState<BankAccount.AccountType>) {
    Text(
        text = stringResource(id = R.string.ach_account_type),
        modifier = Modifier.padding(bottom = 16.dp),
        style = ThemeAccessors.typography.h6
    )

    // Each button compares against the current value to decide whether it is selected, and
    // clicking writes its own type back.
    SNUIRadioGroup(
        content = {
            radioButton(
                label = FormIcons.checkingLabel,
                selected = accountType.value == BankAccount.AccountType.Checking,
                onClick = { accountType.value = BankAccount.AccountType.Checking }
            )

            radioButton(
                label = FormIcons.savingsLabel,
                selected = accountType.value == BankAccount.AccountType.Savings,
                onClick = { accountType.value = BankAccount.AccountType.Savings }
            )
        })
}

/**
 * Renders a text field for entering an account routing number.
 * Validates the input and displays error messages when appropriate.
 * Limits the input to 9 digits.
 *
 * @param context Android context for string resources
 * @param routingNumber The state holder for the field's value and validation logic
 * @param modifier Modifier for customizing the layout
 */
@Composable
private fun RoutingNumberField(
    context: Context,
    routingNumber: RoutingNumberInput,
    modifier: Modifier = Modifier
) {
    val value = routingNumber.value
    val showError = routingNumber.shouldShowErrors

    // Input is filtered before it reaches the state. Pasting "12-345 67890" keeps the digits
    // "1234567890", and take(9) then stores "123456789". Filtering runs before the cap, so
    // separators never use up any of the nine places. When there is no error message, the
    // supporting-text lambda returns early and nothing is drawn below the field.
    TextField(
        value = value,
        onValueChange = { newValue ->
            // Keep digits only, at most 9
            val digits = newValue.filter { it.isDigit() }.take(9)
            routingNumber.value = digits
            routingNumber.shouldShowErrors
        },
        modifier = modifier.onFocusChanged { focusState ->
            routingNumber.onFocusChanged(focusState)
        },
        label = FormIcons.routingNumberLabel,
        supportingText = { val errorMsg = routingNumber.getDisplayErrorMessage(context) ?: return@TextField

            Text(errorMsg) },
        isError = showError,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number, imeAction = ImeAction.Next
        )
    )
}
