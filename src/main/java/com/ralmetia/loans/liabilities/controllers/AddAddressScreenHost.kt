/*
 * Draws AddressScreen for the AddAddressScreenRoute destination of the liabilities graph. It
 * passes the shared AddressViewModel and the NavController, and refreshes liabilities through the
 * CreditReportViewModel when the screen fires its callback.
 */
package com.ralmetia.loans.liabilities.controllers

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.compose.runtime.Composer
import app.address.ui.AddressScreen
import app.address.AddressViewModel
import app.address.CreditReportViewModel
import androidx.compose.animation.AnimatedContentScope

internal class AddAddressScreenHost(
    private val addressvm: AddressViewModel,
    private val navController: NavController,
    private val vm: CreditReportViewModel
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        AddressScreen(
            null,
            addressvm,
            navController,
            {
                // This runs on the CreditReportViewModel that every liability destination shares,
                // so the other screens that read vm see the refreshed liabilities.
                vm.fetchLiabilities()
            },
            composer,
            576,
            1
        )
    }
}
