/*
 * Renders a Compose screen for editing one itemized charge's name and amount. It reads every value
 * from BorrowerPaymentScreenState and writes back only through the state's callbacks. Each edit
 * sends a copy of the charge to editCharge, so the fields show new text only after the state
 * returns the updated charge and error set. A LaunchedEffect keyed on the errors waits for them to
 * become null, then saves the charge under id through paymentDetails.editItemizedCharge and
 * navigates to the request-payment route. Cancel goes to onCancel, and when both fields are
 * editable a second button selects the charge stored at id and navigates to that same route.
 */
package app.bankform

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.R
import app.design.ThemeAccessors
import app.forms3.clearFocusOnEffect
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import app.ui2.plainTitleBar
import app.ui2.tertiaryButton
import app.ui3.SnuiButtons
import app.util.StringHelpers.formatDecimal
import borrower.payment.BorrowerPaymentScreenState

/**
 * The id serves two purposes: it is the key passed to editItemizedCharge when saving, and the
 * lookup key into paymentDetails.charges when a payment method is chosen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ChargeScreen(
    state: BorrowerPaymentScreenState,
    navController: NavController,
    id: Int
) {
    // Despite the name, this is the focus manager, which clearFocusOnEffect receives through the
    // scaffold modifier.
    val keyboardController = LocalFocusManager.current

    Scaffold(
        modifier = Modifier
            .background(color = ThemeAccessors.colors.background)
            .fillMaxSize()
            .clearFocusOnEffect(keyboardController),
        scaffoldState = rememberScaffoldState(),
        topBar = {
            plainTitleBar (
                title = { Text(text = stringResource(R.string.bf_add_charge)) },
                navigationIcon = {
                    val onBackPress = {
                        navController.navigate(route = ChargeRoute.RequestPaymentRoute.route)
                    }

                    tertiaryButton(onClick = onBackPress)
                }
            )
        },
        content = {

            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // An error flag is true only when the error set exists and holds the matching key.
                // A null set gives false through the == true comparison. Each field is read-only
                // when the charge's matching editable flag is false.
                NameAmountFields(
                    amountModifier = Modifier.onFocusChanged { onAmountFocusChanged(state, it) },
                    name = state.editChargeScreenState.charge.name,
                    amount = state.editChargeScreenState.charge.amount,
                    nameIsError = state.editChargeScreenState.errors?.contains(
                        "charge_name"
                    ) == true,
                    amountIsError = state.editChargeScreenState.errors?.contains(
                        "charge_amount"
                    ) == true,
                    nameReadOnly = !state.editChargeScreenState.charge.nameEditable,
                    amountReadOnly = !state.editChargeScreenState.charge.amountEditable,
                    nameStyle = KeyboardOptions.Default.copy(
                        imeAction = ImeAction.Next
                    ),
                    amountStyle = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Decimal,
                        imeAction = ImeAction.Done
                    ),
                    nameOnValueChange = { onChargeNameChanged(state, it) },
                    amountOnValueChange = { onChargeAmountChanged(state, it) }
                )
                // Weight 1 takes up the Column's leftover height, which pushes the buttons below
                // it to the bottom.
                Spacer(modifier = Modifier.weight(1.0f))
                // Once validation reports no errors, store the edited charge and go back
                LaunchedEffect(state.editChargeScreenState.errors) {
                    // Only null counts as success. An empty error set is not null, so it neither
                    // saves nor navigates.
                    if (state.editChargeScreenState.errors == null) {
                        // Saves the edited charge from editChargeScreenState, not the entry in
                        // paymentDetails.charges, under the same id.
                        state.paymentDetails.editItemizedCharge.invoke(
                            id,
                            state.editChargeScreenState.charge
                        )
                        // Navigation happens inside the effect, right after the save call, with no
                        // check of its outcome.
                        navController.navigate(ChargeRoute.RequestPaymentRoute.route)
                    }
                }

                // Cancel only calls onCancel. This screen does not navigate on cancel.
                SnuiButtons.drawIconButton(
                    modifier = Modifier.fillMaxWidth(),
                    content = { Text(text = stringResource(id = R.string.lbl_cancel)) },
                    onClick = { onCancelClicked(state) }
                )

                // Both flags must be true. If either the name or the amount is read-only, this
                // button is not shown at all.
                if (state.editChargeScreenState.charge.nameEditable && state.editChargeScreenState.charge.amountEditable) {
                    SnuiButtons.drawTextButton(
                        buttonModifier = Modifier.fillMaxWidth(),
                        buttonText = { Text(text = stringResource(R.string.lbl_use_payment_method)) },
                        icon = { Icon(Icons.Filled.KeyboardArrowRight, contentDescription = null) },
                        onClick = { onPaymentMethodSelected(state, id, navController) }
                    )
                }
            }
        }
    )
}

/**
 * The charge it copies is whatever the state holds at the moment focus changes, so any typing that
 * has not yet come back through editCharge is not included.
 */
private fun onAmountFocusChanged(
    state: BorrowerPaymentScreenState,
    focusState: FocusState
) {
    // Format the amount to two decimals when the field loses focus
    if (focusState.isFocused.not()) {
        // The charge is not changed in place. A copy goes through editCharge, so the new
        // value appears only when state passes it back.
        state.editChargeScreenState.editCharge
            .invoke(
                state.editChargeScreenState.charge
                    .copy(
                        amount = state.editChargeScreenState.charge.amount
                            .formatDecimal(2)
                    )
            )
    }

}

/**
 * Copies the whole charge and changes only the name. The amount and editable flags carry over from
 * the current state.
 */
private fun onChargeNameChanged(
    state: BorrowerPaymentScreenState,
    newName: String
) {
    state.editChargeScreenState.editCharge
        .invoke(state.editChargeScreenState.charge.copy(name = newName))
}

/**
 * The raw typed text is stored as-is. Formatting to two decimals happens only when the field loses
 * focus.
 */
private fun onChargeAmountChanged(
    state: BorrowerPaymentScreenState,
    newAmount: String
) {
    state.editChargeScreenState.editCharge
        .invoke(state.editChargeScreenState.charge.copy(amount = newAmount))
}

/**
 * Any state reset or navigation after cancel is left to the onCancel callback.
 */
private fun onCancelClicked(
    state: BorrowerPaymentScreenState
) {
    state.editChargeScreenState.onCancel
        .invoke()
}

/**
 * Passes the charge looked up by id in paymentDetails.charges, not the edited charge, so unsaved
 * edits on this screen are not what onChargeSelected receives.
 */
private fun onPaymentMethodSelected(
    state: BorrowerPaymentScreenState,
    id: Int,
    navController: NavController
) {
    state.paymentDetails.onChargeSelected
        .invoke(state.paymentDetails.charges[id])

    // Navigates straight after the selection callback returns, without waiting on validation or
    // the error set.
    navController.navigate(ChargeRoute.RequestPaymentRoute.route)
}
