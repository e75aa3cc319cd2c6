/*
 * Shows the amount to pay and the form for paying it, reading and writing state held in a
 * PaymentDetails object. The amount is read through remembered derived state. A radio pair writes
 * paymentType, but only when the merchant allows both methods. The when below then reads that same
 * paymentType to pick the ACH or credit card form, so one write both checks the radio and swaps
 * the form.
 */
package app.bankform

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.design.ThemeAccessors
import app.radio.twoOptionRadioButtons
import app.bankform.CreditCardInfo as creditCardFields
import borrower.payment.PaymentDetails
import borrower.payment.PaymentMethod

@Composable
fun PaymentDetailsSection(
    enabled: Boolean,
    paymentDetails: PaymentDetails,
    modifier: Modifier = Modifier
) {
    // The medium-shape surface background is drawn before the 24 dp padding, so all content sits
    // inside the rounded card.
    Column(
        modifier
            .fillMaxWidth()
            .background(ThemeAccessors.colors.surface, ThemeAccessors.shapes.medium)
            .padding(24.dp)
    ) {
        // derivedStateOf reruns formattedAmount when snapshot state it reads changes, and readers
        // recompose only when the resulting string differs.
        val paymentAmount by remember { derivedStateOf { paymentDetails.formattedAmount } }

        Text(
            stringResource(R.string.payment_amount_subtitle),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 4.dp),
            textAlign = TextAlign.Center,
            style = ThemeAccessors.typography.body1
        )

        Text(
            paymentAmount,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = ThemeAccessors.typography.h5
        )
        Spacer(Modifier.height(20.dp))
        // While merchant is null, no choice is offered, and the form follows whatever paymentType
        // already holds.
        val merchant = paymentDetails.merchant.value
        // The method choice is only offered when the merchant accepts both ACH and credit card
        if (
            merchant != null
            && merchant.achAllowed && merchant.creditAllowed
        ) {
            // The true option stands for credit card: checked is true for CreditCard, and the
            // callback maps true back to CreditCard and false to ACH.
            twoOptionRadioButtons(
                trueText = { Text("Credit Card") },
                falseText = { Text("ACH Transfer") },
                checked = paymentDetails.paymentType.value == PaymentMethod.CreditCard,
            ) { creditCard ->
                paymentDetails.paymentType.value = when (creditCard) {
                    true -> PaymentMethod.CreditCard
                    false -> PaymentMethod.ACH
                }
            }
            Spacer(Modifier.height(24.dp))
        }

        // Both branches get state objects held by paymentDetails rather than by this composable.
        when (paymentDetails.paymentType.value) {
            PaymentMethod.ACH ->
                AchInfoSection(
                    achState = paymentDetails.ach
                )
            // enabled reaches only the credit card fields; the ACH section takes no such flag.
            PaymentMethod.CreditCard ->
                creditCardFields(
                    paymentDetails.creditCard,
                    enabled
                )
        }
    }
}
