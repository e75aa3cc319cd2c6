/*
 * Hosts the Compose payment flow for a loan. onCreate reads the loanGuid, borrowerName and
 * borrowerGuid extras, using empty strings when they are absent, and passes them to the
 * activity-scoped PaymentViewModel before any UI is set. It then renders ChargeNavHost inside the
 * Content wrapper.
 */
package com.ralmetia.borrowerPayments.controllers

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.navigation.compose.rememberNavController
import app.bankform.ChargeNavHost
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.design.Content as ContentScreen
import app.di.ScreenVisitor
import app.forms3.setEdgeToEdgeScrims as setEdgeToEdgeWithScrim
import payment.PaymentViewModel

class BorrowerPaymentActivity : SNAppCompatActivity() {

    companion object

    /**
     * Activity-scoped, so it survives configuration changes, though onCreate calls initialize
     * again on each recreation.
     */
    private val viewModel: PaymentViewModel by viewModels()

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before setContent so the composed content draws edge to edge.
        setEdgeToEdgeWithScrim()
        viewModel.initialize(
            loanGuid = intent.getStringExtra("loanGuid") ?: "",
            borrowerName = intent.getStringExtra("borrowerName") ?: "",
            borrowerGuid = intent.getStringExtra("borrowerGuid") ?: ""
        )
        setContent {
            val navController = rememberNavController()
            ContentScreen {
                // The navigation graph's finishActivity callback is the only path here that sets
                // RESULT_OK; leaving any other way keeps the default canceled result.
                ChargeNavHost(navController, viewModel, finishActivity = {
                    setResult(RESULT_OK)
                    finish()
                })
            }
        }
    }

}
