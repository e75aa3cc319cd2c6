/*
 * Draws LiabilityDetailScreen for the DetailsRoute destination with the graph's NavController and
 * the shared CreditReportViewModel, so it reads the same model that LiabilitySelectHost writes
 * through setLiability.
 */
package com.ralmetia.loans.liabilities.controllers

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.compose.runtime.Composer
import app.address.ui.LiabilityDetailScreen as detailRoute
import app.address.CreditReportViewModel
import androidx.compose.animation.AnimatedContentScope

/**
 * Holds only the two references the call needs, and registerLiabilitiesGraph builds a new instance
 * each time the destination composes.
 */
internal class DetailsScreenHost(
    private val navController: NavController,
    private val vm: CreditReportViewModel
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // This is hosted at DetailsRoute. Mask 4 (bit 2) defaults the null third argument of
        // detailRoute.
        detailRoute(navController, vm, null, composer, 72, 4)
    }
}
