package calculator.ui

import org.junit.Assert.assertEquals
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
  }
}
