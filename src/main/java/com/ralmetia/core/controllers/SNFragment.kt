package com.ralmetia.core.controllers

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.core.binding.Reloadable
import app.di.ScreenVisitor
import app.stats.StatsLogger
import app.util.bindCustomTabService
import app.util.handleLoadError as showLoadError
import app.util.postDelayed3
import app.util.CustomTabConnection
import com.ralmetia.GlobalApplication
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

open abstract class SNFragment : Fragment(), Reloadable {
    @Inject
    lateinit var logUtils: StatsLogger
    private var disposables = CompositeDisposable()
    private var serviceConnection: CustomTabsServiceConnection? = null

    /**
     * The viewmodel keeps disposables alive across configuration changes.
     */
    private val viewModel: SNBaseViewModel by viewModels()

    protected abstract fun injectComponent(appComponent: ScreenVisitor)

    /**
     * Runs from both onDestroyView and onDestroy. The composite is replaced only when it holds
     * something, and a failing unbind is just printed.
     */
    private fun releaseResources() {
        disposables.apply {
            if (size() > 0) {
                this.dispose()
                // A disposed CompositeDisposable can't take new disposables, so a new one
                // replaces it.
                disposables = CompositeDisposable()
            }
        }

        serviceConnection?.let {
            try {
                context?.unbindService(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        serviceConnection = null
        cachedConnectivity = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectComponent(GlobalApplication.appComponent)
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseResources()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseResources()
    }

    /**
     * Tracked disposables are bound to this fragment, not the viewmodel, and are disposed when the
     * view or fragment is destroyed. Null is ignored.
     */
    protected fun track(disposable: Disposable?) {
        disposable?.let { disposables.add(disposable) }
    }

    /** A disposable bound to this fragment's view, disposed with it (as [track]). */
    protected fun addViewDisposable(disposable: Disposable?) {
        track(disposable)
    }

    protected fun addDisposable(disposable: Disposable) {
        viewModel.addDisposable(disposable)
    }

    /** The app's event logger, under the names that the screens read it by. */
    val logger: StatsLogger get() = logUtils

    /** A failed load is reported as any other error. */
    open fun handleLoadError(t: Throwable) {
        reportError(t)
    }

    open fun reportUnknownError() {
        reportError(null)
    }

    /**
     * Does nothing while the fragment has no context.
     */
    open fun reportError(throwable: Throwable?) {
        context?.apply {
            showLoadError(logUtils, throwable)
        }
    }

    fun hideKeyboard() {
        val inputManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        // Only a focused view supplies a window token, so with no focus nothing is hidden.
        activity?.currentFocus?.let {
            inputManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    /**
     * Returns null, and the block never runs, when the fragment has no context.
     */
    fun postToHandler(
        delay: Long = 0L,
        codeToRun: () -> Unit
    ): Unit? {
        return context?.let {
            it.postDelayed3(delay, codeToRun)
        }
    }

    private var cachedConnectivity: Single<Pair<Boolean, CustomTabConnection?>>? = null

    /**
     * Will bind the custom tab service for the current context, the first time access to
     * this pipeline is requested.
     * The binding is only triggered one time. Future calls map the same cached Single.
     */
    protected fun observeConnectivity(): Single<Boolean> {
        // With no context the cache stays null, so a later call retries the bind.
        if (cachedConnectivity == null) {
            val connectivity = context?.let { context ->
                context.bindCustomTabService()
                        ?.doOnSuccess { serviceConnection = it.second }
                        // Prevents duplicate triggers regardless of # of observers
                        ?.cache()
            }
            // The eager subscription starts the bind even if no caller subscribes, and cache()
            // lets later subscribers share that result.
            cachedConnectivity = connectivity
            // Prods/starts observable
            track(connectivity?.subscribe())
        }

        // The contract here is that we need to return "some" value when there is no cached Single
        return cachedConnectivity?.map { it.first } ?: Single.just(false)
    }

}
