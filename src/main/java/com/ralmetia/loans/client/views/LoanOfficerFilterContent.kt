/*
 * Shows the loan-officer section of the filter drawer as a Compose item. It collects the
 * repository flow for the given source and turns it into a selected count, which it passes to
 * assignmentFilterSection. A click on that section opens LOFilterActivity with the source key as
 * an extra, but only when the drawer's context is an SNAppCompatActivity.
 */
package com.ralmetia.loans.client.views

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.solnoLin.controllers.LOFilterActivity
import app.assignments.assignmentFilterSection
import resources.R
import app.loans3.LoanGroup as LoansSource
import app.util.overrideTransition

@Composable
fun LoanOfficerFilterContent(drawer: SNFilterDrawer, source: LoansSource) {
    val selectedLOFilters = drawer.drasaViaRepo.getFlow(source, checkServPermission = true).collectAsState()
    // The count is keyed on the collected map itself, so each new map the flow emits gives a new
    // count. An empty map gives 0.
    val selectedCount by remember(selectedLOFilters.value) {
        derivedStateOf { selectedLOFilters.value.size }
    }

    assignmentFilterSection(selectedCount) {
        openLoFilterActivity(drawer, source)
    }
}

private fun openLoFilterActivity(drawer: SNFilterDrawer, source: LoansSource) {
    val context = drawer.context
    if (context is SNAppCompatActivity) {
        val intent = Intent(context, LOFilterActivity::class.java)
        intent.putExtra("loans_source", source.key)
        context.startActivity(intent)
        context.overrideTransition(R.anim.filter_enter, R.anim.filter_exit)
    }
}
