/*
 * Declares the three loan navigation arguments, builds loan routes and reads a LoanKey back from
 * navigation state or an intent. All three arguments are nullable strings named NavLoanTypeKey,
 * NavLoanGuid and NavLoanID. A route carries the type key and guid as path segments and the id as
 * a query parameter. Both readers fall back to LoanType.LOAN when fromKey gives null, and to the
 * guid when no id is present.
 */
package app.nav.loan

import android.content.Intent
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.loan2.LoanKey
import app.loans3.LoanType

object LoanNavigation {

  /* common navigation arguments for loan routes */
  private val NAV_ARGUMENTS =
    listOf(
      navArgument("NavLoanTypeKey") { loanTypeArgument() },
      navArgument("NavLoanGuid") { loanGuidArgument() },
      navArgument("NavLoanID") { loanIdArgument() }
    )

  val navArguments: List<NamedNavArgument>
    get() = NAV_ARGUMENTS

  private fun NavArgumentBuilder.loanTypeArgument() {
    type = NavType.StringType
    nullable = true
  }

  private fun NavArgumentBuilder.loanGuidArgument() {
    type = NavType.StringType
    nullable = true
  }

  private fun NavArgumentBuilder.loanIdArgument() {
    type = NavType.StringType
    nullable = true
  }

  private fun NavArgumentBuilder.loanTypeArg() {
    type = NavType.StringType
    nullable = true
  }

  private fun NavArgumentBuilder.loanGuidArg() {
    type = NavType.StringType
    nullable = true
  }

  private fun NavArgumentBuilder.loanIdArg() {
    type = NavType.StringType
    nullable = true
  }

  /**
   * Registers the same three names and settings on a destination builder, for graphs that are
   * built with the DSL instead of the list.
   */
  fun addNavArguments(builder: NavDestinationBuilder<*>) {
    builder.argument("NavLoanTypeKey") { loanTypeArg() }
    builder.argument("NavLoanGuid") { loanGuidArg() }
    builder.argument("NavLoanID") { loanIdArg() }
  }

  /**
   * For example, root "loan", type key "k", guid "g1" and displayGuid "d1" give
   * "loan/k/g1?NavLoanID=d1".
   */
  fun buildLoanRoute(routeRoot: String, loan: LoanKey) =
    "$routeRoot/${loan.loanType.key}/${loan.guid}?NavLoanID=${loan.displayGuid}"

  fun parseLoanFromBackStack(
    graphRootRoute: String,
    backStackEntry: NavBackStackEntry,
    navController: NavController
  ): LoanKey? {
    var loan: LoanKey? = null

    // The guid comes from the graph's root entry, while the type and id come from the current
    // entry.
    val loanGuid =
      try {
        // getBackStackEntry throws when no entry matches the route, and that case yields a null
        // loan.
        navController.getBackStackEntry(graphRootRoute).arguments?.getString("NavLoanGuid")
      } catch (ignored: Exception) {
        // route not found so nav args can be ignored
        null
      }

    // Rejects the unfilled placeholder text as well as null, so a bare route template never
    // becomes a loan guid.
    if (loanGuid != null && loanGuid != "{NavLoanGuid}") {
      val type =
        LoanType.fromKey(backStackEntry.arguments?.getString("NavLoanTypeKey") ?: "")
          ?: LoanType.LOAN

      val loanId = backStackEntry.arguments?.getString("NavLoanID") ?: loanGuid

      loan = LoanKey(type, loanGuid, loanId)
    }
    return loan
  }

  fun loanFromIntent(intent: Intent): LoanKey? {

    // Without a guid extra there is no loan, whatever the other extras hold.
    val loanGuid = intent.getStringExtra("NavLoanGuid") ?: return null

    val type: LoanType =
      LoanType.fromKey(intent.getStringExtra("NavLoanTypeKey") ?: "") ?: LoanType.LOAN

    val loanId = intent.getStringExtra("NavLoanID") ?: loanGuid

    return LoanKey(type, loanGuid, loanId)
  }
}
