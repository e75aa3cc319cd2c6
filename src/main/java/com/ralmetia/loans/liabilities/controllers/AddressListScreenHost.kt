package com.ralmetia.loans.liabilities.controllers

import i2.q_2
import i2.t_2
import k0.l_2
import screens.StateSelectRoute
import app.address.AddressViewModel
import x.b_2

internal class AddressListScreenHost(
    private val navController: t_2,
    private val addressvm: AddressViewModel
) : (b_2, q_2, l_2, Int) -> Unit {
    override fun invoke(
        scope: b_2,
        it: q_2,
        composer: l_2,
        changed: Int
    ) {
        // This is hosted at StateSelectScreenRoute. Mask 1 (bit 0) defaults the null first
        // argument of StateSelectRoute.
        StateSelectRoute(null, navController, addressvm, composer, 576, 1)
    }
}
