/*
 * Checks that server calculator names become loan types, dropping unknown names such as heloc
 * while keeping the order of the rest. It also checks that the state reports visible calculators
 * only when some type other than affordability is present.
 */
package calculator.ui

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The server names the calculators it offers; the affordability calculator alone shows no loan calculator. */
class CalculatorMainStateTest {
  @Test
  fun serverNamesBecomeCalculatorsAndUnknownOnesAreDropped() {
    val types = listOf("FHA", "AFFORDABILITY", "heloc", "VA").parseLoanTypes()
    assertEquals(listOf(LoanType.FHA, LoanType.AFFORDABILITY, LoanType.VA), types)
    val state = CalculatorMainState(false, types, emptyList(), null)
    assertTrue(state.hasAffordability())
    assertTrue(state.hasVisibleCalculators())
  }

  @Test
  fun affordabilityAloneHasNoVisibleCalculator() {
    val state = CalculatorMainState(false, listOf("AFFORDABILITY").parseLoanTypes(), emptyList(), null)
    assertFalse(state.hasVisibleCalculators())
    // The initial state has no visible calculators either.
    assertFalse(CalculatorMainState.initial.hasVisibleCalculators())
  }
}
