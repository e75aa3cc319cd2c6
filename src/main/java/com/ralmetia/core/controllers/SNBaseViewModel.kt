package com.ralmetia.core.controllers

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.api.ServiceProvider
import app.nexus.settings.UserPermissions
import app.stats.StatsLogger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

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
    lateinit var userPermissions: UserPermissions

    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
