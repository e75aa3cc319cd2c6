/*
 * Hosts the form for requesting a VOA order for the VoaRefreshPair passed in the launching intent,
 * on top of AbstractCustomFormActivity. onCreate reads the pair, then either loads the form
 * through voaUtils and hands it to bindForm, or shows a confirm dialog when the feature check
 * fails. When the base class calls showFormSection, the user confirms, and saveForm submits the
 * form values through loanUtils under a non-cancelable progress dialog. A true result sets
 * RESULT_OK and finishes, which AbstractVOABottomSheet takes as its signal to reload and dismiss.
 * A false result or an error only shows a toast and keeps the form open.
 */
package com.ralmetia.loans.client.activities

import android.app.Dialog
import android.os.Bundle
import app.di.ScreenVisitor
import app.graphql.ColorResources
import app.graphql.ResourceIds2
import app.loan2.VoaRefreshPair
import app.loan3.LoanRepository
import app.loan3.VoaUtils
import app.ui4.LabeledProgressDialog
import app.util.getParcelableExtraCompat
import app.util.isFeatureEnabled
import app.util.overrideTransitionDefaults
import app.util.setSystemBarsColor
import app.util.showConfirmDialog
import app.util.showLongToast
import com.ralmetia.core.dialogs.ConfirmationDialog
import com.ralmetia.core.exceptions.NotConnectedException
import com.ralmetia.forms.controllers.AbstractCustomFormActivity
import app.form.LoanForm as CustomForm
import javax.inject.Inject
import app.logging.AppLogger

class VOARequestFormActivity : AbstractCustomFormActivity() {

    @Inject
    lateinit var loanUtils: LoanRepository

    @Inject
    lateinit var voaUtils: VoaUtils

    /**
     * Holds the confirm dialog shown when the feature check fails, so onDestroy can dismiss it if
     * it is still showing.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Assigned only when the intent carries the extra; saveForm reads it, so it must be set before
     * any submission.
     */
    private lateinit var pair: VoaRefreshPair
    private var progressDialog: LabeledProgressDialog? = null
    /**
     * Non-null only between showProgressDialog and dismissProgressDialog, so onSaveInstanceState
     * writes it only while a submission is running.
     */
    private var progressMessage: Int? = null

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overrideTransitionDefaults(this, ColorResources.transitionIn, ColorResources.transitionOut)
        // Without the "VOA_REFRESH_PAIR" extra the method returns here, so no form is loaded and
        // the system bar color is not applied.
        val pair = intent.getParcelableExtraCompat("VOA_REFRESH_PAIR", VoaRefreshPair::class.java) ?: return
        this.pair = pair
        // A load is started only when the base class holds no form yet.
        if (currentForm == null) {
            if (this.isFeatureEnabled()) {
                val disposable = this.voaUtils.getOrderVoaForm(this.pair).subscribe(
                        this::updateForm, this::handleLoadError
                )
                addDisposable(disposable)
            } else {
                loadingDialog = this.showConfirmDialog()
            }
        }
        this.setSystemBarsColor()
    }

    override fun onDestroy() {
        val dialog = this.loadingDialog
        // Dismissing before super.onDestroy keeps a showing dialog from outliving the activity's
        // window.
        if (dialog != null && dialog.isShowing) {
            this.loadingDialog?.dismiss()
        }
        super.onDestroy()
    }

    override fun onValidationResult(form: CustomForm) {
        AppLogger.log("SAVED")
    }

    override fun showFormSection(form: CustomForm) {
        ConfirmationDialog.show(this.supportFragmentManager, ResourceIds2.submitVoaRequestTitle, confirmRes = ResourceIds2.submit) {
            this@VOARequestFormActivity.saveForm(form)
        }
    }

    @JvmName("handleFormLoadError")
    private fun handleLoadError(throwable: Throwable?) {
        this.showError(throwable)
    }

    private fun saveForm(form: CustomForm) {
        this.showProgressDialog(ResourceIds2.submittingVoaRequest)
        // Both callbacks dismiss the progress dialog first, so it closes on success, on failure
        // and on error alike.
        val disposable = this.loanUtils.submitApplication(this.pair, form.values).subscribe(
                { this@VOARequestFormActivity.handleSaveResult(it) }, { this@VOARequestFormActivity.handleSaveError(it) }
        )
        addDisposable(disposable)
    }

    private fun updateForm(form: CustomForm) {
        this.bindForm(form)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val progressMessage = this.progressMessage
        if (progressMessage != null) {
            outState.putInt("progress_message", progressMessage.toInt())
        }
        super.onSaveInstanceState(outState)
    }

    private fun handleSaveResult(success: Boolean) {
        this.dismissProgressDialog()
        if (success) {
            showLongToast(ResourceIds2.voaRequestSubmitted)
            // AbstractVOABottomSheet checks for RESULT_OK before dismissing itself.
            this.setResult(RESULT_OK)
            this.finish()
        } else {
            showLongToast(ResourceIds2.voaRequestFailed)
        }
    }

    private fun handleSaveError(throwable: Throwable) {
        this.dismissProgressDialog()
        throwable.printStackTrace()
        // A missing connection only gets a toast; every other error is also passed to logUtils
        // before the failure toast.
        if (throwable is NotConnectedException) {
            showLongToast(ResourceIds2.noInternetConnection)
        } else {
            this.logUtils.logError(throwable)
            showLongToast(ResourceIds2.voaRequestFailed)
        }
    }

    private fun showProgressDialog(messageId: Int) {
        this.progressMessage = messageId
        val dialog = LabeledProgressDialog(this, messageId)
        this.progressDialog = dialog
        dialog.show()
        // Not cancelable, so the user cannot back out of the dialog while the submission is still
        // pending.
        dialog.setCancelable(false)
    }

    private fun dismissProgressDialog() {
        this.progressDialog?.dismiss()
        this.progressDialog = null
        this.progressMessage = null
    }
}
