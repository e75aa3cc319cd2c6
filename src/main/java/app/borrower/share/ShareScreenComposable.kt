/*
 * Shows the main share screen and connects its callbacks to navigation. The settings button pushes
 * the settings route, back calls navigateUp, and emailSent is passed on unchanged.
 */
package app.borrower.share

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

class ShareScreenComposable(
  private val navController: NavController,
  private val emailSent: () -> Unit
) {
  
  @Composable
  fun renderScreen(scope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
    shareAppScreen(
      settingsButtonClick = { navigateToShareSettings(navController) },
      onBackPress = { navigateUp(navController) },
      emailSent = emailSent
    )
  }

  /**
   * Pushes the settings route on top of this screen, so navigateUp from the settings screen
   * returns here.
   */
  private fun navigateToShareSettings(navController: NavController) {
    navController.navigate(ShareFlowRoute.ShareFlowSettingsRoute.route)
  }
  
  private fun navigateUp(navController: NavController) {
    navController.navigateUp()
  }
}
