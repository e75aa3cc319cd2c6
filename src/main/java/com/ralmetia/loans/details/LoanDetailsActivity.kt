/*
 * Reads a LoanKey from the launching intent and closes at once if it is absent. Otherwise it hosts
 * a Compose NavHost that starts at the Entrance route and registers the loan details graph with
 * the key, a bottom navigation provider and a close callback. The bottom navigation items come
 * from the injected HomeDashboard, which is a lateinit field, so injectDependencies must fill it
 * before onCreate's content reads it. Each onResume marks the loans menu item as open and makes
 * reselecting it close this screen.
 */
package com.ralmetia.loans.details

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.bridge2.HomeDashboard
import app.bridge2.MenuItemType
import app.design.Content as ContentScreen
import app.di.ScreenVisitor
import app.forms3.setEdgeToEdgeScrims
import app.loan2.LoanKey
import app.util.getParcelableExtraCompat
import com.ralmetia.core.controllers.SNAppCompatActivity
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hosts the loan details navigation graph.
 */
class LoanDetailsActivity : SNAppCompatActivity() {
    companion object {}

    @Inject
    lateinit var bottomNavListBuilder: HomeDashboard

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setEdgeToEdgeScrims()

        // A null result means the intent carried no usable key under this extra name.
        val loanID: LoanKey? =
            getParcelableExtraCompat(intent, "LOAN_DETAILS_ID_ARG", LoanKey::class.java)

        // Without a key the graph cannot be registered, so the activity ends before any content is
        // set.
        if (loanID == null) {
            finish()
            return
        }

        setContent {
            // collectAsState recomposes this content whenever the dashboard's items change.
            val bottomNavList by bottomNavListBuilder.items.collectAsState()

            val navController = rememberNavController()

            ContentScreen {
                NavHost(
                    navController = navController,
                    startDestination = LoanDetailsRoute.Entrance.route
                ) {
                    // Because the provider is a lambda, each call returns the latest collected
                    // list rather than the value at registration time.
                    registerLoanDetailsGraph(
                        navController = navController,
                        loanKey = loanID,
                        bottomNavListProvider = { bottomNavList },  // Pass the lambda that returns bottomNavList
                        onClose = {
                            this@LoanDetailsActivity.finish()
                        },
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so the item is reopened and the listener set again each time
        // the activity returns to the foreground.
        lifecycleScope.launch {
            bottomNavListBuilder.openItem(MenuItemType.LoansItem, this@LoanDetailsActivity)
            // Tapping the loans item again while this screen is showing finishes the activity.
            bottomNavListBuilder.setReselectListener(MenuItemType.LoansItem) {
                this@LoanDetailsActivity.finish()
            }
        }
    }
}
