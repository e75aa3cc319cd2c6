package com.ralmetia.loans.liabilities.controllers

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.compose.runtime.currentComposer
import app.address.AddressViewModel
import app.address.CreditReportViewModel

/**
 * Registers a nested graph under EntranceRoute that starts at ListScreenRoute. Every destination
 * gets the same creditReportViewModel and addressViewModel passed in here, so state set on one
 * screen is visible to the others. Each destination's screen is drawn by its host (*Host.kt).
 */
fun NavGraphBuilder.registerLiabilitiesGraph(
    navController: NavController,
    creditReportViewModel: CreditReportViewModel,
    addressViewModel: AddressViewModel,
    onExit: () -> Unit,
) {
    val vm = creditReportViewModel
    val addressvm = addressViewModel
    navigation(
        startDestination = LiabilitiesRoute.ListScreenRoute.route,
        route = LiabilitiesRoute.EntranceRoute.route,
    ) {
        composable(
            LiabilitiesRoute.ListScreenRoute.route,
            popEnterTransition = { EnterTransition.None },
        ) {
            LiabilitySelectHost(navController = navController, vm = vm, onExit = onExit, addressvm = addressvm)(this, it, currentComposer, 0)
        }

        composable(
            LiabilitiesRoute.DetailsRoute.route,
            enterTransition = { slideInHorizontally { it } },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { slideOutHorizontally { it } },
        ) {
            DetailsScreenHost(navController, vm)(this, it, currentComposer, 0)
        }

        composable(
            LiabilitiesRoute.EditScreenRoute.route,
            enterTransition = {
                // The enter transition depends on the route that is left: AddressListScreenRoute
                // gets none and any other route slides the form in.
                when (initialState.destination.route) {
                    LiabilitiesRoute.AddressListScreenRoute.route -> EnterTransition.None
                    else -> slideInVertically { it }
                }
            },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { slideOutVertically { it } },
        ) {
            ListScreenHost(navController, vm)(this, it, currentComposer, 0)
        }

        composable(
            LiabilitiesRoute.EditTypeScreenRoute.route,
            enterTransition = { slideInHorizontally { it } },
            popExitTransition = {
                // The pop exit depends on the route popped to: DetailsRoute gets the vertical
                // slide and every other route the horizontal one.
                when (targetState.destination.route) {
                    LiabilitiesRoute.DetailsRoute.route -> slideOutVertically { it }
                    else -> slideOutHorizontally { it }
                }
            },
        ) {
            EditTypeScreenHost(navController, vm)(this, it, currentComposer, 0)
        }

        composable(
            LiabilitiesRoute.AddressListScreenRoute.route,
            enterTransition = { slideInHorizontally { it } },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = {
                // This uses the opposite default to the EditTypeScreenRoute case:
                // EditScreenRoute gets the horizontal slide and other routes the vertical one.
                when (targetState.destination.route) {
                    LiabilitiesRoute.EditScreenRoute.route -> slideOutHorizontally { it }
                    else -> slideOutVertically { it }
                }
            },
        ) {
            EntranceScreenHost(navController, vm)(this, it, currentComposer, 0)
        }

        composable(
            LiabilitiesRoute.AddAddressScreenRoute.route,
            enterTransition = { slideInHorizontally { it } },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = {
                // Only AddressListScreenRoute gets the horizontal slide here, and any other route
                // falls back to the vertical one.
                when (targetState.destination.route) {
                    LiabilitiesRoute.AddressListScreenRoute.route -> slideOutHorizontally { it }
                    else -> slideOutVertically { it }
                }
            },
        ) {
            AddAddressScreenHost(addressvm, navController, vm)(this, it, currentComposer, 0)
        }

        composable(
            LiabilitiesRoute.StateSelectScreenRoute.route,
            enterTransition = { slideInVertically { it } },
            popExitTransition = { slideOutVertically { it } },
        ) {
            AddressListScreenHost(navController, addressvm)(this, it, currentComposer, 0)
        }
    }
}
