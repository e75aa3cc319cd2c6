/*
 * Shows a list of earlier credit reports inside a Compose view and opens the one the user taps.
 * The tapped report goes into the activity-scoped view model, so the next destination shares the
 * same instance, and the fragment then navigates to the previous-report destination.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.R
import com.ralmetia.core.controllers.SNFragment
import app.credit2.CreditReport
import app.design.Content as ContentScreen
import app.di.ScreenVisitor
import app.borrower.contact.renderReportList
import app.util.setValueSafe

class CreditPreviousReportsListFragment : SNFragment() {
    private val viewModel: LoanCreditViewModel by activityViewModels()

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    private fun openReport(creditReport: CreditReport) {
        // The report is stored before navigating, so it is already in the shared view model when
        // the destination reads it.
        viewModel.submittingState.setValueSafe(creditReport)
        val navController = findNavController()
        navController.navigate(R.id.previousReportDestination)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            ContentScreen {
                // The list is built from the borrower names and the current value of orderStatus,
                // and each row's tap is sent to openReport.
                renderReportList(
                    viewModel.getBorrowerNames(),
                    viewModel.orderStatus.value,
                ) {
                    openReport(it)
                }
            }
        }
        return composeView
    }
}
