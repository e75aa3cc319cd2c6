/*
 * Drives app startup from one activity. onCreate starts the splash visuals and checkPrivacy.
 * Unless the launch is blocked, checkPrivacy injects dependencies, initializes the application and
 * works out whether a shared or bundled Document is pending. observeShowMain then asks
 * SessionManager whether the user is authenticated, and handleAuthResult branches to the passcode
 * screen, loadApp, the authentication-attempt UI or the home screen. Every navigation intent is
 * pushed into intentSubject and started only once showAlertIfShowing subscribes after the splash,
 * so routes decided early wait for the animation to end.
 */
package com.ralmetia.auth.controllers

import com.apollographql.apollo3.api.Optional
import app.ui.binding.SplashScreenBinding
import app.loans2.LoanRepository
import app.R.drawable as IconIds
import app.R.string as ResourceIds2
import app.graphql.BorrowerContextCheckQuery
import app.loan3.RxSchedulers
import androidx.appcompat.content.res.AppCompatResources
import app.loan3.AppShortcuts as AppShortcutsHolder
import app.nexus.settings.ProfileRepository
import app.nexus.settings.AppPrefs
import app.nexus.settings.SessionPrefs
import app.config.keys.BooleanPreference
import app.experts.ProfileViewModel
import app.auth.AuthenticationAttempt
import app.auth.AuthenticationAction
import app.borrower.BorrowerContext
import app.borrower.BorrowerContextStore
import app.session2.SessionListenerRegistry
import app.session2.DeepLinkRouter
import app.session2.EnvironmentManager
import app.session2.PasscodeManager
import app.session2.SessionManager
import app.session2.SessionEventHandlers
import app.messages2.NotificationChannelManager
import app.api.ServiceProvider
import app.documents.Document
import app.util.applyEnvironment
import app.util.asyncCatching
import app.util.getParcelableCompat
import app.util.isActivityStarted
import app.util.launchCatching
import app.util.orFalse
import app.util.showErrorMessage
import app.util.toggleVisibility
import app.security.isLaunchBlocked
import app.mapping.toBorrowerContext
import app.di.ScreenVisitor
import app.stats.StatsSubmitter
import app.R.color as ColorIds
import ui.splash.SplashScaleAnimation
import app.ui4.LabeledProgressDialog
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.views.ThemedSplashView
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.calc.controllers.CalculatorWebActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.activities.LoanListActivity
import com.ralmetia.scanner.controllers.DocSendActivity
import com.ralmetia.scanner.controllers.ScannerMain
import com.ralmetia.scanner.utils.ScannerUtils
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.ReplaySubject
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Launcher activity: plays the splash animation, checks the session and routes the user
 * to the passcode screen, the authentication flow or the home screen.
 */
class RalmeTiaMain : SNAppCompatActivity() {
    /**
     * Pending document from a share intent, the launch extras or saved state. When it is set,
     * loadApp sends it to DocSendActivity instead of normal routing, and the passcode screen
     * receives it too.
     */
    private var docData: Document? = null
    /**
     * Passed to dynamicLinkResolver.buildIntent when the final route is built. It is set to true
     * only in saveBorrowerContext, when that method receives no context.
     */
    private var authenticated = false
    private var authAttempt: AuthenticationAttempt? = null
    private var appShortcut: String? = null
    private val profileViewModel: ProfileViewModel by viewModels()
    @Inject lateinit var envCache: EnvironmentManager
    @Inject lateinit var profileRepository: ProfileRepository
    @Inject lateinit var prefs: AppPrefs
    @Inject lateinit var scannerUtils: ScannerUtils
    @Inject lateinit var loanAppsRepository: LoanRepository
    @Inject lateinit var sessionUtils: SessionManager
    @Inject lateinit var passcodeUtils: PasscodeManager
    @Inject lateinit var sessionChangeHandler: SessionEventHandlers
    @Inject lateinit var pushChannelUtils: NotificationChannelManager
    @Inject lateinit var statsUploader: StatsSubmitter
    @Inject lateinit var appShortcuts: AppShortcutsHolder
    @Inject lateinit var dynamicLinkResolver: DeepLinkRouter
    @Inject lateinit var snServiceProvider: ServiceProvider
    @Inject lateinit var app: Application
    @Inject lateinit var sessionPrefs: SessionPrefs
    @Inject lateinit var sessionChanges: SessionListenerRegistry
    /**
     * Subscription to the authentication-attempt stream. It is kept so that showMainNavigation, or
     * bindTo when moving to the authentication screen, can dispose it and bindTo is not driven
     * twice.
     */
    private var loadSubscription: Disposable? = null
    /**
     * Assigned in loadBorrowerContext and saveBorrowerContext right before use; reading it earlier
     * would throw for an uninitialized lateinit.
     */
    private lateinit var borrowerContextRepository: BorrowerContextStore
    private lateinit var binding: SplashScreenBinding
    /**
     * Non-cancelable launch-blocked dialog built by checkPrivacy. When it exists,
     * showAlertIfShowing shows it and never subscribes to intentSubject, so no route is started.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * The two request codes must differ so onActivityResult can tell the passcode result from the
     * document-send result.
     */
    private val REQUEST_PASSCODE = 1
    private val REQUEST_DOC_SEND = 2
    /**
     * Milliseconds for the splash scale animations and every fade-in. onCreate waits this plus
     * 200, that is 1700 ms, before calling showAlertIfShowing.
     */
    private val animationDuration: Long = 1500
    /**
     * Buffers every navigation intent. As a ReplaySubject it hands intents emitted before
     * showAlertIfShowing subscribes to that subscriber once it subscribes, so routing can finish
     * during the splash without starting screens early.
     */
    private var intentSubject: ReplaySubject<Intent> = ReplaySubject.create()
    /**
     * Refreshes the stored borrower context for users with the loan_context permission and does
     * nothing for other users.
     */
    private suspend fun loadBorrowerContext() {
        if (!userPermissions.hasPermission("loan_context")) {
            return
        }
        borrowerContextRepository = BorrowerContextStore.getInstance(app)
        // Only the first stored value is taken; its contextType decides which query argument
        // carries the guid.
        val storedContext = borrowerContextRepository.borrowerContextFlow.first()
        // For a stored LOAN context with guid g, the query gets the current user id, g as the loan
        // argument and Absent for the loan-app argument. For LOAN_APP the two positions swap, and
        // for any other type both are Absent.
        val response =
            snServiceProvider.apolloClient.query(
                BorrowerContextCheckQuery(
                    Optional.Present(userPermissions.currentUser().id),
                    if (storedContext.contextType == BorrowerContext.ContextType.LOAN) Optional.Present(storedContext.guid) else Optional.Absent,
                    if (storedContext.contextType == BorrowerContext.ContextType.LOAN_APP) Optional.Present(storedContext.guid) else Optional.Absent,
                ),
            ).execute()
        // The mapped response may be null, and saveBorrowerContext handles null differently from a
        // real context.
        saveBorrowerContext(response.toBorrowerContext())
    }
    /**
     * rxCompletable is cold, so each subscription runs loadBorrowerContext again instead of
     * sharing one result.
     */
    private val loadContextCompletable: Completable =
        rxCompletable {
            loadBorrowerContext()
        }
    /**
     * loadApp builds this through Completable.defer, so isLoggedIn is read when loan-app syncing
     * ends, not when loadApp starts.
     */
    private fun buildLoadCompletable(): CompletableSource {
        val completables = ArrayList<Completable>()
        if (userPermissions.isLoggedIn) {
            completables.add(loadContextCompletable)
        }
        // With no one logged in the list stays empty and an already completed Completable is
        // returned, so the chain in loadApp still reaches finishLoad.
        return if (completables.isEmpty()) {
            Completable.complete()
        } else {
            Completable.mergeDelayError(completables)
        }
    }
    /**
     * Entry point for a known session: passcode first if one is required, otherwise straight to
     * loading data and routing.
     */
    private fun routeByPasscodeState() {
        if (passcodeUtils.isAuthenticationRequired()) {
            showPasscode()
        } else {
            loadApp()
        }
    }
    /**
     * Failure path. It warns that a pending document needs authentication when the user has the
     * scanner permission, refreshes shortcuts, then shows the authentication UI or the home
     * screen.
     */
    private fun onAuthenticationFailed() {
        if ((docData != null) && userPermissions.hasPermission("user_has_scanner")) {
            Toast.makeText(this, getString(ResourceIds2.please_authenticate), Toast.LENGTH_SHORT)
                .show()
        }
        appShortcuts.refreshShortcuts()
        showMainNavigation()
    }
    /**
     * Launches with intent data in tab-view mode take their own path for both outcomes. Any other
     * launch goes to passcode or loading when authenticated, and to the failure path otherwise.
     * startFromBundle writes USE_TAB_VIEW before this runs.
     */
    private fun handleAuthResult(authenticated: Boolean) {
        if (intent.data != null &&
            (prefs.getBoolean(BooleanPreference.USE_TAB_VIEW) == true)
        ) {
            handleAuthenticatedFlow(authenticated)
        } else if (authenticated == true) {
            routeByPasscodeState()
        } else {
            onAuthenticationFailed()
        }
    }
    /**
     * Runs once the splash is done. A prepared launch-blocked dialog is shown only while the
     * activity is started, and then no intent is consumed. Otherwise the progress bar appears
     * unless the body is already visible, and the intentSubject subscription starts every buffered
     * and later route.
     */
    private fun showAlertIfShowing() {
        if ((alertDialog != null) && isActivityStarted()) {
            alertDialog?.show()
            return
        }
        if (binding.bodyLayout.getVisibility() != View.VISIBLE) {
            binding.progressBar.setVisibility(View.VISIBLE)
        }
        addDisposable(
            // The passcode screen is started for its result, which onActivityResult acts on.
            intentSubject.subscribe { intent ->
                if (intent.component?.className == PasscodeActivity::class.java.name) startActivityForResult(intent, REQUEST_PASSCODE) else startActivity(intent)
            },
        )
    }
    /**
     * Runs after authentication and any passcode. It checks, in order, for a pending document the
     * user may scan or send, then an app shortcut, then data syncing followed by deep-link
     * routing. The first two cases return without syncing.
     */
    private fun loadApp() {
        logUtils.logAppEvent("app_opened")
        logUtils.trackEvent("ONBOARD_app_opened")
        if (userPermissions.hasPermission("sn_watermark_enabled")) {
            binding.badgeView.setVisibility(View.VISIBLE)
        }
        // The stored environment is applied before any network work below.
        applyEnvironment(prefs.environment())
        val docData = docData
        if (docData != null && (
                userPermissions.hasPermission("user_has_scanner") ||
                    userPermissions.canSendDocuments()
            )
        ) {
            val intent = Intent(this, DocSendActivity::class.java)
            docData.putIntoIntent(intent)
            intent.putExtra(DocSendActivity.extraFromMainKey(), true)
            // Started for a result so that onActivityResult finishes this activity when the send
            // screen returns.
            startActivityForResult(intent, REQUEST_DOC_SEND)
            return
        }
        // The target screen is looked up by key in shortcutMap, and the shortcut extras are
        // forwarded to it unchanged.
        val appShortcut = getIntent().getStringExtra("APP_SHORTCUT")
        this.appShortcut = appShortcut
        if (appShortcut != null) {
            val appShortcutExtras = getIntent().getStringArrayExtra("APP_SHORTCUT_EXTRAS")
            logUtils.trackEvent(appShortcut)
            val intent = Intent(this, shortcutMap[appShortcut])
                    .putExtra("APP_SHORTCUT_EXTRAS", appShortcutExtras)
            startActivity(intent)
            return
        }
        profileViewModel.refreshProfile()
        // Seeded with a completed source so the merge below always has at least one input, even
        // without a session.
        val completables = mutableListOf(Completable.complete())
        // If we have a session, fetch loan apps.
        if (userPermissions.isLoggedIn) {
            completables.add(
                loanAppsRepository.loanAppsSync(),
            )
        }
        // If the loan-app sync fails, andThen skips the borrower-context step. Both the success
        // and error handlers call finishLoad, so routing proceeds either way.
        addDisposable(
            Completable.mergeDelayError(completables)
                .andThen(Completable.defer { buildLoadCompletable() })
                .subscribe(
                    { finishLoad() },
                ) { _ ->
                    finishLoad()
                },
        )
    }
    /**
     * Refreshes shortcuts, then emits the destination built from the launch and the authenticated
     * flag; it is started when showAlertIfShowing consumes it.
     */
    private fun finishLoad() {
        appShortcuts.refreshShortcuts()
        intentSubject.onNext(dynamicLinkResolver.buildIntent(this, authenticated))
    }
    /**
     * Resets authentication state, then either goes home in tab-view mode or starts listening for
     * authentication attempts.
     */
    private fun showMainNavigation() {
        sessionUtils.resetAuthenticationState()
        if (prefs.getBoolean(BooleanPreference.USE_TAB_VIEW) == true) {
            navigateToHome()
        } else {
            // Disposing a still-active previous subscription keeps bindTo from receiving each
            // attempt twice when this runs again.
            val disposable = loadSubscription
            if (disposable != null && !disposable.isDisposed) {
                disposable.dispose()
            }
            // Observed on the main thread because bindTo changes views; errors are only logged.
            val subscription =
                sessionUtils.authenticationAttempts()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::bindTo) { throwable -> handleLoadErrorFlag(throwable) }
            loadSubscription = subscription
            addDisposable(subscription)
        }
    }
    /**
     * Replaces this activity with the home screen; finish keeps it out of the back stack.
     */
    private fun navigateToHome() {
        dynamicLinkResolver.buildIntent(this, authenticated)
        startActivity(Intent(this, HomehubRalmeTiaMain::class.java))
        finish()
    }
    /**
     * Reached only for launches with intent data in tab-view mode, and the deep link is stored as
     * pending either way. Example: when unauthenticated, it clears the session and stores the
     * link, then onAuthenticationFailed reaches showMainNavigation, which calls navigateToHome
     * because USE_TAB_VIEW is true.
     */
    private fun handleAuthenticatedFlow(authenticated: Boolean) {
        if (authenticated) {
            addDisposable(
                RxSchedulers.completableFromAction {
                    sessionChanges.onLoggedIn()
                }.subscribe(
                    {
                        sessionUtils.setPendingDeepLink(intent.data.toString())
                        navigateToHome()
                    },
                ) { _ ->
                    showErrorState()
                },
            )
        } else {
            sessionUtils.clearSession()
            sessionUtils.setPendingDeepLink(intent.data.toString())
            onAuthenticationFailed()
        }
    }
    /**
     * Emits a passcode-screen intent that carries any pending document and sets allowExit to
     * false. With an existing passcode it asks for authentication; without one it opens in reset
     * state. showAlertIfShowing starts it for REQUEST_PASSCODE.
     */
    private fun showPasscode() {
        val intent = Intent(this, PasscodeActivity::class.java)
        val docData = docData
        if (docData != null) {
            docData.putIntoIntent(intent)
            intent.putExtra("docDataIncluded", true)
        }
        intent.putExtra("allowExit", false)
        if (passcodeUtils.hasPasscode()) {
            intent.putExtra("initialAuthenticationState", "AUTHENTICATION_REQUIRED")
        } else {
            intent.putExtra("initialAuthenticationState", "PASSCODE_RESET")
        }
        intentSubject.onNext(intent)
    }
    /**
     * Injection runs inside a Completable. onErrorComplete with handleLoadErrorFlag, which returns
     * true, logs any failure and turns it into completion, so startFromBundle runs even if
     * injection threw.
     */
    private fun loadBorrowerContextFlow(savedInstanceState: Bundle?) {
        addDisposable(
            RxSchedulers.completableFromAction {
                initAppComponents(this)
            }
                .onErrorComplete { throwable -> handleLoadErrorFlag(throwable) }
                .subscribe { startFromBundle(this, savedInstanceState) },
        )
    }
    private fun initAppComponents(main: RalmeTiaMain) {
        main.injectDependencies(GlobalApplication.appComponent())
    }
    private fun startFromBundle(
        main: RalmeTiaMain,
        savedInstanceState: Bundle?,
    ) {
        // An unsupported device gets a long toast, and the activity ends before any application
        // initialization.
        if (!(main.app as GlobalApplication).isDeviceSupported()) {
            Toast.makeText(main, ResourceIds2.device_cant_run_message, Toast.LENGTH_LONG).show()
            main.finish()
            return
        }
        val cast = main.app as GlobalApplication
        // Application initialization, session logging, periodic stats and notification channels
        // are all set up before any routing.
        cast.initialize()
        main.sessionChangeHandler.logRegistrationInsured()
        main.statsUploader.startPeriodicLogging()
        main.pushChannelUtils.registerChannels()
        Timber.d(main.envCache.envName)
        // A share intent imports its stream Uri as the document while a progress dialog is shown.
        if ((main.getIntent().action != null) &&
            main.getIntent().action == Intent.ACTION_SEND
        ) {
            val progressDialog = LabeledProgressDialog.show(main)
            val uri =
                main.getIntent().extras
                    .getParcelableCompat("android.intent.extra.STREAM", Uri::class.java) ?: run {
                        progressDialog.dismiss()
                        main.observeShowMain()
                        return
                    }
            main.addDisposable(
                main.scannerUtils.importDocumentFromUri(
                    main,
                    uri,
                ).subscribe(
                    { docData -> main.startIntentFlow(main, progressDialog, docData) },
                    { throwable -> main.handleShareError(throwable) },
                ),
            )
        } else {
            // Other launches take the document from the intent extras and fall back to the saved
            // state only when the extras hold none.
            main.docData = Document.fromBundle(main.getIntent().getExtras())
            if (main.docData == null && savedInstanceState != null) {
                main.docData = Document.fromBundle(savedInstanceState)
            }
            // Session settings are fetched off the main thread, and USE_TAB_VIEW is stored before
            // observeShowMain because handleAuthResult and showMainNavigation read it. A null
            // setting counts as false. On failure the error is logged and routing still starts.
            main.lifecycleScope.launchCatching(
                Dispatchers.IO,
                {
                    main.prefs.putBoolean(
                        BooleanPreference.USE_TAB_VIEW,
                        main.sessionUtils.fetchSessionSettings().useTabView().orFalse(),
                    )
                    withContext(Dispatchers.Main) {
                        main.observeShowMain()
                    }
                },
                { exception -> handleRouteError(main, exception) },
            )
        }
    }
    /**
     * Stores the imported document, closes the progress dialog if it is still shown and begins the
     * authentication check.
     */
    private fun startIntentFlow(
        main: RalmeTiaMain,
        progressDialog: LabeledProgressDialog,
        docData: Document,
    ) {
        main.docData = docData
        if (progressDialog.isShowing == true) {
            progressDialog.dismiss()
        }
        main.observeShowMain()
    }
    private fun handleRouteError(
        main: RalmeTiaMain,
        e: Exception,
    ) {
        main.logUtils.logError(e)
        // lifecycleScope runs this on the main thread, whichever thread reported the error.
        main.lifecycleScope.launch {
            main.observeShowMain()
        }
    }
    private fun handleShareError(e: Throwable) {
        // A non-PDF file, a permission error or a load failure shows its message and closes the
        // activity.
        if (e is ScannerUtils.NotAPdfException) {
            val errorMsg = getString(ResourceIds2.not_a_pdf_file)
            showErrorMessage(errorMsg)
            finish()
        } else if (e is SecurityException) {
            val errorMsg = getString(ResourceIds2.share_permissions_error)
            showErrorMessage(errorMsg)
            finish()
        } else {
            // Unexpected errors are also printed and logged before the generic load-error message.
            e.printStackTrace()
            logUtils.logError(e)
            val errorMsg = getString(ResourceIds2.application_load_error)
            showErrorMessage(errorMsg)
            finish()
        }
    }
    /**
     * Colors and orients one splash shape, sets its alpha and scales it over animationDuration;
     * scaleX and transparency default to 1. Any exception is printed and swallowed, so a failed
     * animation does not stop startup.
     */
    private fun animateSplashView(
        t: ThemedSplashView,
        o: Int,
        color: Int,
        scaleX: kotlin.Float = 1.0f,
        scaleY: kotlin.Float,
        transparency: kotlin.Float = 1.0f,
    ) {
        try {
            t.setColor(color, this)
            t.orientation = o
            t.alpha = transparency
            val thisAnimation: Animation = SplashScaleAnimation(t, scaleX, scaleY)
            thisAnimation.duration = animationDuration
            t.startAnimation(thisAnimation)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Logs the error and returns true; used as an onErrorComplete predicate, that means every
     * error is swallowed.
     */
    private fun handleLoadErrorFlag(throwable: Throwable): Boolean {
        throwable.printStackTrace()
        logUtils.logError(throwable)
        return true
    }
    /**
     * Checks authentication with the argument false and routes the result through
     * handleAuthResult; an error goes to onStartupFailed instead.
     */
    private fun observeShowMain() {
        addDisposable(
            sessionUtils.checkAuthenticated(false).subscribe(
                { result -> handleAuthResult(result) },
            ) { throwable -> onStartupFailed(throwable) },
        )
    }
    private fun showErrorState() {
        showErrorMessage(getString(ResourceIds2.application_load_error))
    }
    /**
     * When the check itself fails, a stored session is still treated as authenticated and goes to
     * passcode or loading; without one, the failure path runs.
     */
    private fun onStartupFailed(throwable: Throwable) {
        throwable.printStackTrace()
        logUtils.logError(throwable)
        if (sessionUtils.hasStoredSession()) {
            routeByPasscodeState()
        } else {
            onAuthenticationFailed()
        }
    }
    /**
     * Handles each emitted authentication attempt on the main thread and keeps the latest one in
     * authAttempt.
     */
    private fun bindTo(authAttempt: AuthenticationAttempt) {
        Timber.d("Processing auth on thread ${Thread.currentThread().name}")
        this.authAttempt = authAttempt
        // An expired attempt ends the session and relaunches this activity, so startup runs again
        // with no session.
        if (authAttempt.currentState == "expired") {
            sessionUtils.expireSession()
            sessionUtils.clearSession()
            startActivity(Intent(this, RalmeTiaMain::class.java))
            finish()
            return
        }

        // The authentication screen handles any attempt that has a state definition. The stream
        // subscription is dropped here and that screen is routed through intentSubject.
        if (authAttempt.currentStateDefinition != null) {
            loadSubscription?.takeIf { !it.isDisposed }?.dispose()
            val authIntent = Intent(this, AuthenticationMainActivity::class.java)
            intentSubject.onNext(authIntent)
        } else {
            // Otherwise the attempt is shown on this screen: the spinner hides and the body fades
            // in.
            binding.progressBar.setVisibility(View.INVISIBLE)
            binding.bodyLayout.animation = createFadeIn()
            binding.bodyLayout.setVisibility(View.VISIBLE)
            // The privacy link appears only for a non-blank URL; tapping it logs two events and
            // opens the URL with ACTION_VIEW.
            if (authAttempt.privacyPolicyUrl.isNotBlank()) {
                binding.messageView.setVisibility(View.VISIBLE)
                binding.messageView.animation = createFadeIn()
                binding.messageView.setOnClickListener { view ->
                    logUtils.trackEventWithParams(
                        "privacy_policy",
                        mapOf("link" to authAttempt.privacyPolicyUrl),
                    )
                    logUtils.trackEvent("ONBOARD_privacy_policy_viewed")
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(authAttempt.privacyPolicyUrl))
                    startActivity(browserIntent)
                }
            } else {
                binding.messageView.setVisibility(View.GONE)
            }
            if (authAttempt.snWatermarkEnabled == true) {
                binding.badgeView.setVisibility(View.VISIBLE)
            }
            // Each button is hidden when its global action is absent.
            bindAction(
                binding.primaryButton,
                authAttempt,
                authAttempt.globalActions?.primaryAction,
            )
            bindAction(
                binding.secondaryButton,
                authAttempt,
                authAttempt.globalActions?.secondaryAction,
            )
        }
    }
    /**
     * A click disables the button against double submits, shows progress, records the action's key
     * and value in the attempt and submits it. bindTo is fed by the authenticationAttempts
     * subscription made in showMainNavigation.
     */
    private fun bindAction(
        bindToAction: Button,
        authAttempt: AuthenticationAttempt,
        action: AuthenticationAction?,
    ) {
        if (action != null) {
            bindToAction.setVisibility(View.VISIBLE)
            bindToAction.setEnabled(true)
            bindToAction.text = action.label
            bindToAction.setOnClickListener { view ->
                bindToAction.setEnabled(false)
                binding.progressBar.setVisibility(View.VISIBLE)
                authAttempt.values.put(action.key, action.value)
                sessionUtils.submitAuthenticationAttempt(authAttempt)
            }
        } else {
            bindToAction.setVisibility(View.GONE)
        }
    }
    /**
     * Maps APP_SHORTCUT extra values to target screens; the map is built on its first use in
     * loadApp.
     */
    private val shortcutMap: Map<String, Class<*>> by lazy {
        mapOf(
            "SHORTCUT_CALC" to CalculatorWebActivity::class.java,
            "SHORTCUT_SCANNER" to ScannerMain::class.java,
            "SHORTCUT_LO_LOANS" to LoanListActivity::class.java,
            "SHORTCUT_BORROWER_MY_LOAN" to BorrowerDashboardActivity::class.java,
            "SHORTCUT_LO_SHARE" to UnifiedShareFlowActivity::class.java,
        )
    }
    /**
     * Builds a new fade-in for each use, going from 0 to full opacity over animationDuration with
     * deceleration.
     */
    private fun createFadeIn(): Animation {
        val fadeIn: Animation = AlphaAnimation(0.0.toFloat(), 1.0.toFloat())
        fadeIn.interpolator = DecelerateInterpolator()
        fadeIn.duration = animationDuration
        return fadeIn
    }
    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }
    /**
     * A non-null context is stored. A null one saves nothing and instead sets authenticated, which
     * finishLoad later passes to buildIntent.
     */
    suspend fun saveBorrowerContext(borrowerContext: BorrowerContext?) {
        borrowerContextRepository = BorrowerContextStore.getInstance(app)
        if (borrowerContext != null) {
            borrowerContextRepository.saveBorrowerContext(borrowerContext)
        } else {
            authenticated = true
        }
    }
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // RESULT_OK from the passcode screen goes on to loadApp; any other result reopens the
        // passcode screen.
        if (requestCode == REQUEST_PASSCODE) {
            if (resultCode == RESULT_OK) {
                loadApp()
            } else {
                showPasscode()
            }
        } else if (requestCode == REQUEST_DOC_SEND) {
            // Returning from the document-send screen ends this activity.
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    public override fun onCreate(savedInstanceState: Bundle?) {
        // This activity's own fields are injected later, in loadBorrowerContextFlow, so injected
        // fields must not be used before that step.
        super.onCreateWithInjection(savedInstanceState, false)
        binding = SplashScreenBinding.inflate(getLayoutInflater())
        setContentView(binding.root)
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The body stays hidden until bindTo shows an authentication attempt.
        binding.bodyLayout.setVisibility(View.INVISIBLE)
        binding.logoView.setImageDrawable(AppCompatResources.getDrawable(this, IconIds.splash_logo))
        binding.titleView.text = "24.9.000"
        // Tapping the logo toggles the title text.
        binding.logoView.setOnClickListener { view -> toggleVisibility(binding.titleView) }
        // With SKIP_SPLASH_ANIM the route consumer starts at once. Otherwise four shapes animate
        // and the consumer starts 200 ms after the animation duration ends.
        if (getIntent().getBooleanExtra("SKIP_SPLASH_ANIM", false)) {
            showAlertIfShowing()
        } else {
            animateSplashView(
                binding.splashTop,
                2,
                ColorIds.splash_shape_1,
                scaleY = 0.045.toFloat(),
            )
            animateSplashView(
                binding.splashBottom,
                2,
                ColorIds.splash_shape_2,
                scaleY = 0.06.toFloat(),
                transparency = 0.5.toFloat(),
            )
            animateSplashView(
                binding.splashLeft,
                4,
                ColorIds.splash_shape_3,
                scaleY = 0.02.toFloat(),
                transparency = 0.5.toFloat(),
            )
            animateSplashView(
                binding.splashRight,
                4,
                ColorIds.splash_shape_4,
                scaleY = 0.005.toFloat(),
            )
            binding.logoView.animation = createFadeIn()
            binding.splashRight.postDelayed(
                { showAlertIfShowing() },
                animationDuration + 200,
            )
        }
        // Runs alongside the animation; any routes it produces wait in intentSubject until
        // showAlertIfShowing subscribes.
        checkPrivacy(this, savedInstanceState)
    }

    // A blocked launch only prepares a non-cancelable dialog; startup continues only when not blocked.
    private fun checkPrivacy(
        main: RalmeTiaMain,
        savedInstanceState: Bundle?,
    ) {
        main.lifecycleScope.launch {
            // isLaunchBlocked is checked on the IO dispatcher. The error lambda yields false,
            // which leads to the cancel branch below.
            val ok = main.lifecycleScope.asyncCatching(
                Dispatchers.IO,
                {
                    var canContinue = true
                    if (isLaunchBlocked(main)) {
                        withContext(Dispatchers.Main) {
                            main.alertDialog =
                                AlertDialog.Builder(main)
                                    .setTitle(ResourceIds2.launch_blocked_title)
                                    .setMessage(ResourceIds2.launch_blocked_message)
                                    .setCancelable(false)
                                    .create()
                            // With the animation skipped, showAlertIfShowing has already run.
                            if (main.getIntent().getBooleanExtra("SKIP_SPLASH_ANIM", false)) {
                                main.alertDialog?.show()
                            }
                        }
                        canContinue = false
                    }
                    canContinue
                },
                { _ -> false },
            ).await()
            if (ok == true) {
                main.loadBorrowerContextFlow(savedInstanceState)
            } else {
                // Ending the coroutine here means loadBorrowerContextFlow never runs; the activity
                // stays on the splash and any dialog prepared above is shown by
                // showAlertIfShowing, or at once when the animation is skipped.
                cancel()
            }
        }
    }

    /**
     * Dismissing the dialog on destroy avoids leaking its window.
     */
    override fun onDestroy() {
        super.onDestroy()
        alertDialog?.dismiss()
    }
    public override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Overwrites docData with whatever the bundle holds, which may be null.
        docData = Document.fromBundle(savedInstanceState)
    }
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // Only a present document is written, so a recreated activity can pick it up again.
        docData?.saveToBundle(savedInstanceState)
        super.onSaveInstanceState(savedInstanceState)
    }

    companion object {}
}
