/*
 * Shows a pending banner with a progress bar while a pricing run or rate lock finishes, then moves
 * to the screen that matches the result. Progress values from the activity are copied into a
 * LiveData that the Compose banner observes. When a result arrives, the bar jumps to 100 and the
 * selection is cleared. For rate-lock outcomes the current lock status is checked first, then the
 * result is applied after a one-second delay. The isRateLock argument decides the menu, the banner
 * text and what the banner action does.
 */
package com.ralmetia.pricing.controllers

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import app.graphql.R
import app.util.showShortToast

class OBPendingFragment : AbstractOBFragment() {
    /**
     * Read from the "IS_RATE_LOCK" argument in onCreateView and false when the argument is
     * missing; the menu, banner and action click all branch on it.
     */
    private var isRateLock = false

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // In rate-lock mode no menu is added, so the only way out is the banner action.
        if (!isRateLock) {
            inflater.inflate(R.menu.removal_bar, menu)
            menu.findItem(R.id.id_done)?.apply {
                actionView?.setOnClickListener {
                    requireOBActivity().finish()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must be set here, before setHasOptionsMenu in onViewCreated leads to onCreateOptionsMenu
        // reading it.
        isRateLock = arguments?.getBoolean("IS_RATE_LOCK") ?: false
        val pendingText: MutableState<String> = mutableStateOf(getString(R.string.pricing_pending))
        // Starts at 0 so the banner shows an empty bar until the activity reports progress.
        val progressLD = MutableLiveData(0f)

        requireOBActivity().getProgressState().observe(viewLifecycleOwner) {
            progressLD.value = it
        }
        requireOBActivity().getResultFlow().observe(viewLifecycleOwner) { status ->
            progressLD.value = 100f
            requireOBActivity().clearSelection()

            // Only these two outcomes wait for the rate-lock status call; every other status is
            // applied after the usual delay.
            if (status is ServicesState.RateLockSuccess || status is ServicesState.NotApplicable) {
                // Wait for the current rate lock status before navigating
                pendingText.value = getString(R.string.verifying_rate_lock)
                track(requireOBActivity().getRateLockStatus().subscribe(
                    { postStatusDelayed(status) },
                    {
                        requireOBActivity().showShortToast(R.string.ob_unable_rate_lock)
                        postStatusDelayed(status)
                    }
                ))
            } else {
                postStatusDelayed(status)
            }
        }

        return ComposeView(requireContext()).apply {
            setContent {
                val progress by progressLD.observeAsState(initial = 0f)
                // Runs on every recomposition: in rate-lock mode finishing stays blocked and the
                // banner text is reset to the locking message each time.
                if (isRateLock) {
                    requireOBActivity().setAllowFinish(false)
                    pendingText.value = getString(R.string.locking_rate_lock_info)
                }
                showPendingBanner(progress, pendingText.value, isRateLock) {
                    onActionClick()
                }
            }
        }
    }

    private fun onActionClick() {
        if (isRateLock) {
            requireOBActivity().closeActivity()
        } else {
            val quoteState = requireOBActivity().getQuoteState()
            val staleQuote = quoteState.value
            requireOBActivity().startRateLock()
            // Navigation waits for quoteState to emit a new value after the search restarts,
            // and navigates once.
            quoteState.removeObservers(viewLifecycleOwner)
            quoteState.observe(viewLifecycleOwner) {
                // Identity check: LiveData replays its current value to a new observer, and that
                // replayed stale object is skipped; any newly emitted object counts, even if its
                // content is equal.
                if (it !== staleQuote) {
                    quoteState.removeObservers(viewLifecycleOwner)
                    requireOBActivity().navigateToPricingResults()
                }
            }
        }
    }

    private fun postStatusDelayed(status: ServicesState) {
        // Posted on the main looper, so applyStatus runs on the UI thread one second later; if the
        // fragment has been removed by then, isAdded is false and nothing happens.
        Handler(Looper.getMainLooper()).postDelayed({ if (isAdded) applyStatus(status) }, 1000)
    }

    private fun applyStatus(pricingResult: ServicesState) {
        // Any other state is ignored, so the screen stays on the pending banner.
        when (pricingResult) {
            is ServicesState.Completed -> requireOBActivity().navigateToPricingProducts()
            is ServicesState.RequiresMoreInfo -> requireOBActivity().navigateToLosUpdate(pricingResult.missingLOSFields)
            is ServicesState.RateLockSuccess -> requireOBActivity().navigateToRateLockSuccess(pricingResult)
            is ServicesState.NotApplicable -> requireOBActivity().navigateToRateLockPending()
            is ServicesState.LabeledError -> requireOBActivity().navigateToRateLockError(pricingResult)
            else -> Unit
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
    }
}
