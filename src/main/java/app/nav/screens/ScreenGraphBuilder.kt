/*
 * Registers three destinations, Main, Draw and Held, on a nested graph builder that starts at Main
 * and is routed as MimeroEntrance, then passes that builder to i. Each destination's content gets
 * a MimeroPagerViewModel. When the back stack entry yields a graph id and navController.D succeeds
 * for it, the owner is the entry that lookup returns. Otherwise the owner is the local
 * ViewModelStoreOwner. Main gives PagerScreen a lambda over the view model's state, while Draw and
 * Held give drawBalanceScreen its draw or held part. The private functions at the end supply the
 * androidx.compose.animation values registered with each destination.
 */
package app.nav.screens

import androidx.compose.animation.d_2
import androidx.compose.animation.g_2
import androidx.compose.animation.i_2
import androidx.compose.animation.k_2
import androidx.lifecycle.j0_2
import androidx.lifecycle.o0_2
import androidx.lifecycle.p_2
import app.balance.BalanceScreen
import app.balance.PagerScreen
import app.mimero.MimeroScreenState
import i2.C_2
import i2.q_2
import i2.t_2
import k0.l_2
import k0.u1_2
import kotlin.reflect.KClass
import x.b_2

/**
 * Add the mimero subgraph and its screens to the nav graph for [navController]
 */
fun C_2.addScreens(navController: t_2) {
    // Main's route string is the start destination, and MimeroEntrance's route string names the
    // graph itself.
    val mainRoute = ScreenRoute.Main
    val startDestination = mainRoute.route
    val graphRoute = ScreenRoute.MimeroEntrance.route
    // Destinations below are added to this builder, not to the receiver; the receiver only sees it
    // through i at the end.
    val graphBuilder = C_2(j(), startDestination, graphRoute)

    // the main pager screen for mimero.
    k2.k_2.c(
        graphBuilder, mainRoute.route, null, null,
        ::mainEnter, null, ::none, ::heldExit, null,
        s0.c_2.c(1849521264, true, { _: b_2, backStackEntry: q_2, composer: l_2, _: Int ->
            composer.S(-1563946223)
            // A null graphId takes the first branch and scopes the view model to the local
            // ViewModelStoreOwner; a non-null id goes through the navController lookup below.
            val graphId = backStackEntry.e().t()?.u()
            composer.S(1245559507)
            val viewModel: j0_2
            if (graphId == null) {
                composer.e(1729797275)
                // checkNotNull throws IllegalStateException with this message when no owner is
                // provided, so these screens need one in the composition.
                val owner: o0_2 = checkNotNull(f2.a_2.a_5.a(composer, 6)) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                // Owners that are p_2 supply their own default creation extras; any other owner
                // falls back to e2.a_2.a_3.b.
                val extras = if (owner is p_2) owner.getDefaultViewModelCreationExtras() else e2.a_2.a_3.b
                viewModel = f2.c_2.b(MimeroPagerViewModel::class, owner, null, null, extras, composer, 0, 0)
                composer.N()
                composer.H()
                composer.H()
            } else {
                composer.H()
                composer.S(1245561855)
                val invalid = composer.R(backStackEntry)
                var parentEntry = composer.f()
                // The lookup result is stored by the composer and recomputed only when R reports
                // backStackEntry as changed or the stored value is identical to l_2.a.a();
                // otherwise the earlier result is reused across recompositions.
                if (invalid || parentEntry === l_2.a.a()) {
                    // Any exception from navController.D becomes null, which sends the code to the
                    // local-owner branch instead of failing composition.
                    parentEntry = try {
                        navController.D(graphId)
                    } catch (ex: Exception) {
                        null
                    }
                    composer.I(parentEntry)
                }
                // The stored value is untyped, so it is cast back; null stays null.
                val parent = parentEntry as q_2?
                composer.H()
                val owner: o0_2
                val extras: e2.a_2
                val modelClass: KClass<MimeroPagerViewModel>
                val changedFlags: Int
                // A found entry serves both as the ViewModelStoreOwner and as the source of
                // creation extras.
                if (parent != null) {
                    composer.S(1245567866)
                    composer.e(1729797275)
                    owner = parent
                    extras = parent.getDefaultViewModelCreationExtras()
                    modelClass = MimeroPagerViewModel::class
                    changedFlags = 64
                } else {
                    composer.S(1245568751)
                    composer.e(1729797275)
                    owner = checkNotNull(f2.a_2.a_5.a(composer, 6)) {
                        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    }
                    extras = if (owner is p_2) owner.getDefaultViewModelCreationExtras() else e2.a_2.a_3.b
                    modelClass = MimeroPagerViewModel::class
                    changedFlags = 0
                }
                viewModel = f2.c_2.b(modelClass, owner, null, null, extras, composer, changedFlags, 0)
                composer.N()
                composer.H()
                composer.H()
            }
            // viewModel is typed j0_2, so it is cast to reach stateFlow; the result is held in
            // state and its value is not read here.
            val state = u1_2.b((viewModel as MimeroPagerViewModel).stateFlow, null, composer, 8, 1)
            composer.S(-1323271831)
            val invalidState = composer.R(state)
            var stateProvider = composer.f()
            // The provider is stored and rebuilt only when R reports state as changed or the
            // stored value is identical to l_2.a.a(). It reads state.value on every call, so
            // PagerScreen sees the latest value.
            if (invalidState || stateProvider === l_2.a.a()) {
                // A value of another type makes this cast throw ClassCastException when the
                // provider is invoked.
                stateProvider = { state.value as MimeroScreenState }
                composer.I(stateProvider)
            }
            @Suppress("UNCHECKED_CAST")
            val provider = stateProvider as () -> MimeroScreenState
            composer.H()
            // PagerScreen receives the same navController that was passed to addScreens.
            PagerScreen(provider, navController, composer, 64)
        }),
        150, null
    )

    // Draw repeats Main's view model resolution exactly and differs only in its transition
    // functions and content. Keep all three destination blocks in step when changing how the owner
    // is chosen.
    k2.k_2.c(
        graphBuilder, ScreenRoute.Draw.route, null, null,
        ::drawEnter, ::drawExit, null, null, null,
        s0.c_2.c(330539367, true, { _: b_2, backStackEntry: q_2, composer: l_2, _: Int ->
            composer.S(-1563946223)
            val graphId = backStackEntry.e().t()?.u()
            composer.S(1245559507)
            val viewModel: j0_2
            if (graphId == null) {
                composer.e(1729797275)
                val owner: o0_2 = checkNotNull(f2.a_2.a_5.a(composer, 6)) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val extras = if (owner is p_2) owner.getDefaultViewModelCreationExtras() else e2.a_2.a_3.b
                viewModel = f2.c_2.b(MimeroPagerViewModel::class, owner, null, null, extras, composer, 0, 0)
                composer.N()
                composer.H()
                composer.H()
            } else {
                composer.H()
                composer.S(1245561855)
                val invalid = composer.R(backStackEntry)
                var parentEntry = composer.f()
                if (invalid || parentEntry === l_2.a.a()) {
                    parentEntry = try {
                        navController.D(graphId)
                    } catch (ex: Exception) {
                        null
                    }
                    composer.I(parentEntry)
                }
                val parent = parentEntry as q_2?
                composer.H()
                // this viewmodel must be tied to the graph
                val owner: o0_2
                val extras: e2.a_2
                val modelClass: KClass<MimeroPagerViewModel>
                val changedFlags: Int
                if (parent != null) {
                    composer.S(1245567866)
                    composer.e(1729797275)
                    owner = parent
                    extras = parent.getDefaultViewModelCreationExtras()
                    modelClass = MimeroPagerViewModel::class
                    changedFlags = 64
                } else {
                    composer.S(1245568751)
                    composer.e(1729797275)
                    owner = checkNotNull(f2.a_2.a_5.a(composer, 6)) {
                        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    }
                    extras = if (owner is p_2) owner.getDefaultViewModelCreationExtras() else e2.a_2.a_3.b
                    modelClass = MimeroPagerViewModel::class
                    changedFlags = 0
                }
                viewModel = f2.c_2.b(modelClass, owner, null, null, extras, composer, changedFlags, 0)
                composer.N()
                composer.H()
                composer.H()
            }
            // Unlike Main, the state value is read and cast once here, so a wrong type throws
            // during composition.
            val state = u1_2.b((viewModel as MimeroPagerViewModel).stateFlow, null, composer, 8, 1)
                .value as MimeroScreenState
            // Only the draw part of the state is shown, and the callback calls navController.h0()
            // whenever drawBalanceScreen invokes it.
            BalanceScreen.drawBalanceScreen(state.draw, { navController.h0() }, null, composer, 8, 4)
        }),
        230, null
    )

    // the balances held in the account
    k2.k_2.c(
        graphBuilder, ScreenRoute.Held.route, null, null,
        ::heldEnter, ::mainExit, null, null, null,
        s0.c_2.c(-1755303448, true, { _: b_2, backStackEntry: q_2, composer: l_2, _: Int ->
            composer.S(-1563946223)
            // Held resolves its view model exactly as Main and Draw do, differing only in
            // transitions and in passing state.held.
            val graphId = backStackEntry.e().t()?.u()
            composer.S(1245559507)
            val viewModel: j0_2
            if (graphId == null) {
                composer.e(1729797275)
                val owner: o0_2 = checkNotNull(f2.a_2.a_5.a(composer, 6)) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val extras = if (owner is p_2) owner.getDefaultViewModelCreationExtras() else e2.a_2.a_3.b
                viewModel = f2.c_2.b(MimeroPagerViewModel::class, owner, null, null, extras, composer, 0, 0)
                composer.N()
                composer.H()
                composer.H()
            } else {
                composer.H()
                composer.S(1245561855)
                val invalid = composer.R(backStackEntry)
                var parentEntry = composer.f()
                if (invalid || parentEntry === l_2.a.a()) {
                    parentEntry = try {
                        navController.D(graphId)
                    } catch (ex: Exception) {
                        null
                    }
                    composer.I(parentEntry)
                }
                val parent = parentEntry as q_2?
                composer.H()
                // this viewmodel must be tied to the graph
                val owner: o0_2
                val extras: e2.a_2
                val modelClass: KClass<MimeroPagerViewModel>
                val changedFlags: Int
                if (parent != null) {
                    composer.S(1245567866)
                    composer.e(1729797275)
                    owner = parent
                    extras = parent.getDefaultViewModelCreationExtras()
                    modelClass = MimeroPagerViewModel::class
                    changedFlags = 64
                } else {
                    composer.S(1245568751)
                    composer.e(1729797275)
                    owner = checkNotNull(f2.a_2.a_5.a(composer, 6)) {
                        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    }
                    extras = if (owner is p_2) owner.getDefaultViewModelCreationExtras() else e2.a_2.a_3.b
                    modelClass = MimeroPagerViewModel::class
                    changedFlags = 0
                }
                viewModel = f2.c_2.b(modelClass, owner, null, null, extras, composer, changedFlags, 0)
                composer.N()
                composer.H()
                composer.H()
            }
            val state = u1_2.b((viewModel as MimeroPagerViewModel).stateFlow, null, composer, 8, 1)
                .value as MimeroScreenState
            // The callback is the same as Draw's: navController.h0() when invoked.
            BalanceScreen.drawBalanceScreen(state.held, { navController.h0() }, null, composer, 8, 4)
        }),
        230, null
    )

    // i receives the builder only after all three destinations have been added to it.
    i(graphBuilder)
}

/**
 * The three enter functions have identical bodies, as do the three exit functions, so Main passing
 * heldExit and Held passing mainExit behave as the matching names would. Each of them ignores
 * scope.
 */
private fun mainEnter(scope: d_2): i_2 {
    return g_2.B(null, { it }, 1, null)
}

private fun mainExit(scope: d_2): k_2 {
    return g_2.G(null, { it }, 1, null)
}

private fun heldEnter(scope: d_2): i_2 {
    return g_2.B(null, { it }, 1, null)
}

private fun heldExit(scope: d_2): k_2 {
    return g_2.G(null, { it }, 1, null)
}

private fun drawEnter(scope: d_2): i_2 {
    return g_2.B(null, { it }, 1, null)
}

private fun drawExit(scope: d_2): k_2 {
    return g_2.G(null, { it }, 1, null)
}

/**
 * Ignores scope and returns i_2.a.a(); only Main's registration passes it.
 */
private fun none(scope: d_2): i_2 {
    return i_2.a.a()
}
