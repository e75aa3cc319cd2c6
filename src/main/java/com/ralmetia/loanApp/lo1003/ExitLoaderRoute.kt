/*
 * Shows the exit loading screen and blocks back navigation while it is up.
 */
package com.ralmetia.loanApp.lo1003

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import screens.ExitLoaderScreen

class ExitLoaderRoute(private val navController: NavHostController) {
    @Composable
    fun Content(entry: NavBackStackEntry) {
        // Back presses are ignored while exiting.
        BackHandler {}
        // The empty BackHandler swallows back presses, and disabling the controller's own back
        // handling stops it from popping this screen.
        navController.enableOnBackPressed(false)
        ExitLoaderScreen()
    }
}
