/*
 * Shows the liabilities flow. It reads an optional credit ID extra, creates credit report and
 * address view models, starts fetching the report and hosts the liabilities navigation graph at
 * its entrance route, padded for the system bars. The graph's trailing callback closes the
 * activity through the overridden finish, so that exit path also applies the custom transition.
 */
package com.ralmetia.loans.liabilities.controllers

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.address.AddressViewModel
import app.address.CreditReportViewModel
import app.design.ContentScreen
import app.forms3.setEdgeToEdgeScrims
import app.forms3.systemBarsPaddingWithColor
import app.graphql.ColorResources
import app.util.overrideTransition

class LiabilitiesActivity : ComponentActivity() {
    companion object;

    override fun finish() {
        super.finish()

        // Every close, including the graph's close callback, passes through here and gets the same
        // enter and exit animations.
        overrideTransition(ColorResources.ENTER_ANIM, ColorResources.EXIT_ANIM, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extras bundle or key leaves id null.
        val id = this.intent.extras?.getString("LAST_CREDIT_ID")

        // Setup to handle edge-to-edge insets if needed in Compose
        setEdgeToEdgeScrims()

        setContent {
            ContentScreen {
                // viewModel() here is scoped to the activity, so both instances survive
                // recomposition and are shared by every destination in the graph.
                val vm: CreditReportViewModel = viewModel()
                val addressvm: AddressViewModel = viewModel()

                // NavHost container for the liabilities flow
                val navController = rememberNavController()

                // Because this call sits in composition, it runs on the first composition and
                // again on each recomposition of this block; a null id is sent as an empty string.
                vm.fetchCreditReport(id ?: "")

                // Add padding from WindowInsetsHelper if necessary
                val modifier = Modifier.systemBarsPaddingWithColor()

                NavHost(
                    navController = navController,
                    startDestination = LiabilitiesRoute.EntranceRoute.route,
                    modifier = modifier
                ) {
                    // The graph gets the same view model instances, so its screens see the report
                    // requested above.
                    registerLiabilitiesGraph(
                        navController = navController,
                        creditReportViewModel = vm,
                        addressViewModel = addressvm
                    ) {
                        this@LiabilitiesActivity.finish()
                    }
                }
            }
        }
    }
}
