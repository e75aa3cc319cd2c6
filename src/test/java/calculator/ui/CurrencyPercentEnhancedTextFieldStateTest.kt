package calculator.ui

import android.content.ContextWrapper
import app.currency.TextFieldState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The down-payment pair: typing one field rewrites the other, in place of what it held. */
class CurrencyPercentEnhancedTextFieldStateTest {
  @Test
  fun eachFieldRewritesTheOther() {
    val downPayment = CurrencyPercentEnhancedTextFieldState(initialPercent = 10.0)
    assertEquals("10000.0", downPayment.percentField.text)

    downPayment.setAmountText("25000")
    assertEquals("25.0", downPayment.amountField.text)
    assertEquals("currency", downPayment.type)

    downPayment.setPercentText("20")
    assertEquals("20000", downPayment.percentField.text)
    assertEquals("percent", downPayment.type)

    // A field that was typed in and then left takes the next outside value again.
    downPayment.percentField.updateFocus(true)
    downPayment.percentField.updateFocus(false)
    downPayment.percentField.updateFromInput(30000.0, null)
    assertEquals("30000", downPayment.percentField.text)
  }

  @Test
  fun anInvalidFieldGivesNoErrorUntilErrorsAreShown() {
    val field = TextFieldState(validator = { it.isNotBlank() }, errorFor = { _, _ -> "Required" })
    assertNull(field.getErrorMessage(ContextWrapper(null)))
    field.enableShowErrors(true)
    assertEquals("Required", field.getErrorMessage(ContextWrapper(null)))
  }
}
