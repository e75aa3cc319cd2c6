package app.compose.nav

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.NavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator

/**
 * NavControllerFactory
 *
 * Central factory for creating and configuring NavHostController instances.
 *
 * Responsibilities:
 * - Register the app's navigators on every new controller
 * - Provide Compose-aware NavHostController construction
 */
object NavControllerFactory {

    /**
     * Every call yields a new controller with the app's three navigators already registered.
     */
    fun createNavController(context: Context): NavHostController {

        val navController = NavHostController(context)

        navController.navigatorProvider.addNavigator(NavGraphNavigator(navController.navigatorProvider))
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        navController.navigatorProvider.addNavigator(DialogNavigator())

        return navController
    }


    /**
     * Saves the controller's state into a Bundle and restores it
     * into a newly created controller.
     */
    private fun rememberNavSaver(context: Context): Saver<NavHostController, Bundle> =
        Saver(
            save = { it.saveState() },
            restore = { bundle ->
                createNavController(context).apply {
                    // The navigators are added in createNavController before this runs, so entries
                    // restored from the bundle can find their navigators by name.
                    restoreState(bundle)
                }
            }
        )

    /**
     * Current back stack entry as state, null until the first entry is emitted.
     */
    @Composable
    fun rememberNavState(navController: NavController): State<NavBackStackEntry?> =
        navController.currentBackStackEntryFlow.collectAsState(null)

    /**
     * Creates and remembers a NavHostController with optional custom navigators.
     *
     * Behavior:
     * - Restores existing back stack if available
     * - Otherwise initializes a new controller
     */
    @Composable
    fun rememberNavController(
        vararg actions: Navigator<out NavDestination>
    ): NavHostController {

        val context = LocalContext.current

        // The actions are inputs: if they change, the controller is built again through init
        // instead of being reused.
        val controller = rememberSaveable(
            *actions,
            saver = rememberNavSaver(context),
            init = {
                createNavController(context)
            }
        )

        // Runs on every recomposition, so the same navigator instances are re-added each time;
        // custom navigators are never part of the saved bundle.
        controller.apply {
            actions.forEach { action ->
                navigatorProvider.addNavigator(action)
            }
        }

        return controller
    }
}
