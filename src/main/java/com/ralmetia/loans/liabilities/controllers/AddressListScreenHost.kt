/*
 * Draws StateSelectScreen for the StateSelectScreenRoute destination. It hands the screen the
 * graph's NavController and the AddressViewModel that the address screens also receive, so
 * whatever the screen sets on that model is visible to them.
 */
package com.ralmetia.loans.liabilities.controllers

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.compose.runtime.Composer
import app.address.ui.StateSelectScreen as StateSelectRoute
import app.address.AddressViewModel
import androidx.compose.animation.AnimatedContentScope

internal class AddressListScreenHost(
    private val navController: NavController,
    private val addressvm: AddressViewModel
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // Mask 1 (bit 0) defaults the null first argument.
        StateSelectRoute(null, navController, addressvm, composer, 576, 1)
    }
}
