/*
 * Base bottom sheet fragment that injects its dependencies through the abstract inject in onCreate
 * and reloads on request. Reload requests come from a local broadcast receiver registered in
 * onCreate and unregistered in onDestroy, or from an activity result. Rx disposables go to a view
 * model scoped to this fragment.
 */
package com.ralmetia.core.context

import android.app.Activity.RESULT_OK
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.binding.Reloadable
import binding.BindingAware
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import app.di.ScreenVisitor
import io.reactivex.disposables.Disposable
import app.util.onClickDebounced

abstract class SNBottomSheet : BottomSheetDialogFragment(), BindingAware, Reloadable {
    /**
     * viewModels() ties this view model to the fragment, not to the hosting activity.
     */
    private val viewModel: SNBaseViewModel by viewModels()

    protected fun addDisposable(disposable: Disposable?) {
        // A null disposable is ignored.
        disposable ?: return
        viewModel.addDisposable(disposable)
    }

    protected abstract fun inject(appComponent: ScreenVisitor)

    /** A sheet binds its data again through [reload] (or its own refresh). */
    override fun refresh(forceReload: Boolean) = reload(forceReload)

    /**
     * The debounced click subscription is handed to the view model along with the other
     * disposables.
     */
    fun View.addClickDisposable(handler: () -> Unit?) {
        addDisposable(onClickDebounced { handler() })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK together with request code 123 reloads the bindings, and super is not
        // called in that case.
        if (resultCode == RESULT_OK && requestCode == 123) {
            reloadBindings()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject(GlobalApplication.appComponent)
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(reloadRequestBroadcastReceiver, IntentFilter("RELOAD_REQUEST_BROADCAST_RECEIVER"))
    }

    /**
     * The receiver is unregistered before super.onDestroy, while requireContext still succeeds,
     * matching the registration in onCreate.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(reloadRequestBroadcastReceiver)
        super.onDestroy()
    }

    /**
     * The receiver is built when the fragment is constructed, so it exists before onCreate
     * registers it.
     */
    private val reloadRequestBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only intents carrying this extra trigger a reload; the false default applies only if
            // the extra is not a boolean.
            if (intent.hasExtra("RELOAD the bottom sheet?")) {
                onReloadRequested(intent.getBooleanExtra("RELOAD the bottom sheet?", false))
            }
        }
    }

    companion object
}
