/*
 * Shows a Compose navigation graph for one loan. On create it reads a LoanKey parcelable from the
 * launching intent's extras and shows a plain error label when there is none. Otherwise it builds
 * a NavHost that starts at the Entrance route, with the destinations that addAppGraph adds.
 */
package com.ralmetia.brameTor.controllers

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.activity.compose.setContent
import app.compose.nav.NavControllerFactory
import androidx.navigation.compose.NavHost
import app.design.ContentScreen
import app.forms3.setEdgeToEdgeScrims as setEdgeToEdgeWithScrim
import app.forms3.systemBarsPaddingWithColor
import app.loan2.LoanKey
import app.ui.text.TextComposable
import app.util.getParcelableCompat

class BrameTorActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setEdgeToEdgeWithScrim()

        setContent {
            val navController = NavControllerFactory.rememberNavController()
            // With no extras at all, the safe call leaves loanKey null and the error label is
            // shown.
            val loanKey = intent.extras?.let {
                getParcelableCompat(it, "ABSTRACT_LOAN_ID", LoanKey::class.java)
            }

            ContentScreen.Content {
                if (loanKey == null) {
                    TextComposable.Label("Error State")
                    return@Content
                }

                val modifier = Modifier.systemBarsPaddingWithColor()
                // The start destination is the Entrance pattern with its placeholders, not a route
                // built from loanKey; the key goes to the graph instead.
                val startRoute = NavRoute.Entrance.route

                NavHost(
                    navController,
                    startDestination = startRoute,
                    modifier = modifier
                ) {
                    addAppGraph(
                        navController = navController,
                        loanKey = loanKey
                    )
                }
            }
        }
    }

    companion object
}
