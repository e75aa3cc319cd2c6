/*
 * Runs a loan's credit order: it loads the loan form, asks the user to confirm, then submits the
 * order and opens the progress screen. onCreate reads the loan key from the "abstract_loan_id"
 * extra. Depending on isFeatureEnabled, it either loads and binds the form or shows a dialog that
 * onDestroy later dismisses. When the form section is requested, showFormSection starts
 * CreditOrderChickenOut for a result. Only a RESULT_OK answer leads onActivityResult to
 * onCreditFormReady, which submits the form and starts CreditOrderProgressActivity.
 */
package com.ralmetia.credit.controllers

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import com.ralmetia.forms.controllers.AbstractCustomFormActivity
import app.credit.flow.CreditOrderFlow
import app.di.ScreenVisitor
import app.form.LoanForm
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.loan2.LoanKey
import app.logging.AppLogger as Logger
import resources.R
import app.util.getParcelableExtraCompat
import app.util.isFeatureEnabled
import app.util.overrideTransitionDefaults
import app.util.showConfirmDialog

class CreditOrderActivity : AbstractCustomFormActivity() {

    @Inject
    lateinit var creditReportUtils: CreditOrderFlow
    /**
     * Set only in onCreate from the intent extra; any method that runs after an early return there
     * would throw on this uninitialised lateinit.
     */
    private lateinit var loanID: LoanKey

    /**
     * Assigned only on the branch where isFeatureEnabled is false, so it stays null after a
     * successful load.
     */
    private var loadingDialog: Dialog? = null

    /**
     * The section is not shown directly; the confirmation screen's answer comes back through
     * onActivityResult under REQUEST_CODE_CHICKEN_OUT.
     */
    override fun showFormSection(form: LoanForm) {
        val intent = Intent(this, CreditOrderChickenOut::class.java)
        intent.putExtra("abstract_loan_id", loanID)
        startActivityForResult(intent, REQUEST_CODE_CHICKEN_OUT)
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onValidationResult(form: LoanForm) {
        Logger.log("SAVED")
    }

    /**
     * A cancelled result, or a null currentForm, ends the flow silently; results for other request
     * codes go to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_CHICKEN_OUT) {
            if (resultCode == Activity.RESULT_OK) {
                currentForm?.let { onCreditFormReady(it) }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The submission is started before the progress screen opens, so that screen's subscription to
     * the flow's status starts after the order is sent.
     */
    private fun onCreditFormReady(form: LoanForm) {
        creditReportUtils.submitCustomForm(form, loanID)

        val intent = Intent(this@CreditOrderActivity, CreditOrderProgressActivity::class.java)
        intent.putExtra("abstract_loan_id", loanID)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overrideTransitionDefaults(this, R.anim.activity_fade_in, R.anim.activity_fade_out)
        overrideTransitionDefaults(this, R.anim.form_enter, R.anim.form_exit)

        // A missing extra makes onCreate return here, so nothing is loaded, no dialog is shown and
        // the start event is not logged.
        loanID = getParcelableExtraCompat(intent, "abstract_loan_id", LoanKey::class.java)
            ?: return

        if (isFeatureEnabled()) {
            // Errors go to handleLoadError, and the subscription is handed to addDisposable.
            loadLoan()
                .subscribe(::prepareForm, ::handleLoadError)
                .let(::addDisposable)
        } else {
            loadingDialog = showConfirmDialog()
        }

        logUtils.logEvent("CREDIT_flow_start")
    }

    private fun loadLoan(): Maybe<LoanForm> {
        return creditReportUtils.fetchOrderStatus(loanID)
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun prepareForm(form: LoanForm) {
        super.bindForm(form)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is null whenever the load branch was taken.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    companion object {
        /**
         * Separates the confirmation screen's result from results that are forwarded to
         * super.onActivityResult.
         */
        private const val REQUEST_CODE_CHICKEN_OUT = 1122
    }
}
