/*
 * Shows a PDF inside the app, or hands it to a browser, an external viewer or a share chooser,
 * after an optional passcode check. onCreate reads the intent extras and any saved state, then
 * shows a local file directly, fetches document metadata through PdfRepository, or calls openPdf
 * at once when the URL is already known. openPdf downloads the file with progress updates and,
 * once the passcode gate is open, adds a PdfViewerFragment; the passcode screen and external apps
 * report back through onActivityResult. The fields hold this flow's shared state, and part of it
 * survives recreation through onSaveInstanceState. The activity also sends letters by email
 * through the server and exposes an overflow menu hook.
 */
package com.ralmetia.pdf

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import com.google.android.material.snackbar.Snackbar
import com.ralmetia.auth.controllers.PasscodeActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.ui.binding.ProgressPanelBinding
import app.di.ScreenVisitor
import app.ui4.LabeledProgressDialog
import app.ui4.SnackbarFactory
import pdf.PdfMetaData
import loan.model.EmailType
import app.loan2.LoanKey
import app.loans3.LoanType
import app.graphql.ColorResources
import app.graphql.ResourceIds
import app.graphql.ResourceIds2
import app.session2.PasscodeManager
import app.util.getAppName
import app.util.getParcelableExtraCompat
import app.util.htmlToText
import app.util.isTruthy
import app.util.overrideTransitionDefaults
import app.util.setSystemBarsColor
import app.util.show
import app.util.showLongToast
import app.util.showShortToast
import app.util.htmlToText
import java.io.File
import java.io.InterruptedIOException
import javax.inject.Inject

/**
 * Drives the load flow from lifecycle callbacks and Rx subscriptions registered with
 * addDisposable; most failure paths show a toast and finish the activity.
 */
class PdfViewerActivity : SNAppCompatActivity() {
    /**
     * Keys for the launching intent's extras, plus the request codes that onActivityResult matches
     * against startActivityForResult calls.
     */
    companion object {
        const val EXTRA_TITLE: String = "TITLE_EXTRA"
        const val EXTRA_DOC_GUID: String = "LOAN_DOC_GUID"
        const val EXTRA_DOC_NAME: String = "LOAN_DOC_NAME"
        const val EXTRA_LETTER_TYPE: String = "letter_type"
        const val EXTRA_FROM_ACTIVITY_FEED: String = "from_activity_feed"
        const val EXTRA_SHOW_CONTEXT_CHANGED: String = "show_context_changed"
        const val EXTRA_ABSTRACT_LOAN_ID: String = "abstract_loan_id"
        const val EXTRA_DOC_URL: String = "URL_EXTRA"
        const val EXTRA_DOC_URL_DIRECT: String = "URL_DIRECT"
        const val EXTRA_DOC_FILE: String = "FILE_PATH_EXTRA"
        const val EXTRA_ATTACH_ACCEPT: String = "ACCEPT_EXTRA"
        const val EXTRA_ATTACH_REJECT: String = "REJECT_EXTRA"
        const val EXTRA_ATTACH_SHARE: String = "ALLOW_SHARE"
        /**
         * Used for the share chooser, the external viewer and opening a local path; in
         * onActivityResult it finishes the activity only in the Share and ExternalView modes.
         */
        const val REQUEST_EXTERNAL_OPEN: Int = 1
        /**
         * Result code for PasscodeActivity; RESULT_OK clears requiresPasscode and calls openPdf
         * again, while any other result finishes the activity.
         */
        const val REQUEST_RESOLVE_PASSCODE: Int = 2
    }

    // Values of displayMode.
    private object DisplayMode {
        const val InAppView: Int = 0
        const val Share: Int = 1
        const val ExternalView: Int = 2
    }

    private lateinit var binding: ProgressPanelBinding
    /**
     * The local copy of the PDF, taken from EXTRA_DOC_FILE or returned by
     * PdfRepository.getPdfFile; it is deleted in onDestroy unless the activity is only being
     * recreated.
     */
    private var pdfFile: File? = null
    /**
     * A blank value at the end of onCreate triggers the metadata fetch; a non-blank value, from a
     * direct URL or from saved state, skips that fetch.
     */
    private var pdfUrl: String = ""
    private var docName: String = ""
    /**
     * Starts as true, so protection is assumed until a direct URL extra, the fetched metadata or a
     * successful passcode result clears it.
     */
    private var requiresPasscode: Boolean = true
    /**
     * Guards requestPasscode so the passcode screen is launched at most once per gate, even though
     * loadPdf and onPdfLoadComplete can both ask for it; it is saved across recreation.
     */
    private var passcodeRequested: Boolean = false
    private var allowExternalViewer: Boolean = false
    private var allowShare: Boolean = false
    private var acceptExtra: Boolean = false
    private var rejectExtra: Boolean = false
    private var fromActivityFeed: Boolean = false
    /**
     * Chooses among the branches of onCreate, openPdf, onPdfLoadComplete and onActivityResult;
     * onCreate sets it to InAppView and it is not saved in the instance state.
     */
    private var displayMode: Int = DisplayMode.InAppView

    @Inject
    lateinit var authUtils: PasscodeManager

    @Inject
    lateinit var pdfUtils: PdfRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overrideTransitionDefaults(
            this,
            ColorResources.screen_primary, ColorResources.screen_secondary
        )

        binding = ProgressPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSystemBarsColor()

        // The empty container with an indeterminate spinner stays visible until the first download
        // progress arrives or the PDF is shown.
        binding.emptyContainer.visibility = View.VISIBLE
        binding.progressBar.isIndeterminate = true


        binding.headerInclude.backButton.let {
            it.show()
            it.setOnClickListener { view ->
                onBackClicked(view)
            }
        }

        // The snackbar text is optional; null or blank text shows nothing.
        val snackBarText: String? = intent.getStringExtra(EXTRA_SHOW_CONTEXT_CHANGED)
        if (snackBarText != null && !snackBarText.isBlank()) {
            SnackbarFactory.factory.makeSnackbar(
                binding.listContainer,
                msg = intent.getStringExtra(EXTRA_SHOW_CONTEXT_CHANGED).orEmpty()
            ).apply {
                setAction("X") { view ->
                    dismissSnackbar(this, view)
                }
                // A custom Snackbar duration in milliseconds, so the message stays for five
                // seconds unless the X action dismisses it sooner.
                duration = 5_000
                show()
            }

            // A recreated activity gets the same intent back, so removing the extra stops the
            // snackbar from appearing again after rotation.
            intent.removeExtra(EXTRA_SHOW_CONTEXT_CHANGED)
        }

        displayMode = DisplayMode.InAppView
        val urlExtra = intent.getStringExtra(EXTRA_DOC_URL).orEmpty()
        // A direct URL bypasses both the metadata fetch and the passcode gate, and allows external
        // viewing.
        if (intent.getBooleanExtra(EXTRA_DOC_URL_DIRECT, false)) {
            pdfUrl = urlExtra
            requiresPasscode = false
            allowExternalViewer = true
        }
        val filePath = intent.getStringExtra(EXTRA_DOC_FILE)

        acceptExtra = intent.getBooleanExtra(EXTRA_ATTACH_ACCEPT, false)
        rejectExtra = intent.getBooleanExtra(EXTRA_ATTACH_REJECT, false)
        allowShare = intent.getBooleanExtra(EXTRA_ATTACH_SHARE, false)
        docName = intent.getStringExtra(EXTRA_DOC_NAME).orEmpty()
        fromActivityFeed = intent.getBooleanExtra(EXTRA_FROM_ACTIVITY_FEED, false)

        val titleExtra: String? = intent.getStringExtra(EXTRA_TITLE)
        if (titleExtra != null && titleExtra.isNotEmpty()) {
            binding.headerInclude.titleText.text = titleExtra
        } else {
            binding.headerInclude.titleText.setText(ResourceIds2.pdf_viewer_title)
        }

        // Saved state is applied after the intent extras, so after recreation the saved URL and
        // flags win. For example, a direct-URL launch whose passcode flags were saved keeps those
        // saved values instead of the extras' values. allowShare and docName are not saved and are
        // read from the intent again.
        savedInstanceState?.also { state ->
            pdfUrl = state.getString("PDF_URL").orEmpty()
            requiresPasscode = state.getBoolean("REQUIRES_PASSCODE", false)
            allowExternalViewer = state.getBoolean("ALLOW_EXTERNAL_VIEWER", true)
            acceptExtra = state.getBoolean("ACCEPT_EXTRA", true)
            rejectExtra = state.getBoolean("REJECT_EXTRA", true)
            passcodeRequested = state.getBoolean("PASSCODE_REQUESTED", false)
            fromActivityFeed = state.getBoolean("from_activity_feed", false)
        }

        // A local file path takes priority over any URL; the file is shown without a download or a
        // passcode check.
        if (filePath != null && filePath.isNotEmpty()) {
            pdfFile = File(filePath)

            when (displayMode) {
                DisplayMode.Share -> sharePdf()
                DisplayMode.InAppView -> {
                    binding.emptyContainer.visibility = View.GONE
                    pdfFile?.let { file -> showPdfFragment(file) }
                }
                DisplayMode.ExternalView -> openDocPathExternally(filePath)
            }
            // Hides the placeholder whatever the display mode, because no download progress will
            // follow for a local file.
            binding.emptyContainer.visibility = View.GONE
        } else {
            if (pdfUrl.isBlank()) {
                // The three callbacks handle a metadata value (applyPdfInfo), an error
                // (showInfoFailure) and completion with no value (onMaybeEmpty); the last two both
                // end the activity.
                addDisposable(
                    pdfUtils.fetchDocument(urlExtra).subscribe(::applyPdfInfo, ::showInfoFailure, ::onMaybeEmpty)
                )
            } else {
                openPdf()
            }
        }
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onResume() {
        super.onResume()

        overrideTransitionDefaults(
            this,
            ColorResources.screen_primary, ColorResources.screen_secondary
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // On a configuration change the retained PdfViewerFragment still holds this file's path,
        // so the file is kept; it is deleted only when the activity is really going away.
        if (!isChangingConfigurations) {
            pdfFile?.delete()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Every key read back in onCreate is written here, so the defaults in onCreate's
        // getBoolean calls apply only when no state was saved.
        outState.putString("PDF_URL", pdfUrl)
        outState.putBoolean("PASSCODE_REQUESTED", passcodeRequested)
        outState.putBoolean("REQUIRES_PASSCODE", requiresPasscode)
        outState.putBoolean("ALLOW_EXTERNAL_VIEWER", allowExternalViewer)
        outState.putBoolean("ACCEPT_EXTRA", acceptExtra)
        outState.putBoolean("REJECT_EXTRA", rejectExtra)
        outState.putBoolean("from_activity_feed", fromActivityFeed)
    }

    // handle the results of the passcode screen and of external viewers
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        when (requestCode) {
            REQUEST_RESOLVE_PASSCODE -> if (resultCode == Activity.RESULT_OK) {
                requiresPasscode = false
                openPdf()
            } else {
                // Passcode verification canceled or failed.
                finish()
            }

            REQUEST_EXTERNAL_OPEN -> {
                when (displayMode) {
                    DisplayMode.ExternalView, DisplayMode.Share -> finish()
                    else -> {
                        // do nothing
                    }
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, resultData)
    }

    /**
     * Replaces the intent-derived flags with the server's metadata before openPdf reads them;
     * openPdf depends on pdfUrl being set here.
     */
    private fun applyPdfInfo(pdfMetaData: PdfMetaData) {
        requiresPasscode = pdfMetaData.requiresPasscode
        allowExternalViewer = pdfMetaData.allowExternal
        pdfUrl = pdfMetaData.pdfUrl
        allowShare = pdfMetaData.allowShare

        openPdf()
    }

    private fun onBackClicked(view: View?) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun dismissSnackbar(snackbar: Snackbar, view: View?) {
        snackbar.dismiss()
    }

    /**
     * Handles an error from the metadata fetch by logging it, telling the user and closing the
     * viewer.
     */
    private fun showInfoFailure(x: Throwable) {
        logUtils.logError(x)
        x.printStackTrace()
        Toast.makeText(this, getString(ResourceIds2.pdf_load_error), Toast.LENGTH_SHORT)
            .show()
        finish()
    }

    /**
     * Handles completion of the metadata fetch without any metadata, which is treated the same as
     * a load error.
     */
    private fun onMaybeEmpty() {
        Toast.makeText(this, getString(ResourceIds2.pdf_load_error), Toast.LENGTH_SHORT)
            .show()
        finish()
    }

    /**
     * Returns true when the PDF may be shown now: either the document needs no passcode or
     * PasscodeManager reports that authentication is not required. Example: requiresPasscode true
     * and isAuthenticationRequired() true gives false, so callers launch the passcode screen.
     */
    private fun needsPasscode(): Boolean {
        return !requiresPasscode || !authUtils.isAuthenticationRequired()
    }

    private fun openPdf() {
        // The branches are tested in order and the first match runs. A mode other than in-app view
        // is rejected when external viewing is not allowed, even before any passcode check.
        when {
            allowExternalViewer.not() && displayMode != DisplayMode.InAppView -> {
                Toast.makeText(
                    this,
                    getString(ResourceIds2.external_viewer_disabled),
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }

            displayMode == DisplayMode.InAppView || displayMode == DisplayMode.Share -> {
                // The returned file is stored even when it is null, so onDestroy and the share
                // methods see the current value; the download starts only for a non-null file.
                pdfUtils.getPdfFile(pdfUrl, allowExternalViewer).also { pdfFile = it }?.let {
                    try {
                        loadPdf(it)
                    } catch (x: InterruptedIOException) {
                        logUtils.logError(x)
                        x.printStackTrace()
                        Toast.makeText(this, getString(ResourceIds2.pdf_load_error), Toast.LENGTH_SHORT)
                            .show()
                        finish()
                    }
                }
            }

            // External viewing opens the remote URL in a browser rather than downloading it; if
            // the passcode gate is closed, the passcode screen is launched first and its OK result
            // calls openPdf again.
            displayMode == DisplayMode.ExternalView -> {
                if (needsPasscode()) {
                    openInBrowser()
                } else {
                    requestPasscode()
                }
            }

            // Any displayMode value not matched above falls back to the same gate: open in a
            // browser, or ask for a passcode first.
            needsPasscode() -> openInBrowser()
            else -> requestPasscode()
        }
    }

    private fun loadPdf(file: File) {
        // Progress values drive the bar and completion hands the finished file to
        // onPdfLoadComplete.
        addDisposable(pdfUtils.downloadObservable(pdfUrl, file).subscribe(::updateProgress, ::showLoadFailure, {
            onPdfLoadComplete(file)
        }))

        // The passcode screen is launched while the download continues, so the user can
        // authenticate in parallel; the passcodeRequested flag stops onPdfLoadComplete from
        // launching it a second time.
        if (!needsPasscode()) {
            requestPasscode()
        }
    }

    private fun showLoadFailure(t: Throwable) {
        logUtils.logError(t)
        t.printStackTrace()
        Toast.makeText(this, getString(ResourceIds2.pdf_load_error), Toast.LENGTH_SHORT)
            .show()
        finish()
    }

    private fun onPdfLoadComplete(pdfFile: File) {
        // The gate is checked again at completion because a passcode result may have arrived
        // during the download; if it is still closed, nothing is shown and the passcode request is
        // repeated, which requestPasscode ignores after the first launch.
        if (needsPasscode()) {
            // modes other than in-app view open the PDF in an external viewer
            when (displayMode) {
                DisplayMode.InAppView -> showPdfFragment(pdfFile)
                else -> openWithExternalViewer()
            }
            binding.emptyContainer.visibility = View.GONE
        } else {
            requestPasscode()
        }
    }

    private fun updateProgress(progress: Int) {
        // The first progress value switches the spinner from indeterminate to determinate.
        binding.progressBar.isIndeterminate = false
        binding.progressBar.progress = progress
    }

    private fun requestPasscode() {
        // The flag is set before launching, so repeated calls during one load do nothing.
        if (!passcodeRequested) {
            passcodeRequested = true

            val intent = Intent(this, PasscodeActivity::class.java)
            intent.putExtra("initialAuthenticationState", "AUTHENTICATION_REQUIRED")
            intent.putExtra("authenticationResolve", REQUEST_RESOLVE_PASSCODE)
            startActivityForResult(intent, REQUEST_RESOLVE_PASSCODE)
        }
    }

    /**
     * Hands the remote URL to whatever app handles ACTION_VIEW and closes the viewer right away.
     */
    fun openInBrowser() {
        startActivity(
            Intent(Intent.ACTION_VIEW, pdfUrl.toUri())
        )
        finish()
    }

    /**
     * Opens a local path in another app; the result arrives under REQUEST_EXTERNAL_OPEN.
     */
    private fun openDocPathExternally(docPath: String) {
        startActivityForResult(Intent(Intent.ACTION_VIEW, docPath.toUri()).apply {
            setDataAndType("file:///$docPath".toUri(), "application/pdf")
        }, REQUEST_EXTERNAL_OPEN)
    }

    private fun openWithExternalViewer() {
        // Does nothing when no local file exists; otherwise it exposes the file through a
        // FileProvider, launches the viewer and closes this activity.
        pdfFile?.let { file ->
            // get a URI through a FileProvider so other apps can access our file
            val uri = FileProvider.getUriForFile(this, getAppName(), file)

            // launch the intent for an external PDF viewer
            startActivityForResult(
                Intent(Intent.ACTION_VIEW)
                .setType("application/pdf")
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .setData(uri),
                REQUEST_EXTERNAL_OPEN
            )
            finish()
        }
    }

    private fun showPdfFragment(pdfFile: File) {
        try {
            // The fragment is looked up by tag first, so a retained fragment that survived
            // recreation is reused instead of a second one being added.
            var pdfViewerFragment: PdfViewerFragment? = supportFragmentManager.findFragmentByTag("fragment_pdf_viewer") as PdfViewerFragment?
            if (pdfViewerFragment == null) {
                pdfViewerFragment = PdfViewerFragment()

                // The fragment gets the local file path, the source URL and the share, accept and
                // reject flags as arguments.
                val extraBundle = Bundle().apply {
                    putString("temp_pdf_filename", pdfFile.absolutePath)
                    putString("ORIGINAL_URL", pdfUrl)
                    putBoolean("with_pagination", true)
                    putBoolean("allow_share", allowShare)
                    putBoolean("ACCEPTABLE", acceptExtra)
                    putBoolean("REJECTABLE", rejectExtra)
                    putString("DOC_NAME", docName)
                    putBoolean("from_activity_feed", fromActivityFeed)
                }
                pdfViewerFragment.arguments = extraBundle
                // The fragment survives configuration changes, which is why onDestroy keeps the
                // file during them.
                pdfViewerFragment.retainInstance = true
                supportFragmentManager.beginTransaction()
                    .add(ResourceIds.pdf_fragment_container, pdfViewerFragment, "fragment_pdf_viewer")
                    .commit()
            }
        } catch (x: Exception) {
            // Any failure while adding the fragment is handled like a download failure: it is
            // logged, the user sees a toast and the activity finishes.
            showLoadFailure(x)
        }
    }

    fun sharePdf() {
        // Does nothing until a local file exists; otherwise it offers the file in a share chooser,
        // with recipients, subject, CC and text forwarded from the launching intent.
        pdfFile?.let { pdfFile ->
            // get a URI through a FileProvider so other apps can access our file
            val uri = FileProvider.getUriForFile(this, getAppName(), pdfFile)

            // launch the intent for sharing or opening the PDF
            startActivityForResult(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND)
                        .setType("application/pdf")
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .putExtra(Intent.EXTRA_STREAM, uri)
                        .putExtra(Intent.EXTRA_EMAIL, intent.getStringArrayExtra(Intent.EXTRA_EMAIL))
                        .putExtra(Intent.EXTRA_SUBJECT, intent.getStringExtra(Intent.EXTRA_SUBJECT))
                        .putExtra(Intent.EXTRA_CC, intent.getStringArrayExtra(Intent.EXTRA_CC))
                        .putExtra(
                            Intent.EXTRA_TEXT,
                            htmlToText(intent.getStringExtra(Intent.EXTRA_TEXT))
                        ), getString(ResourceIds2.share_pdf)
                ),
                REQUEST_EXTERNAL_OPEN
            )
        }
    }

    fun shareViaEmail() {
        // Like sharePdf, but uses an email chooser title; it also does nothing when no local file
        // exists.
        pdfFile?.let { pdfFile ->
            // get a URI through a FileProvider so other apps can access our file
            val uri = FileProvider.getUriForFile(this, getAppName(), pdfFile)
            startActivityForResult(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND, "mailto:".toUri())
                        .setType("text/html")
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .putExtra(Intent.EXTRA_STREAM, uri)
                        .putExtra(Intent.EXTRA_EMAIL, intent.getStringArrayExtra(Intent.EXTRA_EMAIL))
                        .putExtra(Intent.EXTRA_SUBJECT, intent.getStringExtra(Intent.EXTRA_SUBJECT))
                        .putExtra(Intent.EXTRA_CC, intent.getStringArrayExtra(Intent.EXTRA_CC))
                        .putExtra(
                            Intent.EXTRA_TEXT,
                            htmlToText(intent.getStringExtra(Intent.EXTRA_TEXT))
                        ), getString(ResourceIds2.share_via_email)
                ),
                REQUEST_EXTERNAL_OPEN
            )
        }
    }

    /**
     * Asks the server to email the document instead of sharing the local file. It needs a document
     * GUID and a known letter type, and also either a loan key or a recipient address.
     */
    fun sendEmailFromServer() {
        val docGuid = intent.getStringExtra(EXTRA_DOC_GUID)
        // Only the letter types "pre_approval" and "prequal" are recognized; any other value, or a
        // missing extra, leads to the error toast below.
        val emailType = when (intent.getStringExtra(EXTRA_LETTER_TYPE)) {
            "pre_approval" -> EmailType.PRE_APPROVAL
            "prequal" -> EmailType.PRE_QUALIFICATION
            else -> null
        }
        val loanKey = getParcelableExtraCompat(intent, EXTRA_ABSTRACT_LOAN_ID, LoanKey::class.java)
        val emailList = intent.getStringArrayExtra(Intent.EXTRA_EMAIL)
        // Keeps the first EXTRA_EMAIL entry unless isTruthy() reports its isBlank() result as
        // true, so a blank first address counts as no address.
        val email = emailList?.firstOrNull()
            .takeIf { it?.isBlank().isTruthy().not() }
        if (docGuid != null && emailType != null) {
            if (loanKey != null || email != null) {
                // The loan type decides which GUID argument carries loanKey.guid. Example: a
                // LOAN_APP key sends loanAppGuid and a null loanGuid, while a null key with an
                // address sends only the email.
                when (loanKey?.loanType) {
                    LoanType.LOAN, LoanType.REMOTE_LOAN ->
                        requestEmailSend(
                            docGuid,
                            emailType,
                            loanGuid = loanKey.guid,
                            loanAppGuid = null,
                            email = email
                        )

                    LoanType.LOAN_APP ->
                        requestEmailSend(
                            docGuid,
                            emailType,
                            loanGuid = null,
                            loanAppGuid = loanKey.guid,
                            email = email
                        )

                    null ->
                        requestEmailSend(
                            docGuid,
                            emailType,
                            loanGuid = null,
                            loanAppGuid = null,
                            email = email
                        )
                }
            } else {
                // Reached when the document and letter type are known but there is neither a loan
                // key nor a usable address.
                logUtils.logError(Exception("DocsApp (PdfViewerActivity#sendEmailFromServer): no GUID or Email"))
                showLongToast(getString(ResourceIds2.email_missing_recipient))
            }
        } else {
            // The log message lists every input so the missing one can be identified.
            val msg =
                "DocsApp (PdfViewerActivity#sendEmailFromServer): \n\tDoc GUID: $docGuid, \n\tEmail Type: $emailType, \n\tLoan/Loan App GUID: ${loanKey?.guid}, \n\tEmail: $email"
            logUtils.logError(Exception(msg))
            showShortToast(getString(ResourceIds2.email_send_error))
        }
    }

    private fun requestEmailSend(
        docGuid: String,
        emailType: EmailType,
        loanGuid: String?,
        loanAppGuid: String?,
        email: String?,
    ) {
        val dialog =
            LabeledProgressDialog.factory.create(
                this,
                ResourceIds2.sending_email
            )

        // Stops a tap outside the dialog from dismissing the progress dialog while the request is
        // still running.
        dialog.setCanceledOnTouchOutside(false)

        addDisposable(
            pdfUtils.sendEmail(docGuid, emailType, loanGuid, loanAppGuid, email)
                .subscribe({ result ->
                    dialog.dismiss()
                    when (result) {
                        is SendState.Success -> {
                            showShortToast(getString(ResourceIds2.email_sent))
                            finish()
                        }
                        is SendState.SendLetterError -> {
                            logUtils.logError(Exception(result.error))
                            // The server's error text is shown when present, otherwise the generic
                            // send-error message.
                            showShortToast(result.error ?: getString(ResourceIds2.email_send_error))
                        }
                        else -> {
                            showShortToast(getString(ResourceIds2.email_send_error))
                        }
                    }
                }, { error ->
                    dialog.dismiss()
                    logUtils.logError(error)
                    showShortToast(getString(ResourceIds2.email_send_error))
                })
        )
    }

    /**
     * Shows the header's menu button and routes a click to a one-item popup whose selection runs
     * the given callback.
     */
    fun bindOverflowMenu(l: () -> Unit) {
        binding.headerInclude.menuButton.let {
            it.show()
            it.setOnClickListener { view ->
                showOverflowMenu(view, l)
            }
        }
    }

    fun showOverflowMenu(view: View, clickingCommand: () -> Unit) {
        val popup = PopupMenu(this, view)
        // The popup's only item is created with id 13, and the click listener below matches that
        // same id.
        popup.menu.add(
            Menu.NONE, 13,
            Menu.NONE, getString(ResourceIds2.overflow_action)
        )
        popup.setOnMenuItemClickListener { item ->
            if (item.itemId == 13) {
                clickingCommand()
            }
            // Returning true marks every item click as handled.
            true
        }
        popup.show()
    }

}
