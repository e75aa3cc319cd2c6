/*
 * Hosts one fragment container of loan detail screens under a Compose toolbar, opening each screen
 * through NewLoanDetailsFragment.factory. onCreate inflates the layout, starts observing the loan
 * list, resolves appUserGuid and loanGuid, registers for the local "sn_doc_sent" broadcast and
 * loads the root fragment. The open methods replace the fragment and push it on the back stack,
 * while the menu, result and document methods cast the last fragment to NewLoanDetailsFragment and
 * call it. A received broadcast is only stored, and onResumeFragments later turns it into a back
 * navigation.
 */
package com.ralmetia.loans.client.activities

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.material3.Text
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.fragments.NewLoanDetailsFragment
import components.SNUIToolbar
import app.ui2.snuiIconButton
import app.ui2.tertiaryButton
import app.nexus.settings.AppPrefs
import app.nexus.settings.ProfileRepository
import app.nexus.settings.SessionPrefs
import app.nexus.settings.UserPermissions
import app.ui.binding.ProgressComposeBinding2
import app.design.Content as ContentScreen
import app.design.IconType
import app.di.ScreenVisitor
import app.loan.NewLoanAppDialog
import app.loan3.LoanDetailHandler
import app.forms3.applyInsetMargins
import app.forms3.setEdgeToEdgeStyle
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import app.loan2.ActionOption
import app.loan2.Assignment
import app.loan2.LoanDetailItem
import app.loan2.LoanDoc
import app.graphql.ColorResources
import app.graphql.ResourceIds
import app.graphql.ResourceIds2
import app.api.ServiceProvider as AppService
import app.util.getParcelableExtraCompat
import app.util.handleLoadError as handleError
import app.util.overrideTransition as overrideCloseTransition
import app.util.overrideTransition
import app.loans.ui.LoanListViewModel

/**
 * Dependencies are injected through injectDependencies, and appUserGuid is set in onCreate, so the
 * open methods below must only run after onCreate.
 */
class NewMyLoanActivity : SNAppCompatActivity() {

    @Inject
    lateinit var featureFlags: AppPrefs

    @Inject
    lateinit var permissions: UserPermissions

    @Inject
    lateinit var sessionStorage: SessionPrefs

    @Inject
    lateinit var clickUtils: LoanDetailHandler

    @Inject
    lateinit var app: Application

    @Inject
    lateinit var eventLogger: ProfileRepository

    @Inject
    lateinit var appService: AppService

    private lateinit var binding: ProgressComposeBinding2

    val viewModel: LoanListViewModel by viewModels()

    private lateinit var appUserGuid: String
    /**
     * Read once from the "loanGuid" extra in onCreate and passed to the root fragment, while the
     * open methods take their own loanGuid parameter instead.
     */
    private var loanGuid: String? = null
    private var pendingIntent: Intent? = null
    /**
     * Set by onFragmentsChanged and read only by menu item 12, where true starts
     * EmbeddedLoanAppActivity and false shows NewLoanAppDialog.
     */
    var multiLoanApp = false
        private set

    /**
     * Only stores the intent, so handling waits until fragments resume instead of running during
     * the broadcast.
     */
    private val localBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) { setPendingIntent(intent) }
    }

    /**
     * Registered while the activity is constructed, which the Activity Result API requires before
     * the activity is started.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onDocSentResult(it) }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * Request code 3 with result 400 marks a document done, and any other request code with
     * RESULT_OK submits a disclosure assignment task, so request 3 never reaches that branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 3) {
            if (resultCode == 400) {
                // A missing extra gives an empty id, which is still passed to markDone.
                val result = data?.getStringExtra("LOAN_DOC_ID") ?: ""
                (supportFragmentManager.fragments.last() as NewLoanDetailsFragment).markDone(LoanDoc(result))
            }
        } else if (resultCode == Activity.RESULT_OK) {
            val assignment = data?.let { getParcelableExtraCompat(it, "assignment", Assignment::class.java) }
            val option = data?.let { getParcelableExtraCompat(it, "actionOption", ActionOption::class.java) }
            // The option replaces the assignment's action options only when both extras are
            // present, and a null assignment is still submitted.
            if (option != null && assignment != null) {
                assignment.actionOptions = listOf(option)
            }
            submitNewLoanDetail(
                LoanDetailItem.LoanDetailLoanTask(
                    type = LoanDetailItem.LoanDetailLoanTask.LoanTaskType.DISCLOSURE_ASSIGNMENT,
                    assignment = assignment,
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setEdgeToEdgeStyle()
        binding = ProgressComposeBinding2.inflate(layoutInflater)
        overrideTransition(ColorResources.enterTransition, ColorResources.exitTransition)
        setContentView(binding.root)
        val layout = binding.root
        layout.applyInsetMargins()

        viewModel.getLoansLiveData().observe(this) { onFragmentsChanged(it) }

        // For servicer or partner users the guid comes from the "AppUserGuid" extra, with "" when
        // it is absent, and for everyone else it comes from the session contact.
        appUserGuid = if (permissions.isServicerOrPartner) intent?.getStringExtra("AppUserGuid") ?: "" else sessionStorage.contactRef.guid

        loanGuid = intent.getStringExtra("loanGuid")

        (app as GlobalApplication).onActivityCreated()

        val isReqDocs = intent.getBooleanExtra("requestedDocs", false)
        setTitle(getString(if (isReqDocs) ResourceIds2.requestedDocuments else ResourceIds2.myLoan))
        // Paired with the unregister in onDestroy, so the receiver lives exactly as long as this
        // activity instance.
        LocalBroadcastManager.getInstance(this).registerReceiver(localBroadcastReceiver, IntentFilter("sn_doc_sent"))
        loadInitialFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localBroadcastReceiver)
    }

    /**
     * Replacing the intent before recreate lets the new onCreate read the new extras, such as
     * loanGuid and requestedDocs.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        recreate()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        if (pendingIntent != null) {
            // This expects the top fragment to be a NewLoanDetailsFragment, and the same cast is
            // used by every method that reads fragments.last().
            val type = (supportFragmentManager.fragments.last() as NewLoanDetailsFragment).sourceType
            // pendingIntent is cleared only once sourceType is non-blank, so with a null or blank
            // type it stays and is checked again on the next resume.
            if (type != null && !type.isBlank()) {
                pendingIntent = null
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        overrideTransition(0, 0)
        overrideCloseTransition(0, 0, false)
        // Runs on every start, and the refreshed list reaches onFragmentsChanged through the
        // observer added in onCreate.
        viewModel.refreshLoans(permissions.isAppUser)
    }

    /**
     * Unlike loadInitialFragment, this adds to the back stack, so back returns to the previous
     * fragment.
     */
    fun openFolder(folderGuid: String?, folderName: String?, loanGuid: String?, loanAppGuid: String?) {
        supportFragmentManager.beginTransaction()
            .replace(ResourceIds.fragmentContainer, NewLoanDetailsFragment.factory.create(
                appUserGuid = appUserGuid,
                loanGuid = loanGuid,
                loanAppGuid = loanAppGuid,
                folderId = folderGuid,
                folderName = folderName,
                showPendingDocs = true
            ))
            .addToBackStack("")
            .commit()
    }

    fun onError(t: Throwable?) {
        handleError(logUtils, t)
    }

    fun openLoanDetails(loanGuid: String?) {
        supportFragmentManager.beginTransaction()
            .replace(ResourceIds.fragmentContainer, NewLoanDetailsFragment.factory.create(
                appUserGuid = appUserGuid,
                loanGuid = loanGuid,
                showAssignments = true
            ))
            .addToBackStack("")
            .commit()
    }

    fun openLoanApp(loanGuid: String?, loanAppGuid: String?) {
        supportFragmentManager.beginTransaction()
            .replace(ResourceIds.fragmentContainer, NewLoanDetailsFragment.factory.create(
                appUserGuid = appUserGuid,
                loanGuid = loanGuid,
                loanAppGuid = loanAppGuid
            ))
            .addToBackStack("")
            .commit()
    }

    /**
     * Item ids 12, 13 and 14 must match onOverflowItemClick, and a user who is both app user and
     * servicer gets only item 12 because the app user branch is checked first.
     */
    private fun showOverflowMenu(view: View, allowDelete: Boolean) {
        val menu = PopupMenu(this, view, Gravity.END)
        when {
            permissions.isAppUser -> {
                menu.menu.add(0, 12, 0, resources.getString(ResourceIds2.newLoanApplication))
            }
            permissions.isServicer -> {
                if (allowDelete) {
                    menu.menu.add(0, 13, 0, getString(ResourceIds2.delete))
                }
                menu.menu.add(0, 14, 0, getString(ResourceIds2.loanDetailsAction))
            }
        }
        menu.setOnMenuItemClickListener { onOverflowItemClick(it) }
        menu.show()
    }

    /**
     * Returns true for every id, so the click is consumed even when no branch matches.
     */
    private fun onOverflowItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            12 -> {
                logUtils.logEvent("LOAN_DETAILS_nav_button_new_loan_app")
                if (multiLoanApp) {
                    startActivity(
                        Intent(this, EmbeddedLoanAppActivity::class.java)
                            .putExtra("for_multi_loan_app", true)
                    )
                } else {
                    NewLoanAppDialog.createDialog(this).show()
                }
            }
            // The item labelled delete asks the fragment to confirm deleting loan documents.
            13 -> refreshLoanDetails()
            14 -> onLoanDetailsAction()
        }
        return true
    }

    /**
     * Handles results from activityResultLauncher, where only code 400 acts, for example 400 with
     * "LOAN_DOC_ID" set to "d1" marks LoanDoc("d1") done.
     */
    private fun onDocSentResult(result: ActivityResult) {
        if (result.resultCode == 400) {
            val docId = result.data?.getStringExtra("LOAN_DOC_ID") ?: ""
            (supportFragmentManager.fragments.last() as NewLoanDetailsFragment).markDone(LoanDoc(docId))
        }
    }

    /**
     * Passes the id to the fragment's removeDocument.
     */
    fun selectDocument(id: String) {
        (supportFragmentManager.fragments.last() as NewLoanDetailsFragment).removeDocument(id)
    }

    fun updateDocuments(id: String, list: List<Any>) {
        (supportFragmentManager.fragments.last() as NewLoanDetailsFragment).uploadDocuments(id, list)
    }

    /**
     * Each call replaces the whole toolbar content, and the overflow button shows only when the
     * user is a servicer and isFolder is true.
     */
    fun setTitle(title: String, isFolder: Boolean = false, allowDelete: Boolean = true) {
        binding.composeView.run {
            setContent {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                ContentScreen {
                    SNUIToolbar(
                        enabled = true,
                        contentStartPaddingBackground = { tint ->
                            tertiaryButton(
                                tint,
                                onClick = { this@NewMyLoanActivity.onBackPressedDispatcher.onBackPressed() }
                            )
                        },
                        contentMiddleBackground = {
                            Text(title)
                        },
                        contentEndPadding = { _ ->
                            if (permissions.isServicer && isFolder) {
                                // this@run is the compose view, used here as the popup anchor.
                                snuiIconButton(
                                    type = IconType.MenuDotsVertical,
                                    onClick = { showOverflowMenu(this@run, allowDelete) }
                                )
                            }
                        },
                    )
                }
            }
        }
    }

    private fun refreshLoanDetails() {
        (supportFragmentManager.fragments.last() as NewLoanDetailsFragment).confirmDeleteLoanDocs()
    }

    private fun onLoanDetailsAction() {
        (supportFragmentManager.fragments.last() as NewLoanDetailsFragment).handleLoanDetailsAction()
    }

    /**
     * Builds the root fragment from the intent extras, without adding it to the back stack, so
     * back from here leaves the activity.
     */
    fun loadInitialFragment() {
        val showRequestedDocs = intent.getBooleanExtra("requestedDocs", false)
        val showFolder = intent.getBooleanExtra("showFolder", false)
        val fragment = NewLoanDetailsFragment.factory.create(
            appUserGuid = appUserGuid,
            loanGuid = loanGuid,
            folderId = intent.getStringExtra("folder_guid"),
            folderName = intent.getStringExtra("folder_name"),
            showRequestedDocs = showRequestedDocs,
            showFolder = showFolder
        )
        supportFragmentManager.beginTransaction()
            .replace(ResourceIds.fragmentContainer, fragment)
            .commit()
    }

    /**
     * A null disposable is ignored and the call then returns null.
     */
    fun track(disposable: Disposable?) = disposable?.let { super.trackDisposable(it) }

    private fun onFragmentsChanged(loans: List<Any?>) {
        // An empty list sets multiLoanApp to true, while any loans set it to false.
        multiLoanApp = loans.isEmpty()
    }

    private fun setPendingIntent(intent: Intent) {
        pendingIntent = intent
    }

    /**
     * Hands the item to clickUtils together with this activity.
     */
    fun submitNewLoanDetail(newLoanDetail: LoanDetailItem) {
        clickUtils.handleLoanDetail(this, newLoanDetail)
    }

    companion object {}
}
