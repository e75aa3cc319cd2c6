/*
 * Draws LiabilityScreen at ListScreenRoute, the start destination of the liabilities graph. When
 * the screen calls back with a Liability, the host stores that liability on the shared
 * CreditReportViewModel and passes its creditReportId to the AddressViewModel, so later screens
 * can read both. onExit is forwarded so the screen can leave the graph.
 */
package com.ralmetia.loans.liabilities.controllers

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.compose.runtime.Composer
import liability.Liability
import app.address.ui.LiabilityScreen
import app.address.AddressViewModel
import app.address.CreditReportViewModel
import androidx.compose.animation.AnimatedContentScope

internal class LiabilitySelectHost(
    private val navController: NavController,
    private val vm: CreditReportViewModel,
    private val onExit: () -> Unit,
    private val addressvm: AddressViewModel
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // Mask 8 (bit 3) defaults the null fourth argument.
        LiabilityScreen(
            navController,
            vm,
            { liability: Liability ->
                vm.setLiability(liability)
                addressvm.setId(liability.creditReportId)
            },
            null,
            onExit,
            composer,
            72,
            8
        )
    }
}
