package com.ralmetia.loans.liabilities.controllers

import i2.q_2
import i2.t_2
import k0.l_2
import app.address.ui.AddressScreen
import app.address.AddressViewModel
import app.address.CreditReportViewModel
import x.b_2

internal class AddAddressScreenHost(
    private val addressvm: AddressViewModel,
    private val navController: t_2,
    private val vm: CreditReportViewModel
) : (b_2, q_2, l_2, Int) -> Unit {
    override fun invoke(
        scope: b_2,
        it: q_2,
        composer: l_2,
        changed: Int
    ) {
        // This is hosted at AddAddressScreenRoute. Mask 1 (bit 0) defaults the null first argument
        // of AddressScreen.
        AddressScreen(
            null,
            addressvm,
            navController,
            {
                // When AddressScreen calls this callback, the liabilities are refetched through
                // the shared CreditReportViewModel.
                vm.fetchLiabilities()
            },
            composer,
            576,
            1
        )
    }
}
