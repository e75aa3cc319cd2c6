/*
 * Borrower dashboard screen: it inflates a layout whose ComposeView renders the dashboard and
 * whose container holds a BorrowerDashboardFragment, with DashboardViewModel as the shared state.
 * Intent extras drive the view model in onCreate and onNewIntent, and each extra is removed after
 * it is read so a later pass over the same intent does not repeat the action. onResume reopens the
 * loan flow only when it already has items and no load is running. Dashboard card taps go through
 * handleDashboardItem to the injected action handler.
 */
package com.ralmetia.borrower.dashboard.controllers

import android.content.Intent
import android.os.Bundle
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.borrower.BorrowerContext
import app.ui.content.CardItem
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.loan3.DashboardActivityResolver
import borrower.dashboard.actions.BorrowerDashboardActionHandler
import borrower.dashboard.actions.DashboardViewModel
import borrower.dashboard.actions.dashboardScreen
import databinding.BorrowerDashboardBinding
import app.di.ScreenVisitor
import androidx.navigation.NavController
import app.forms3.setEdgeToEdgeScrims as setEdgeToEdgeWithScrim
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.loan2.Assignment
import app.loan2.LoanKey
import app.loans3.LoanType
import app.bridge2.HomeDashboard
import app.bridge2.MenuItemType
import app.nexus.settings.AppPrefs
import app.nexus.settings.CustomStringsStore
import app.nexus.settings.ProfileRepository
import app.animation.SnackbarDisplayData
import app.animation.SNUISnackbarData as SnuiSnackbarData
import ui.R
import app.util.getParcelableCompat
import app.util.overrideTransition as overrideCloseTransition
import app.util.overrideTransition
import app.util.requestNotificationPermission

class BorrowerDashboardActivity : SNAppCompatActivity() {
    @Inject
    lateinit var loProfileProvider: ProfileRepository

    /**
     * Resolved on the first access of viewModel, from this activity's store with its default
     * factory; the null producer makes CreationExtrasProvider fall back to the activity's default
     * extras.
     */
    private val viewModelLazy =
        ViewModelLazy(
            DashboardViewModel::class,
            ViewModelStoreProvider(this),
            ViewModelFactoryProvider(this),
            CreationExtrasProvider(
                null,
                this,
            ),
        )
    val viewModel: DashboardViewModel
        get() = viewModelLazy.value
    private val loProfile by lazy { loProfileProvider.getCurrentProfile() }

    @Inject
    lateinit var borrowerDashboardComposeClickHandler: BorrowerDashboardActionHandler

    @Inject
    lateinit var prefs: AppPrefs

    @Inject
    lateinit var bottomNavListBuilder: HomeDashboard

    @Inject
    lateinit var myLoanActivityResolver: DashboardActivityResolver

    companion object

    @Inject
    lateinit var customResources: CustomStringsStore

    /**
     * A single drawer state is shared by the Compose screen and onCreate, so opening it from an
     * intent flag acts on the drawer the screen shows.
     */
    private val drawerState =
        DrawerState(
            initialValue = DrawerValue.Closed,
        )

    /**
     * Reads the LoanKey parcel and strips it from the intent. A LOAN loan type maps to a LOAN
     * context and any other type maps to LOAN_APP; a missing intent or extra yields null.
     */
    private fun extractBorrowerContext(intent: Intent?): BorrowerContext? {
        val loanKey =
            intent
                ?.extras
                ?.getParcelableCompat("borrower_context", LoanKey::class.java)
        intent?.removeExtra("borrower_context")
        return loanKey?.let {
            BorrowerContext(
                guid = it.guid,
                contextType =
                    if (it.loanType ==
                        LoanType.LOAN
                    ) {
                        BorrowerContext.ContextType.LOAN
                    } else {
                        BorrowerContext.ContextType.LOAN_APP
                    },
            )
        }
    }

    /**
     * These three delegate to the view model: an Assignment selects a product, an assignment guid
     * sets the selected title, and a folder guid sets the selected subtitle.
     */
    fun openAssignment(assignment: Assignment) {
        viewModel.setSelectedProduct(assignment)
    }

    fun openAssignmentByGuid(guid: String) {
        viewModel.setSelectedTitle(guid)
    }

    fun openFolder(guid: String) {
        viewModel.setSelectedSubtitle(guid)
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        setEdgeToEdgeWithScrim()

        val binding = BorrowerDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The provider lambda reads bottomNavListState when it is called, so the screen sees the
        // latest collected items.
        binding.composeView.setContent {
            val bottomNavListState by bottomNavListBuilder.items.collectAsState()

            dashboardScreen(
                activity = this,
                dashboardViewModel = viewModel,
                userPermissions = userPermissions,
                customResources = customResources,
                bottomNavListStateProvider = { bottomNavListState },
                drawerState = drawerState,
            )
        }
        // Runs only on first creation: after recreation the fragment manager restores the
        // fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            val borrowerDashboardFragment = BorrowerDashboardFragment.newInstance()

            supportFragmentManager.beginTransaction()
                .add(R.id.borrowerDashboardFragment, borrowerDashboardFragment, "BorrowerDashboardComposeFragment")
                .commit()
        }

        // An absent or blank message shows no snackbar; any other message is shown as a closable
        // info snackbar.
        if (!intent.getStringExtra("show_context_changed").isNullOrBlank()) {
            viewModel.showSnackbar(
                snackbar =
                    SnuiSnackbarData(
                        snuiSnackbarDisplayData =
                            SnackbarDisplayData(
                                message =
                                    intent.getStringExtra("show_context_changed")
                                        .orEmpty(),
                                showCloseIcon = true,
                                snackbarLevel = SnackbarDisplayData.SnackbarLevel.INFO,
                            ),
                    ),
            )
        }
        intent.removeExtra("show_context_changed")

        // open() is a suspend call, so it runs in a coroutine tied to the activity's lifecycle.
        if (intent.getBooleanExtra("OPEN_LOAN_SELECTION_DRAWER", false)) {
            lifecycleScope.launch {
                drawerState.open()
            }
        }

        intent.removeExtra("OPEN_LOAN_SELECTION_DRAWER")

        if (intent.getStringExtra("folder_guid") != null) {
            openFolder(intent.getStringExtra("folder_guid").orEmpty())
        }
        intent.removeExtra("folder_guid")

        // Unlike onNewIntent, an empty assignment_guid still calls openAssignmentByGuid here, with
        // an empty string.
        if (intent.getStringExtra("assignment_guid") != null) {
            openAssignmentByGuid(intent.getStringExtra("assignment_guid").orEmpty())
        }
        intent.removeExtra("assignment_guid")

        requestNotificationPermission(prefs)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (intent.getStringExtra("folder_guid") != null) {
            openFolder(intent.getStringExtra("folder_guid").orEmpty())
        }
        intent.removeExtra("folder_guid")

        if (!intent.getStringExtra("assignment_guid").isNullOrBlank()) {
            openAssignmentByGuid(intent.getStringExtra("assignment_guid").orEmpty())
        }
        intent.removeExtra("assignment_guid")

        // Order matters here: the loan app is synced first, then the borrower context taken from
        // the same intent is stored, then the loan flow is forced to refresh and kept open.
        if (intent.getStringExtra("sac") != null) {
            viewModel.syncLoanApp(intent.getStringExtra("sac").orEmpty())
            viewModel.setLastBorrowerContext(extractBorrowerContext(intent))
            viewModel.openLoanFlow(forceRefresh = true, keepOpen = true)
        }
        intent.removeExtra("sac")
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // Runs on each resume before the loan flow check; the state values below are read
            // after this call returns.
            bottomNavListBuilder.openItem(MenuItemType.HomeItem, this@BorrowerDashboardActivity, true)

            val loanFlowState = viewModel.loanFlow.value

            // Only resume the loan flow while no load runs and the flow holds items (the first
            // load's placeholders count, so the first resume starts the first load)
            if (loanFlowState.isLoading ||
                loanFlowState.dashboardItems.isEmpty()
            ) {
                return@launch
            }

            // The loan flow is reopened only when no outside folder is selected.
            if (viewModel.stateFlow.value.outsideFolderGuid == null) {
                viewModel.openLoanFlow()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        overrideTransition(0, 0)
        overrideCloseTransition(0, 0, false)
    }

    fun handleDashboardItem(
        borrowerDashboardItem: CardItem?,
        navController: NavController
    ) {
        // A null item is ignored; any other item goes to the handler together with this activity
        // and the nav controller.
        borrowerDashboardItem?.let {
            borrowerDashboardComposeClickHandler.dispatch(this, it, navController)
        }
    }
}
