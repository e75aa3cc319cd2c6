/*
 * Hosts the account area as a Compose navigation graph under a bottom navigation bar, and hands
 * some routes off to other activities, the dialer or a support email. Every route request goes
 * through navigateTo, which records it in pendingRoute; navigation inside the graph clears it,
 * while routes that leave this activity keep it set. onNewIntent and onResume coordinate through
 * skipNextResume, so a route replayed by a new intent survives the resume that follows it.
 * Passcode flows run through three result launchers whose callbacks update the view model's
 * disclaimer flag or start a second passcode step. Reselecting the account tab bumps a counter
 * flow that the main screen reads to scroll to the top.
 */
package com.ralmetia.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.account.routes.AccountRoute as AccountNavRoute
import app.account.routes.addSettingsGraph as accountNavGraph
import com.ralmetia.auth.controllers.PasscodeActivity
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.calc.controllers.CalculatorWebActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.devtools.DevToolsActivity
import com.ralmetia.learn.controllers.EducationActivity
import com.ralmetia.messages.controllers.MessagesActivity
import com.ralmetia.scanner.controllers.ScannerMain
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.account.inject.SessionViewModel
import app.design.AppTheme
import app.design.ThemeAccessors
import app.nav.screens.ScreenRoute
import app.nav.screens.mimeroNavGraph
import app.nexus.settings.CustomStringsStore
import app.nexus.settings.AppPrefs
import app.nexus.settings.SessionPrefs
import app.session2.PasscodeManager
import app.ui2.BottomNavBar
import app.util.overrideTransition
import app.util.composeSupportEmail
import app.util.sendSupportEmail
import app.di.ScreenVisitor
import app.bridge2.HomeDashboard
import app.bridge2.MenuItemType
import contact.ui.SupportRoute as SupportScreenRoute
import contact.ui.supportNavGraph
import javax.inject.Inject

class AccountActivity : SNAppCompatActivity() {
    private val viewModel: SessionViewModel by viewModels()
    private lateinit var navController: NavHostController
    @Inject
    lateinit var prefs: AppPrefs
    @Inject
    lateinit var passcodeUtils: PasscodeManager
    @Inject
    lateinit var customResources: CustomStringsStore
    @Inject
    lateinit var bottomNavListBuilder: HomeDashboard
    @Inject
    lateinit var sessionStorage: SessionPrefs
    /**
     * Last route requested through navigateTo. Only routes that leave this activity (another
     * activity, the dialer or email) stay set, and onResume clears it unless a new intent has just
     * arrived.
     */
    private var pendingRoute: AccountNavRoute? = null
    /**
     * Set by onNewIntent so that the next onResume keeps pendingRoute. onResume resets it at once,
     * so it affects only one resume.
     */
    private var skipNextResume = false
    /**
     * Only ever incremented, so each change tells the main screen to scroll to the top; for
     * example, the first reselect turns 0 into 1.
     */
    private val scrollToTopCounter = MutableStateFlow(0)

    /**
     * Receives the passcode check started by launchPasscodeOrReset. RESULT_OK calls it again with
     * pcAuthenticated true, which opens the reset screen.
     */
    private val passcodeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onAuthResult(result.resultCode == Activity.RESULT_OK)
    }

    /**
     * Used by launchPasscodeAuth; RESULT_OK reaches onCallerIdResult as true and any other code as
     * false.
     */
    private val authLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onCallerIdResult(result.resultCode == Activity.RESULT_OK)
    }

    /**
     * Used by launchPasscodeReset. The test is negated, so any result other than RESULT_OK arrives
     * as cancelled = true.
     */
    private val resetLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onResetResult(result.resultCode != Activity.RESULT_OK)
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    @Composable
    private fun AccountScreenContent(fromNotification: Boolean) {
        val scope = rememberCoroutineScope()
        val bottomNavItems by bottomNavListBuilder.items.collectAsState()
        // Reassigned on each composition, but rememberNavController returns the same controller
        // across recompositions, so navigateTo and the reselect handler act on the one the NavHost
        // uses.
        navController = rememberNavController()
        val scrollMainToTopIndicator by scrollToTopCounter.collectAsState()
        val accountState by viewModel.state.collectAsState()
        var showBottomNavState by remember { mutableStateOf(true) }
        // The bottom bar is hidden on these two destinations
        val destinationListener = remember {
            NavController.OnDestinationChangedListener { _, destination, _ ->
                val route = destination.route
                // Routes are compared by label, so every other destination, including one with a
                // null route, shows the bar.
                showBottomNavState = route != AccountNavRoute.DeleteAccountRoute.label &&
                    route != AccountNavRoute.NotificationsRoute.label
            }
        }
        // Keyed on navController, so the listener is added once per controller and removed when
        // this content leaves composition or the controller changes.
        DisposableEffect(navController) {
            navController.addOnDestinationChangedListener(destinationListener)
            onDispose { navController.removeOnDestinationChangedListener(destinationListener) }
        }
        // Keyed on Unit, so it runs once when this content enters composition. A notification
        // launch goes through navigateTo, which starts MessagesActivity.
        LaunchedEffect(Unit) {
            if (fromNotification) {
                navigateTo(AccountNavRoute.MessagesRoute)
            }
        }
        Scaffold(
            bottomBar = {
                BottomNavBar(bottomNavItems, Modifier.navigationBarsPadding(), showBottomNavState)
            }
        ) { paddingValues ->
            NavHost(
                navController = navController,
                startDestination = AccountNavRoute.EntranceRoute.label,
                modifier = Modifier
                    .background(ThemeAccessors.colors.background)
                    .padding(bottom = paddingValues.calculateBottomPadding())
                    .fillMaxSize()
            ) {
                // Arguments are positional, so their order must match accountNavGraph's
                // parameters. State and the scroll counter are passed as lambdas so the graph
                // reads the latest collected values.
                accountNavGraph(
                    { accountState },
                    {
                        viewModel.loadAccount()
                        viewModel.setRefreshing(true)
                    },
                    { enabled ->
                        viewModel.setFeatureEnabled(enabled) {
                            scope.launch {
                                bottomNavListBuilder.openItem(MenuItemType.AccountItem, this@AccountActivity, true)
                            }
                        }
                    },
                    viewModel::onEnableCallerId,
                    { enabled ->
                        viewModel.setDisclaimerShown(enabled)
                        // Enabling the disclaimer starts the passcode reset flow and disabling it
                        // starts passcode authentication; each flow reports back through its own
                        // launcher.
                        if (enabled) {
                            launchPasscodeReset()
                        } else {
                            launchPasscodeAuth()
                        }
                    },
                    {
                        logUtils.logEvent("SHARE_flow_start")
                        startActivity(Intent(this@AccountActivity, UnifiedShareFlowActivity::class.java))
                    },
                    { id, enabled -> viewModel.updatePreference(id, enabled) },
                    { id, enabled -> viewModel.updateSubscription(id, enabled) },
                    { viewModel.signOut { launchRalmeTiaMain() } },
                    navController,
                    { scrollMainToTopIndicator },
                    ::navigateTo
                )
                // These graphs share the NavHost, so navigateTo can reach their entrance routes
                // with navController.navigate.
                supportNavGraph(navController)
                mimeroNavGraph(navController)
            }
        }
    }

    /**
     * Stores every route in pendingRoute first. Branches that navigate inside the NavHost clear it
     * at once, while branches that start an activity or intent leave it for onResume. For example,
     * ScannerRoute sets pendingRoute and starts ScannerMain; the next onResume sets it back to
     * null unless skipNextResume is set.
     */
    private fun navigateTo(route: AccountNavRoute) {
        pendingRoute = route
        when (route) {
            AccountNavRoute.MessagesRoute -> {
                val intent = Intent(this, MessagesActivity::class.java)
                intent.putExtra("FromAccount", true)
                startActivity(intent)
            }
            AccountNavRoute.ScannerRoute -> {
                val intent = Intent(this, ScannerMain::class.java)
                intent.putExtra("ShowBack", true)
                intent.putExtra("FromAccount", true)
                startActivity(intent)
            }
            AccountNavRoute.CalculatorRoute -> {
                val intent = Intent(this, CalculatorWebActivity::class.java)
                intent.putExtra("AlwaysShowBack", true)
                intent.putExtra("FromAccount", true)
                startActivity(intent)
            }
            AccountNavRoute.LearnRoute -> {
                val intent = Intent(this, EducationActivity::class.java)
                intent.putExtra("FromAccount", true)
                startActivity(intent)
            }
            AccountNavRoute.ChangePasscodeRoute -> {
                launchPasscodeOrReset()
            }
            AccountNavRoute.DeleteAccountCallSupportRoute -> {
                // Reads the state snapshot at the moment of the click, so the number comes from
                // the current delete screen state.
                dialNumber(viewModel.state.value.deleteScreenState.supportPhone)
            }
            AccountNavRoute.DeleteAccountEmailSupportRoute -> {
                shareAccount(viewModel.state.value.deleteScreenState.supportEmail)
            }
            AccountNavRoute.DevToolsRoute -> {
                startActivity(Intent(this, DevToolsActivity::class.java))
            }
            // Without support access, this sends a support email built from the custom resources
            // instead of opening the in-app support graph.
            AccountNavRoute.SupportRoute -> {
                if (userPermissions.canAccessSupport()) {
                    navController.navigate(SupportScreenRoute.SupportEntrance.route)
                    pendingRoute = null
                } else {
                    shareWithResources()
                }
            }
            AccountNavRoute.CompensationRoute -> {
                navController.navigate(ScreenRoute.MimeroEntrance.route)
                pendingRoute = null
            }
            else -> {
                navController.navigate(route.label)
                pendingRoute = null
            }
        }
    }

    /**
     * If authentication is required and not yet done, PasscodeActivity opens in authentication
     * mode through passcodeLauncher, whose OK result calls back here with true. Otherwise it opens
     * in reset mode through startActivity, so no result returns. Example: required and false, then
     * OK, then a second call with true opens reset.
     */
    private fun launchPasscodeOrReset(pcAuthenticated: Boolean = false) {
        val intent = Intent(this, PasscodeActivity::class.java)
        intent.putExtra("allowExit", true)
        intent.putExtra("authenticationResolve", 2)
        val authRequired = passcodeUtils.isAuthenticationRequired()
        if (authRequired && !pcAuthenticated) {
            intent.putExtra("initialAuthenticationState", "AUTHENTICATION_REQUIRED")
            passcodeLauncher.launch(intent)
        } else {
            intent.putExtra("initialAuthenticationState", "PASSCODE_RESET")
            startActivity(intent)
        }
    }

    /**
     * A dismissed or failed reset turns the disclaimer flag back off; an OK result leaves it as it
     * is.
     */
    private fun onResetResult(cancelled: Boolean) {
        if (cancelled) {
            viewModel.setDisclaimerShown(false)
        }
    }

    /**
     * A failed or cancelled check does nothing, so the user stays on the current screen.
     */
    private fun onAuthResult(pcAuthenticated: Boolean) {
        if (pcAuthenticated) {
            launchPasscodeOrReset(true)
        }
    }

    /**
     * An OK result clears the disclaimer flag and asks the view model to reset the passcode; any
     * other result sets the flag to true.
     */
    private fun onCallerIdResult(resolveAuthenticated: Boolean) {
        if (resolveAuthenticated) {
            viewModel.setDisclaimerShown(false)
            viewModel.resetPasscode()
        } else {
            viewModel.setDisclaimerShown(true)
        }
    }
    
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Set before navigating so that the resume which follows this intent keeps pendingRoute
        // instead of clearing it.
        skipNextResume = true
        // A notification extra replaces the pending route with messages; otherwise an earlier
        // pending route, if there is one, is replayed.
        pendingRoute = if (intent.getBooleanExtra("ACCOUNT_NOTIFICATIONS", false)) AccountNavRoute.MessagesRoute else pendingRoute
        val route = pendingRoute
        if (route != null) navigateTo(route)
    }

    override fun onResume() {
        super.onResume()
        // Either consumes the one-shot skip flag or drops a route left over from an activity the
        // user has now returned from.
        if (skipNextResume) {
            skipNextResume = false
        } else {
            pendingRoute = null
        }
        // On every resume, this marks the account item as open in the bottom bar and registers the
        // reselect handler again.
        lifecycleScope.launch {
            bottomNavListBuilder.openItem(MenuItemType.AccountItem, this@AccountActivity)
        }
        bottomNavListBuilder.setReselectListener(MenuItemType.AccountItem) {
            onAccountRouteReselectedInternal()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draws edge to edge; the bottom bar takes care of the insets with navigationBarsPadding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val isFromNotification = intent?.getBooleanExtra("ACCOUNT_NOTIFICATIONS", false) == true
        // A notification launch that needs a passcode while this activity is the task root goes to
        // PasscodeActivity first, carrying the same extra, and this instance finishes.
        if (isFromNotification && passcodeUtils.isAuthenticationRequired() && isTaskRoot) {
            val intent = Intent(this, PasscodeActivity::class.java)
            intent.putExtra("ACCOUNT_NOTIFICATIONS", true)
            startActivity(intent)
            finish()
        }
        setContent {
            AppTheme {
                AccountScreenContent(isFromNotification)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Reapplied on every start: neither opening nor closing this screen is animated.
        overrideTransition(0, 0)
        overrideTransition(0, 0, false)
    }

    // Reselecting the account tab scrolls the main screen to the top, or returns to it
    private fun onAccountRouteReselectedInternal() {
        // Null when the back stack is empty, which does not equal MainRoute and so leads to the
        // pop branch.
        val currentDestination = navController.currentBackStackEntry?.destination?.route
        if (currentDestination == AccountNavRoute.MainRoute.label) {
            scrollToTopCounter.update { it + 1 }
        } else {
            // inclusive = false keeps MainRoute and pops every destination above it.
            navController.popBackStack(AccountNavRoute.MainRoute.label, inclusive = false)
        }
    }

    private fun dialNumber(phoneNumber: String) {
        val callIntent = Intent(Intent.ACTION_DIAL)
        // The number is URI-encoded so that characters such as spaces or '#' do not break the tel:
        // URI. ACTION_DIAL only opens the dialer and never places the call.
        callIntent.data = Uri.parse("tel:" + Uri.encode(phoneNumber))
        startActivity(callIntent)
    }

    private fun shareAccount(email: String) {
        // A null contact reference is passed on as an empty string.
        val contact = viewModel.contactRef
        composeSupportEmail(email, contact ?: "", userPermissions, sessionStorage, prefs)
    }

    private fun shareWithResources() {
        val contact = viewModel.contactRef
        // As in shareAccount, a null contact becomes an empty string; the message is built from
        // the custom resources instead of a given address.
        sendSupportEmail(contact ?: "", customResources, userPermissions, sessionStorage, prefs)
    }

    companion object {}

    private fun launchRalmeTiaMain() {
        val intent = Intent(this, RalmeTiaMain::class.java)
        // Together these flags clear the existing task, so Back cannot return to the account
        // screens after sign-out; finish also ends this instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    private fun launchPasscodeReset() {
        val intent = Intent(this, PasscodeActivity::class.java)
        intent.putExtra("allowExit", true)
        intent.putExtra("authenticationResolve", 2)
        intent.putExtra("initialAuthenticationState", "PASSCODE_RESET")
        // The result goes to onResetResult, which turns the disclaimer flag off unless the reset
        // returned RESULT_OK.
        resetLauncher.launch(intent)
    }

    private fun launchPasscodeAuth() {
        val intent = Intent(this, PasscodeActivity::class.java)
        intent.putExtra("allowExit", true)
        intent.putExtra("authenticationResolve", 2)
        intent.putExtra("initialAuthenticationState", "AUTHENTICATION_REQUIRED")
        // The result goes to onCallerIdResult, which either resets the passcode or sets the
        // disclaimer flag back to true.
        authLauncher.launch(intent)
    }
}
