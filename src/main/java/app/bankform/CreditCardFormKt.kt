/*
 * Lays out a card payment form inside the caller's column: a card number, then a row holding
 * expiration date and security code, then billing address and ZIP code, and optionally a
 * partial-payment switch with an amount field. Each field object supplied by CardForm holds the
 * value and error state. The private field composables read the value and error flag during
 * composition, write filtered input back on change, pass focus changes to the object, and ask it
 * for an error message to show below the field. All fields share one focus manager through
 * moveFocusOnTab, and they are composed in the order they appear on screen.
 */
package app.bankform

import app.R
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.design.AppTheme
import app.forms3.moveFocusOnTab
import androidx.compose.material3.OutlinedTextField
import app.ui2.SnuiSwitch as FormSwitch
import borrower.payment.BillingAddressField
import borrower.payment.CardForm
import borrower.payment.CardNumberField
import borrower.payment.ExpirationDateField
import borrower.payment.PartialPaymentAmountState
import borrower.payment.CreditCardInput as SecurityCodeField
import borrower.payment.ZipCodeInput as ZipCodeField
import format.formatCardNumber
import format.formatDate as formatExpirationDate

/**
 * Emits its children straight into the caller's column. When isPartialPaymentOn is false, the
 * partial-payment switch and amount field are not composed at all, so they are absent rather than
 * merely hidden.
 */
@Composable
public fun ColumnScope.CreditCardInfo(
  creditCard: CardForm,
  isPartialPaymentOn: Boolean,
): Unit {
  // Passed to every field so the field objects can resolve their error messages from resources.
  val localContext = LocalContext.current
  // The same focus manager is passed to moveFocusOnTab on every field in the form.
  val localFocusManager = LocalFocusManager.current
  cardNumberField(
    context = localContext,
    number = creditCard.number,
    modifier =
      Modifier
        .padding(bottom = 16.dp)
        .moveFocusOnTab(localFocusManager),
  )
  // The 16dp gap is taken first and the weights split the rest. For example, a 316dp row leaves
  // 300dp, giving the expiration date 180dp and the security code 120dp.
  Row(
    modifier = Modifier.padding(bottom = 16.dp),
    horizontalArrangement =
      Arrangement.spacedBy(
        space = 16.dp,
      ),
  ) {
    expirationDateField(
      context = localContext,
      expirationDate = creditCard.expirationDate,
      modifier =
        Modifier
          .weight(weight = 0.6f)
          .moveFocusOnTab(localFocusManager),
    )
    securityCodeField(
      context = localContext,
      securityCode = creditCard.securityCode,
      modifier =
        Modifier
          .weight(weight = 0.4f)
          .moveFocusOnTab(localFocusManager),
    )
  }
  billingAddressField(
    context = localContext,
    billingAddress = creditCard.billingAddress,
    modifier =
      Modifier
        .padding(bottom = 16.dp)
        .moveFocusOnTab(localFocusManager),
  )
  zipCodeField(
    context = localContext,
    zipCode = creditCard.zipCode,
    modifier =
      Modifier
        .padding(bottom = 16.dp)
        .moveFocusOnTab(localFocusManager),
  )

  // The switch state and the amount state both come from creditCard. Neither is created here, so
  // they keep their values when this block leaves composition.
  if (isPartialPaymentOn == true) {
    partialPaymentField(
      localContext,
      localFocusManager,
      creditCard.partialPayment,
      creditCard.partialPaymentAmount
    )
  }
}

@Composable
private fun cardNumberField(context: Context, number: CardNumberField, modifier: Modifier = Modifier) {
  // Both values are read during composition and passed to the text field as plain arguments.
  val value = number.value
  // shouldShowErrors is the error flag, and it is read again on every recomposition.
  val isError = number.shouldShowErrors
  // Keeps only digits, capped at number.expectedLength, so a pasted "4111 1111-1111" is stored as
  // "411111111111". Grouping is applied only for display, and the stored value stays raw digits.
  // The flag is read after the new value is stored, so it checks the new value.
  OutlinedTextField(
    value = value,
    onValueChange = { newInput ->
      number.value = newInput.filter { it.isDigit() }.take(number.expectedLength)
      number.shouldShowErrors
    },
    modifier =
      modifier.onFocusChanged { focusState ->
        number.onFocusChanged(focusState)
      },
    label = { Text(stringResource(R.string.card_number)) },
    supportingText = {
      val errorMessage = number.getDisplayErrorMessage(context)
      if (errorMessage != null) {
        // The supporting slot shows text only when the field object returns a message, so a null
        // result leaves it empty.
        Text(errorMessage)
      }
    },
    isError = isError,
    // Shows the stored digits in card number format
    visualTransformation = VisualTransformation { transformedNumber ->
      formatCardNumber(transformedNumber)
    },
    keyboardOptions = KeyboardOptions(
      keyboardType = KeyboardType.Number,
      imeAction = ImeAction.Next,
    ),
  )
}

/**
 * The toggle row is always shown when this is called, and the amount field below it is shown only
 * while partialPayment is true.
 */
@Composable
private fun partialPaymentField(
  context: Context,
  focusManager: FocusManager,
  partialPayment: MutableState<Boolean>,
  partialPaymentAmount: PartialPaymentAmountState
) {
  // The whole row toggles the switch
  Row(
    modifier =
      Modifier.clickable {
        // Both this click handler and the switch callback flip the current value. Neither uses the
        // checked value the switch passes in.
        partialPayment.value = !partialPayment.value
      },
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Aliased from SnuiSwitch in the imports.
    FormSwitch(
      checked = partialPayment.value,
      modifier =
        Modifier.padding(
          top = 8.dp,
          end = 6.dp,
          bottom = 8.dp,
        ),
      onCheckedChange = {
        partialPayment.value = !partialPayment.value
      },
    )

    Text(
      text = stringResource(R.string.partial_payment),
      modifier =
        Modifier.padding(
          vertical = 8.dp,
        ),
      style = AppTheme.typography.body1,
    )
  }

  // The amount field fades in and out with the switch. While the switch is off, the field and its
  // focus handlers leave composition, but partialPaymentAmount keeps whatever was typed.
  AnimatedVisibility(
    visible = partialPayment.value,
    enter = fadeIn(),
    exit = fadeOut(),
  ) {
    // Tab handling and focus forwarding are attached inside the animated block, so they exist only
    // while the amount field is visible.
    val amountModifier =
      Modifier
        .padding(
          top = 16.dp,
          bottom = 8.dp,
        ).moveFocusOnTab(
          focusManager,
        ).onFocusChanged {
          partialPaymentAmount.onFocusChanged(it)
        }
    val amount = partialPaymentAmount.value
    // validate() supplies the Boolean error flag here and runs on every recomposition of this
    // block, not only after an edit.
    val isError = partialPaymentAmount.validate()
    // Unlike the other fields, the raw text goes to partialPaymentAmount.onValueChange with no
    // filtering in this function, and no visual transformation is applied.
    OutlinedTextField(
      value = amount,
      onValueChange = { newAmount ->
        partialPaymentAmount.onValueChange(newAmount)
        partialPaymentAmount.validate()
      },
      modifier = amountModifier,
      label = { Text(stringResource(R.string.partial_payment_amount)) },
      supportingText = {
        val errorMessage = partialPaymentAmount.errorMessage(context)
        if (errorMessage != null) {
          Text(errorMessage)
        }
      },
      isError = isError,
    )
  }
}

@Composable
private fun securityCodeField(context: Context, securityCode: SecurityCodeField, modifier: Modifier = Modifier) {
  val value = securityCode.value
  // The field's length cap comes from securityCode.securityCodeLength, not from a fixed number in
  // this function.
  val isError = securityCode.shouldShowErrors
  // Digits only, cut to securityCode.securityCodeLength.
  OutlinedTextField(
    value = value,
    onValueChange = { code ->
        securityCode.value = code.filter { it.isDigit() }.take(securityCode.securityCodeLength)
        securityCode.shouldShowErrors
      },
    modifier =
      modifier.onFocusChanged { focusState ->
        securityCode.onFocusChanged(focusState)
      },
    label = { Text(stringResource(R.string.security_code)) },
    placeholder = { Text(stringResource(R.string.security_code_placeholder)) },
    supportingText = {
      val errorMessage = securityCode.getDisplayErrorMessage(context)
      if (errorMessage != null) {
        // Shown only when getDisplayErrorMessage returns a non-null message.
        Text(errorMessage)
      }
    },
    isError = isError,
    keyboardOptions = KeyboardOptions(
      keyboardType = KeyboardType.Number,
      imeAction = ImeAction.Next,
    ),
  )
}

/**
 * The last of the card fields and the only one whose keyboard action is Done rather than Next.
 */
@Composable
private fun zipCodeField(context: Context, zipCode: ZipCodeField, modifier: Modifier = Modifier) {
  val value = zipCode.value
  val isError = zipCode.shouldShowErrors
  // Input keeps only digits and is capped at 5, so a pasted "94105-1234" is stored as "94105".
  OutlinedTextField(
    value = value,
    onValueChange = { code ->
        zipCode.value = code.filter { it.isDigit() }.take(5)
        zipCode.shouldShowErrors
      },
    modifier =
      modifier.onFocusChanged { focusState ->
        zipCode.onFocusChanged(focusState)
      },
    label = { Text(stringResource(R.string.zip_code)) },
    placeholder = { Text(stringResource(R.string.zip_code_placeholder)) },
    supportingText = {
      val errorMessage = zipCode.getDisplayErrorMessage(context)
      if (errorMessage != null) {
        // Left empty when zipCode returns no message.
        Text(errorMessage)
      }
    },
    isError = isError,
    keyboardOptions = KeyboardOptions(
      keyboardType = KeyboardType.Number,
      imeAction = ImeAction.Done,
    ),
  )
}

/**
 * Free text with no filtering, and the keyboard capitalizes the first letter of each word.
 */
@Composable
private fun billingAddressField(context: Context, billingAddress: BillingAddressField, modifier: Modifier = Modifier) {
  val value = billingAddress.value
  val isError = billingAddress.shouldShowErrors
  // The whole input is stored as typed, so spaces, letters and punctuation stay in the value.
  OutlinedTextField(
    value = value,
    onValueChange = { input ->
        billingAddress.value = input
        billingAddress.shouldShowErrors
      },
    modifier =
      modifier.onFocusChanged { focusState ->
        billingAddress.onFocusChanged(focusState)
      },
    label = { Text(stringResource(R.string.billing_address)) },
    placeholder = { Text(stringResource(R.string.billing_address_placeholder)) },
    supportingText = {
      val errorMessage = billingAddress.getDisplayErrorMessage(context)
      if (errorMessage != null) {
        // Left empty when billingAddress returns no message.
        Text(errorMessage)
      }
    },
    isError = isError,
    keyboardOptions = KeyboardOptions(
      capitalization = KeyboardCapitalization.Words,
      imeAction = ImeAction.Next,
    ),
  )
}

/**
 * Stores raw digits and applies the date format only for display, like the card number field.
 */
@Composable
private fun expirationDateField(context: Context, expirationDate: ExpirationDateField, modifier: Modifier = Modifier) {
  val value = expirationDate.value
  val isError = expirationDate.shouldShowErrors
  // Input keeps only digits and is capped at 4, so typing "12-345" stores "1234".
  // formatExpirationDate then adds its display format on top of those digits.
  OutlinedTextField(
    value = value,
    onValueChange = { date ->
        expirationDate.value = date.filter { it.isDigit() }.take(4)
        expirationDate.shouldShowErrors
      },
    modifier =
      modifier.onFocusChanged { focusState ->
        expirationDate.onFocusChanged(focusState)
      },
    label = { Text(stringResource(R.string.expiration_date)) },
    placeholder = { Text(stringResource(R.string.expiration_date_placeholder)) },
    supportingText = {
      val errorMessage = expirationDate.getDisplayErrorMessage(context)
      if (errorMessage != null) {
        // Left empty when expirationDate returns no message.
        Text(errorMessage)
      }
    },
    isError = isError,
    // Shows the stored digits in expiration date format
    visualTransformation = VisualTransformation { date ->
      formatExpirationDate(date)
    },
    keyboardOptions = KeyboardOptions(
      keyboardType = KeyboardType.Number,
      imeAction = ImeAction.Next,
    ),
  )
}
