package com.ralmetia.loans.client.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.widget.PopupMenu
import app.contacts.model.ContactType
import app.core.binding.LoanAppUpdateListener
import app.di.ScreenVisitor
import app.form.AppViewModel
import app.graphql.R
import app.loan2.LoanApp
import app.loan2.LoanAppViewModel
import app.loan2.LoanKey
import app.loans.injection.ValueChangeListener
import app.loans2.LoanRepository
import app.nexus.settings.AppPrefs
import app.session2.PasscodeManager
import app.ui.binding.DocumentCardButtonAdapter
import app.util.applyColorScheme
import app.util.getParcelableCompat
import app.util.getParcelableExtraCompat
import app.util.hide
import app.util.overrideTransitionDefaults
import app.util.show
import app.util.showShortToast
import com.ralmetia.auth.controllers.PasscodeActivity
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.credit.controllers.CreditOrderActivity
import com.ralmetia.credit.controllers.CreditReportsActivity
import com.ralmetia.loans.client.dialogs.ReturnLoanAppDialog
import com.ralmetia.loans.client.fragments.LoanAppReviewFragment
import javax.inject.Inject

/**
 * Full loan profile with banner and summarized information at top. Content is essentially a
 * [LoanAppReviewFragment] which summarizes details of the entire loan application.
 */
class LoanAppDetailsActivity : SNAppCompatActivity(), ValueChangeListener, ReturnLoanAppDialog.ResultListener,
    LoanAppUpdateListener {

    /**
     * Basic form state management
     */
    private val loanDetailsViewModel: AppViewModel by viewModels()
    private val loanAppViewModel: LoanAppViewModel by viewModels()

    /**
     * Key to this loan
     */
    private lateinit var loanAppID: LoanKey

    /**
     * Decides whether a passcode has to be entered before the loan is shown.
     */
    @Inject
    internal lateinit var authUtils: PasscodeManager

    @Inject
    internal lateinit var repo: LoanRepository

    @Inject
    internal lateinit var contactBinder: AppPrefs

    /**
     * Last authentication result.
     */
    private var authResult: Boolean = false

    /**
     * True if we're waiting on a call back to [onActivityResult].
     */
    private var requestingAuth: Boolean = false

    /**
     * Layout bindings
     */
    private lateinit var binding: DocumentCardButtonAdapter

    private fun showActionMenu(view: View, loanApp: LoanApp) {
        val popup = PopupMenu(this, view)
        // Item IDs 11, 12, 14 and 15 must match the branches in the click listener below. Each
        // item is added only when the loan allows that action.
        if (loanApp.isAllowEdit) popup.menu.add(0, 11, 0, getString(R.string.loan_button_edit_application))
        if (loanApp.isAllowReturn) popup.menu.add(0, 12, 0, getString(R.string.loan_button_return_application))
        if (loanApp.isAllowCreditOrder()) popup.menu.add(0, 14, 0, getString(R.string.loan_button_credit_order))
        if (loanApp.hasCreditReports()) popup.menu.add(0, 15, 0, getString(R.string.loan_button_view_credit_reports))
        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                11 -> {
                    // Edit opens the form at phase 0, page 0.
                    onValueChanged(0, 0)
                    true
                }
                12 -> {
                    ReturnLoanAppDialog.Factory.newInstance(loanAppID).show(supportFragmentManager, "ReturnLoanAppDialog")
                    true
                }
                14 -> {
                    val intent = Intent(this@LoanAppDetailsActivity, CreditOrderActivity::class.java).apply {
                        putExtra("abstract_loan_id", loanApp.metadata)
                    }
                    startActivity(intent)
                    true
                }
                15 -> {
                    startActivity(
                        Intent(this@LoanAppDetailsActivity, CreditReportsActivity::class.java).also {
                            // The reports screen gets the same order permission as this menu, so
                            // ordering there follows isAllowCreditOrder.
                            it.putExtra("ALLOW_ORDER", loanApp.isAllowCreditOrder())
                            it.putExtra("abstract_loan_id", loanApp.metadata)
                        }
                    )
                    true
                }
                else -> true
            }
        }
        popup.show()
    }

    /** The action menu button's click listener. */
    private fun setMenuClickListener(listener: (View) -> Unit) {
        binding.menuButton.setOnClickListener(listener)
    }

    private fun showLoanApp(loanApp: LoanApp) {
        // Show the options menu for this loan app
        binding.menuButton.show()
        binding.errorSection.errorView.hide()
        setMenuClickListener { showActionMenu(it, loanApp) }

        val title = loanApp.title(this)
        // Empty text hides the view instead of showing a blank line.
        if (title.isNotEmpty()) {
            binding.titleText.text = title
            binding.titleText.show()
        } else binding.titleText.hide()
        val status = loanApp.formatStatus(binding.statusText)
        if (status.isNotEmpty()) {
            binding.statusText.text = status
            binding.statusText.show()
        } else binding.statusText.hide()

        // The contact button opens the loan app's app user (the menu button keeps the action menu).
        val statusInfo = loanApp.statusInfo
        if (statusInfo == null) {
            binding.contactButton.hide()
            binding.contactButton.setOnClickListener(null)
        } else {
            binding.contactButton.show()
            binding.contactButton.setOnClickListener {
                if (userPermissions.canContact() && statusInfo.contactID.contactType == ContactType.APP_USER) {
                    ContactBottomSheet.newInstance(statusInfo)
                        .show(supportFragmentManager, "ContactBottomSheet")
                } else {
                    val intent = Intent(this@LoanAppDetailsActivity, ContactPageActivity::class.java)
                    intent.putExtra("CONTACT_ID", statusInfo.contactID)
                    startActivity(intent)
                }
            }
        }
    }

    private fun loadLoanApp(fromServer: Boolean) {
        addDisposable(
            repo.getLoanApp(loanAppID, fromServer).subscribe(
                { response ->
                    if (!authResult && response.loanApp.isRequiresPasscode && authUtils.isAuthenticationRequired()) {
                        showPasscode()
                    } else {
                        binding.swipeContainer.isRefreshing = false
                        loanAppViewModel.selectLoanApp(response.loanApp)
                        loanDetailsViewModel.setForm(response.form)
                    }
                }, ::handleLoadError
            )
        )
    }

    /**
     * Pushes a request for authentication to another screen which will push us
     * a result when authentication has been attempted.
     */
    private fun showPasscode() {
        // The requestingAuth guard keeps onResume, pull-to-refresh and dialog reloads from
        // stacking several passcode screens when their loads finish before the first result
        // arrives.
        if (!requestingAuth) {
            requestingAuth = true
            val intent = Intent(this, PasscodeActivity::class.java)
            intent.putExtra("initialAuthenticationState", "AUTHENTICATION_REQUIRED")
            intent.putExtra("authenticationResolve", 2)
            startActivityForResult(intent, 33)
        }
    }

    override fun handleLoadError(t: Throwable) {
        // The spinner is stopped before the base class handles the error, so a failed load does
        // not leave it running.
        binding.swipeContainer.isRefreshing = false
        super.handleLoadError(t)
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onLoanAppUpdated(loanApp: LoanApp) {
        loanAppViewModel.selectLoanApp(loanApp)
    }

    /**
     * Reloads the loan application when [ReturnLoanAppDialog] asks for it.
     */
    override fun onReloadRequested(forceReload: Boolean) {
        loadLoanApp(forceReload)
    }

    /**
     * Receives authentication result, then restores current state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 33 must match the one used in showPasscode.
        if (requestCode == 33) {
            // Cleared first so that a later load can ask for the passcode again if needed.
            requestingAuth = false
            if (resultCode == Activity.RESULT_OK) {
                authResult = true
                // After a successful passcode the loan is loaded again without forcing the server,
                // since the earlier load was held back only by the passcode check.
                loadLoanApp(false)
            } else {
                authResult = false
                // Leave the screen if authentication did not succeed.
                finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set default layout and attach view
        binding = DocumentCardButtonAdapter.inflate(layoutInflater)
        overrideTransitionDefaults(R.anim.fade_in, R.anim.fade_out)
        setContentView(binding.root)

        // Prevents screen shots and attempts to screen share
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        loanAppID = intent.getParcelableExtraCompat("abstract_loan_id", LoanKey::class.java)
            ?: run {
                finish()
                return
            }

        createSideNavigation().toolbar
            .setTitle(R.string.loan_heading_application_details)
            .show()

        // Hidden while we're loading; shown again once the loan app is available.
        binding.menuButton.hide()

        // No data so don't show non-error UI
        binding.errorSection.errorView.show()

        // Restore state after some data worth reloading for.
        savedInstanceState?.let {
            // Fill in GUID if we didn't get one in intent.
            if (!loanAppID.hasGuid()) {
                // The stored key is used only when it is present, and only when the intent's key
                // has no GUID.
                loanAppID = it.getParcelableCompat("abstract_loan_id", LoanKey::class.java) ?: loanAppID
            }
            authResult = it.getBoolean("auth_result", false)
            requestingAuth = it.getBoolean("requesting_auth", false)
        }
        binding.swipeContainer.applyColorScheme()
        binding.swipeContainer.setOnRefreshListener {
            // A pull-to-refresh forces a server fetch. Resume and passcode reloads do not.
            loadLoanApp(true)
        }

        val reviewFragment = LoanAppReviewFragment.Factory.newInstance(loanAppID)
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_holder, reviewFragment, "LoanAppReviewFragment")
            .commit()

        loanAppViewModel.observeSelectedLoanApp(this) {
            showLoanApp(it)
        }
    }

    public override fun onResume() {
        super.onResume()
        // The spinner is turned on before every resume load and is turned off by the load result
        // or by handleLoadError.
        binding.swipeContainer.isRefreshing = true
        loadLoanApp(false)
    }

    /**
     * Store loan ID and known state data. Some expensive info we did load will be
     * reloaded shortly after resuming from next call to [onResume].
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // These keys must match the ones read back in onCreate. "abstract_loan_id" is also the
        // intent extra key, so either source fills the same field.
        outState.putBoolean("auth_result", authResult)
        outState.putBoolean("requesting_auth", requestingAuth)
        outState.putParcelable("abstract_loan_id", loanAppID)
        super.onSaveInstanceState(outState)
    }

    /**
     * Opens the specified phase or page on the application form.
     */
    override fun onValueChanged(phase: Int?, page: Int) {
        // When isFlag() is false, the form screen is not opened and a toast is shown instead.
        if (loanAppViewModel.isFlag()) {
            Intent(this, EmbeddedLoanAppActivity::class.java).apply {
                // A null phase leaves the extra out, so the form screen gets no "phase_number" at
                // all.
                phase?.let { putExtra("phase_number", it) }
                putExtra("abstract_loan_id", loanAppID)
                startActivity(this)
            }
        } else {
            showShortToast(getString(R.string.error_form_not_found))
        }
    }

    companion object {}
}
