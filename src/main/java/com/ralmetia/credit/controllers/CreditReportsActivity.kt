/*
 * Lists the credit reports for one loan, opens a viewable report as a PDF only when a passcode
 * exists, and, when the intent allows it, lets the user order a new report. onCreate reads the
 * extras, builds the toolbar and adapter, then calls refreshReports. refreshReports fetches on an
 * IO thread and hands the result to update or the failure to handleError on the main thread. Each
 * of these paths clears the refresh spinner.
 */
package com.ralmetia.credit.controllers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.pdf.PdfViewerActivity
import app.credit.CreditReport
import app.credit.flow.CreditOrderFlow
import app.ui.binding.ListTableBinding
import app.di.ScreenVisitor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.borrower.list.BorrowerAdapter
import app.loan2.LoanKey
import app.session2.PasscodeManager
import app.loan3.LoanRepository
import app.graphql.ColorResources
import app.graphql.ResourceIds2
import app.nexus.settings.AppPrefs
import app.util.applyColorScheme
import app.util.getParcelableExtraCompat
import app.util.isFeatureEnabled
import app.util.overrideTransitionDefaults
import app.util.showLongToast
import app.util.showShortToast

class CreditReportsActivity : SNAppCompatActivity() {
    @Inject
    lateinit var loanRepository: LoanRepository
    @Inject
    lateinit var appPrefs: AppPrefs
    @Inject
    lateinit var passcodeUtils: PasscodeManager
    @Inject
    lateinit var creditUtils: CreditOrderFlow

    private lateinit var binding: ListTableBinding

    lateinit var loanID: LoanKey
    lateinit var adapter: BorrowerAdapter

    override fun injectDependencies(appComponent: ScreenVisitor) { appComponent.visit(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overrideTransitionDefaults(ColorResources.primaryColor, ColorResources.secondaryColor)
        binding = ListTableBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // FLAG_SECURE stops this window from being captured in screenshots or shown on non-secure
        // displays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // Defaults to false, so ordering stays hidden unless the caller opts in.
        val allowOrder = intent.getBooleanExtra("ALLOW_ORDER", false)
        // Without the loan key, onCreate returns here. The adapter, listeners and first fetch are
        // then never set up, so loanID and adapter stay uninitialized.
        loanID = intent.getParcelableExtraCompat("abstract_loan_id", LoanKey::class.java) ?: return

        // The navigation listener is null when ordering is not allowed, so only the allowOrder
        // case opens the overflow menu.
        createSideNavigation()
            .toolbar()
            .setSubtitleRes(ResourceIds2.creditReportsTitle)
            .setNavigationListener(if (allowOrder) View.OnClickListener { view -> showOverflowMenu(view) } else null)
            .bindToolbar()

        val inflater = LayoutInflater.from(this)
        // allowOrder is passed to the adapter as well, and its add action routes to orderNew.
        adapter = BorrowerAdapter(inflater, allowOrder)
        adapter.setOnAddClickListener(this::orderNew)
        binding.listView.adapter = adapter

        // Only reports that can be viewed react to a click
        binding.listView.onItemClickListener = AdapterView.OnItemClickListener { _, view, position, _ ->
            val report = adapter.getItem(position)
            if (report != null && report.viewableReport) {
                // The tapped row is marked activated before the viewer launches.
                view.isActivated = true
                openReport(report)
            }
        }
        binding.refreshLayout.applyColorScheme()
        binding.refreshLayout.setOnRefreshListener { refreshReports() }
        refreshReports()
        logUtils.logEvent("LOAN_view_credit_reports")
    }

    override fun onResume() {
        super.onResume()
        overrideTransitionDefaults(ColorResources.primaryColor, ColorResources.secondaryColor)
    }

    /**
     * Display the given [CreditReport] in a PDF viewer, or explain why it can't be shown.
     */
    private fun openReport(report: CreditReport) {
        if (passcodeUtils.hasPasscode()) {
            logUtils.logEvent("CREDIT_report_view_pdf")
            val pdfIntent = Intent(this, PdfViewerActivity::class.java)
            // The report guid is appended to a relative path, so guid "abc" gives
            // "/app_api/v1/view_doc/credit_report/abc".
            pdfIntent.putExtra("URL_EXTRA", "/app_api/v1/view_doc/credit_report/" + report.guid)
            startActivity(pdfIntent)
        } else {
            // Without a passcode, no PDF intent is started and the user only sees this
            // dismiss-only dialog.
            val builder = AlertDialog.Builder(this@CreditReportsActivity)
            builder.setTitle(getString(ResourceIds2.passcodeRequiredTitle))
            builder.setMessage(getString(ResourceIds2.passcodeRequiredMessage))
            builder.setPositiveButton(ResourceIds2.ok) { di, _ -> di.dismiss() }
            builder.create()
            builder.show()
        }
    }

    /**
     * Shows the overflow menu anchored to [v].
     */
    private fun showOverflowMenu(v: View) {
        val popup = PopupMenu(this, v)
        val menu = popup.menu
        // The item id 11 must match the check in the click listener below, or the menu entry does
        // nothing.
        menu.add(0, 11, 0, getString(ResourceIds2.orderNewReport))
        popup.setOnMenuItemClickListener { item ->
            if (item.itemId == 11) {
                orderNew()
            }
            // Returning true marks every click as handled, including ids other than 11.
            true
        }
        popup.show()
    }

    /**
     * Applies the list of [CreditReport]s to the listview adapter.
     */
    private fun update(reports: List<CreditReport>?) {
        // The list may be null and is handed to the adapter unchanged.
        adapter.setItems(reports)
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * Shows the refresh indicator and reloads the reports list.
     */
    private fun refreshReports() {
        // When the feature is off, a toast is shown, the spinner is cleared and no fetch starts.
        if (!isFeatureEnabled()) {
            showShortToast(getString(ResourceIds2.featureUnavailable))
            binding.refreshLayout.isRefreshing = false
        } else {
            binding.refreshLayout.isRefreshing = true
            // subscribeOn affects the upstream wherever it sits in the chain, so the fetch runs on
            // IO while update and handleError run on the main thread. Each pull-to-refresh starts
            // a new subscription passed to addDisposable.
            addDisposable(creditUtils.fetchTaskList(loanID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::update, this::handleError))
        }
    }

    /**
     * Launches the [CreditOrderActivity] to allow the user to order a new report.
     */
    private fun orderNew() {
        logUtils.logEvent("CREDIT_order_from_reports")
        val orderIntent = Intent(this, CreditOrderActivity::class.java)
        // Uses the same extra name this screen reads, so the order screen gets the same loan key.
        orderIntent.putExtra("abstract_loan_id", loanID)
        startActivity(orderIntent)
    }

    /**
     * Show an error description from a [Throwable].
     */
    private fun handleError(e: Throwable) {
        e.printStackTrace()
        logUtils.logError(e)
        // Clearing the spinner here keeps a failed load from leaving the indicator running. The
        // toast then shows a fixed message rather than the exception text.
        binding.refreshLayout.isRefreshing = false
        val errorCode = getString(ResourceIds2.loadReportsError)
        showLongToast(errorCode)
    }

    companion object
}
