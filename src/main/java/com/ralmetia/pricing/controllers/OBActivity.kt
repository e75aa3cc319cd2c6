/*
 * Hosts a navigation-graph pricing and rate-lock flow and picks one of two view models from the
 * pricing vendor stored in preferences. Optimal Blue work goes through pricingViewModel; every
 * other vendor uses rateLockViewModel, and the get...Flow and get...State accessors give fragments
 * the matching LiveData. Fragments call the public methods to start searches, submit forms and
 * navigate. Each long request runs as a Job behind one replaceable loading dialog, and cancelling
 * that dialog cancels the Job. Results arrive as ServicesState values on getResultFlow, and
 * allowFinish, kept current by the destination listener, decides whether back and up close the
 * activity.
 */
package com.ralmetia.pricing.controllers

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.get
import androidx.navigation.ui.setupActionBarWithNavController
import app.ui.binding.IncludedContainerBinding
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.forms.controllers.AbstractCustomFormFragment
import app.di.ScreenVisitor
import app.ui4.LabeledProgressDialog
import app.form.LoanForm
import io.reactivex.Single
import javax.inject.Inject
import app.network2.JsonBodyUtils
import app.config.keys.StringPreference
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import app.loan2.LoanKey
import org.json.JSONArray
import loan.model.PricingVendor
import app.quote.FeeDetails
import app.quote.OBQuote as Quote
import app.quote.ScenarioDetails
import app.loan3.LoanRepository
import app.graphql.ResourceIds
import app.graphql.ResourceIds2
import app.nexus.settings.AppPrefs
import app.util.findFirstChildFragment
import app.util.getParcelableCompat
import app.util.isFeatureEnabled
import app.util.isTruthy
import app.util.showConfirmDialog

class OBActivity : SNAppCompatActivity() {
    
    companion object {
        /**
         * Upper bound on products selected for a MORTECH custom pricing request in
         * submitFormWithProducts; zero products is refused as well.
         */
        private const val MAX_PRODUCTS = 10
        // Destinations that show the up button in the action bar
        private val topLevelDestinations = listOf(
            ResourceIds.pricingHomeDestination,
            ResourceIds.rateLockResultDestination,
            ResourceIds.pricingOptionsDestination,
            ResourceIds.pricingSummaryDestination,
            ResourceIds.pricingDetailsDestination,
            ResourceIds.lockDetailsPopUpDestination
        )
        // Destinations from which going back finishes the activity
        private val lockedDestinations =
            listOf(
                ResourceIds.rateLockRequestDestination,
                ResourceIds.searchDestination,
                ResourceIds.pricingStartDestination
            ) + topLevelDestinations
    }
    private lateinit var binding: IncludedContainerBinding
    @Inject
    lateinit var prefs: AppPrefs
    @Inject
    lateinit var loanUtils: LoanRepository
    private lateinit var navController: NavController
    /**
     * The single progress dialog in use. showProgress replaces the instance, so any listener must
     * be attached after showProgress returns, or it lands on a dialog that was already dismissed.
     */
    private var loadingDialog: LabeledProgressDialog? = null
    /**
     * Holds the dialog from checkNetwork so that a repeated failed check dismisses the earlier one
     * before showing a new one.
     */
    private var secondaryDialog: Dialog? = null
    private lateinit var pricingVendor: PricingVendor
    /**
     * Set from the intent and cleared to null by startLegacyRateLock, and by startRateLockFlow
     * unless editing is allowed. Once it is null, canRateLock is false, submitCustomForm does
     * nothing and submitRateLockForm restarts the flow.
     */
    private var loanId: LoanKey? = null
    private val pricingViewModel: LoanOfferViewModel by viewModels()
    private val rateLockViewModel: PricingViewModel by viewModels()
    private var borrowerName: String?= null
    /**
     * Null when the intent carries no BUSINESS_CHANNEL extra, because the -1 default is mapped to
     * null; it is passed as is to the view model requests.
     */
    private var businessChannel: Int? = null
    /**
     * Rewritten on every destination change, so setAllowFinish only holds until the next
     * navigation.
     */
    private var allowFinish = true
    /**
     * Only startRateLockIfNeeded stores a Job here, and startRateLock cancels it before starting a
     * new request.
     */
    private var pendingJob: Job = SupervisorJob()
    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)
        // Back presses go only through finishIfAllowed, so on destinations outside
        // lockedDestinations the system back press does nothing.
        onBackPressedDispatcher.addCallback {
            finishIfAllowed()
        }
        // The vendor must be read before any vendor-dependent call below. A missing preference
        // throws, and valueOf throws on a name that matches no PricingVendor constant, so the
        // activity cannot start without a valid vendor.
        pricingVendor = PricingVendor.valueOf(
            prefs.getString(StringPreference.PRICING_VENDOR) ?: throw Exception("Error parsing pricing vendor")
        )
        loadingDialog = LabeledProgressDialog.create(this)
        loanId =intent.extras?.getParcelableCompat("abstract_loan_id", LoanKey::class.java)
        borrowerName = intent.extras?.getString("RATE_LOCK_BORROWER_NAME")
        // For example, an intent without the extra yields -1, which takeIf turns into null.
        businessChannel = intent.getIntExtra("BUSINESS_CHANNEL", -1).takeIf { it != -1 }
        binding = IncludedContainerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        navController = findNavController(ResourceIds.navHostFragment)
        setSupportActionBar(binding.header.toolbar)
        setupActionBarWithNavController(navController)
        // The results screen title includes the vendor's display name, so it is set on the graph
        // before any navigation reaches that destination.
        navController.graph[ResourceIds.rateLockResultDestination].label =
            getString(ResourceIds2.resultsFromVendor, pricingVendor.displayName)
        navController.addOnDestinationChangedListener { _, navDestination, _ ->
            invalidateOptionsMenu()
            supportActionBar?.setDisplayHomeAsUpEnabled(
                topLevelDestinations.contains(navDestination.id)
            )
            allowFinish = lockedDestinations.contains(navDestination.id)
        }
        // Picks the first screen. If the lock-details flag is set, the lock details popup is
        // shown. For Optimal Blue with a loan and the rate_locking_enabled permission, the loan is
        // accepted without showing progress. In every other case a search starts.
        with(intent) {
            if (extras?.getBoolean("already locked, show lock details").isTruthy()) {
                navigateToLockDetailsPopUp()
            } else if (isOptimalBlue() && loanId != null && userPermissions.isEnabled("rate_locking_enabled")) {
                startRateLockIfNeeded()
            } else {
                startRateLockOrEdit()
            }
        }
        // Registered once for the activity's lifetime. Because getResultFlow depends on the
        // vendor, this must come after pricingVendor is set.
        observeRateLockEvents()
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val currentFragment = getCurrentFragment()
        // Returning false leaves every item, home included, unhandled here while the extra-fields
        // screen is current.
        if (currentFragment is OBExtraFieldsFragment) {
            return false
        }
        if (item.itemId == android.R.id.home) {
            // The item is still consumed when finishing is not allowed, so pressing up on such a
            // destination does nothing.
            finishIfAllowed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    fun closeActivity() {
        finish()
    }
    fun finishIfAllowed() {
        if (allowFinish)
            finish()
    }
    fun navigateToLosUpdate(missingLOSFields: Boolean) {
        // Shows a spinner without a message and attaches no cancel listener or observer; the
        // destination or dismissLoading must close it.
        showProgress(null)
        navController.navigate(
            ResourceIds.losUpdateDestination,
            bundleOf(
                "MISSING_LOS_FIELDS" to missingLOSFields,
                "UPDATE_LOS_FIELDS_ENABLED" to userPermissions.isEnabled("push_updates_to_los_enabled")
            )
        )
    }

    fun startRateLock(
        forceNew: Boolean = intent.getBooleanExtra("force_new", false)
    ) {
        // Cancels the Job from startRateLockIfNeeded. The Job created below is local and is
        // reachable only through the dialog's cancel listener.
        pendingJob.cancel()
        showProgress(messageText = null)
        hideKeyboardIfShown()
        val pendingJob = pricingViewModel.requestLoan(forceNew, loanId)
        loadingDialog?.setOnCancelListener { pendingJob.cancel() }
    }
    fun navigateToRateLockError(error: ServicesState.LabeledError) {
        navController.navigate(
            ResourceIds.rateLockErrorDestination,
            bundleOf("RATE_LOCK_SUCCESS" to false, "RATE_LOCK_ERROR" to error)
        )
    }
    fun navigateToRateLockPending() {
        navController.navigate(
            ResourceIds.rateLockSuccessDestination,
            bundleOf("RATE_LOCK_SUCCESS" to true, "RATE_LOCK_PENDING" to true)
        )
    }
    fun navigateToRateLockSuccess(status: ServicesState.RateLockSuccess) {
        navController.navigate(
            ResourceIds.rateLockSuccessDestination,
            bundleOf("RATE_LOCK_SUCCESS" to true, "RATE_LOCK_PERIOD" to status.lockPeriod)
        )
    }
    /**
     * Loads the loan for the current loanId, which may be null after a search has started.
     */
    fun getRateLockStatus() = loanUtils.loadLoan(loanId, true)
    fun setSearchQuery(cs: CharSequence) {
        pricingViewModel.applyFilter(cs.toString())
    }
    fun getCustomFormFragment(): AbstractCustomFormFragment? {
        return getCurrentFragment() as? AbstractCustomFormFragment
    }
    fun refreshRates() {
        val pendingJob = pricingViewModel.fetchProductDetails(businessChannel)
        observeWithProgress(::onRateLockResult, pendingJob)
    }

    fun setAllowFinish(allow: Boolean) {
        allowFinish = allow
    }

    fun isLosPushEnabled() = userPermissions.isEnabled("push_updates_to_los_enabled")

    /**
     * Elvis binds tighter than &&, so when there is no current lock the last term is true, and the
     * result then depends only on the loan id and the permission.
     */
    fun canRateLock() = loanId != null && userPermissions.isEnabled("rate_locking_enabled") && getCurrentRateLock()?.isAvailable ?: true

    fun onBackButton() {
        finishIfAllowed()
    }
    fun navigateToRateLockRequest() {
        loanId?.let {
            navController.navigate(
                ResourceIds.rateLockRequestDestination,
                bundleOf("IS_RATE_LOCK" to true)
            )
            // The rate lock is requested only when a loan id exists, after navigating to the
            // request screen.
            pricingViewModel.lockRate(it.guid)
        }
    }

    fun checkNetwork(): Boolean {
        // When isFeatureEnabled is false, any earlier confirm dialog is replaced by a new one and
        // the caller is told to stop.
        return if (!isFeatureEnabled()) {
            LabeledProgressDialog.dismissDialog(secondaryDialog)
            secondaryDialog = showConfirmDialog()
            false
        } else true
    }

    private fun getCurrentFragment(): Fragment? = supportFragmentManager.findFirstChildFragment()

    fun dismissLoading() {
        LabeledProgressDialog.dismissDialog(loadingDialog)
    }

    fun dismissAllDialogs() {
        LabeledProgressDialog.dismissDialog(loadingDialog)
        LabeledProgressDialog.dismissDialog(secondaryDialog)
    }

    fun getProgressState(): LiveData<Float> = pricingViewModel.getProgressLiveData()
    fun submitRateLockForm(form: LoanForm) {
        loanId?.let {
            // The form values travel as a JSON string, with pullLoan false. Without a loan id the
            // whole flow restarts through startRateLockOrEdit.
            observeWithProgress(::onRateLockEvent, pricingViewModel.acceptLoan(
                loanGuid = it.guid,
                pullLoan = false,
                updateValues = form.toJson().toString(),
                businessChannel = businessChannel
            ))
        } ?: startRateLockOrEdit()
    }
    fun handleRateLockError(error: ServicesState.LabeledError?) {
        // Only an invalid-product or expired-search error triggers a resubmission, and only if the
        // Optimal Blue form is still loaded. A null form, any other error or a null error closes
        // the activity.
        when (error) {
            is ServicesState.InvalidProductRateLockError, is ServicesState.ExpiredSearchRateLockError -> {
                (pricingViewModel.form.value as LoanForm?)?.let {
                    // Replaced at once by observeWithProgress when submitFormWithProducts takes
                    // the Optimal Blue path, which uses the same vendor message.
                    showProgress(getString(ResourceIds2.loadingFromVendor, pricingVendor.displayName))
                    submitFormWithProducts(it)
                } ?: finish()
            }

            else -> finish()
        }
    }
    fun getRateLockStateFlow() = pricingViewModel.errorLiveData
    /**
     * For Optimal Blue the lock comes from pricingViewModel.lockInfo; for other vendors it is the
     * lock chosen through selectScenario.
     */
    fun getCurrentRateLock() = if (isOptimalBlue()) pricingViewModel.lockInfo else rateLockViewModel.getSelectedLock()

    private fun startLegacyRateLock(requestEdit: Boolean) {
        showProgress(null)
        // loanId may already be null here, in which case a null guid is passed. The dialog
        // returned by showProgress just above gets the cancel listener.
        val pendingJob = rateLockViewModel.fetchPricing(loanGuid = loanId?.guid)
        loadingDialog?.setOnCancelListener { pendingJob.cancel() }
        navController.navigate(
            ResourceIds.searchDestination,
            bundleOf("CAN_EDIT_FROM_SEARCH" to false)
        )
        // Cleared after navigation, so later rate-lock actions treat the session as having no
        // loan.
        loanId = null
    }

    fun getLoanFlow() = pricingViewModel.product

    fun fetchRateLock(
        quote: Quote,
        scenario: ScenarioDetails
    ): Single<FeeDetails> {
        return if (isOptimalBlue()) {
            // Only the scenario's productId is sent alongside the quote on this path, while the
            // legacy path takes the whole scenario.
            pricingViewModel.requestQuote(quote, scenario.productId)
        } else {
            rateLockViewModel.createScenarioSingle(scenario)
        }
    }
    fun startRateLockOrEdit(
        requestEdit: Boolean = false
    ) {
        if (isOptimalBlue()) {
            startRateLockFlow(requestEdit)
        } else {
            startLegacyRateLock(requestEdit)
        }
    }
    fun getQuoteState(): LiveData<LoanForm> {
        return if (isOptimalBlue()) pricingViewModel.form else rateLockViewModel.pricing
    }
    fun getPricingSingle() = if (isOptimalBlue()) pricingViewModel.requestCurrentQuote() else rateLockViewModel.getFormSingle()
    fun clearSelection() {
        pricingViewModel.resetProgress()
    }
    fun submitCustomForm(customForm: LoanForm) {
        loanId?.guid?.let {
            // The result observer navigates to the edit screen on AnswersAccepted; with no loan
            // guid nothing is submitted and no dialog appears.
            observeWithProgress(::onPricingResult, pricingViewModel.submitAnswers(customForm.toJson().toString(), it, businessChannel))
        }
    }

    fun getProductFlow(): LiveData<Quote> {
        return if (isOptimalBlue()) pricingViewModel.quote else rateLockViewModel.form
    }
    fun getOptionsFlow(): LiveData<app.quote.QuoteProductScenario>  {
        return if (isOptimalBlue()) pricingViewModel.lock else rateLockViewModel.lock
    }
    fun getResultFlow(): LiveData<ServicesState> {
        return if (isOptimalBlue()) pricingViewModel.status else rateLockViewModel.errors
    }
    fun submitFormWithProducts(form: LoanForm) {
        if (isOptimalBlue()) {
            val observer = Observer<ServicesState> { result ->
                if (result is ServicesState.Completed)
                    navigateToRateLockResult()
            }
            observeWithProgress(observer, pricingViewModel.submitForm(form))
        } else {
            // The products entry is read as a JSONArray; a missing or non-array value becomes an
            // empty list.
            val products = form.values
                .opt("products")
                .let { it as? JSONArray }
                ?.let { JsonBodyUtils.jsonArrayToList(it) }
                ?: emptyList()
            // The infix or binds tighter than == and &&, so this reads (empty or more than
            // MAX_PRODUCTS) and vendor is MORTECH. For example, 12 products for MORTECH shows the
            // error and sends nothing, while 12 products for another vendor go ahead.
            if (products.isEmpty() or (products.size > MAX_PRODUCTS) && pricingVendor == PricingVendor.MORTECH)
                return showErrorMessage("Select $MAX_PRODUCTS or less products only")
            val pendingJob = rateLockViewModel.requestCustomPricing(form)
            val observer = Observer<ServicesState> { result ->
                if (result is ServicesState.Completed)
                    navigateToRateLockResult()
            }
            observeWithProgress(observer, pendingJob)
        }
    }
    private fun navigateToRateLockDetails() {
        navController.navigate(ResourceIds.rateLockDetailsDestination)
    }
    fun navigateToFormsStep() {
        navController.navigate(ResourceIds.formsStepDestination)
    }
    private fun navigateToRateLockResult() {
        dismissLoading()
        navController.navigate(ResourceIds.rateLockResultDestination)
    }
    fun dismissActivity() {
        finish()
    }
    private fun navigateToLockDetailsPopUp() {
        // The current destination is popped first, so the popup takes its place on the back stack.
        navController.popBackStack()
        navController.navigate(ResourceIds.lockDetailsPopUpDestination)
    }
    private fun navigateToRateLockEdit() {
        navController.navigate(ResourceIds.rateLockEditDestination, bundleOf("RATE_LOCK_BORROWER_NAME" to borrowerName))
    }
    fun selectScenario(productIndex: Int, scenarioIndex: Int) {
        // The selection is stored in the vendor's view model before navigating, so it is already
        // set when the scenario destination opens.
        if (isOptimalBlue()) {
            pricingViewModel.selectOption(productIndex, scenarioIndex)
        } else {
            rateLockViewModel.selectLock(productIndex, scenarioIndex)
        }
        navController.navigate(ResourceIds.scenarioDestination)
    }
    private fun observeRateLockEvents() {
        getResultFlow().observe(this, ::handleResultState)
    }

    private fun startRateLockIfNeeded() {
        loanId?.let {
            // The Job is kept in the field so that a later startRateLock can cancel it. No
            // progress dialog is shown for this request.
            pendingJob = pricingViewModel.acceptLoan(
                loanGuid = it.guid,
                businessChannel = businessChannel
            )
        }
    }

    /** The pending search is skipped: the loan's form, once loaded, shows on the search screen. */
    fun navigateToPricingResults() {
        navController.navigate(ResourceIds.searchDestination)
    }

    fun navigateToPricingProducts() {
        navController.navigate(ResourceIds.pricingProductsDestination)
    }

    fun isOptimalBlue() = pricingVendor == PricingVendor.OPTIMAL_BLUE

    private fun showErrorDialog(error: ServicesState.ComplianceError) {
        dismissAllDialogs()
        // Retry restarts the search with requestEdit false; cancel only closes the dialog and
        // leaves the activity open.
        AlertDialog.Builder(this)
            .setTitle(error.label ?: getString(ResourceIds2.errorTitle))
            .setMessage(error.error ?: getString(ResourceIds2.errorMessage))
            .setPositiveButton(getString(ResourceIds2.retry)) { _, _ ->
                startRateLockOrEdit()
            }
            .setNegativeButton(ResourceIds2.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    private fun onRateLockResult(it: ServicesState) {
        // The dialog is dismissed for every state, not only the two that navigate. Dismissing
        // fires the listener from observeWithProgress, which detaches this observer after its
        // first delivery.
        if (it is ServicesState.ProductDetailsLoaded) navigateToRateLockDetails()
        else if (it is ServicesState.BorrowerInfoRequired) navigateToRateLockBorrower()
        loadingDialog?.dismiss()
    }

    private fun onPricingResult(it: ServicesState) {
        // As in onRateLockResult, the dismiss below detaches this observer after one state,
        // whatever that state is.
        if (it is ServicesState.AnswersAccepted) navigateToRateLockEdit()
        loadingDialog?.dismiss()
    }

    private fun showProgress(messageText: String? = null) {
        // The old dialog is dismissed before the new one replaces it. An empty message is treated
        // like null and gives the plain dialog.
        LabeledProgressDialog.dismissDialog(loadingDialog)
        loadingDialog = if (!messageText.isNullOrEmpty()) {
            LabeledProgressDialog.createWithMessage(this, messageText)
        } else {
            LabeledProgressDialog.create(this)
        }
    }

    private fun showMessageDialog(label: String?, message: String?) {
        dismissAllDialogs()
        // Both exit and cancelling with back close the activity; only retry keeps it open and
        // restarts the flow.
        AlertDialog.Builder(this)
            .setTitle(label)
            .setMessage(message)
            .setPositiveButton(getString(ResourceIds2.retry)) { _, _ ->
                startRateLockOrEdit()
            }
            .setNegativeButton(ResourceIds2.exit) { _, _ ->
                finish()
            }
            .setOnCancelListener {
                finish()
            }
            .create()
            .show()
    }

    private fun showErrorMessage(error: String) {
        dismissAllDialogs()
        // OK keeps the user on the current screen, for example after the MORTECH product-count
        // check, so the selection can be changed.
        AlertDialog.Builder(this)
            .setTitle(ResourceIds2.errorTitle)
            .setMessage(error)
            .setPositiveButton(getString(ResourceIds2.ok)) { dialog, _ ->
                dialog.dismiss()
            }
            .setNegativeButton(ResourceIds2.exit) { _, _ ->
                finish()
            }
            .create()
            .show()
    }

    private fun onRateLockEvent(it: ServicesState) {
        // Other states are ignored, and the dialog stays open until the user cancels it or another
        // call dismisses it.
        if (it is ServicesState.Completed)
            navigateToRateLockResult()
    }

    private fun startRateLockFlow(requestEdit: Boolean) {
        val modApplied: Boolean =
            if (requestEdit && userPermissions.isEnabled("push_updates_to_los_enabled")) true else false
        showProgress(null)
        // Unlike startRateLock, this always passes forceNew as true.
        val pendingJob = pricingViewModel.requestLoan(true, loanId)
        loadingDialog?.setOnCancelListener { pendingJob.cancel() }
        navController.navigate(
                ResourceIds.searchDestination,
                bundleOf("CAN_EDIT_FROM_SEARCH" to modApplied)
            )
        // The loan id is kept only when editing from search is allowed; otherwise later lock
        // actions behave as if there were no loan.
        if (!modApplied)
            loanId = null
    }

    private fun navigateToRateLockBorrower() {
        navController.navigate(ResourceIds.rateLockBorrowerDestination, bundleOf("RATE_LOCK_BORROWER_NAME" to borrowerName))
    }
    private fun handleResultState(result: ServicesState) {
        // Only these three error states show a dialog; every other state is left to the observers
        // added by observeWithProgress.
        if (result is ServicesState.ComplianceError) showErrorDialog(result)
        else if (result is ServicesState.OBUnknownError) showMessageDialog(result.label, result.error)
        else if (result is ServicesState.GenericPricingError) showErrorMessage(result.error)
    }

    private fun observeWithProgress(
        observer: Observer<ServicesState>,
        job: Job,
        searchText: String = getString(ResourceIds2.loadingFromVendor, pricingVendor.displayName)
    ) {
        // The order matters: showProgress creates the dialog first, so the dismiss and cancel
        // listeners below attach to the dialog the user sees. The observer stays registered until
        // that dialog is dismissed or cancelled, and only cancelling also stops the Job.
        showProgress(searchText)
        hideKeyboardIfShown()
        getResultFlow().observe(this, observer)
        loadingDialog?.setOnDismissListener { getResultFlow().removeObserver(observer) }
        loadingDialog?.setOnCancelListener {
            getResultFlow().removeObserver(observer)
            job.cancel()
        }
    }
}
