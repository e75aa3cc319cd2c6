/*
 * Serves as a base for dialogs: each instance injects its dependencies through injectComponent
 * when created, and passes disposables to a view model that viewModels() scopes to this fragment.
 */
package com.ralmetia.core.controllers

import android.os.Bundle
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.di.ScreenVisitor
import app.stats.StatsLogger
import com.ralmetia.GlobalApplication
import io.reactivex.disposables.Disposable
import javax.inject.Inject

abstract class SNDialogFragment : DialogFragment() {
    private val viewModel : SNBaseViewModel by viewModels()

    @Inject
    lateinit var logUtils: StatsLogger

    protected abstract fun injectComponent(appComponent: ScreenVisitor)

    /** The window of this fragment's dialog, null while it has none. */
    val window: Window? get() = dialog?.window

    fun addDisposable(disposable : Disposable) {
        viewModel.addDisposable(disposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here, after super.onCreate, so reading the lateinit logUtils any
        // earlier throws.
        injectComponent(GlobalApplication.appComponent)
    }
}
