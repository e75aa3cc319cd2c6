package com.ralmetia.loans.liabilities.controllers

import i2.q_2
import i2.t_2
import k0.l_2
import liability.Liability
import app.address.ui.LiabilityScreen
import app.address.AddressViewModel
import app.address.CreditReportViewModel
import x.b_2

internal class LiabilitySelectHost(
    private val navController: t_2,
    private val vm: CreditReportViewModel,
    private val onExit: () -> Unit,
    private val addressvm: AddressViewModel
) : (b_2, q_2, l_2, Int) -> Unit {
    override fun invoke(
        scope: b_2,
        it: q_2,
        composer: l_2,
        changed: Int
    ) {
        // Mask 8 (bit 3) defaults the null fourth argument. onExit is passed straight through from
        // the graph.
        LiabilityScreen(
            navController,
            vm,
            { liability: Liability ->
                vm.setLiability(liability)
                // The selection goes to both view models: vm keeps the liability, and addressvm
                // gets its creditReportId for the address screens.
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
