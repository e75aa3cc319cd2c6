/*
 * Shows and edits one custom form request, whose GUID comes from the REQUEST_GUID intent extra.
 * onCreate starts the load through FormRequestRepository, and bindToFormRequest then either binds
 * the form or first launches TwoFactorAuthDialog with request code 11. onActivityResult handles
 * that code: on success it reloads with refresh set, and on any other result it closes the screen.
 * Validated forms are saved with updateForm, and submitted forms go through submitForm. Every
 * subscription is registered with addDisposable.
 */
package com.ralmetia.forms.controllers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.di.ScreenVisitor
import app.form.CustomFormRequest
import app.form.LoanForm
import app.forms.FormRequestRepository
import app.graphql.ResourceIds2
import app.ui4.SnackbarFactory
import app.util.handleLoadError
import app.util.showShortToast
import app.util.unsafeLazy
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import javax.inject.Inject
import timber.log.Timber

class CustomFormRequestActivity : AbstractCustomFormActivity() {

    @Inject
    lateinit var formRequestRepository: FormRequestRepository

    /**
     * Read from the intent once, on first access, and reused by every repository call, so load,
     * save and submit all target the same request.
     */
    private val requestGuidLazy: String by unsafeLazy { readRequestGuid() }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * refresh is passed to the repository unchanged; the default false is used on first load, and
     * true is used after two-factor authentication succeeds.
     */
    fun loadFormRequest(refresh: Boolean = false) {
        addDisposable(
            formRequestRepository.loadRequest(requestGuidLazy, refresh)
                .subscribe(::bindToFormRequest) { handleLoadError(logUtils, it) }
        )
    }

    /**
     * Saves each validated form without leaving the screen: success only writes a debug log, and
     * failures are logged through Timber with no message to the user.
     */
    override fun onValidationResult(form: LoanForm) {
        addDisposable(
            formRequestRepository.updateForm(requestGuidLazy, form)
                .subscribe(::logSaveSuccess, Timber::e)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 11 is the request code that bindToFormRequest uses when it starts TwoFactorAuthDialog;
        // other codes are left to the superclass call above.
        when (requestCode) {
            // Result of the two-factor authentication dialog
            11 -> {
                // A successful check reloads with refresh = true so the request is fetched again.
                // Any other result code, including a cancelled dialog, closes the activity.
                if (resultCode == Activity.RESULT_OK) {
                    loadFormRequest(refresh = true)
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * Success sets RESULT_OK and finishes the activity; failure logs the error, shows a toast and
     * keeps the form open.
     */
    override fun showFormSection(form: LoanForm) {
        addDisposable(
            formRequestRepository.submitForm(requestGuidLazy, form)
                .subscribe(::finishWithResult, ::showSaveError)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadFormRequest()
        // The snackbar appears only for a non-blank message, and removing the extra afterwards
        // stops the same intent from showing it again when the activity is recreated.
        intent.getStringExtra("show_context_changed")?.let {
            if (it.isNotBlank()) {
                val snackbar = SnackbarFactory.makeSnackbar(
                    binding.bottomBarLayout,
                    intent.getStringExtra("show_context_changed") ?: ""
                )
                snackbar.setAction("X") { snackbar.dismiss() }
                    .setDuration(5000)
                    .show()
                intent.removeExtra("show_context_changed")
            }
        }
    }

    private fun bindToFormRequest(formRequest: CustomFormRequest) {
        when {
            // The two-factor flag takes precedence, so the form is not bound until the dialog
            // returns RESULT_OK and the reload succeeds.
            formRequest.twoFactorAuthNeed -> {
                startActivityForResult(
                    Intent(this, TwoFactorAuthDialog::class.java)
                        .putExtra("origin", 101),
                    11
                )
            }
            else -> bindForm(formRequest.form)
        }
    }

    private fun readRequestGuid(): String {
        return intent.getStringExtra("REQUEST_GUID") ?: ""
    }

    private fun logSaveSuccess(@Suppress("UNUSED_PARAMETER") formRequest: CustomFormRequest) {
        Timber.d("Save successful")
    }

    private fun finishWithResult(
        @Suppress("UNUSED_PARAMETER") formRequest: CustomFormRequest
    ) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun showSaveError(throwable: Throwable) {
        Timber.e(throwable)
        showShortToast(getString(ResourceIds2.submitFormError))
    }

    companion object
}
