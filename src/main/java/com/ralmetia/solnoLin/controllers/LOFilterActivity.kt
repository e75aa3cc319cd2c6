/*
 * Hosts a Compose search screen over an activity-scoped DrasaViaViewModel: onCreate picks a loan
 * group from the intent and selects it before showing the screen, whose close callback calls
 * finish, which saves the loans and applies custom exit transitions.
 */
package com.ralmetia.solnoLin.controllers

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.loans3.LoanGroup
import app.solnolin.ui.vmSearchScreen
import app.transitions.Transitions
import app.util.overrideTransitionDefaults
import drasavia.DrasaViaViewModel

class LOFilterActivity : ComponentActivity() {

    private val viewModel: DrasaViaViewModel by viewModels ()

    override fun finish() {
        super.finish()
        // Runs on every finish, including the one triggered by the screen's close callback.
        viewModel.persistLoans()
        overrideTransitionDefaults(
            Transitions.drasaViaShowNextPx, Transitions.drasaViaHideNextPx)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When fromKey returns null for the "loans_source" extra, the LOANS group is used.
        val source = LoanGroup.fromKey(intent.getStringExtra("loans_source"))
            ?: LoanGroup.LOANS

        viewModel.selectSource(source)

        setContent { vmSearchScreen(viewModel) { finish() } }
    }

    companion object {}
}
