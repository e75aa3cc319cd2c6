package com.ralmetia.loans.liabilities.controllers

import androidx.compose.animation.g_2
import androidx.compose.animation.i_2
import i2.C_2
import i2.q_2
import i2.t_2
import app.compose.nav.k_2
import s0.c_2
import app.address.AddressViewModel
import app.address.CreditReportViewModel

/**
 * Registers a nested graph under EntranceRoute that starts at ListScreenRoute. Every destination
 * gets the same vm and addressvm passed in here, so state set on one screen is visible to the
 * others.
 */
fun C_2.registerLiabilitiesGraph(
    navController: t_2,
    vm: CreditReportViewModel,
    addressvm: AddressViewModel,
    onExit: () -> Unit,
){
    // start destination, graph route, seven defaulted options, builder; trailing pair is the default-argument mask
    k_2.f(
        this,
        LiabilitiesRoute.ListScreenRoute.route,
        LiabilitiesRoute.EntranceRoute.route,
        null, null, null, null, null, null, null,
        { builder ->
            // route, arguments, deep links, enter, exit, pop enter, pop exit, size transform, content, default mask
            k_2.c(
                builder,
                LiabilitiesRoute.ListScreenRoute.route,
                null, null, null, null,
                { i_2.a.a() },
                null, null,
                c_2.c(-956793574, true, LiabilitySelectHost(
                    navController = navController,
                    vm = vm,
                    onExit = onExit,
                    addressvm = addressvm
                )),
                222, null
            )

            // Mask 134 sets bits 1, 2 and 7 (2 + 4 + 128), which defaults arguments, deep links
            // and size transform. 166 also sets bit 5 (32) for pop enter, and 222 on the list
            // destination defaults enter, exit and pop exit instead. Turning a slot into null or
            // back needs its bit changed too.
            k_2.c(
                builder,
                LiabilitiesRoute.DetailsRoute.route,
                null, null,
                { g_2.B(null, { it }, 1, null) },
                null,
                { i_2.a.a() },
                { g_2.G(null, { it }, 1, null) },
                null,
                c_2.c(528754435, true, DetailsScreenHost(navController, vm)),
                134, null
            )

            k_2.c(
                builder,
                LiabilitiesRoute.EditScreenRoute.route,
                null, null,
                { scope ->
                    when ((scope.b() as q_2).e().u()) {
                        // The enter transition depends on the route read from scope.b():
                        // AddressListScreenRoute gets i_2.a.a() and any other route gets g_2.D.
                        // The as-cast throws if that value is not a q_2.
                        LiabilitiesRoute.AddressListScreenRoute.route -> i_2.a.a()
                        else -> g_2.D(null, { it }, 1, null)
                    }
                },
                null,
                { i_2.a.a() },
                { g_2.I(null, { it }, 1, null) },
                null,
                c_2.c(-1344459102, true, ListScreenHost(navController, vm)),
                134, null
            )

            k_2.c(
                builder,
                LiabilitiesRoute.EditTypeScreenRoute.route,
                null, null,
                { g_2.B(null, { it }, 1, null) },
                null,
                null,
                { scope ->
                    when ((scope.d() as q_2).e().u()) {
                        // The pop exit depends on the route read from scope.d(): DetailsRoute gets
                        // g_2.I and every other route gets g_2.G.
                        LiabilitiesRoute.DetailsRoute.route -> g_2.I(null, { it }, 1, null)
                        else -> g_2.G(null, { it }, 1, null)
                    }
                },
                null,
                c_2.c(1077294657, true, EditTypeScreenHost(navController, vm)),
                166, null
            )


            k_2.c(
                builder,
                LiabilitiesRoute.AddressListScreenRoute.route,
                null, null,
                { g_2.B(null, { it }, 1, null) },
                null,
                { i_2.a.a() },
                { scope ->
                    when ((scope.d() as q_2).e().u()) {
                        // This uses the opposite default to the EditTypeScreenRoute case:
                        // EditScreenRoute gets g_2.G and other routes get g_2.I.
                        LiabilitiesRoute.EditScreenRoute.route -> g_2.G(null, { it }, 1, null)
                        else -> g_2.I(null, { it }, 1, null)
                    }
                },
                null,
                c_2.c(-795918880, true, EntranceScreenHost(navController, vm)),
                134, null
            )

            k_2.c(
                builder,
                LiabilitiesRoute.AddAddressScreenRoute.route,
                null, null,
                { g_2.B(null, { it }, 1, null) },
                null,
                { i_2.a.a() },
                { scope ->
                    when ((scope.d() as q_2).e().u()) {
                        // Only AddressListScreenRoute gets g_2.G here, and any other route falls
                        // back to g_2.I.
                        LiabilitiesRoute.AddressListScreenRoute.route -> g_2.G(null, { it }, 1, null)
                        else -> g_2.I(null, { it }, 1, null)
                    }
                },
                null,
                c_2.c(1625834879, true, AddAddressScreenHost( addressvm, navController, vm )),
                134, null
            )

            k_2.c(
                builder,
                LiabilitiesRoute.StateSelectScreenRoute.route,
                null, null,
                { g_2.D(null, { it }, 1, null) },
                null,
                null,
                { g_2.I(null, { it }, 1, null) },
                null,
                c_2.c(-247378658, true, AddressListScreenHost(navController, addressvm)),
                166, null
            )
        },
        508, null
    )
}
