/*
 * Renders the pending charges of state.addChargesScreenState as editable rows and acts on that
 * state's errors map rather than on the save button itself. The save button only calls
 * validateCharges. The LaunchedEffect keyed on errors does the saving and the navigation. Edits go
 * back through editChargeName and editChargeAmount by row index, and that same index is looked up
 * in the map's sets to mark a row's fields. A saveable chargesSaved flag limits the hand-off to
 * paymentDetails to one per clean validation.
 */
package app.bankform

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.R
import app.design.ThemeAccessors
import app.forms3.clearFocusOnEffect
import app.ui2.plainTitleBar
import app.ui2.tertiaryButton
import app.ui3.SnuiButtons
import borrower.payment.BorrowerPaymentScreenState
import borrower.payment.PaymentDetails

/**
 * The add charges screen (ChargeNavHost's AddChargeRoute): a name and amount row for each charge of
 * addChargesScreenState, a button that adds a row while the form holds fewer than
 * MAX_ITEMIZED_CHARGES charges, and one that validates the rows. Once validation leaves no error
 * key, the rows go to the payment's itemized charges (blank rows are dropped there) and the screen
 * goes back to the request.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showChargeList(
    state: BorrowerPaymentScreenState,
    navController: NavController,
) {
    // Used by clearFocusOnEffect on the scaffold to drop focus from the text fields.
    val focusManager = LocalFocusManager.current
    val addState = state.addChargesScreenState
    // rememberSaveable keeps the flag across recreation. Without it, a recreated screen whose
    // errors map is still empty would run the effect again and add the same charges a second time.
    var chargesSaved by rememberSaveable { mutableStateOf(false) }

    // The view model stores the error map without keys only after a validation that found no
    // error; the initial and reset maps hold both keys with empty sets.
    LaunchedEffect(addState.errors) {
        // Any non-empty map resets the flag, including the initial one with empty sets under both
        // keys. That way the next clean validation saves again.
        if (addState.errors.isNotEmpty()) {
            chargesSaved = false
        } else if (!chargesSaved) {
            // The flag is set before the charges are added and the screen navigates, so a rerun of
            // this effect with the same empty map does nothing.
            chargesSaved = true
            state.paymentDetails.addItemizedCharges(addState.charges)
            navController.navigate(ChargeRoute.RequestPaymentRoute.route)
        }
    }

    Scaffold(
        modifier = Modifier
            .background(color = ThemeAccessors.colors.background)
            .fillMaxSize()
            .clearFocusOnEffect(focusManager),
        scaffoldState = rememberScaffoldState(),
        topBar = {
            plainTitleBar(
                title = { Text(text = stringResource(R.string.bf_add_charge)) },
                navigationIcon = {
                    tertiaryButton(onClick = { navController.navigate(ChargeRoute.RequestPaymentRoute.route) })
                }
            )
        },
        content = { padding ->
            Column(
                modifier = Modifier
                    .padding(padding)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The row index is both the edit key and the error key. For example, errors =
                // {"charge_name": {1}} marks only the second row's name field.
                addState.charges.forEachIndexed { index, charge ->
                    NameAmountFields(
                        name = charge.name,
                        amount = charge.amount,
                        nameIsError = addState.errors["charge_name"]?.contains(index) == true,
                        amountIsError = addState.errors["charge_amount"]?.contains(index) == true,
                        nameStyle = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
                        amountStyle = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Decimal,
                            imeAction = ImeAction.Next
                        ),
                        nameOnValueChange = { addState.editChargeName(index, it) },
                        amountOnValueChange = { addState.editChargeAmount(index, it) }
                    )
                    // A separator follows every row, the last one included.
                    ItemSeparator(Modifier.fillMaxWidth())
                }

                // The cap counts charges already on the payment plus the rows on this form. If
                // MAX_ITEMIZED_CHARGES were 5, two saved charges and two rows give 4 < 5 and the
                // button shows. One more row gives 5, and the button disappears.
                if (state.paymentDetails.charges.size + addState.charges.size < PaymentDetails.MAX_ITEMIZED_CHARGES) {
                    SnuiButtons.drawTextButton(
                        buttonModifier = Modifier.fillMaxWidth(),
                        buttonText = { Text(text = stringResource(R.string.bf_add_another_charge)) },
                        onClick = { addState.addCharge() }
                    )
                }

                // This only validates. Any saving and navigation follow from the errors map it
                // leaves behind.
                SnuiButtons.drawIconButton(
                    modifier = Modifier.fillMaxWidth(),
                    content = { Text(text = stringResource(R.string.bf_save_charges)) },
                    onClick = { addState.validateCharges() }
                )
            }
        }
    )
}
