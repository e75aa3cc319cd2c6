/*
 * Activity screen offering three actions: scan a document, send a file, or open drafts. Borrowers
 * may pick a loan folder first, and that choice is kept in selectedFolder until a scan or
 * file-pick result comes back through one of the two activity-result launchers. Both result paths
 * meet in showDocTypeOrSave, which asks for a document type when no folder is set.
 * saveScannedDocument then imports the content through ScannerUtils, and launchAfterScan opens
 * either the borrower dashboard or DocSendActivity. Intent extras read in onCreate decide the back
 * button, the bottom navigation, and how onResume works with the navigation builder.
 */
package com.ralmetia.scanner.controllers

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.scanner.utils.ScannerUtils
import app.ui2.BottomNavBar
import app.loan2.LoanDocFolder
import app.loan2.LoanKey
import data.ScannerViewModel
import databinding.ScannerMainBinding
import app.di.ScreenVisitor
import app.documents.Document as DocData
import app.loan3.ImageLoaderHelper
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.borrower.BorrowerContext
import app.borrower.BorrowerContextStore
import app.loans3.LoanType
import app.bridge2.HomeDashboard as BottomNavListBuilder
import app.bridge2.MenuItemType
import app.config.keys.StringPreference
import app.nexus.settings.AppPrefs
import app.nexus.settings.ProfileRepository
import resources.R
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import app.design.Content
import ui.applyNavigationBarColors
import ui.applySystemBarColors
import app.util.initComplianceFooter
import app.util.onClickDebounced
import app.util.show
import app.util.showShortToast

class ScannerMain : SNAppCompatActivity() {
    private lateinit var binding: ScannerMainBinding

    private val viewModel: ScannerViewModel by viewModels()

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. Scanner results go to onDocumentPicked, which pulls out
     * the PDF.
     */
    private val intentSenderLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        onDocumentPicked(result)
    }

    /**
     * A result with no data intent is dropped, so nothing is saved. Otherwise the result code is
     * passed on unchanged, and the file name is used (useFileName defaults to true).
     */
    private val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result.data?.let { showDocTypeOrSave(result.resultCode, it) }
    }

    // Folder chosen before scanning or picking a file; when null, borrowers are asked for a document type
    private var selectedFolder: LoanDocFolder? = null

    /**
     * These three flags come from intent extras in onCreate and are false when an extra is
     * missing.
     */
    private var showBack: Boolean = false
    private var hideBottomNav: Boolean = false
    private var fromAccount: Boolean = false

    companion object

    @Inject
    lateinit var bottomNavListBuilder: BottomNavListBuilder

    @Inject
    lateinit var imageUtils: ImageLoaderHelper

    @Inject
    lateinit var prefs: AppPrefs

    @Inject
    lateinit var profileProvider: ProfileRepository

    @Inject
    lateinit var scannerUtils: ScannerUtils

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        applySystemBarColors(R.color.status_bar_background, R.color.navigation_bar_background)
        super.onCreate(savedInstanceState)
        // Extras are read after super.onCreate, and setupViews and onResume depend on them.
        showBack = intent.getBooleanExtra("ShowBack", false)
        hideBottomNav = intent.getBooleanExtra("HideBottomNav", false)
        fromAccount = intent.getBooleanExtra("FromAccount", false)
        binding = ScannerMainBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        binding.statusText.text = localizedStrings.getString("scanner_take_picture_button")
        binding.extraText.text = localizedStrings.getString("scanner_send_file_button")
        binding.titleText.text = localizedStrings.getString("scanner_drafts_and_sent_button")

        // Only borrowers with the loan_context feature follow the stored borrower context.
        if (userPermissions.hasFeature("loan_context") &&
            userPermissions.isBorrower()
        ) {
            val loanContextManager =
                BorrowerContextStore.getInstance(application)
            lifecycleScope.launch {
                // Observing through LiveData ties delivery to this activity's lifecycle, so
                // updates arrive only while it is started and stop on destroy. Each LOAN or
                // LOAN_APP emission sets the view model's loan key from the context guid. Any
                // other context type leaves the previous key in place.
                loanContextManager.borrowerContextFlow.asLiveData()
                    .observe(this@ScannerMain) { ctx ->
                        when (ctx.contextType) {
                            BorrowerContext.ContextType.LOAN ->
                                viewModel.setLoanContext(
                                    LoanKey(
                                        LoanType.LOAN,
                                        ctx.guid
                                    )
                                )

                            BorrowerContext.ContextType.LOAN_APP ->
                                viewModel.setLoanContext(
                                    LoanKey(
                                        LoanType.LOAN_APP,
                                        ctx.guid
                                    )
                                )

                            else -> Unit
                        }
                    }
            }
        }

        setupViews()

        // Logged once per onCreate, including recreation after a configuration change.
        logUtils.logEvent("SCAN_main_menu")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. When the screen was opened from the account area, reselecting the
        // Account tab closes it. Otherwise the scanner item is marked as the open tab.
        this.lifecycleScope.launch {
            if (fromAccount) {
                bottomNavListBuilder.setReselectListener(MenuItemType.AccountItem) {
                    finish()
                }
            } else {
                bottomNavListBuilder.openItem(
                    MenuItemType.ScannerItem,
                    this@ScannerMain
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, after the colors already applied in onCreate.
        applySystemBarColors(0, 0)
        applyNavigationBarColors(0, 0, false)
    }

    // --- Actions ---

    private fun setupViews() {
        // The Compose navigation bar is set up only when HideBottomNav was not passed. Its
        // composition lasts until the view tree's lifecycle is destroyed.
        if (!hideBottomNav) {
            binding.headerCompose.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    // collectAsState recomposes the bar each time the builder's items flow emits.
                    val items = bottomNavListBuilder.items.collectAsState()
                    Content {
                        BottomNavBar(items.value)
                    }
                }
            }
        }
        if (showBack) {
            binding.menuButton.show()
            binding.menuButton.setOnClickListener { onBackClicked(it) }
        }

        // The compliance footer is drawn only when a current profile exists.
        profileProvider.getCurrentProfile()?.let {
            initComplianceFooter(it, imageUtils, logUtils, true)
        }

        // Each debounced click subscription is handed to addDisposable so it is released together
        // with the activity's other disposables.
        addDisposable(binding.pictureGroup.onClickDebounced { onTakePictureClicked(binding.pictureGroup) })
        addDisposable(binding.sendFileGroup.onClickDebounced { onSendFileClicked(binding.sendFileGroup) })
        addDisposable(binding.draftsGroup.onClickDebounced { onDraftsClicked(binding.draftsGroup) })
    }

    private fun onTakePictureClicked(it: View) {
        // Only borrowers who may also select a scan folder see the chooser first. Everyone else
        // has selectedFolder cleared, so a folder picked earlier for send-file is not reused for
        // this scan.
        if (userPermissions.isBorrower() && userPermissions.canSelectScanFolder()) {
            LoanDocFolderChooser.show(supportFragmentManager) { folder ->
                onFolderChosenForScan(folder)
            }
        } else {
            // launchScanner takes two callbacks. One launches the IntentSender it returns, and the
            // other opens NewScanFragment instead.
            selectedFolder = null
            // launchScanner takes two callbacks. One launches the IntentSender it returns,
            // and the other opens NewScanFragment instead.
            scannerUtils.launchScanner(
                this,
                {
                    launchIntentSender(it)
                }
            ) {
                openNewScan()
            }
        }
    }

    private fun launchIntentSender(it: IntentSender) {
        intentSenderLauncher.launch(
            IntentSenderRequest.Builder(it).build()
        )
    }

    private fun openNewScan() {
        NewScanFragment.show(supportFragmentManager)
    }

    /**
     * The folder is stored before launching, because the scanner result arrives later in
     * onDocumentPicked and reads it from selectedFolder.
     */
    private fun onFolderChosenForScan(folder: LoanDocFolder) {
        selectedFolder = folder
        scannerUtils.launchScanner(
            this,
            {
                launchIntentSenderForFolder(it)
            }
        ) {
            openNewScanInFolder(folder)
        }
    }

    private fun launchIntentSenderForFolder(intentSender: IntentSender) {
        intentSenderLauncher.launch(
            IntentSenderRequest.Builder(intentSender).build()
        )
    }

    /**
     * This fallback passes both the folder's name and the folder itself to NewScanFragment.
     */
    private fun openNewScanInFolder(folder: LoanDocFolder) {
        NewScanFragment.show(
            supportFragmentManager,
            folder.name,
            null,
            null,
            folder = folder
        )
    }

    private fun onSendFileClicked(it: View) {
        // Unlike scanning, every borrower goes through the folder chooser here, with no
        // canSelectScanFolder check.
        if (userPermissions.isBorrower()) {
            LoanDocFolderChooser.show(supportFragmentManager) { folder ->
                onSendFileFolderChosen(folder)
            }
        } else {
            filePickerLauncher.launch(scannerUtils.createFilePickerIntent())
        }
    }

    private fun onSendFileFolderChosen(folder: LoanDocFolder) {
        selectedFolder = folder
        logUtils.logEvent("SCAN_chose_send_file")
        // Records the event name in preferences alongside the logged event.
        prefs.putString(
            StringPreference.CURRENT_DOC_UPLOAD_EVENT,
            "SCAN_chose_send_file"
        )
        filePickerLauncher.launch(scannerUtils.createFilePickerIntent())
    }

    private fun onDraftsClicked(it: View) {
        logUtils.logEvent("SCAN_chose_drafts")
        startActivity(Intent(this, DocListActivity::class.java))
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onDocumentPicked(result: ActivityResult) {
        // When the scanner result carries no PDF URI, for example after a cancel, nothing happens.
        val uri = GmsDocumentScanningResult.fromActivityResultIntent(result.data)?.pdf?.uri
        if (uri != null) {
            val intent = Intent().setData(uri)
            // useFileName is false, so the folder name becomes the document name instead of the
            // file name.
            showDocTypeOrSave(result.resultCode, intent, false)
        }
    }

    private fun showDocTypeOrSave(resultCode: Int, intent: Intent, useFileName: Boolean = true) {
        // Copied to a local val so the null check below applies to a stable value.
        val folder = selectedFolder
        // A borrower with no folder chosen is asked for a document type, and the folder it returns
        // is used. A non-borrower saves with a null folder.
        if (folder == null && userPermissions.isBorrower()) {
            DocTypeChooser.chooseFolder(supportFragmentManager, userPermissions) { _, resultFolder, _ ->
                saveScannedDocument(resultFolder, resultCode, intent, useFileName)
            }
        } else {
            saveScannedDocument(folder, resultCode, intent, useFileName)
        }
    }

    private fun saveScannedDocument(
        folder: LoanDocFolder?,
        resultCode: Int,
        intent: Intent,
        useFileName: Boolean,
    ) {
        // Example: a scan with a null folder gives useFileName = false and folderName = "Other". A
        // folder named X gives "X". Any file-picker result gives null.
        val folderName = if (useFileName) {
            null
        } else {
            folder?.name ?: "Other"
        }
        // Import runs as an Rx stream. Success hands the document data to launchAfterScan, and any
        // error goes to handleScanError. The subscription is tracked with addDisposable.
        val disposable =
            scannerUtils.importFromIntent(
                applicationContext,
                intent,
                resultCode,
                DocData.create(folder, folderName)
            ).subscribe({ data ->
                launchAfterScan(data)
            }, { throwable ->
                handleScanError(throwable)
            })
        addDisposable(
            disposable
        )
    }

    private fun handleScanError(throwable: Throwable) {
        // A non-PDF closes the screen after the toast. A permission error only shows a toast and
        // keeps the screen open. Every other error is printed, logged and reported as an import
        // failure.
        if (throwable is ScannerUtils.NotAPdfException) {
            applicationContext.showShortToast(getString(R.string.error_not_a_pdf))
            finish()
        } else if (throwable is SecurityException) {
            applicationContext.showShortToast(getString(R.string.error_file_permission))
        } else {
            throwable.printStackTrace()
            logUtils.logError(throwable)
            applicationContext.showShortToast(getString(R.string.error_import_failed))
        }
    }

    private fun launchAfterScan(data: DocData) {
        // All three conditions must hold for the dashboard path: borrower, borrower_dashboard, and
        // borrower_multi_doc_upload_enabled.
        if (userPermissions.isBorrower() && userPermissions.hasFeature("borrower_dashboard") &&
            userPermissions.hasFeature("borrower_multi_doc_upload_enabled")
        ) {
            // The document is upserted before the dashboard opens, and the folder guid and name
            // are passed as extras.
            scannerUtils.upsertDocData(data)
            val intent = Intent(this, BorrowerDashboardActivity::class.java)
            intent.putExtra("folder_guid", data.loanDocFolderGuid)
            intent.putExtra("folder_name", data.folderName)
            startActivity(intent)
        } else {
            // Otherwise the document data is written into the intent for DocSendActivity.
            val intent = Intent(applicationContext, DocSendActivity::class.java)
            data.putIntoIntent(intent)
            startActivity(intent)
        }
    }
}
