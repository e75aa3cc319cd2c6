package com.ralmetia.loans.liabilities.controllers

import i2.q_2
import i2.t_2
import k0.l_2
import screens.detailRoute
import app.address.CreditReportViewModel
import x.b_2

internal class EditTypeScreenHost(
    private val navController: t_2,
    private val vm: CreditReportViewModel
) : (b_2, q_2, l_2, Int) -> Unit {
    override fun invoke(
        scope: b_2,
        it: q_2,
        composer: l_2,
        changed: Int
    ) {
        // This is hosted at EditTypeScreenRoute. Mask 4 (bit 2) defaults the null third argument
        // of detailRoute.
        detailRoute(navController, vm, null, composer, 72, 4)
    }
}
