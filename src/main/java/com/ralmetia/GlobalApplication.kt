package com.ralmetia

import android.app.Application
import android.app.NotificationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.R
import app.config.AppConfigProvider
import app.listener.ValueListener
import app.listener.CalculatorComponentProvider
import app.messages2.NotificationChannelManager
import app.stats.NetworkDebugTree
import app.util.isNetworkAvailable as networkAvailable
import com.ralmetia.calc.views.CalculatorWebView
import com.ralmetia.loans.client.views.DynamicLetterWebView
import di.AppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The app's Application: makes the injection component that the screens and view models are
 * injected through, and holds the app-wide handler, coroutine scope and settings.
 */
open class GlobalApplication : Application(), CalculatorComponentProvider {
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /** Work that outlives any screen. */
    val applicationScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    lateinit var appSettings: AppSettings
        private set

    /** The build's group (company) settings, under the name that the web views read them by. */
    val groupStore: AppSettings get() = appSettings

    fun groupSettings(): AppSettings = appSettings

    /** The component is made as soon as the context is attached: receivers can be made before onCreate. */
    override fun attachBaseContext(base: android.content.Context) {
        super.attachBaseContext(base)
        appSettings = AppSettings(this)
        component = AppComponent(this)
    }

    override fun onCreate() {
        super.onCreate()
        com.google.firebase.FirebaseApp.initializeApp(this)
        NetworkDebugTree.plant(this)
    }

    /**
     * The calculator's and the loan letters' pages live in web views that the application keeps,
     * so that a page loads once and a screen that shows it again finds it as it was left.
     */
    private var calculatorWebView: CalculatorWebView? = null
    private var letterWebView: DynamicLetterWebView? = null

    fun getWebView(): CalculatorWebView = calculatorWebView ?: CalculatorWebView(this).also { calculatorWebView = it }

    val dynamicLetterWebView: DynamicLetterWebView
        get() = letterWebView ?: DynamicLetterWebView(this).also { letterWebView = it }

    /** Run by the launcher once the device is supported: the calculator's page starts loading. */
    fun initialize() {
        getWebView()
    }

    /** Run by the loan screen: the letters' page is loaded afresh for the loan that it shows. */
    fun onActivityCreated() {
        letterWebView = DynamicLetterWebView(this)
    }

    /** The messages screen shows the messages: their notifications (the main channel's) go. */
    fun onMessagesOpened() {
        val manager = getSystemService(android.content.Context.NOTIFICATION_SERVICE) as NotificationManager
        val mainChannelId = NotificationChannelManager(this).createMainChannel().id
        manager.activeNotifications
            .filter { it.notification.channelId == mainChannelId }
            .forEach { manager.cancel(it.tag, it.id) }
    }

    override fun calculatorComponent(): ValueListener = component

    fun isNetworkAvailable(): Boolean = networkAvailable()

    fun isDeviceSupported(): Boolean = Build.VERSION.SDK_INT >= appSettings.minSdk

    /** The build's settings, read from the app's resources and package. */
    class AppSettings(private val app: Application) {
        private val config = AppConfigProvider(app)
        val groupId: String get() = app.getString(R.string.group_id)
        val currentGroupId: String get() = groupId
        fun groupId(): String = groupId
        /** A build for one group (company) of lenders. */
        val isGroupApp: Boolean get() = groupId.isNotBlank()
        val appName: String get() = app.getString(R.string.app_name)
        val appId: String get() = app.packageName
        val appKey: String get() = config.getApiKey()
        val appVersion: String get() = config.getVersionName()
        val buildNumber: Int get() = config.getVersionCode()
        val minSdk: Int get() = config.getMinSdk()
        val passcodeLength: Int get() = app.resources.getInteger(R.integer.passcode_length)
        val notificationChannelName: String get() = app.getString(R.string.notification_channel_name)
        val configMessage: String get() = app.getString(R.string.config_message)
    }

    companion object {
        @get:JvmName("componentValue")
        lateinit var component: AppComponent
            private set

        val appComponent: AppComponent
            @JvmName("appComponentValue") get() = component

        fun getComponent(): AppComponent = component

        fun getAppComponent(): AppComponent = component

        fun component(): AppComponent = component

        fun appComponent(): AppComponent = component

        fun get(): AppComponent = component

        fun instance(): AppComponent = component

        fun injector(): AppComponent = component

        fun getGraph(): AppComponent = component
    }
}
