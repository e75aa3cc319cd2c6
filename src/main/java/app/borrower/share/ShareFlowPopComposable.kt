/*
 * Shows the contacts permission screen as the settings destination. Its exit calls navigateUp on
 * the NavController given at construction, which returns one step up the back stack.
 */
package app.borrower.share

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

class ShareFlowPopComposable(
  private val navController: NavController
) {
  
  @Composable
  fun renderScreen(scope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
    ContactsPermissionScreen(
      onExitPress = { navigateUp(navController) }
    )
  }

  private fun navigateUp(navController: NavController) {
    navController.navigateUp()
  }
}
