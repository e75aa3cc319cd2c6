package com.ralmetia.core.controllers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.view.View
import app.bridge2.ToolbarBuilder
import app.contacts.model.ContactId
import app.loan3.DashboardActivityResolver
import app.di.ScreenVisitor
import app.nexus.settings.CustomStringsStore
import app.nexus.settings.UserPermissions
import app.stats.StatsLogger
import app.util.CustomTabConnection
import app.util.bindCustomTabService as bindTabService
import app.util.handleLoadError as showLoadError
import com.ralmetia.GlobalApplication
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Base of the app's activities: each screen injects itself through the application's component
 * before its views are made, and its disposables are disposed with it.
 */
abstract class SNAppCompatActivity : AppCompatActivity() {
    @Inject
    lateinit var localizedStrings: CustomStringsStore

    @Inject
    lateinit var logUtils: StatsLogger

    @Inject
    lateinit var userPermissions: UserPermissions

    private val disposables = CompositeDisposable()

    protected abstract fun injectDependencies(appComponent: ScreenVisitor)

    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateWithInjection(savedInstanceState, true)
    }

    /**
     * The activity's creation, injecting it first only when [inject] holds: a screen that injects
     * itself at another time passes false.
     */
    protected fun onCreateWithInjection(savedInstanceState: Bundle?, inject: Boolean) {
        if (inject) {
            injectDependencies(GlobalApplication.appComponent)
        }
        super.onCreate(savedInstanceState)
    }

    /** The app's configured strings (support e-mail and the like). */
    fun getConfig(): CustomStringsStore = localizedStrings

    /** Reports the error and tells the user, as a failed load does. */
    open fun showError(throwable: Throwable?) {
        showLoadError(logUtils, throwable)
    }

    /** Reports the error to [logger] and tells the user, as a failed load does. */
    fun showError(logger: StatsLogger, throwable: Throwable?) {
        showLoadError(logger, throwable)
    }

    /** Tells the user of a failure with no error to report: the app's generic error text. */
    fun showDefaultError() {
        showError(null)
    }

    /** Runs [action] on the main thread (at once when already there). */
    fun runOnMain(action: () -> Unit) {
        runOnUiThread(action)
    }

    open fun handleLoadError(t: Throwable) {
        showError(t)
    }

    /** Hides the soft keyboard when a focused view holds it; with no focus nothing is hidden. */
    fun hideKeyboardIfShown() {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        currentFocus?.let {
            inputManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    private var cachedConnectivity: Single<Pair<Boolean, CustomTabConnection?>>? = null

    /**
     * Binds the custom tab service the first time it is asked for; later calls share the cached
     * result. The service is unbound when the activity is destroyed.
     */
    fun observeChatEnabled(): Single<Boolean> {
        if (cachedConnectivity == null) {
            val connectivity = bindTabService()
                .doOnSuccess { serviceConnection = it.second }
                .cache()
            cachedConnectivity = connectivity
            addDisposable(connectivity.subscribe({}, { it.printStackTrace() }))
        }
        return cachedConnectivity?.map { it.first } ?: Single.just(false)
    }

    private var serviceConnection: CustomTabConnection? = null

    /** The signed-in user's session: what the user is and may do. */
    val userSession: UserPermissions get() = userPermissions

    /** Whether the signed-in user may chat (the session's chatEnabled permission). */
    val isChatEnabled: Boolean get() = userPermissions.hasPermission("chatEnabled")

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** The app's event logger, under the names that the screens read it by. */
    val logger: StatsLogger get() = logUtils

    fun analytics(): StatsLogger = logUtils

    fun trackDisposable(disposable: Disposable) {
        addDisposable(disposable)
    }

    /** The toolbar of this screen, bound by ToolbarBuilder.bindToolbar(). */
    fun createSideNavigation(): ToolbarBuilder = ToolbarBuilder(this, userPermissions)

    fun toolbarHelper(): ToolbarBuilder = createSideNavigation()

    fun toolbar(): ToolbarBuilder = createSideNavigation()

    val toolbarController: ToolbarBuilder get() = createSideNavigation()

    /** The menu button of the screen's toolbar (ResourceIds.menuButton) calls [listener] with itself. */
    fun setMenuClickListener(listener: (View) -> Unit) {
        findViewById<View>(app.R.id.menuButton)?.setOnClickListener { listener(it) }
    }

    /** The app's configured strings and terms. */
    val stringProvider: CustomStringsStore get() = localizedStrings

    val termsProvider: CustomStringsStore get() = localizedStrings

    /** What the user's session turns on, and where the user's home is. */
    fun appConfig(): AppConfig = AppConfig()

    fun features(): AppConfig = AppConfig()

    /** The custom tab service, bound once: whether it connected. */
    fun bindCustomTabService(): Single<Boolean> = observeChatEnabled()

    fun connectCustomTab(): Single<Boolean> = observeChatEnabled()

    /**
     * Sets the screen's content. The app's navigation is the toolbar and bottom bar that each
     * screen binds itself, so [withSideNav] asks for nothing more here.
     */
    @Suppress("UNUSED_PARAMETER")
    fun setViewWithSideNav(view: View, withSideNav: Boolean) {
        setContentView(view)
    }

    private val eventReceivers = mutableListOf<BroadcastReceiver>()

    /**
     * Runs [handler] whenever an event named [action] is sent within the app (sendLocalBroadcast),
     * until this activity is destroyed.
     */
    fun registerEventHandler(action: String, handler: () -> Unit) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                handler()
            }
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter(action))
        eventReceivers.add(receiver)
    }

    fun addBusReceiver(action: String, handler: () -> Unit) = registerEventHandler(action, handler)

    /** Sends the event [action] to the handlers registered in the app (registerEventHandler). */
    fun sendLocalBroadcast(action: String) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(action))
    }

    /** Asks the fragments that listen to [action] to load again. */
    fun refreshFragment(action: String) = sendLocalBroadcast(action)

    inner class AppConfig {
        fun isEnabled(flag: String): Boolean = userPermissions.hasPermission(flag)

        /** Flags are read once the user's session is stored. */
        fun isAvailable(): Boolean = userPermissions.isLoggedIn

        /** A borrower's screens work within a loan context (the loan or loan app that they look at). */
        fun isLoanContextAvailable(): Boolean = userPermissions.isLoggedIn && userPermissions.isAppUser

        /** The embedded loan app opens as the application itself, not as its details, unless asked. */
        fun defaultLoanAppDetails(): Boolean = false

        fun user(): ContactId = userPermissions.profile

        /** The user's home screen (the dashboard, my loan or the loan list). */
        val homeActivityClass: Class<*> get() = DashboardActivityResolver(userPermissions).getTargetActivity()
    }

    override fun onDestroy() {
        disposables.clear()
        eventReceivers.forEach { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        eventReceivers.clear()
        serviceConnection?.let {
            try {
                unbindService(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        serviceConnection = null
        super.onDestroy()
    }
}
