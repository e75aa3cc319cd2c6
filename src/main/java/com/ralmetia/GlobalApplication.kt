package com.ralmetia

import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.R
import app.config.AppConfigProvider
import app.stats.NetworkDebugTree
import app.util.isNetworkAvailable as networkAvailable
import di.AppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The app's Application: makes the injection component that the screens and view models are
 * injected through, and holds the app-wide handler, coroutine scope and settings.
 */
open class GlobalApplication : Application() {
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /** Work that outlives any screen. */
    val applicationScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    lateinit var appSettings: AppSettings
        private set

    /** The build's group (company) settings, under the name that the web views read them by. */
    val groupStore: AppSettings get() = appSettings

    override fun onCreate() {
        super.onCreate()
        appSettings = AppSettings(this)
        component = AppComponent(this)
        NetworkDebugTree.plant(this)
    }

    fun isNetworkAvailable(): Boolean = networkAvailable()

    fun isDeviceSupported(): Boolean = Build.VERSION.SDK_INT >= appSettings.minSdk

    /** The build's settings, read from the app's resources and package. */
    class AppSettings(private val app: Application) {
        private val config = AppConfigProvider(app)
        val groupId: String get() = app.getString(R.string.group_id)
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
