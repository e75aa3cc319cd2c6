/*
 * Draws liabilityScreen for the EditScreenRoute destination with the graph's NavController and the
 * shared CreditReportViewModel.
 */
package com.ralmetia.loans.liabilities.controllers

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.compose.runtime.Composer
import app.address.ui.liabilityScreen
import app.address.CreditReportViewModel
import androidx.compose.animation.AnimatedContentScope

internal class ListScreenHost(
    private val navController: NavController,
    private val vm: CreditReportViewModel
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // Lowercase liabilityScreen is a separate function from the LiabilityScreen that
        // LiabilitySelectHost draws at ListScreenRoute.
        liabilityScreen(navController, vm, null, composer, 72, 4)
    }
}
