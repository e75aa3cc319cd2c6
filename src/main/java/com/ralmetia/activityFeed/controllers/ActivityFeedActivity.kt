/*
 * Builds its whole layout in code (the navigation host with a centred spinner over it, and the
 * Compose bottom bar below), then attaches a NavHostFragment and gives it a graph built in code.
 * The view model's loading flag drives both the spinner and any pull-to-refresh container handed
 * in. Public methods route feed actions to the injected handler, reload data and complete tasks.
 * pendingAction carries one action from requestPasscodeReset across the passcode screen to
 * onActivityResult. navController is set only in onCreate, so every method that navigates must run
 * after it.
 */
package com.ralmetia.activityFeed.controllers

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.activity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import activityfeed.AnalyticsEvent
import activityfeed.FeedAction
import activityfeed.FeedItem
import app.R
import app.activityfeed.actions.ActivityFeedActionHandler
import app.activityfeed.ui.ActivityFeedDirections
import app.activityfeed.ui.ActivityFeedViewModel
import app.bridge2.HomeDashboard
import app.bridge2.MenuItemType
import app.config.keys.BooleanPreference
import app.contact.Link
import app.di.ScreenVisitor
import app.loan.graphql.CompleteActivityDetails
import app.loan2.LoanKey
import app.loans3.LoanType
import app.nexus.settings.AppPrefs
import app.nexus.settings.ProfileRepository
import app.nexus.settings.UserPermissions
import app.session2.PasscodeManager
import app.session2.SessionManager
import app.tasks.TaskRepository
import app.ui2.BottomNavBar
import app.util.openLink
import com.ralmetia.auth.controllers.PasscodeActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.activities.VOAViewerActivity
import com.ralmetia.loans.details.LoanDetailsActivity
import com.ralmetia.messages.controllers.MessagesActivity
import com.ralmetia.pdf.PdfViewerActivity
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The loan officer's activity feed: hosts the feed's fragments (main feed, task page, aggregated
 * tasks, settings, appraisal) in one navigation graph above the home bar, and carries out the
 * actions that their cards hand it.
 */
class ActivityFeedActivity : SNAppCompatActivity() {
    @Inject
    lateinit var actionUtils: ActivityFeedActionHandler

    @Inject
    lateinit var bottomNavListBuilder: HomeDashboard

    @Inject
    lateinit var loanTaskRepository: TaskRepository

    @Inject
    lateinit var passcodeUtils: PasscodeManager

    @Inject
    lateinit var featureFlags: UserPermissions

    @Inject
    lateinit var prefs: AppPrefs

    @Inject
    lateinit var profileProvider: ProfileRepository

    /**
     * Wrapped in dagger.Lazy, so the SessionManager is resolved only on the first get().
     */
    @Inject
    lateinit var sessionUtils: dagger.Lazy<SessionManager>

    @Inject
    lateinit var updater: dagger.Lazy<*>

    /**
     * Scoped to this activity by viewModels(), so it survives configuration changes along with its
     * loading and profile state.
     */
    val viewModel: ActivityFeedViewModel by viewModels()

    /**
     * Assigned in onCreate; getNavActions, refreshFeed or a Home reselect before that would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    private lateinit var progress: ProgressBar

    /** The pull-to-refresh layout whose spinner the feed's loading ends. */
    private var refreshingContainer: SwipeRefreshLayout? = null

    /** The action held back until the passcode reset comes back. */
    private var pendingAction: FeedAction? = null

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container gets a fixed id so findFragmentById below can find the NavHostFragment
        // that the fragment manager restores after recreation.
        val host = FragmentContainerView(this).apply { id = R.id.activityFeedNavHost }
        progress = ProgressBar(this).apply { visibility = View.GONE }
        val bottomBar = ComposeView(this).apply {
            setContent {
                val items by bottomNavListBuilder.items.collectAsState()
                BottomNavBar(items)
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // Height 0 with weight 1 makes this frame take all the height the wrap-content bottom
            // bar leaves (-1 is MATCH_PARENT, -2 is WRAP_CONTENT).
            addView(FrameLayout(this@ActivityFeedActivity).apply {
                addView(host, FrameLayout.LayoutParams(-1, -1))
                addView(progress, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
            }, LinearLayout.LayoutParams(-1, 0, 1f))
            addView(bottomBar, LinearLayout.LayoutParams(-1, -2))
        })
        // On first creation no fragment exists yet, so one is added with commitNow so that its
        // navController can be read on the next line; on recreation the restored one is reused.
        // Making it the primary navigation fragment lets it handle back presses.
        val navHost = supportFragmentManager.findFragmentById(R.id.activityFeedNavHost) as NavHostFragment?
            ?: NavHostFragment().also {
                supportFragmentManager.beginTransaction().replace(R.id.activityFeedNavHost, it).setPrimaryNavigationFragment(it).commitNow()
            }
        navController = navHost.navController
        // The graph is set again on every onCreate; activityFeedDestination is its start, and the
        // other fragment destinations are reached only through the actions declared on them.
        navController.graph = navController.createGraph(R.id.activityFeedGraph, R.id.activityFeedDestination) {
            fragment<FragmentActivityFeedMain>(R.id.activityFeedDestination) {
                action(R.id.defaultDestinationAction) { destinationId = R.id.taskPageDestination }
                action(R.id.aggregatedTasksAction) { destinationId = R.id.taskPageDestination }
            }
            fragment<FragmentActivityFeedTaskPage>(R.id.taskPageDestination) {
                action(R.id.actionTaskPageToAggregatedTaskList) { destinationId = R.id.aggregatedTasksDestination }
            }
            fragment<FragmentActivityFeedAggregatedTaskList>(R.id.aggregatedTasksDestination)
            fragment<ActivityFeedSettingsFragment>(R.id.activityFeedSettingsDestination)
            fragment<ActivityFeedAppraisalFragment>(R.id.appraisalDestination)
            activity(R.id.nav_messages) { activityClass = MessagesActivity::class }
            activity(R.id.webViewDestination) { activityClass = PdfViewerActivity::class }
            activity(R.id.loanAbstractDestination) { activityClass = LoanDetailsActivity::class }
            activity(R.id.voaReviewDestination) { activityClass = VOAViewerActivity::class }
            activity(R.id.openESignFragment) { activityClass = EsignActivity::class } // the disclosure sheet's "esign"
        }
        // the tasks card's "View all" (TaskNavGraph's task list) opens the task page
        if (savedInstanceState == null && intent.getBooleanExtra("GO_TO_TASKS", false)) navController.navigate(ActivityFeedDirections.toDefaultDestination())
        // A null value counts as not loading, so the spinner stays hidden until the view model
        // first posts true.
        viewModel.loading.observe(this) { loading -> progress.visibility = if (loading == true) View.VISIBLE else View.GONE }
    }

    override fun onResume() {
        super.onResume()
        // Runs in lifecycleScope on each resume, so Home is marked open again and the reselect
        // listener is registered again whenever the activity returns.
        lifecycleScope.launch {
            bottomNavListBuilder.openItem(MenuItemType.HomeItem, this@ActivityFeedActivity)
            // Reselecting Home goes back to the feed's first page
            bottomNavListBuilder.setReselectListener(MenuItemType.HomeItem) {
                // inclusive = false keeps the feed page itself and pops only the destinations
                // above it.
                navController.popBackStack(R.id.activityFeedDestination, false)
            }
        }
    }

    fun setLoading(loading: Boolean) {
        viewModel.setLoading(loading) // posted: the disclosure sheet sets it from its IO coroutine
    }

    /** The NavController through which the feed's sheets open what their results ask for. */
    fun getNavActions(): NavController = navController

    /** Carries out a card's or task's action through the handler's method for what it names. */
    fun handleActionWithDefaults(action: FeedAction) {
        // Arguments are read with as? casts below, so an argument of the wrong type makes the
        // branch do nothing and does not crash.
        val argument = action.argument.data
        when (action.action) {
            // Does nothing while the view model has no profile loaded.
            AnalyticsEvent.SHARE_APP -> viewModel.profile.value?.let { actionUtils.shareProfile(it, this) }
            AnalyticsEvent.PRICING -> actionUtils.openOnboarding(this)
            AnalyticsEvent.LINK_CLICK -> (argument as? Link)?.let { actionUtils.openLink(it, this) }
            AnalyticsEvent.VIEW_APPRAISAL -> actionUtils.openAppraisal(action, this, false)
            AnalyticsEvent.HANDLE_DISCLOSURE_ASSIGNMENT -> (argument as? CompleteActivityDetails.OnDisclosureAssignment)?.let {
                // Only the exact loan_type "UserLoanApp" gives LOAN_APP; any other value, or a
                // missing disclosure package, gives LOAN.
                val loanType = if (it.disclosure_package?.loan_type == "UserLoanApp") LoanType.LOAN_APP else LoanType.LOAN
                // Launched in lifecycleScope, so the suspend call is cancelled if the activity is
                // destroyed first.
                lifecycleScope.launch { actionUtils.showAssignmentDisclosure(it.guid, LoanKey(loanType, it.disclosure_package?.loan_guid ?: ""), this@ActivityFeedActivity) }
            }
            AnalyticsEvent.VIEW_APP_USER, AnalyticsEvent.VIEW_CONTACT -> (argument as? CompleteActivityDetails.OnAppUser)?.let { actionUtils.openContact(it, this) }
            AnalyticsEvent.VIEW_LOAN_OPTIONS, AnalyticsEvent.VIEW_USER_LOAN_APP_OPTIONS -> actionUtils.openLoanBottomSheet(action, this)
            AnalyticsEvent.REVIEW_USER_LOAN_APP -> actionUtils.openLoanApp(action, this)
            AnalyticsEvent.SHOW_MESSAGE -> actionUtils.showToast(action.text, this)
            else -> actionUtils.handleAction(action, this)
        }
    }

    /** Asks for a passcode to be set; the held action runs once it has been. */
    fun requestPasscodeReset(action: FeedAction) {
        // Only one action is held; a second request made before the result comes back replaces the
        // first.
        pendingAction = action
        val intent = Intent(this, PasscodeActivity::class.java)
        intent.putExtra("allowExit", true)
        intent.putExtra("initialAuthenticationState", "PASSCODE_RESET")
        startActivityForResult(intent, PASSCODE_RESET_REQUEST)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The held action is cleared before it runs, so a later result for the same request code
        // cannot run it twice. It runs only if a passcode now exists, whatever resultCode is; a
        // cancelled reset simply drops it.
        if (requestCode == PASSCODE_RESET_REQUEST) {
            val action = pendingAction
            pendingAction = null
            if (action != null && passcodeUtils.hasPasscode()) handleActionWithDefaults(action)
        }
    }

    fun onLinkClicked(link: Link) {
        openLink(link, true)
    }

    /** Ends the pull-to-refresh spinner once the feed has loaded. */
    fun refreshSwipeContainer(swipeContainer: SwipeRefreshLayout) {
        // The observer is registered only on the first call; later calls only swap the container,
        // so the single observer always stops the most recently handed-in one.
        val observing = refreshingContainer != null
        refreshingContainer = swipeContainer
        // Any value other than true, null included, ends the refresh spinner.
        if (!observing) viewModel.loading.observe(this) { loading -> if (loading != true) refreshingContainer?.isRefreshing = false }
    }

    fun refreshFeed() {
        viewModel.loadHomeScreenData()
        // Tasks are reloaded only when the task page is the current destination; otherwise only
        // the home data is reloaded.
        if (navController.currentDestination?.id == R.id.taskPageDestination) viewModel.loadTasks()
    }

    fun onLoanTaskTapped(loanTask: FeedItem) {
        // Only logs the tap; the task itself is opened through openLoanTask.
        logUtils.logEvent("HOME_task_tap")
    }

    /**
     * Runs only the task's first action; an item that is not a LoanTask, or that has no actions,
     * does nothing.
     */
    fun openLoanTask(position: Int, item: FeedItem) {
        (item as? activityfeed.LoanTask)?.actions?.firstOrNull()?.let { handleActionWithDefaults(it) }
    }

    /** Marks the tapped tasks complete, then reloads the feed's home data, and the task page's tasks where it lists them. */
    fun onTasksReordered(taskGuids: ArrayList<String>, position: Int, aggregatedLoanTaskPosition: Int) {
        lifecycleScope.launch {
            // completeTasks is awaited before refreshFeed, so the reload sees the tasks already
            // completed.
            loanTaskRepository.completeTasks(taskGuids)
            refreshFeed()
        }
    }

    fun dismissOnboardingCard() {
        // Only stores the flag; whatever shows the onboarding card has to read it.
        prefs.putBoolean(BooleanPreference.DISMISSED_ONBOARDING_CARD, true)
    }

    companion object {
        /**
         * The request code that onActivityResult matches to the passcode reset started by
         * requestPasscodeReset.
         */
        private const val PASSCODE_RESET_REQUEST = 3401
    }
}
