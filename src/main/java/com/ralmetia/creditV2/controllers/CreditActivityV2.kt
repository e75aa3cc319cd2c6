/*
 * Runs a credit report order flow. It reads loan identifiers from the launching intent and asks
 * the view model to load that loan. When observeOnce delivers an order status, it inflates the
 * navigation graph with a start screen chosen from that status and the borrowers' authorization.
 * After that, a destination listener sets the toolbar title for each screen, the view model's
 * loading flag shows or dismisses a progress dialog, and the close button finishes the activity.
 * Missing identifiers or a status with no matching screen log an error and end the activity.
 */
package com.ralmetia.creditV2.controllers

import app.di.ScreenVisitor
import app.common.theme.AnimatorIds
import app.forms3.applyInsetMargins
import app.forms3.setEdgeToEdgeStyle
import app.graphql.ResourceIds
import app.graphql.ResourceIds2
import app.graphql.ResourceIds3
import app.loan2.LoanKey
import app.nav.loan.LoanNavigation
import app.ui.binding.CreditActivityBinding
import app.util.DateFormats
import app.util.DateParser
import app.util.StringHelpers
import app.util.capitalizeFirst
import app.util.getParcelableCompat
import app.util.handleLoadError
import app.util.hide
import app.util.observeOnce
import app.util.show
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.dialogs.SNProgressDialog
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import loan.model.BorrowerAuthorizationState
import loan.model.CreditState

/**
 * Activity that hosts the Credit Report order flow,
 * with its Fragment destinations managed by Jetpack Navigation.
 */
class CreditActivityV2 : SNAppCompatActivity() {

    private lateinit var navController: NavController
    private lateinit var binding: CreditActivityBinding
    private val viewModel: LoanCreditViewModel by viewModels()
    /**
     * Holds the most recently created progress dialog so that a later hide signal can dismiss it.
     * It stays null until the first show.
     */
    private var progressDialog: SNProgressDialog? = null


    /**
     * Shared exit path for a missing loan identifier and for a status with no start screen. It
     * logs through handleLoadError with the generic load-error text, then finishes.
     */
    private fun showErrorAndFinish(throwable: Throwable) {
        handleLoadError(logUtils, throwable, getString(ResourceIds2.creditLoadError))
        finish()
    }

    /**
     * Sends the toolbar back click through the dispatcher, so any registered back callbacks run
     * before the default behaviour.
     */
    private fun handleBackPress() {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun navigateToStateDestination(
        loanId: LoanKey?,
        loanAppId: LoanKey?,
        composeLoanId: LoanKey?,
        creditState: CreditState?
    ) {
        // The start destination is set on the inflated graph before the graph is assigned, so the
        // screen chosen from the status is the first one shown.
        val graph = navController.navInflater.inflate(ResourceIds3.creditGraph)
        val messageResId = getStatusMessageRes(creditState)
        if (messageResId != null) {
            graph.setStartDestination(messageResId)
            navController.graph = graph
        } else {
            // A null resource id means the status had no mapping, or no report type was marked
            // available. The ids go into the throwable so the log shows which loan failed.
            showErrorAndFinish(Throwable("loanID: $loanId, loanAppID: $loanAppId, composeLoanID: $composeLoanId"))
        }
    }

    private fun onDestinationChanged(destination: NavDestination, bundle: Bundle?) {
        // The labels are matched as plain strings against the graph's destination labels. A label
        // not listed leaves the toolbar unchanged. The pending screen hides the title container
        // but keeps whatever text it already had.
        when (destination.label) {
            "CreditAuthBorrowerSelectionFragment" -> {
                binding.toolbar.title.text = getString(ResourceIds2.authorizationTitle)
                show(binding.toolbar.titleContainer)
            }
            "CreditRequestAuthFragment" -> {
                binding.toolbar.title.text = getString(ResourceIds2.authorizationTitle)
                show(binding.toolbar.titleContainer)
            }
            "CreditMethodOfAuthFragment" -> {
                binding.toolbar.title.text = getString(ResourceIds2.authorizationTitle)
                show(binding.toolbar.titleContainer)
            }
            "CreditChooseReportTypeFragment" -> {
                binding.toolbar.title.text = getString(ResourceIds2.chooseReportTypeTitle)
                show(binding.toolbar.titleContainer)
            }
            "CreditOrderCreditFragment" -> {
                // The format is filled with viewModel.creditType after capitalizeFirst. In the
                // single-available-type case, getStatusMessageRes sets creditType before this
                // screen opens.
                binding.toolbar.title.text = String.format(
                    getString(ResourceIds2.orderCreditTitleFormat),
                    viewModel.creditType.capitalizeFirst()
                )
                show(binding.toolbar.titleContainer)
            }
            "CreditErrorFragment" -> {
                binding.toolbar.title.text = ""
                hide(binding.toolbar.titleContainer)
            }
            "CreditOrderPendingFragment" -> {
                hide(binding.toolbar.titleContainer)
            }
            "CreditReportsFragment" -> {
                binding.toolbar.title.text = getString(ResourceIds2.creditReportsTitle)
                show(binding.toolbar.titleContainer)
            }
            "CreditPreviousReportsListFragment" -> {
                binding.toolbar.title.text = getString(ResourceIds2.previousReportsTitle)
                show(binding.toolbar.titleContainer)
            }
            "CreditPreviousReportFragment" -> {
                // The title is the submitting state's updatedDate, parsed and then formatted as
                // month and day.
                binding.toolbar.title.text = DateFormats.formatMonthDay(
                    DateParser.parseDate(viewModel.submittingState.value?.updatedDate)
                )
                show(binding.toolbar.titleContainer)
            }
            "CreditOrderFailedFragment" -> {
                binding.toolbar.title.text = getString(ResourceIds2.orderFailedTitle)
                show(binding.toolbar.titleContainer)
            }
        }
    }

    /**
     * Each true value creates and shows a new dialog and replaces the field. A false value
     * dismisses only the dialog currently held, and the field keeps the dismissed instance.
     */
    private fun onProgressVisibilityChanged(visible: Boolean) {
        if (visible) {
            progressDialog = SNProgressDialog.newInstance()
            progressDialog?.show(supportFragmentManager, "SNPROGRESS")
        } else {
            progressDialog?.dismiss()
        }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    /*Helper functions*/
    private fun allAuthorized(): Boolean {
        // Returns false while borrowers is null. Because all() is true on an empty list, a loaded
        // but empty borrower list counts as all authorized.
        return viewModel.borrowers.value?.all {
            it.authorizationState == BorrowerAuthorizationState.AUTHORIZED
        } ?: false
    }

    /**
     * Maps the status to a start destination. The null status and any state not listed give null.
     * For NOT_ORDERED: if any borrower is not authorized, the authorization screen is chosen. If
     * every report type is available, the type chooser is chosen. If only HARD is true, creditType
     * becomes the hard-pull string and the order screen is chosen. If no type is true, the result
     * is null.
     */
    private fun getStatusMessageRes(creditState: CreditState?): Int? {
        return when (creditState) {
            CreditState.NOT_ORDERED -> when {
                !allAuthorized() -> ResourceIds.authorizationDestination
                viewModel.availableCreditReportTypes.all { it.value == true } -> ResourceIds.chooseReportTypeDestination
                else -> {
                    // Not every report type is available: pre-select the first available one.
                    val creditType = viewModel.availableCreditReportTypes
                        .filter { it.value == true }
                        .keys
                        .firstOrNull() ?: return null
                    // This side effect happens during destination selection. It sets creditType,
                    // which the order screen's toolbar title reads later.
                    viewModel.creditType = when (creditType) {
                            LoanCreditViewModel.Companion.CreditPullType.SOFT -> getString(ResourceIds2.softPull)
                            LoanCreditViewModel.Companion.CreditPullType.HARD -> getString(ResourceIds2.hardPull)
                        }
                    ResourceIds.orderCreditDestination
                }
            }
            CreditState.AUTHORIZATION_PENDING -> ResourceIds.authorizationDestination
            CreditState.SOFT_ORDERED -> ResourceIds.orderPendingDestination
            CreditState.HARD_ORDERED -> ResourceIds.orderPendingDestination
            CreditState.SOFT_RECEIVED -> ResourceIds.reportsDestination
            CreditState.HARD_RECEIVED -> ResourceIds.reportsDestination
            CreditState.UNKNOWN_ERROR_RECEIVED -> ResourceIds.errorDestination
            CreditState.SYSTEM_ERROR_RECEIVED -> ResourceIds.errorDestination
            else -> null
        }
    }


    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CreditActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        createSideNavigation()
            .setTitle("")
            .setOnBackClick {
                handleBackPress()
            }
            .build()

        setEdgeToEdgeStyle()
        binding.root.applyInsetMargins()

        // extras can be null when the intent carries no extras. In that case both parcelable
        // identifiers stay null.
        val extras = intent.extras
        val loanId =
            if (extras != null) extras.getParcelableCompat("CREDIT_LOAN_ID", LoanKey::class.java) else null
        val loanAppId =
            if (extras != null) extras.getParcelableCompat(
                "CREDIT_LOAN_APP_ID",
                LoanKey::class.java
            ) else null
        val composeLoanId = LoanNavigation.loanFromIntent(intent)
        val taskId = intent.getStringExtra("LOAN_TASK_GUID")

        // Defaults to false when the review-task flag is absent.
        viewModel.creditLoading = intent.getBooleanExtra(
                "IS_REVIEW_CREDIT_LOAN_TASK", false
            )
        viewModel.taskId = taskId
        // Uses loanId first, then loanAppId, then composeLoanId. Only one of them is passed to
        // loadLoan.
        val anyLoanId = loanId ?: (loanAppId ?: composeLoanId)

        if (anyLoanId != null) {
            viewModel.loadLoan(anyLoanId)
        } else {
            // finish() does not stop onCreate, so the nav controller, observers and listeners
            // below are still set up.
            showErrorAndFinish(Throwable("loanID: $loanId, loanAppID: $loanAppId, composeLoanID: $composeLoanId"))
        }

        // Must be assigned before the status observer can call navigateToStateDestination, which
        // reads navController.
        navController = Navigation.findNavController(this, ResourceIds.navHostFragment)
        // Bound to this activity's lifecycle. The start destination is chosen only once, from the
        // status this observer delivers.
        viewModel.orderStatusState.observeOnce(this) { creditState: CreditState? ->
            navigateToStateDestination(loanId, loanAppId, composeLoanId, creditState)
        }

        show(binding.toolbar.closeButton)
        binding.toolbar.title.typeface = ResourcesCompat.getFont(this, AnimatorIds.titleFont)

        navController.addOnDestinationChangedListener { _, destination, bundle ->
            onDestinationChanged(destination, bundle)
        }
        // Feeds the loading flag straight into dialog show or dismiss.
        viewModel.loadingState.observe(this) {
            onProgressVisibilityChanged(it)
        }
        binding.toolbar.closeButton.setOnClickListener {
            onCloseClick(it)
        }
    }

    companion object
}
