/*
 * Hosts the document portal screen: a navigation host, a Compose bottom bar, a compliance footer,
 * and the flows that bring a scanned, picked or photographed document into a loan folder. Each
 * pick method stores the chosen folder in selectedFolder and then fires one of the result
 * launchers registered at construction. Each launcher callback wraps what it got in an Intent and
 * passes it to processScanResult, which imports it through ScannerUtils and opens the dashboard or
 * the send screen. handleRedirect either opens the PDF viewer or asks for two-factor auth, and a
 * successful auth reopens the item as a disclosure document.
 */
package com.ralmetia.borrower.valvoRio.controllers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.scanner.controllers.DocSendActivity
import com.ralmetia.scanner.controllers.DocTypeChooser
import com.ralmetia.scanner.controllers.LoanDocFolderChooser
import com.ralmetia.scanner.controllers.NewScanFragment
import com.ralmetia.scanner.utils.ScannerUtils
import com.ralmetia.scanner.utils.ScannerUtils.NotAPdfException
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import io.reactivex.disposables.Disposable
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.bridge2.HomeDashboard
import app.bridge2.MenuItemType
import app.ui2.BottomNavBar as BottomNavigation
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import core.R
import databinding.Appraisal
import design.R as DesignR
import app.di.ScreenVisitor
import app.documents.Document
import app.util.dpToPx
import app.util.formatDateDefault
import app.util.getParcelableExtraCompat
import app.util.handleLoadError
import app.util.ViewExtensions.setMarginLeft
import app.util.ViewExtensions.setMarginRight
import app.util.ViewExtensions.setMarginTop
import app.util.overrideTransition
import app.util.overrideTransitionDefaults
import app.util.setupComplianceFooter
import app.util.toastShort as showToast
import app.loan3.ImageLoaderHelper
import app.forms3.applyInsetMargins
import app.forms3.enableEdgeToEdge
import app.contacts.profile.LoProfile
import app.loan2.ActionOption
import app.loan2.Assignment
import app.loan2.AssignmentRedirectResponse
import app.loan2.LoanDocFolder
import app.loan2.LoanRequestViewModel
import model.DocumentPortalItem
import app.valvorio.ValvoRioActionHandler
import app.valvorio.ValvoRioViewModel
import app.nexus.settings.ProfileRepository
import app.design.Content

class ValvoRioActivity : SNAppCompatActivity() {

    @Inject
    lateinit var scannerUtils: ScannerUtils

    @Inject
    lateinit var valvoRioClickUtils: ValvoRioActionHandler

    @Inject
    lateinit var imageUtils: ImageLoaderHelper

    private lateinit var binding: Appraisal

    lateinit var navController: NavController

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    val portalViewModel: ValvoRioViewModel by viewModels()
    val documentViewModel: LoanRequestViewModel by viewModels()

    /**
     * Set by the three pick methods before their launcher runs, and read by the result callbacks.
     * Null routes processScanResult to DocTypeChooser. Nothing here clears it, so a later result
     * reuses the last folder chosen.
     */
    private var selectedFolder: LoanDocFolder? = null

    @Inject
    lateinit var profileProvider: ProfileRepository

    @Inject
    lateinit var bottomNavListBuilder: HomeDashboard

    /**
     * Launchers are property initializers so they register before the activity is started, which
     * the Activity Result API requires. Results from the ML Kit scanner's IntentSender arrive
     * here.
     */
    private val intentSenderLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result -> onScanActivityResult(result) }

    private val scannerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onCameraResult(result)
    }
    private val pickDocumentLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri -> onGalleryUriResult(uri) }

    private val twoFactorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onDisclosureResult(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before any binding.* access below.
        binding = Appraisal.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)
        binding.root.applyInsetMargins()

        val composeView = binding.bottomBarInclude

        // Dispose of the Composition when the view's LifecycleOwner is destroyed
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        composeView.setContent {
            // collectAsState recomposes the bar whenever the items flow emits a new list.
            val menuItems by bottomNavListBuilder.items.collectAsState()
            Content {
                BottomNavigation(menuItems)
            }
        }

        lifecycleScope.launch {
            // With no stored profile, a servicer-type placeholder profile still lets the footer be
            // set up.
            val profile = profileProvider.getCurrentProfile() ?: LoProfile(ContactId(ContactType.SERVICER))
            setupComplianceFooter(profile, imageUtils, logger)
        }

        navController = findNavController(R.id.nav_host_fragment)
        // The back button and the bottom bar only belong to the main portal screen
        navController.addOnDestinationChangedListener { _, destination, _ ->
            setBackButtonVisible(destination.label != "ValvoRioMainFragment")
            // This matches on the destination label string, so the label in the navigation graph
            // has to stay exactly "ValvoRioMainFragment" for the bar and back button to switch.
            binding.bottomBarInclude.visibility =
                if (destination.label == "ValvoRioMainFragment") View.VISIBLE else View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // Runs on every resume, so the docs entry is marked open again after returning from
            // another screen.
            bottomNavListBuilder.openItem(MenuItemType.DocsItem, this@ValvoRioActivity)
        }
    }

    override fun onStart() {
        super.onStart()
        // Both calls pass zero animation resources, so this screen opens and closes without a
        // transition.
        overrideTransitionDefaults(0, 0)
        overrideTransition(0, 0, false)
    }

    /**
     * Title items keep their layout. Every other item gets a 3 dp shadow, small side margins and a
     * large top margin.
     */
    fun styleDocumentItemView(view: View, item: DocumentPortalItem) = with(view) {
        if (item !is DocumentPortalItem.TitleItem) {
            elevation = dpToPx(3.0f, resources).toFloat()
            val largeMargin = resources.getDimension(DesignR.dimen.margin_large).toInt()
            val smallMargin = resources.getDimension(DesignR.dimen.margin_small).toInt()
            setMarginLeft(smallMargin)
            setMarginRight(smallMargin)
            setMarginTop(largeMargin)
        }
    }

    fun setScreenTitle(title: String) {
        // Back clicks go through the dispatcher, so fragment back callbacks and the navigation
        // back stack handle them before the activity would finish.
        this.toolbarController.setTitle(title).setOnBackClick {
            this.onBackPressedDispatcher.onBackPressed()
        }.build()
        invalidateOptionsMenu()
    }

    fun openDocumentItem(valvoRioItem: DocumentPortalItem) {
        valvoRioClickUtils.handleItemClick(this, valvoRioItem)
    }

    private fun setBackButtonVisible(visible: Boolean) {
        binding.toolbarInclude.goBackButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun onScanActivityResult(result: ActivityResult) {
        // A cancelled scan has no result or PDF, so the chain stops and nothing is imported. Only
        // the PDF output is used.
        val scanResult = GmsDocumentScanningResult.fromActivityResultIntent(result.data)
        scanResult?.pdf?.uri?.let { uri ->
            val intent = Intent().setData(uri)
            val resultCode = result.resultCode
            // Without a folder, the name comes from default_scan_name filled with today's date as
            // formatDateDefault renders it.
            val fileName = selectedFolder?.name ?: getString(
                R.string.default_scan_name,
                Calendar.getInstance().time.formatDateDefault()
            )

            processScanResult(intent, resultCode, fileName)
        }
    }

    private fun onCameraResult(result: ActivityResult) {
        // With no returned data (for example a cancel), nothing happens. No default name is
        // passed, so the import gets a null name.
        result.data?.let { intent ->
            processScanResult(intent, result.resultCode)
        }
    }

    private fun onGalleryUriResult(uri: Uri?) {
        // The photo picker returns null on cancel and gives no result code, so RESULT_OK is
        // supplied here for processScanResult's check.
        if (uri != null) {
            val intent = Intent().setData(uri)
            processScanResult(intent, RESULT_OK, selectedFolder?.name)
        }
    }

    private fun onDisclosureResult(result: ActivityResult) {
        // The dialog returns the assignment it was launched with. Only on success is that
        // assignment reopened as a disclosure_doc item through the normal click handler.
        if (result.resultCode == RESULT_OK) {
            val assignment = result.data?.getParcelableExtraCompat("assignment", Assignment::class.java)
            if (assignment != null) {
                openDocumentItem(
                    DocumentPortalItem.DocumentItem(
                        documentType = "disclosure_doc",
                        assignmentGuid = assignment.guid
                    )
                )
            }
        }
    }

    private fun processScanResult(
        data: Intent,
        resultCode: Int,
        defaultDocName: String? = null
    ) {
        // Results other than RESULT_OK are dropped silently.
        if (resultCode == RESULT_OK) {
            // Without a chosen folder the user picks a document type first
            selectedFolder?.let { loanDocFolder ->
                saveScannedDocuments(loanDocFolder, resultCode, data, defaultDocName)
            } ?: DocTypeChooser.chooseFolder(supportFragmentManager, userPermissions) { _, selectedFolder, _ ->
                saveScannedDocuments(selectedFolder, resultCode, data)
            }
        }
    }

    private fun saveScannedDocuments(
        selectedFolder: LoanDocFolder?,
        resultCode: Int,
        data: Intent,
        defaultDocName: String? = null
    ) {
        // The subscription is passed to trackDisposable. Success either queues the document and
        // opens the borrower dashboard for its folder, or puts the document into an intent for
        // DocSendActivity.
        trackDisposable(
            scannerUtils.importFromIntent(
                applicationContext, data, resultCode,
                Document.create(selectedFolder, defaultDocName)
            ).subscribe({ doc ->
                if (features().isAvailable() &&
                    features().isEnabled("borrower_dashboard") &&
                    features().isEnabled("borrower_multi_doc_upload_enabled")
                ) {
                    scannerUtils.addPendingDocument(doc)
                    val intent = Intent(this, BorrowerDashboardActivity::class.java)
                    intent.putExtra("folder_guid", doc.loanDocFolderGuid)
                    intent.putExtra("folder_name", doc.folderName)
                    startActivity(intent)
                } else {
                    val intent = Intent(applicationContext, DocSendActivity::class.java)
                    doc.putIntoIntent(intent)
                    startActivity(intent)
                }
            }, { e ->
                when (e) {
                    is NotAPdfException -> {
                        applicationContext.showToast(getString(R.string.error_not_a_pdf))
                        // A non-PDF file closes this activity after the toast, whereas a file
                        // access error only shows a toast and leaves the screen open.
                        finish()
                    }
                    is SecurityException -> {
                        applicationContext.showToast(getString(R.string.error_file_access))
                    }
                    else -> {
                        // Unexpected errors are printed, sent to the logger and reported with a
                        // generic toast.
                        e.printStackTrace()
                        logger.logException(e)
                        applicationContext.showToast(getString(R.string.error_generic))
                    }
                }
            })
        )
    }

    /**
     * Public wrapper around the superclass's trackDisposable so callers outside this class can tie
     * subscriptions to it.
     */
    fun registerDisposable(disposable: Disposable) = super.trackDisposable(disposable)

    fun handleRedirect(
        redirect: AssignmentRedirectResponse,
        assignmentGuid: String
    ) {
        // When two-factor is needed the PDF is not opened here. The dialog's result comes back
        // through twoFactorLauncher to onDisclosureResult.
        if (redirect.twoFactorNeeded) {
            val disclosureDialog = Intent(this, TwoFactorAuthDialog::class.java)
            disclosureDialog.putExtra(
                "assignment",
                Assignment(assignmentGuid, assignee = null)
            )
            disclosureDialog.putExtra(
                "actionOption",
                ActionOption(type = "view")
            )
            disclosureDialog.putExtra("origin", 103)
            twoFactorLauncher.launch(disclosureDialog)
        } else {
            // The redirect URL goes to the viewer with URL_DIRECT and ALLOW_SHARE set to true and
            // ACCEPT_EXTRA set to false.
            val intent = Intent(this, PdfViewerActivity::class.java).apply {
                putExtra("URL_EXTRA", redirect.url)
                putExtra("URL_DIRECT", true)
                putExtra("ALLOW_SHARE", true)
                putExtra("ACCEPT_EXTRA", false)
            }
            startActivity(intent)
        }
    }

    fun reportError(e: Throwable) {
        handleLoadError(logger, e)
    }

    fun pickFolderForNewScan() {
        // The folder is stored before launchScanner, so onScanActivityResult can name the file
        // after it.
        LoanDocFolderChooser.show(supportFragmentManager) { folder ->
            selectedFolder = folder
            // launchScanner gets two callbacks: one launches the given IntentSender through
            // intentSenderLauncher, and the other shows NewScanFragment for the folder.
            scannerUtils.launchScanner(this, { sender ->
                intentSenderLauncher.launch(IntentSenderRequest.Builder(sender).build())
            }) {
                var docName = folder.name
                // A blank folder name is replaced by default_scan_name with today's formatted
                // date, as in onScanActivityResult.
                if (docName.isBlank()) {
                    docName = getString(
                        R.string.default_scan_name,
                        Calendar.getInstance().time.formatDateDefault()
                    )
                }
                NewScanFragment.show(supportFragmentManager, docName, null, null, folder = folder)
            }
        }
    }

    fun pickFolderForScannerImport() {
        LoanDocFolderChooser.show(supportFragmentManager) { folder ->
            selectedFolder = folder
            // The picker intent's result returns through scannerLauncher to onCameraResult with
            // the folder already stored.
            scannerLauncher.launch(scannerUtils.createPdfPickerIntent())
        }
    }

    fun pickFolderForFileUpload() {
        LoanDocFolderChooser.show(supportFragmentManager) { folder ->
            selectedFolder = folder
            // Only images can be picked. The URI returns through onGalleryUriResult, which names
            // the document after the stored folder.
            pickDocumentLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }
}
