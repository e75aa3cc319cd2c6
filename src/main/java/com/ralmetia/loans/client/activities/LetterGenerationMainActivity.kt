/*
 * Runs a form screen that requests a loan term letter and opens the returned PDF. onCreate reads
 * the letter type and loan key from the intent, with saved state as a fallback for the type, and
 * loads the form through loanUtils.sendLetter. When the user holds the auto-calculate permission
 * for that type, four amounts are shared state: purchase price, loan amount, down payment and down
 * payment percent. They are read once from the form, completed, then rewritten and validated after
 * every field change. showFormSection calls requestLetter, writes the base64 PDF under the app
 * files directory and starts the viewer with email extras before finishing. When the feature check
 * fails, a confirm dialog replaces both network calls.
 */
package com.ralmetia.loans.client.activities

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.widget.TextView
import android.widget.Toast
import com.ralmetia.forms.controllers.AbstractCustomFormActivity
import com.ralmetia.pdf.PdfViewerActivity
import app.di.ScreenVisitor
import app.ui4.LabeledProgressDialog
import app.form.LoanForm
import app.loan2.LetterParameterResponse
import app.loan2.LoanKey
import app.loan3.LoanRepository
import app.graphql.ColorResources
import app.graphql.ResourceIds
import app.graphql.ResourceIds2
import app.nexus.settings.ProfileRepository
import app.loans3.LoanType
import app.util.NumberFormats
import app.util.formatCurrencyWithGrouping
import app.util.getParcelableExtraCompat
import app.util.isFeatureEnabled
import app.util.overrideTransitionDefaults
import app.util.setSystemBarsColor
import app.util.showConfirmDialog as showConfirmDialogDefaults
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject

/**
 * Activity used to generate loan term letter requests (pre-approval, pre-qualification)
 */
class LetterGenerationMainActivity : AbstractCustomFormActivity() {
    /**
     * Set in onCreate from the intent, or from saved state when the extra is blank; stays "" when
     * neither holds it, which makes canAutoCalculate false.
     */
    private lateinit var letterType: String
    /**
     * showFormSection replaces this reference with a new dialog, and dismissLoadingDialog only
     * hides whichever dialog is held here at the time.
     */
    private var loadingDialog: LabeledProgressDialog? = null
    private var errorDialog: Dialog? = null
    private var abstractLoanId: LoanKey? = null
    /**
     * Fixed once in onCreate; only when true are the amounts read, derived and wired to
     * applyCustomFormChange.
     */
    private var canAutoCalculate = false
    /**
     * The four amounts keep the percent as a fraction, so 20% is held as 0.2; pushAmountsToForm
     * converts it back to 20 for display.
     */
    private var purchasePrice = 0.0
    private var loanAmount = 0.0
    private var downPayment = 0.0
    private var downPaymentPercent = 0.0

    @Inject
    lateinit var tracker: ProfileRepository
    @Inject
    lateinit var loanUtils: LoanRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get the intent data
        abstractLoanId = getParcelableExtraCompat(
            intent, "abstract_loan_id",
            LoanKey::class.java
        )
        // A missing extra becomes an empty string, so the saved-state check below can rely on
        // isBlank.
        letterType = intent.getStringExtra("letter_type") ?: ""

        /* Restore letterType from instance state if needed */
        if (savedInstanceState != null && letterType.isBlank()) {
            letterType = savedInstanceState.getString("letter_type", "")
        }

        // Computed after the restore so a recreated activity still gets the permission that
        // matches its letter type.
        canAutoCalculate = canAutoCalculateLoanAmount(letterType)

        // Show loading dialog
        if (isFeatureEnabled()) {
            // Created before loadForm so both the success and error callbacks there have a dialog
            // to dismiss.
            loadingDialog = LabeledProgressDialog.create(this)

            loadForm()
        } else {
            dismissErrorDialog()
            // Any earlier error dialog is dismissed first, since errorDialog holds only one
            // reference.
            errorDialog = showConfirmDialogDefaults()
        }

        findViewById<TextView>(ResourceIds.letterTitleText).text = getLetterTitle()

        /* Set the status bar color */
        setSystemBarsColor()

        logUtils.logEvent("letter_wizard_screen_displayed")
    }

    private fun canAutoCalculateLoanAmount(letterType: String): Boolean {
        // Only pre_approval and prequal map to a permission; any other type, including an empty
        // one, gives false.
        return if (letterType == "pre_approval")
            userPermissions.hasPermission("can_auto_calculate_loan_amount_preapproval")
        else if (letterType == "prequal")
            userPermissions.hasPermission("can_auto_calculate_loan_amount_prequal")
        else false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both dialogs are dismissed so neither stays attached to the destroyed window.
        dismissErrorDialog()
        dismissLoadingDialog()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A blank type is not saved, so the restore branch in onCreate only runs when there is a
        // value to restore.
        if (!letterType.isBlank())
            outState.putString("letter_type", letterType)

        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()

        overrideTransitionDefaults(
            ColorResources.transitionEnter,
            ColorResources.transitionExit
        )
    }

    override fun showFormSection(form: LoanForm) {
        if (isFeatureEnabled()) {
            // Show loading dialog
            val progressText = getString(ResourceIds2.generatingLetter, getLetterTitle())
            loadingDialog = LabeledProgressDialog.createWithMessage(this, progressText)

            // Read before the request, so the recipient is whatever the form held when the letter
            // was submitted.
            val email = form.getString("email")

            // The PDF is written inside map, so openPdfViewer receives the saved File together
            // with the server response; errors from the request or the map step go to handleError,
            // and completion dismisses the dialog.
            val disposable = loanUtils.requestLetter(letterType, form, abstractLoanId)
                .map { EmailResult(saveBase64Pdf(it.doc), it) }
                .subscribe(
                    { openPdfViewer(email, it) },
                    ::handleError,
                    ::dismissLoadingDialog
                )
            // Tracked through the base class together with the activity's other subscriptions.
            addDisposable(disposable)
        } else {
            dismissErrorDialog()
            errorDialog = showConfirmDialogDefaults()
        }
    }

    override fun onValidationResult(form: LoanForm) {
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * Loads the [LoanForm] for the current letter type
     */
    private fun loadForm() {
        val disposable = loanUtils.sendLetter(letterType, abstractLoanId)
            .subscribe(
                { form ->
                    dismissLoadingDialog()
                    // Without the permission the form is bound with its loaded values untouched
                    // and no change handler is installed.
                    if (canAutoCalculate) {
                        // Amounts must be read before they are derived, and both must happen
                        // before super.bindForm so the form opens with the filled values.
                        readAmountsFromForm(form)
                        deriveMissingAmounts(form)
                        // Installed after deriveMissingAmounts has filled the values, so each
                        // later edit arrives here as a field key and its raw text.
                        viewModel.handler = { key, value ->
                            applyCustomFormChange(key, value)
                        }
                    }
                    super.bindForm(form)
                },
                { error ->
                    dismissLoadingDialog()
                    showError(error)
                }
            )

        addDisposable(disposable)
    }

    private fun dismissErrorDialog() {
        // The null-safe check makes this a no-op before any dialog exists or when it is already
        // hidden.
        if (errorDialog?.isShowing == true) {
            errorDialog?.dismiss()
        }
    }

    private fun dismissLoadingDialog() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    private fun handleError(error: Throwable) {
        dismissLoadingDialog()
        showError(error)
    }

    /**
     * Writes to filesDir/shared with a file name built from the letter title, overwriting any
     * earlier letter with the same title; on IOException the error is logged and the same File is
     * still returned.
     */
    private fun saveBase64Pdf(encodedPdf: String): File {
        // Return the path of the file in the internal directory
        val filesRoot = application.filesDir.toString()

        // Save it in a file
        val filePath = "$filesRoot/shared"
        val fileDir = File(filePath)
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }

        val file =
            File(
                filePath,
                "${getLetterTitle().replace(" ", "-")}.pdf"
            )
        try {
            // The data URL prefix is removed when present; a plain base64 string passes through
            // unchanged.
            val bytes = android.util.Base64.decode(
                encodedPdf.replace("data:application/pdf;base64,", ""),
                android.util.Base64.DEFAULT
            )
            // The false flag truncates any existing file instead of appending to it.
            FileOutputStream(file, false).use { os ->
                os.write(bytes)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            logUtils.logException(e)
        }

        return file
    }

    private fun openPdfViewer(email: String, result: EmailResult) {
        dismissLoadingDialog()
        try {
            val intent = Intent(this, PdfViewerActivity::class.java)
            intent.putExtra("FILE_PATH_EXTRA", result.file.absolutePath)
            intent.putExtra("ALLOW_SHARE", true)
            intent.putExtra(android.content.Intent.EXTRA_EMAIL, arrayOf(email))
            intent.putExtra(android.content.Intent.EXTRA_CC, result.emailResponse.ccList.toTypedArray())
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, result.emailResponse.subject)
            intent.putExtra(android.content.Intent.EXTRA_TEXT, result.emailResponse.body)
            intent.putExtra("LOAN_DOC_GUID", result.emailResponse.loanDocGuid)
            intent.putExtra("abstract_loan_id", abstractLoanId)
            intent.putExtra("letter_type", letterType)

            // RESULT_OK and finish happen only after startActivity returns, so when no viewer is
            // found the user stays on the form and sees a toast.
            startActivity(intent)
            // Finish current activity
            setResult(android.app.Activity.RESULT_OK)
            finish()
        } catch (exception: ActivityNotFoundException) {
            Toast.makeText(this, this.getString(ResourceIds2.noPdfViewerFound), Toast.LENGTH_SHORT).show()
        }
    }

    private fun getLetterTitle(): String {
        return loanUtils.getTermLabel(letterType)
    }

    private fun applyCustomFormChange(fieldKey: String, fieldValue: String) {
        val thisForm = viewModel.form
        // Keeps only digits, dots and minus signs, so "$250,000.00" becomes 250000.0 and text with
        // no number becomes 0.0. Each branch acts only when the value differs from the stored one,
        // so a repeated value changes nothing.
        val newVal = fieldValue.filter { it.isDigit() || it == '.' || it == '-' }.toDoubleOrNull()
            ?: 0.0
        when (fieldKey) {
            "loan_amount" -> {
                if (newVal != this.loanAmount) {
                    this.loanAmount = newVal
                    // Example: price 300000 and a new loan 240000 give a percent of 1 - 0.8 = 0.2
                    // and a down payment of 60000.
                    downPaymentPercent = 1 - (this.loanAmount / this.purchasePrice)
                    downPayment = this.purchasePrice - this.loanAmount

                    pushAmountsToForm(thisForm)
                }
            }
            "down_payment" -> {
                if (newVal != this.downPayment) {
                    this.downPayment = newVal
                    downPaymentPercent = (this.downPayment / this.purchasePrice)
                    loanAmount = this.purchasePrice - this.downPayment

                    pushAmountsToForm(thisForm)
                }
            }
            "down_payment_percent" -> {
                // An entry of 20 becomes 0.2 and is compared with the stored fraction after
                // NumberFormats.roundTo with 4, so re-entering the displayed percent counts as
                // unchanged.
                val newRoundedVal = newVal / 100
                if (newRoundedVal != NumberFormats.roundTo(downPaymentPercent, 4)) {
                    this.downPaymentPercent = newRoundedVal
                    downPayment = this.downPaymentPercent * this.purchasePrice
                    loanAmount = this.purchasePrice - this.downPayment

                    pushAmountsToForm(thisForm)
                }
            }
            "purchase_price" -> {
                if (newVal != this.purchasePrice) {
                    this.purchasePrice = newVal
                    // A zero price clears every amount. With a percent field, the down payment
                    // follows the percent: at 0.2, a new price of 400000 gives 80000 down and a
                    // 320000 loan. Without one, the down payment is kept and the loan takes the
                    // difference.
                    if (this.purchasePrice == 0.0) {
                        loanAmount = 0.0
                        downPayment = 0.0
                        downPaymentPercent = 0.0
                    } else if (hasDownPaymentPercentField()) {
                        downPayment = downPaymentPercent * this.purchasePrice
                    }
                    loanAmount = this.purchasePrice - downPayment

                    pushAmountsToForm(thisForm)
                }
            }
        }
    }

    private fun validateAmounts() {
        // Errors go into viewModel.extras keyed by field name and are rebuilt from scratch on
        // every call. Only one purchase price error can be set, while the loan, down payment and
        // percent checks run independently.
        val errors = viewModel.extras
        errors.clear()
        if (purchasePrice == 0.0) {
            errors["purchase_price"] = getString(ResourceIds2.purchasePriceRequired)
        } else if (hasDownPaymentPercentField() && purchasePrice != (loanAmount + downPayment)) {
            errors["purchase_price"] = getString(ResourceIds2.purchasePricePercentMismatch)
        } else if (hasDownPaymentAmountField() && purchasePrice != (loanAmount + downPayment)) {
            errors["purchase_price"] = getString(ResourceIds2.purchasePriceAmountMismatch)
        }

        if (loanAmount > purchasePrice) {
            errors["loan_amount"] = getString(ResourceIds2.loanAmountExceedsPrice)
        }
        if (downPayment > purchasePrice) {
            errors["down_payment"] = getString(ResourceIds2.downPaymentExceedsPrice)
        }
        // The percent is a fraction here, so the valid range is 0 to 1, that is 0% to 100% on
        // screen.
        if (downPaymentPercent < 0 || downPaymentPercent > 1) {
            errors["down_payment_percent"] = getString(ResourceIds2.downPaymentPercentInvalid)
        }
    }

    private fun deriveMissingAmounts(thisForm: LoanForm?) {
        // Fills only amounts that are zero, in the order price, percent, down payment, loan, and
        // each step uses the results before it. Example: loan 240000, percent 0.2 and the rest
        // zero give a price of 240000 / 0.8 = 300000, and then a down payment of 60000.
        if (purchasePrice == 0.0) {
            purchasePrice = if (loanAmount > 0 && downPaymentPercent > 0) {
                loanAmount / (1 - downPaymentPercent)
            } else if (loanAmount > 0 && downPayment > 0) {
                loanAmount + downPayment
            } else if (downPayment > 0 && downPaymentPercent > 0) {
                downPayment / downPaymentPercent
            } else {
                // With only a loan amount known, the price equals the loan, so the later steps
                // produce a percent of 0 and a down payment of 0.
                loanAmount
            }
        }
        if (downPaymentPercent == 0.0) {
            downPaymentPercent = if (purchasePrice > 0 && loanAmount > 0) {
                1 - (loanAmount / purchasePrice)
            } else if (purchasePrice > 0) {
                downPayment / purchasePrice
            } else {
                downPaymentPercent
            }
        }
        if (downPayment == 0.0) {
            downPayment = if (purchasePrice > 0 && loanAmount > 0)
                purchasePrice - loanAmount
            else purchasePrice * downPaymentPercent
        }
        if (loanAmount == 0.0) {
            loanAmount = if (purchasePrice > 0 && downPaymentPercent > 0)
                purchasePrice * (1 - downPaymentPercent)
            else purchasePrice - downPayment
        }

        pushAmountsToForm(thisForm)
    }

    private fun hasDownPaymentAmountField(): Boolean {
        val loanType = abstractLoanId?.loanType
        // LOAN_APP forms use down_payment_amount and down_payment_pct; other loan types use
        // down_payment and down_payment_percent.
        return if (loanType == LoanType.LOAN_APP) {
            viewModel.form?.containsField("down_payment_amount") == true
        } else {
            viewModel.form?.containsField("down_payment") == true
        }
    }

    private fun hasDownPaymentPercentField(): Boolean {
        val loanType = abstractLoanId?.loanType
        return if (loanType == LoanType.LOAN_APP) {
            viewModel.form?.containsField("down_payment_pct") == true
        } else {
            viewModel.form?.containsField("down_payment_percent") == true
        }
    }

    private fun readAmountsFromForm(form: LoanForm?) {
        purchasePrice = form?.getString("purchase_price")?.toDoubleOrNull() ?: 0.0
        loanAmount = form?.getString("loan_amount")?.toDoubleOrNull() ?: 0.0

        val loanType = abstractLoanId?.loanType
        if (loanType == LoanType.LOAN_APP) {
            downPayment = form?.getString("down_payment_amount")?.toDoubleOrNull() ?: 0.0
            // Dividing by 100 stores the form's percent as a fraction, matching what
            // applyCustomFormChange expects.
            downPaymentPercent = (form?.getString("down_payment_pct")?.toDoubleOrNull() ?: 0.0) / 100
        } else {
            downPayment = form?.getString("down_payment")?.toDoubleOrNull() ?: 0.0
            downPaymentPercent =
                (form?.getString("down_payment_percent")?.toDoubleOrNull() ?: 0.0) / 100
        }
    }

    private fun pushAmountsToForm(thisForm: LoanForm?) {
        thisForm?.putValue("purchase_price", purchasePrice.formatCurrencyWithGrouping())
        thisForm?.putValue("loan_amount", loanAmount.formatCurrencyWithGrouping())
        // Written under the down_payment and down_payment_percent keys whatever the loan type.
        thisForm?.putValue("down_payment", downPayment.formatCurrencyWithGrouping())
        // The fraction is multiplied back by 100, so 0.2 is written as 20 after
        // NumberFormats.roundTo with 4.
        thisForm?.putValue("down_payment_percent", NumberFormats.roundTo(downPaymentPercent * 100, 4).toString())

        // Validation runs after every push, so the error map always reflects the values just
        // written.
        validateAmounts()
        viewModel.loadingState.value = true

    }

    /**
     * Pairs the saved PDF with the letter response so openPdfViewer can fill the file path and the
     * email extras from a single value.
     */
    private class EmailResult(
        val file: File,
        val emailResponse: LetterParameterResponse
    )

    companion object {}
}
