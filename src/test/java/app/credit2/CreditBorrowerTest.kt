/*
 * Builds a CreditBorrower from each GraphQL borrower fragment, the loan record through
 * fromBorrowerRecord and the application input through fromBorrowerInput, and compares the two.
 * The loan fragment carries a year-first birth date and the application fragment a month-first
 * one, yet both must give the same dob.
 */
package app.credit2

import app.loan.graphql.CreditLoanAppBorrowerFragment
import app.loan.graphql.CreditLoanBorrowerFragment
import loan.model.CreditBorrowerType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The credit order form is prefilled from either GraphQL borrower shape, each with its own date format. */
class CreditBorrowerTest {
  @Test
  fun loanAndApplicationBorrowersGiveTheSameBirthDate() {
    // The last name is null, so fullName is the first name alone, with no trailing space.
    val fromLoan = CreditBorrower.fromBorrowerRecord(
      CreditLoanBorrowerFragment("Ann", null, "1980-02-29", "123456789", "b1"), CreditBorrowerType.BORROWER, null)
    val fromApp = CreditBorrower.fromBorrowerInput(
      CreditLoanAppBorrowerFragment("Ann", "Lee", "02-29-1980", null), CreditBorrowerType.CO_BORROWER, null)
    assertEquals(fromApp.dob, fromLoan.dob)
    assertEquals("Ann", fromLoan.fullName)
    // Values the application fragment does not supply come out as empty strings, not null.
    assertEquals("", fromApp.ssn)
    assertEquals("", fromApp.guid)
  }

  @Test
  fun unparsableBirthDateIsLeftEmpty() {
    // The slash-separated, day-first date does not parse, and dob is left null rather than an
    // exception being thrown.
    val b = CreditBorrower.fromBorrowerRecord(
      CreditLoanBorrowerFragment("Ann", "Lee", "29/02/1980", null, "b1"), CreditBorrowerType.BORROWER, null)
    assertNull(b.dob)
  }
}
