/*
 * Renders the payment details form of a checkout screen: a heading, a name field, an amount field
 * with an itemize switch, an optional list of charges and a note field. Each edit builds a copy of
 * `state.paymentDetails` with one or two fields changed and passes it to
 * `updateBasicPaymentDetails`. The screen therefore holds no state of its own and redraws from
 * whatever `state` holds. A template in `state.templateContext` can lock fields: a non-blank
 * template value, or any template amount, disables the matching input. The charge list opens edit
 * and add screens through `navController`.
 */
package app.bankform

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.animation.EnumIconWithLabel
import app.design.surfaceBright as DividerColor
import app.design.ThemeAccessors
import app.graphql.ResourceIds2
import app.ui2.TextContent
import app.ui2.decimalField
import app.ui2.SnuiSwitch as drawSwitch
import app.ui3.SNUISecondaryButton as drawOutlinedTextButton
import app.util.StringHelpers.formatCurrency
import app.util.StringHelpers.formatDecimal
import borrower.payment.BorrowerPaymentScreenState
import borrower.payment.Charge
import java.util.Locale

/**
 * `modifier` applies only to the outer column. `navController` is passed down to the charge list
 * for its edit and add navigation.
 */
@Composable
fun CheckoutContent(
    state: BorrowerPaymentScreenState,
    modifier: Modifier = Modifier,
    navController: NavController,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(ResourceIds2.detailsHeading),
            style = ThemeAccessors.typography.h6
        )

        // The name is editable when there is no template or its `lanleVanName` is blank. The error
        // text comes from the `"name"` key in `errors`, and an empty string keeps the supporting
        // line in place when there is no error.
        TextContent(
            text = state.paymentDetails.name,
            onValueChange = { updateName(state, it) },
            hint = { Text(stringResource(ResourceIds2.nameHint)) },
            supportingContent = { Text(state.paymentDetails.errors["name"]?.let { stringResource(it) } ?: "") },
            editable = state.templateContext?.lanleVanName?.isBlank() ?: true,
            isError = state.paymentDetails.errors["name"] != null
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(36.dp),
        ) {
            // The amount is locked when the template fixes it or the form is itemized. When
            // itemized, the amount is the sum of the charges, set by the toggle functions below.
            decimalField(
                value = state.paymentDetails.amount,
                onValueChange = { updateAmount(state, it) },
                modifier = Modifier.weight(1f),
                textFieldModifier = Modifier
                    .onFocusChanged { onAmountFocusChange(state, it) },
                hint = { Text(stringResource(ResourceIds2.amountHint)) },
                supportingContent = { Text(state.paymentDetails.errors["amount"]?.let { stringResource(it) } ?: "") },
                previews = "",
                editable = state.templateContext?.amount == null && !state.paymentDetails.itemized,
                isError = state.paymentDetails.errors["amount"] != null,
            )

            // The label row and the switch toggle the same flag by two routes: the row flips the
            // current value, and the switch applies the value it reports. Both are disabled when
            // the template supplies an amount.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 48.dp)
                    .clickable(enabled = state.templateContext?.amount == null) {
                        refreshTotal(
                            state = state
                        )
                    }
            ) {
                drawSwitch(
                    checked = state.paymentDetails.itemized,
                    modifier = Modifier.padding(end = 10.dp),
                    enabled = state.templateContext?.amount == null,
                    onCheckedChange = {
                        updateSplitTotal(
                            state = state,
                            itemized = it
                        )
                    }
                )

                Text(
                    text = stringResource(ResourceIds2.itemizeLabel),
                    style = ThemeAccessors.typography.caption
                )
            }
        }

        // The charge list is animated in and out as `itemized` changes. It is not shown at all
        // while itemized is false.
        AnimatedVisibility(
            visible = state.paymentDetails.itemized
        ) {
            ChargeList(
                state = state,
                navController = navController
            )
        }

        // `maxLines = Int.MAX_VALUE` together with the minimum height lets the note grow as a
        // multi-line field.
        TextContent(
            text = state.paymentDetails.description,
            onValueChange = { updateNote(state, it) },
            hint = { Text(stringResource(ResourceIds2.noteHint)) },
            modifier = Modifier.heightIn(min = 100.dp),
            editable = state.templateContext?.description?.isBlank() ?: true,
            maxLines = Int.MAX_VALUE,
        )
    }
}

private fun updateName(state: BorrowerPaymentScreenState, name: String) {
    state.paymentDetails.updateBasicPaymentDetails(
        state.paymentDetails.copy(name = name)
    )

}

/**
 * Runs only when the field loses focus. The typed text is then normalised through
 * `formatDecimal(2)`, so raw input stays untouched while editing.
 */
private fun onAmountFocusChange(state: BorrowerPaymentScreenState, focusState: FocusState) {
    if (!focusState.isFocused) {
        state.paymentDetails.updateBasicPaymentDetails(
            state.paymentDetails.copy(amount = state.paymentDetails.amount.formatDecimal(2))
        )
    }
}

private fun updateAmount(state: BorrowerPaymentScreenState, amount: String) =
    state.paymentDetails.updateBasicPaymentDetails(
        state.paymentDetails.copy(amount = amount)
    )

/**
 * Flips `itemized`. When turning it on, the amount becomes the total of the charges, and when
 * turning it off the current amount is kept. Charge amounts that don't parse count as 0, so
 * "12.5", "abc" and "3" give "15.50". `Locale.ROOT` keeps a dot as the decimal separator whatever
 * the device locale.
 */
private fun refreshTotal(state: BorrowerPaymentScreenState) {
    state.paymentDetails.updateBasicPaymentDetails(
        state.paymentDetails.copy(
            amount = if (!state.paymentDetails.itemized) "%.2f".format(
                Locale.ROOT,
                state.paymentDetails.charges.sumOf { it.amount.toDoubleOrNull() ?: 0.0 }
            )
            else state.paymentDetails.amount,
            itemized = !state.paymentDetails.itemized
        )
    )
}

/**
 * Works like `refreshTotal`, but takes the target value from the switch instead of negating the
 * current one. Turning it on sums the charges, for example "4" and "6.255" give "10.26" (`%.2f`
 * rounds), and turning it off leaves the amount as it is.
 */
private fun updateSplitTotal(state: BorrowerPaymentScreenState, itemized: Boolean) =
    state.paymentDetails.updateBasicPaymentDetails(
        state.paymentDetails.copy(
            amount = if (itemized) "%.2f".format(
                Locale.ROOT,
                state.paymentDetails.charges.sumOf { it.amount.toDoubleOrNull() ?: 0.0 }
            )
            else state.paymentDetails.amount,
            itemized = itemized
        )
    )


private fun updateNote(state: BorrowerPaymentScreenState, note: String) =
    state.paymentDetails.updateBasicPaymentDetails(
        state.paymentDetails.copy(description = note)
    )

/**
 * Draws one row per charge with a divider above each row, plus a closing divider after the last
 * one. An empty list draws no rows or dividers, only the add button when it is allowed.
 */
@Composable
private fun ChargeList(
    state: BorrowerPaymentScreenState,
    navController: NavController,
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        state.paymentDetails.charges.forEachIndexed { index, charge ->
            HorizontalDivider(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth(),
                color = ThemeAccessors.colors.divider
            )

            // A row is clickable only when its name or amount is editable. The pencil icon below
            // follows the same condition, so the click and the icon always appear together.
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                modifier = Modifier.then(
                    Modifier.clickable(
                        enabled = charge.nameEditable || charge.amountEditable,
                        onClick = {
                            onChargeClick(
                                state = state,
                                charge = charge,
                                navController = navController,
                                index = index
                            )
                        }
                    )
                )
            ) {
                // Shows a one-based position, while `index` stays zero-based for navigation.
                Text(
                    text = (index + 1).toString(),
                    style = ThemeAccessors.typography.body1
                )

                Text(
                    text = charge.name,
                    modifier = Modifier.weight(1f),
                    style = ThemeAccessors.typography.body1
                )

                // A blank amount shows a warning icon in place of a currency value, which marks
                // charges that still need an amount.
                if (charge.amount.isBlank()) {
                    EnumIconWithLabel(
                        icon = ThemeAccessors.localSizes.warning,
                        tint = ThemeAccessors.colors.onSurface
                    )
                } else {
                    Text(
                        text = formatCurrency(charge.amount),
                        style = ThemeAccessors.typography.body1
                    )
                }

                if (charge.nameEditable || charge.amountEditable) {
                    EnumIconWithLabel(
                        icon = ThemeAccessors.localSizes.pencil
                    )
                }
            }

            // Only the last row gets this extra bottom divider, so the list is closed off once.
            if (index == state.paymentDetails.charges.size - 1) {
                HorizontalDivider(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth(),
                    color = DividerColor
                )
            }
        }

        val charges = state.paymentDetails.charges
        // The derived state is rebuilt whenever a different `charges` list is passed as the key.
        // The check inside sees the current template and charge count.
        val showAddState = remember(charges) { derivedStateOf { canAddCharge(state = state) } }

        isAddButtonShown(showAddState).let { showAdd ->
            if (showAdd) {
                drawOutlinedTextButton(
                    text = { Text(stringResource(ResourceIds2.addCharge)) },
                    leadingIcon = { EnumIconWithLabel(icon = ThemeAccessors.localSizes.plus) },
                    onClick = { openAddCharge(navController = navController) }
                )
            }
        }
    }
}

/**
 * Records the selected charge before navigating, so the selection is set when the edit route
 * opens. The route carries the zero-based `index` of the charge.
 */
private inline fun onChargeClick(
    state: BorrowerPaymentScreenState,
    charge: Charge,
    navController: NavController,
    index: Int
) {
    state.paymentDetails.onChargeSelected(charge)
    navController.navigate(ChargeRoute.EditChargeScreen.routeFor(chargeIndex = index))
}

/**
 * Adding is allowed only when there is no template or the template has no email recipients, and
 * fewer than 10 charges exist. At 10 charges the add button is hidden.
 */
private inline fun canAddCharge(
    state: BorrowerPaymentScreenState
): Boolean {
    return state.templateContext?.emailRecipients.isNullOrEmpty() && state.paymentDetails.charges.size < 10
}

/**
 * Reading `.value` here, during composition, subscribes the list to changes of the derived state.
 */
private inline fun isAddButtonShown(
    canAdd: State<Boolean>
): Boolean {
    return canAdd.value
}

/**
 * Opens the add-charge route. The new charge is not added here.
 */
private inline fun openAddCharge(
    navController: NavController
) {
    navController.navigate(ChargeRoute.AddChargeRoute.route)
}
