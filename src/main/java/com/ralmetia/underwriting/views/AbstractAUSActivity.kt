/*
 * Base activity for automated-underwriting screens. It reads the loan guid and underwriting system
 * type from the launching intent, passes subclass calls on to AusViewModel, and hands that view
 * model's observable results to subclass callbacks. In onCreate it subscribes to the view model's
 * initial data. Each guid emitted there becomes the pending guid: a non-null guid triggers a
 * status request, and null triggers the check on loanGuid instead.
 */
package com.ralmetia.underwriting.views

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import loan.model.AutomatedUnderwritingSystemType
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.dialogs.SNProgressDialog
import app.nexus.settings.SessionPrefs
import app.graphql.ResourceIds2
import app.quaterex.AusViewModel
import app.summary.DuModels
import app.summary.Finding

abstract class AbstractAUSActivity : SNAppCompatActivity() {
    lateinit var ausController: SessionPrefs
    protected lateinit var ausType: AutomatedUnderwritingSystemType
    protected lateinit var loanGuid: String
    private var progressDialog: SNProgressDialog? = null
    private val viewModel by viewModels<AusViewModel>()
    /**
     * Guid most recently delivered by initialData. loadLoan reads it when it runs, so a delayed
     * retry uses the guid current at that moment and does nothing if it has since become null.
     */
    private var pendingGuid: String? = null
    /**
     * Created on first use, which is in scheduleRetry, and bound to the main looper so delayed
     * runs happen on the UI thread.
     */
    private val mainHandler: Handler by lazy { createMainHandler() }
    /**
     * One Runnable instance is reused for every retry post.
     */
    private val loadLoanTask = Runnable { loadLoan() }

    private fun createMainHandler() = Handler(Looper.getMainLooper())

    private fun bindRequest(guid: String?) {
        pendingGuid = guid
        if (guid == null) {
            cancelLoan()
        } else {
            loadLoan()
        }
    }

    protected fun observeLoan(observeFunction: ((Finding.DuFinding) -> Unit)) {
        // The observer is tied to this activity's lifecycle, as are those in the next two helpers.
        viewModel.summaryData.observe(this) {
            observeFunction.invoke(it)
        }
    }
    protected fun observeStatus(observeFunction: ((AusViewModel.Result) -> Unit)) {
        viewModel.resultData.observe(this) { result ->
            observeFunction.invoke(result)
        }
    }
    protected fun observeErrors(observeFunction : ((DuModels.DUSummary) -> Unit)) {
        viewModel.findingsData.observe(this) { findings->
            observeFunction.invoke(findings)
        }
    }
    protected open fun loadLoan() {
        pendingGuid?.let {
            viewModel.requestStatus(it)
        }
    }

    /**
     * Runs loadLoan 3000 ms later. Each call queues another run rather than replacing an earlier
     * one.
     */
    protected fun scheduleRetry() {
        mainHandler.postDelayed(loadLoanTask, 3000)
    }

    protected fun submitLoan() {
        viewModel.checkAus(loanGuid, ausType)
    }

    protected fun cancelLoan() {
        viewModel.checkLoan(loanGuid)
    }

    protected fun resubmitLoan() {
        viewModel.submitAus(loanGuid, ausType)
    }

    /**
     * Called from onCreate, so an override decides whether guids from initialData ever reach
     * bindRequest.
     */
    protected open fun observeBindRequests() {
        viewModel.initialData.observe(this) { guid ->
            bindRequest(guid)
        }
    }

    protected fun refreshLoan() {
        viewModel.fetchAusKey(loanGuid)
    }

    protected fun showConfirmDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(ResourceIds2.confirm_title)
        builder.setMessage(ResourceIds2.confirm_message)

        // The positive button requests the AUS message for loanGuid before closing. The negative
        // button only closes.
        builder.setPositiveButton(ResourceIds2.confirm) { dialogInterface, i ->
            viewModel.fetchAusMessage(loanGuid)
            dialogInterface.dismiss()
        }
        builder.setNegativeButton(ResourceIds2.cancel) { dialogInterface, i ->
            dialogInterface.dismiss()
        }
        builder.create()
        builder.show()
    }

    /**
     * Any dismissal of this dialog finishes the activity, including the one made by dismissProgress.
     */
    protected fun showProgress() {
        progressDialog = SNProgressDialog.newInstance()
        progressDialog?.show(supportFragmentManager, "SNPROGRESS")
        progressDialog?.dialog?.setOnDismissListener {
            finish()
        }
    }
    protected fun dismissProgress() {
        progressDialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // loanGuid is set only when the extra is present. Without it, any method here that reads
        // loanGuid would touch an uninitialized lateinit and throw.
        intent.getStringExtra("LOAN_GUID")?.let {
            loanGuid = it
        }
        // A missing AUS_TYPE extra falls back to DESKTOP_UNDERWRITER.
        intent.getStringExtra("AUS_TYPE").let {
            ausType = AutomatedUnderwritingSystemType(it
                ?: "DESKTOP_UNDERWRITER"
            )
        }
        observeBindRequests()
    }

    companion object
}
