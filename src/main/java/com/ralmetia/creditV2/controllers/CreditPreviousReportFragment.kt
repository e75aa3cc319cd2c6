/*
 * Shows the previous credit report as a Compose card and opens its PDF when the card is clicked.
 * onCreateView returns a ComposeView whose content reads the report from submittingState and
 * passes the borrower names and that report to renderCard. The click handler calls openReportPdf,
 * which starts GenericPDFViewerActivity with the report's document path and a title.
 */
package com.ralmetia.creditV2.controllers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.pdf.compose.GenericPDFViewerActivity
import app.credit2.CreditReport
import app.design.Content as ContentScreen
import app.di.ScreenVisitor
import app.borrower.contact.renderCard
import res.R
import app.session2.PasscodeManager

class CreditPreviousReportFragment: SNFragment() {
    
    private val viewModel by activityViewModels<LoanCreditViewModel>()
    
    lateinit var binding: PasscodeManager
    
    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        
        return ComposeView(requireContext()).apply {
            setContent {
                ContentScreen {
                    // submittingState must hold a CreditReport or null here; a value of any other
                    // type makes this cast throw ClassCastException.
                    val previousReport = viewModel.submittingState.value as CreditReport?
                    // the card's click opens the report read above, not the one it passes back
                    renderCard(viewModel.getBorrowerNames(), previousReport) { openReportPdf(previousReport) }
                }
            }
        }
        
        
    }
    
    private fun openReportPdf(previousReport: CreditReport?) {
        // The URL extra is a path built from the report guid; for a null report, the string
        // template writes the text null in its place.
        startActivity(
            Intent(context, GenericPDFViewerActivity::class.java)
                .putExtra("URL", "/app_api/v1/view_doc/credit_report/${previousReport?.guid}")
                .putExtra("IS_URL_EXTENSION_ONLY", true)
                .putExtra("TITLE", getString(R.string.credit_authorization_copy_13))
        )
    }
}
