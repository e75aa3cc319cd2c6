/*
 * Renders the payment part of a form in Compose: a title, a merchant picker, an optional choice
 * about paying for the borrower, and an email-on-completion switch. PaymentSection reads the form
 * state from a PaymentDetails holder and writes changes back, either through its update methods or
 * by assigning its state values directly, so the screen recomposes from whatever PaymentDetails
 * holds. The merchant picker is a select menu that opens a bottom sheet listing the merchants.
 * Choosing one closes the sheet and hands the merchant to PaymentDetails.selectMerchant. Whether
 * the sheet is open is remembered locally in showMerchantDropdown, not kept in PaymentDetails.
 */
package app.bankform

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.design.surfaceBright as LightDivider
import app.design.ThemeAccessors
import app.radio.RadioButtonGroup
import app.radio.RadioButtonRow
import app.ui2.SnuiSwitch as drawSwitch
import app.ui2.selectMenu
import app.bankform.PaymentDetailsSection as BorrowerPaymentDetails
import borrower.payment.BorrowerPaymentMerchant
import borrower.payment.PaymentDetails
import borrower.payment.PaymentMethod

/**
 * The show flags and merchantsEnabled come from the caller, while selection, error and switch
 * values are read from paymentDetails on each recomposition.
 */
@Composable
fun PaymentSection(
    borrowerName: String,
    showPaymentType: Boolean,
    showAch: Boolean,
    merchantsEnabled: Boolean,
    paymentDetails: PaymentDetails,
    merchants: List<BorrowerPaymentMerchant>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.payment_title),
            style = ThemeAccessors.typography.h6
        )

        // A missing merchant becomes an empty name, which showMerchantDropdown takes to mean that
        // nothing is selected, so the menu shows no value.
        val selectedMerchantName = paymentDetails.merchant.value?.nickname ?: ""
        // The error text is empty when there is no error, and showMerchantDropdown derives its
        // error flag from whether this text is non-empty.
        val merchantsError = if (paymentDetails.merchantError.value) {
            stringResource(R.string.merchant_error)
        } else {
            ""
        }

        showMerchantDropdown(
            selectedMerchantName = selectedMerchantName,
            enabled = merchantsEnabled,
            error = merchantsError,
            merchants = merchants,
            onSelect = paymentDetails::selectMerchant
        )

        // Both radio rows read the single payForBorrower flag, so exactly one of them is selected
        // at any time.
        if (showPaymentType) {
            Column {
                RadioButtonGroup {
                    RadioButtonRow(
                        label = {
                            Material3Text(
                                text = stringResource(R.string.not_pay_for_borrower_option, borrowerName)
                            )
                        },
                        selected = !paymentDetails.payForBorrower.value,
                        onClick = {
                            paymentDetails.updatePayForBorrower(false)
                        }
                    )

                    RadioButtonRow(
                        label = {
                            Material3Text(
                                text = stringResource(R.string.pay_for_borrower_option, borrowerName)
                            )
                        },
                        selected = paymentDetails.payForBorrower.value,
                        onClick = {
                            paymentDetails.updatePayForBorrower(true)
                        }
                    )
                }

                // The borrower payment fields are shown only after the pay-for-borrower option is
                // chosen, and they animate in and out with it.
                AnimatedVisibility(visible = paymentDetails.payForBorrower.value) {
                    BorrowerPaymentDetails(showAch, paymentDetails, Modifier.padding(top = 24.dp))
                }
            }
        }

        // This also applies when showPaymentType is false, because payForBorrower is still read.
        // Example: payForBorrower true with CreditCard shows the switch, while payForBorrower true
        // with any other method hides it.
        AnimatedVisibility(
            visible = !paymentDetails.payForBorrower.value || paymentDetails.paymentType.value == PaymentMethod.CreditCard
        ) {
            Column {
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = ThemeAccessors.colors.divider,
                    thickness = 1.dp
                )

                Spacer(modifier = Modifier.height(24.dp))

                Row(
                    modifier = Modifier.clickable {
                        // Tapping anywhere on the row, label included, flips the same state that
                        // the switch sets, so both paths stay in step.
                        paymentDetails.emailOnCompletion.value = !paymentDetails.emailOnCompletion.value
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    drawSwitch(
                        checked = paymentDetails.emailOnCompletion.value,
                        modifier = Modifier.padding(end = 8.dp),
                        onCheckedChange = {
                            paymentDetails.emailOnCompletion.value = it
                        }
                    )
                    Text(
                        text = stringResource(R.string.email_on_completion_label),
                        style = ThemeAccessors.typography.caption
                    )
                }
            }
        }
    }
}

/**
 * Adapts a merchant list and a selection callback to selectMenu. The menu opens on click and
 * closes on dismiss or after a merchant is picked.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun showMerchantDropdown(
    selectedMerchantName: String,
    enabled: Boolean,
    error: String,
    merchants: List<BorrowerPaymentMerchant>,
    modifier: Modifier = Modifier,
    onSelect: (BorrowerPaymentMerchant) -> Unit
) {
    val density = LocalDensity.current
    // This flag is reset to false both on dismiss and on selection, and that is how the sheet
    // closes.
    var expanded by remember { mutableStateOf(false) }

    // The sheet state is remembered per density, so it is rebuilt only when density changes.
    // skipPartiallyExpanded makes the sheet open fully. supportingText is always passed and shows
    // empty text when there is no error.
    selectMenu(
        // No label while no merchant is selected
        value = if (selectedMerchantName.isEmpty()) null else {
            { Text(selectedMerchantName) }
        },
        modifier = modifier,
        isOpen = expanded,
        enabled = enabled,
        isError = error.isNotEmpty(),
        sheetState = remember(density) { SheetState(skipPartiallyExpanded = true, density = density) },
        leadingIcon = {},
        trailingIcon = {},
        supportingText = { Text(error) },
        sheetContent = {
            MerchantList(
                merchants = merchants,
                onClick = {
                    expanded = false
                    onSelect(it)
                }
            )
        },
        onDismiss = { expanded = false },
        onClick = { expanded = true }
    )
}

/**
 * Draws the sheet body: a title above a lazily built list of merchant rows, where tapping a row
 * reports that merchant to onClick.
 */
@Composable
private fun MerchantList(
    merchants: List<BorrowerPaymentMerchant>,
    onClick: (BorrowerPaymentMerchant) -> Unit
) {
    val configuration = LocalConfiguration.current

    // The height is capped at 72% of the screen height, so on an 800dp-tall screen the sheet
    // content stops at 576dp and the LazyColumn scrolls past that.
    Column(
        modifier = Modifier
            .heightIn(max = configuration.screenHeightDp.dp * 0.72f)
            .padding(top = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = stringResource(R.string.select_merchant_title),
            style = ThemeAccessors.typography.h6
        )
        LazyColumn {
            // itemsIndexed supplies the position that the divider check below needs.
            itemsIndexed(merchants) { index, merchant ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            onClick(merchant)
                        }
                        .padding(vertical = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // With weight and fill = false, a long nickname can use the row's width but
                    // does not stretch, and it is cut to one line with an ellipsis.
                    Text(
                        text = merchant.nickname,
                        modifier = Modifier.weight(1f, fill = false),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = ThemeAccessors.typography.body1
                    )
                }

                // Dividers go only between rows, so one merchant gets none, three merchants get
                // two, and an empty list shows only the title.
                if (index != merchants.lastIndex) {
                    Divider(
                        modifier = Modifier
                            .height(1.dp)
                            .fillMaxWidth(),
                        color = LightDivider
                    )
                }
            }
        }
    }
}
