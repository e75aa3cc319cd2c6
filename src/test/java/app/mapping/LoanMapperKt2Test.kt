/*
 * Maps generated GetServicesScreenQuery types to VOA and VOIE models. A Loan becomes a summary
 * with a state and an asset total, and a missing loan app becomes an error summary. A VOIE order
 * becomes its progress state.
 */
package app.mapping

import app.graphql.GetServicesScreenQuery
import java.util.Date
import model.voa.VOAData
import model.voa.VOIEOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The VOA summary of the services screen: the state order and the assets of the newest order. */
class LoanMapperKt2Test {
  /**
   * The four leading values are passed in order: allow, has, pending, needing; the trailing fields
   * stay null.
   */
  private fun loan(allow: Boolean?, has: Boolean?, pending: Int?, needing: Int?, orders: List<GetServicesScreenQuery.LoanVOIEOrder>? = null) =
    GetServicesScreenQuery.Loan(allow, has, pending, needing, orders, null, null, null, null, null)

  @Test
  fun loanStateFollowsTheOrderOfChecks() {
    // With the first flag true the state is ZERO, even with nonzero counts.
    assertEquals(VOAData.VoaState.ZERO, loan(true, true, 3, 2).toSummary().voaState)
    // The first flag false, the second true and both counts 0 give RESULTS.
    assertEquals(VOAData.VoaState.RESULTS, loan(false, true, 0, 0).toSummary().voaState)
    // The same as RESULTS but with the last count 2 gives PENDING_APPROVAL.
    assertEquals(VOAData.VoaState.PENDING_APPROVAL, loan(false, true, 0, 2).toSummary().voaState)
    // Null flags with a pending count of 1 give PENDING_BORROWER.
    assertEquals(VOAData.VoaState.PENDING_BORROWER, loan(null, null, 1, 2).toSummary().voaState)
    // A null pending count, with the rest as for RESULTS, gives ERROR.
    assertEquals(VOAData.VoaState.ERROR, loan(false, true, null, 0).toSummary().voaState)
  }

  @Test
  fun assetsAddUpTheFirstOrderAndMissingLoanAppGivesError() {
    // The null account and the null balance add nothing: 100.0 + 50.5 = 150.5.
    val accounts = listOf(GetServicesScreenQuery.Account(100.0), null, GetServicesScreenQuery.Account(null), GetServicesScreenQuery.Account(50.5))
    val orders = listOf(
      GetServicesScreenQuery.LoanVOIEOrder("g1", GetServicesScreenQuery.Account_report(accounts)),
      GetServicesScreenQuery.LoanVOIEOrder("g2", GetServicesScreenQuery.Account_report(listOf(GetServicesScreenQuery.Account(7.0)))),
    )
    // Only the first order counts; the second order's 7.0 is not added and its guid g2 is not
    // used.
    val summary = loan(false, true, 0, 0, orders).toSummary()
    assertEquals("g1", summary.orderGuid)
    assertEquals(150.5, summary.totalVerifiedAssets!!, 0.0)

    // The extension is called on a null receiver, standing for a missing loan app.
    val none = (null as GetServicesScreenQuery.User_loan_app?).toSummaryFromLoanApp()
    assertEquals(VOAData.VoaState.ERROR, none.voaState)
    assertNull(none.totalVerifiedAssets)
  }

  /** An income verification just ordered (the stand-in's V-77): no report yet, so the card stays pending. */
  @Test
  fun anOrderWhoseReportIsNotApprovedIsPending() {
    // An order with no report yet.
    val order = GetServicesScreenQuery.VoieOrder("V-77", null, false, false, Date(0), null)
    assertEquals(VOIEOrder.VoieState.PENDING_BORROWER, order.toProgress().voieState)
  }
}
