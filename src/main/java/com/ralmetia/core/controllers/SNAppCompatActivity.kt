package com.ralmetia.core.controllers

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.bridge2.ToolbarBuilder
import app.di.ScreenVisitor
import app.nexus.settings.CustomStringsStore
import app.nexus.settings.UserPermissions
import app.stats.StatsLogger
import com.ralmetia.GlobalApplication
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
        injectDependencies(GlobalApplication.appComponent)
        super.onCreate(savedInstanceState)
    }

    /** Whether the signed-in user may chat (the session's chatEnabled permission). */
    val isChatEnabled: Boolean get() = userPermissions.hasPermission("chatEnabled")

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** The toolbar of this screen, bound by ToolbarBuilder.bindToolbar(). */
    fun createSideNavigation(): ToolbarBuilder = ToolbarBuilder(this, userPermissions)

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
