/*
 * Builds a mortgage input form as a lazily composed list whose rows are picked from the current
 * input values. GardeTorContent collects composition helpers (coroutine scope, context, focus
 * manager) and shared modifiers, and passes them to buildGardeTorItems. That function emits keyed
 * items in a fixed top-to-bottom order. The loan purpose flag switches between the purchase and
 * refinance rows. The advanced options flag reveals extra rows, and the loan type adds credit
 * score or VA rows. Those values are read while the list content is built, so changing them
 * changes which rows appear.
 */
package app.calculator.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import app.animation.SnuiIcon
import app.currency.SNUIDropdownTextField
import app.currency.SNUIRateTextField
import app.design.SnuiTheme
import app.finance.MortgageCalculatorInputs
import app.finance.MortgageState
import app.forms3.clearFocusOnTap
import app.ui2.CustomCardX
import app.ui3.drawOutlinedTextButton
import calculator.loan.ui.LoanStrings
import calculator.ui.LoanType
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun GardeTorContent(
    state: MortgageState,
    isEmbedded: Boolean,
    modifier: Modifier = Modifier,
    lazyListState: LazyListState = rememberLazyListState(),
    onViewResults: () -> Unit,
    showLoanTypeDialog: () -> Unit
) {
    // The scope lives as long as this composable and reaches only the refinance loan amount row.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // With no keys, remember keeps the first inputs object for this composition, so a later
    // replacement of state.inputs is not picked up here.
    val inputs = remember { state.inputs }
    val focusManager = LocalFocusManager.current

    // Full width with a 16dp side inset, used by rows that should sit flush against the next row.
    val itemModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)

    // Adds 16dp below the row on top of the list's 8dp spacing, so a padded row is followed by a
    // 24dp gap.
    val itemWithPaddingModifier = itemModifier.padding(bottom = 16.dp)

    // Top inset is 16dp when embedded and 8dp standalone; the bottom inset is 24dp either way.
    val contentPadding = PaddingValues(
        top = if (isEmbedded) 16.dp else 8.dp,
        bottom = 24.dp
    )

    LazyColumn(
        modifier = J.j0_2.a(modifier.fillMaxSize()).clearFocusOnTap(focusManager),
        state = lazyListState,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        buildGardeTorItems(
            inputs = inputs,
            isEmbedded = isEmbedded,
            itemModifier = itemModifier,
            itemWithPaddingModifier = itemWithPaddingModifier,
            context = context,
            state = state,
            focusManager = focusManager,
            showLoanTypeDialog = showLoanTypeDialog,
            scope = scope,
            onViewResults = onViewResults
        )
    }
}

private fun LazyListScope.buildGardeTorItems(
    inputs: MortgageCalculatorInputs,
    isEmbedded: Boolean,
    itemModifier: Modifier,
    itemWithPaddingModifier: Modifier,
    context: Context,
    state: MortgageState,
    focusManager: FocusManager,
    showLoanTypeDialog: () -> Unit,
    scope: CoroutineScope,
    onViewResults: () -> Unit
) {
    // String keys let the list keep each row's state and position when conditional rows above it
    // appear or disappear.
    item(key = "inputsSubtext") {
        NoteText(itemModifier)
    }

    item(key = "gardeTorHeader") {
        TitleItem(itemWithPaddingModifier)
    }

    item(key = "loanPurpose") {
        ToggleItem(itemWithPaddingModifier, inputs)
    }

    item(key = "loanType") {
        DropdownFieldItem(
            inputs,
            itemModifier,
            itemWithPaddingModifier,
            context,
            state,
            focusManager,
            showLoanTypeDialog
        )
    }

    // A true loan purpose emits home price, a divider, a label and down payment; false emits home
    // value and loan amount instead.
    if (inputs.loanPurposeState.value) {
        item(key = "homePricePurchase") {
            TextFieldItem(itemModifier, inputs)
        }

        item(key = "gardeTorDivider", content = ContentSlots.listItemRow)

        item(key = "downPaymentAndMortgage") {
            LabelItem(itemWithPaddingModifier)
        }

        item(key = "downPayment") {
            SelectorItem(itemModifier, inputs)
        }
    } else {
        item(key = "homeValueRefinance") {
            AmountFieldItem(itemModifier, inputs)
        }

        item(key = "loanAmountRefinance") {
            // DisclosureItemLambda is built with the coroutine scope, and its func runs against
            // this item scope.
            DisclosureItemLambda(itemModifier, inputs, scope).func(this)
        }
    }

    item(key = "mortgageTermAndInterestRate") {
        Row(
            itemWithPaddingModifier.animateItem(),
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Reading the term here and keying remember on it rebuilds the TextFieldState whenever
            // the term changes; without the key, the read-only field would keep showing the first
            // term.
            val term = inputs.mortgageTermState.value
            val termText = remember(term) {
                TextFieldState(
                    context.getString(
                        LoanStrings.mortgageTermFormat,
                        inputs.mortgageTermState.value
                    )
                )
            }
            SNUIDropdownTextField(
                termText,
                ContentSlots.rowTextB,
                ContentSlots.rowTextC,
                {
                    // Menu entries come from the current default's loanLimits, so a null default
                    // or null limits gives an empty menu. Picking an entry writes
                    // mortgageTermState and clears focus. For example, choosing a limit of 15 sets
                    // the term to 15, which rebuilds termText from the format applied to 15.
                    inputs.currentDefaultState.value?.loanLimits?.forEach { loanLimit ->
                        CustomCardX(
                            onClick = {
                                inputs.mortgageTermState.value = loanLimit
                                focusManager.clearFocus()
                            },
                            content = {
                                Text(
                                    text = context.getString(
                                        LoanStrings.mortgageTermFormat,
                                        loanLimit
                                    ),
                                    style = SnuiTheme.typography.body
                                )
                            }
                        )
                    }
                },
                Modifier.weight(1f),
                readOnly = true
            )
            // The rate field is bound directly to interestRateState. With both fields at weight
            // 1f, they split the row width left after the 24dp gap evenly.
            SNUIRateTextField(
                inputs.interestRateState,
                ContentSlots.rowTextA,
                ContentSlots.rowTextD,
                Modifier.weight(1f)
            )
        }
    }

    item(key = "downPaymentDivider", content = ContentSlots.spacedColumnItem)

    item(key = "advancedOptionsHeader") {
        // Clicking flips showAdvancedOptionsState. The same value picks the chevron, up while the
        // section is open and down while it is closed.
        drawOutlinedTextButton(
            ContentSlots.headerText,
            itemWithPaddingModifier.animateItem(),
            onClick = {
                inputs.showAdvancedOptionsState.value =
                    !inputs.showAdvancedOptionsState.value
            },
            icon = { color ->
                SnuiIcon(
                    if (inputs.showAdvancedOptionsState.value) SnuiTheme.icons.chevronUp else SnuiTheme.icons.chevronDown,
                    tint = color
                )
            }
        )
    }

    // Advanced rows are emitted only while the flag is set. Credit score is added only for
    // CONVENTIONAL loans and the two VA rows only for VA, so other types show just the location
    // and expense rows.
    if (inputs.showAdvancedOptionsState.value) {
        // Credit Score
        if (inputs.loanTypeState.value == LoanType.CONVENTIONAL) {
            item(key = "creditScore") {
                CreditScoreItem(
                    inputs,
                    itemWithPaddingModifier,
                    context,
                    state,
                    focusManager
                )
            }
        }

        item(key = "propertyState") {
            SearchField(
                modifier = itemWithPaddingModifier,
                inputs = inputs,
                focusManager = focusManager
            )
        }

        item(key = "propertyCounty") {
            CountySearchField(inputs, itemWithPaddingModifier, focusManager)
        }

        item(key = "annualPropertyTaxes") {
            FirstInfoBlock(itemModifier, inputs)
        }

        // Annual Home Insurance
        item(key = "annualHomeInsurance") {
            SecondInfoBlock(itemModifier, inputs)
        }

        // HOA Fees
        item(key = "hoaFees") {
            ThirdInfoBlock(itemModifier, inputs)
        }

        // Other Expenses
        item(key = "otherExpenses") {
            FourthInfoBlock(itemModifier, inputs)
        }

        if (inputs.loanTypeState.value == LoanType.VA) {
            item(key = "firstVALoan") {
                ToggleRow(itemModifier, inputs)
            }

            item(key = "disabledExemptVA") {
                SwitchItem(itemWithPaddingModifier, inputs)
            }
        }

        // This closing divider exists only while the advanced section is open.
        item(key = "advancedOptionsDivider", content = ContentSlots.listSpacerItem)
    }

    // The results row is left out when embedded. It has no key, so the list falls back to its
    // position.
    if (!isEmbedded) {
        item {
            ViewResultsItem(itemModifier, inputs, onViewResults)
        }
    }

}
