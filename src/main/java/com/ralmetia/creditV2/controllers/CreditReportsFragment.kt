/*
 * Shows the current credit report: borrower info, a score dial, a bureau score comparison and
 * action buttons. Compose draws the screen from values read off the activity-scoped
 * LoanCreditViewModel. The first entry of orderStatus is treated as the current report in every
 * place here. renderReports is stateless and takes all its data and callbacks as parameters.
 * onCreateView supplies those values and connects the callbacks to navigation to previous reports,
 * a PDF viewer activity or credit re-ordering.
 */
package com.ralmetia.creditV2.controllers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.R
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.pdf.compose.GenericPDFViewerActivity
import app.credit2.CreditReport
import app.design.Content as ContentScreen
import app.design.seedColor
import app.design.typography
import app.di.ScreenVisitor
import javax.inject.Inject
import app.report.ScoreIndicator
import app.report.renderBureauComparison
import app.report.renderReportInfo
import app.ui3.outlinedTextButton
import app.ui3.textButton
import app.session2.PasscodeManager

class CreditReportsFragment : SNFragment() {
    private val viewModel: LoanCreditViewModel by activityViewModels()

    /**
     * Set through component injection, which needs injectComponent to run before this field is
     * read.
     */
    @Inject
    lateinit var viewModelFactory: PasscodeManager

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    private fun navigateToPreviousReports() {
        val navController = findNavController()
        navController.navigate(R.id.creditPreviousReportsListFragment)
    }

    /**
     * The first report in orderStatus is opened. The viewer gets a path relative to the API, not a
     * full URL, and IS_URL_EXTENSION_ONLY set to true marks it that way.
     */
    private fun openFullReportPdf() {
        val creditReportList = viewModel.orderStatus.value
        val creditReport = creditReportList?.firstOrNull()
        val intent = Intent(context, GenericPDFViewerActivity::class.java)
        intent.putExtra("URL", "/app_api/v1/view_doc/credit_report/" + creditReport?.guid)
        intent.putExtra("IS_URL_EXTENSION_ONLY",true)
        intent.putExtra("TITLE", getString(R.string.str_credit_report))
        startActivity(intent)
    }

    private fun navigateToReOrderCredit() {
        val navController = findNavController()
        navController.navigate(R.id.creditOrderManagementFragmentV2)
    }

    /**
     * Draws the report screen only from its parameters, and user actions go back through the three
     * callbacks. Keeping it free of view model access lets it be called with any data.
     */
    @Composable
    fun renderReports(
        borrowerNames: String,
        reportType: String,
        lastUpdatedDate: String,
        score: Int,
        creditReportList: List<CreditReport>?,
        reOrderVisibility: Boolean,
        previousReportsClicked: () -> Unit,
        viewFullReport: () -> Unit,
        reOrderCredit: () -> Unit
    ) {
        Column(
            modifier = Modifier.background(Color.White).fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            renderReportInfo(
                Modifier.padding(top = 8.dp),
                borrowerNames,
                reportType,
                lastUpdatedDate
            )

            // A null list counts as zero reports. The previous-reports link appears only when
            // there are at least two: with two reports it shows, with one it is hidden.
            val reportCount = creditReportList?.size ?: 0
            if (reportCount > 1) {
                ClickableText(
                    text = AnnotatedString(stringResource(R.string.str_view_previous_reports)),
                    style = typography.body1.copy(textDecoration = TextDecoration.Underline),
                    onClick = { previousReportsClicked() }
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            ScoreIndicator(
                color = seedColor,
                strokeWidth = 10.dp,
                score = score
            )

            // The comparison only uses the first report. Bureau keys and scores from the borrower
            // and co-borrower maps are turned into string pairs, and a null map is passed on as
            // null.
            creditReportList?.firstOrNull()?.let {
                renderBureauComparison(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                    values = it.borrowerCreditScores?.entries?.associate { (bureau, score) -> bureau.toString() to score.toString() },
                    comparisonValues = it.coBorrowerCreditScores?.entries?.associate { (bureau, score) -> bureau.toString() to score.toString() },
                )
            }

            // The weight makes this spacer take the leftover vertical space between the score
            // content and the buttons below.
            Spacer(modifier = Modifier.padding(8.dp).weight(1f))

            textButton(
                { Text(text = stringResource(R.string.str_view_full_report)) },
                Modifier.fillMaxWidth().padding(
                    start = 16.dp,
                    end = 16.dp,
                ),
                onClick = { viewFullReport() }
            )

            // The re-order button is only added when reOrderVisibility is true. In onCreateView
            // that flag comes from isOrderCreditEnabled.
            if (reOrderVisibility) {
                outlinedTextButton(
                    content = { Text(text = stringResource(R.string.str_reorder_credit)) },
                    Modifier.fillMaxWidth().padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 16.dp),
                    onClick = { reOrderCredit() }
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            ContentScreen {
                // Each value is read from the view model when composition runs. The score is the
                // first report's qualifyingScore, and it falls back to 0 when orderStatus is null,
                // empty or has no score.
                renderReports(
                    viewModel.getBorrowerNames(),
                    viewModel.creditType,
                    viewModel.description,
                    viewModel.orderStatus.value?.firstOrNull()?.qualifyingScore ?: 0,
                    viewModel.orderStatus.value,
                    viewModel.isOrderCreditEnabled,
                    { navigateToPreviousReports() },
                    { openFullReportPdf() },
                    { navigateToReOrderCredit() },
                )
            }
        }
        return composeView
    }
}
