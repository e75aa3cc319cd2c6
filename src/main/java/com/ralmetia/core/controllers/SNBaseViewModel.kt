package com.ralmetia.core.controllers

import android.app.Application
import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.api.ServiceProvider
import app.nexus.settings.UserPermissions
import app.stats.StatsLogger
import app.util.handleLoadError
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base of the app's view models: holds the injected logger, services and permissions, and the
 * disposables that live as long as the view model (disposed in onCleared). Subclasses launch
 * coroutines on it directly: its scope is the view model's own.
 */
open class SNBaseViewModel(app: Application) : AndroidViewModel(app), CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    @Inject
    lateinit var logUtils: StatsLogger

    @Inject
    lateinit var serviceProvider: ServiceProvider

    @Inject
    @get:JvmName("userPermissions")
    lateinit var userPermissions: UserPermissions

    fun getUserPermissions(): UserPermissions = userPermissions

    /** The signed-in user's session: what the user is and may do. */
    val userSession: UserPermissions
        @JvmName("userSession") get() = userPermissions

    fun getUserSession(): UserPermissions = userSession

    /** The application, for resources and system services. */
    val appContext: Context
        @JvmName("appContext") get() = getApplication()

    fun getAppContext(): Context = appContext

    fun getString(@StringRes resId: Int): String = appContext.getString(resId)

    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** Reports an error of this view model's work; subclasses show it as well. */
    open fun handleError(throwable: Throwable) {
        logUtils.logError(throwable)
    }

    /** Reports an error of loading this view model's data; subclasses show it as well. */
    open fun handleLoadError(e: Throwable) {
        handleError(e)
    }

    /**
     * Reports [e] and tells the user of it: its own message, or [backup] when it has none.
     */
    fun reportError(e: Throwable, backup: String) {
        appContext.handleLoadError(logUtils, e, e.message.takeUnless { it.isNullOrBlank() } ?: backup)
    }

    /** The app's service clients (GraphQL and REST). */
    fun apolloClients(): ServiceProvider = serviceProvider

    fun logError(e: Throwable) {
        logUtils.logError(e)
    }

    /**
     * Launches [block] on this view model's scope; an exception other than a cancellation goes to
     * [handleError] instead of ending the app.
     */
    fun launchSafely(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        launch(context) {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                handleError(e)
            }
        }

    fun safeLaunch(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        launchSafely(context, block)

    fun launchJob(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        launchSafely(context, block)

    fun launchCoroutine(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        launchSafely(context, block)

    fun launchCatching(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        launchSafely(context, block)

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
