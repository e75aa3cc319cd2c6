/*
 * Tests the mappers that turn parts of the FullLoan fragment into loan detail models.
 * toParticipants maps a milestone list that may hold nulls, toCounts maps a task count that may
 * itself be null, and toPropertyAddress maps a borrower together with its app user.
 */
package app.mortgage.mapping

import app.loan.graphql.FullLoanFragment
import app.loan.graphql.LoanAppUserFragment
import app.loan.graphql.LoanBorrowerFragment
import app.loan.graphql.LoanMilestoneFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The legacy loan details read the borrower, milestones and task counts off the FullLoan fragment. */
class LoanDocumentMapperTest {
  /**
   * The definition's description is the name followed by " step". The test can then tell whether
   * the description comes from the definition.
   */
  private fun milestone(name: String, completed: Boolean?, current: Boolean) = FullLoanFragment.LoanMilestone(
    "LoanMilestone",
    LoanMilestoneFragment(completed, current, null, null, null,
      LoanMilestoneFragment.LoanMilestoneDefinition(7, name, "$name step", null, null, null)))

  @Test
  fun milestonesKeepTheirSlotsAndCountsDefaultToZero() {
    // The null in the middle keeps its slot, so steps are list positions 0, 1, 2 and not the
    // number the definitions carry.
    val list = listOf(milestone("Application", true, false), null, milestone("Closing", null, true)).toParticipants()
    assertEquals(listOf(0, 1, 2), list.map { it.step })
    // The null slot becomes an entry with an empty name and both flags false.
    assertEquals(listOf("Application", "", "Closing"), list.map { it.name })
    assertEquals("Closing step", list[2].description)
    assertTrue(list[0].isComplete)
    // A null completed flag counts as not complete.
    assertFalse(list[1].isComplete || list[1].isCurrentMilestone || list[2].isComplete)
    assertTrue(list[2].isCurrentMilestone)

    val none: FullLoanFragment.PartnerLoanTaskCount? = null
    // A missing count becomes 0 of 0, not null.
    assertEquals(0 to 0, none.toCounts().let { it.complete to it.total })
    assertEquals(3 to 5, FullLoanFragment.PartnerLoanTaskCount(3, 5).toCounts().let { it.complete to it.total })
  }

  @Test
  fun borrowerCarriesItsNamesGuidAndAppUser() {
    // Only the id, guid and first name are set. The other fields show how the mapper fills gaps.
    val appUser = LoanBorrowerFragment.AppUser("AppUser", LoanAppUserFragment(
      "u1", "user-guid", "Ann", null, null, null, null, null, null, null, null, null, null, null))
    val borrower = FullLoanFragment.Borrower("LoanBorrower", LoanBorrowerFragment(
      "Ann", "Lee", "b1", null, null, null, null, "ann@example.com", null, appUser, "borrower-guid")).toPropertyAddress()
    assertEquals("Ann", borrower.firstName)
    assertEquals("Lee", borrower.lastName)
    assertEquals("ann@example.com", borrower.email)
    // No e-consent status is given, and it maps to the empty string.
    assertEquals("", borrower.econsentStatus)
    assertEquals("borrower-guid", borrower.loanBorrowerGuid)
    assertEquals("Ann", borrower.appUser?.name)
    // The app user's missing last name also becomes empty, not null.
    assertEquals("", borrower.appUser?.lastName)
    // The app user's contact id takes the app user's guid, not the borrower's guid.
    assertEquals("user-guid", borrower.appUser?.contactID?.guid)
  }
}
