/*
 * Shows the result of a rate lock, inflating a card on success or a panel on failure, depending on
 * RATE_LOCK_SUCCESS. onCreateView copies the four argument values into fields and inflates only
 * one binding. onViewCreated must therefore use only the binding that matches lockSuccess, because
 * the other lateinit stays unset. On success the button dismisses the activity; on failure it
 * passes the stored error to handleRateLockError.
 */
package com.ralmetia.pricing.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.FrameCardBinding
import app.ui.binding.FramePanelBinding
import app.graphql.ResourceIds
import app.util.getParcelableCompat
import app.util.isTruthy

class OBRateLockResultFragment : AbstractOBFragment() {
    private lateinit var successBinding: FrameCardBinding

    private lateinit var failureBinding: FramePanelBinding

    private var lockSuccess = false

    private var lockPeriod: Int? = null

    private var lockPending = false

    private var lockError: ServicesState.LabeledError? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The comparison with true makes missing arguments count as false, so that case falls to
        // the failure layout.
        lockSuccess = arguments?.getBoolean("RATE_LOCK_SUCCESS") == true
        // Bundle.getInt returns 0 for an absent key, so this is null only when arguments itself is
        // null.
        lockPeriod = arguments?.getInt("RATE_LOCK_PERIOD")
        lockPending = arguments?.getBoolean("RATE_LOCK_PENDING") == true
        lockError = arguments?.let { bundle ->
            getParcelableCompat(
                bundle,
                "RATE_LOCK_ERROR",
                ServicesState.LabeledError::class.java,
            )
        }

        return if (lockSuccess) {
            successBinding = FrameCardBinding.inflate(inflater, container, false)
            successBinding.root
        } else {
            failureBinding = FramePanelBinding.inflate(inflater, container, false)
            failureBinding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (lockSuccess) {
            // A bundle without RATE_LOCK_PERIOD still reaches here with 0, so the period message
            // is formatted with 0.
            lockPeriod?.let {
                successBinding.titleView.text = getString(ResourceIds.successTitle)
                successBinding.descriptionView.text = getString(ResourceIds.lockPeriodMessage, it)
            }

            // This runs after the period text, so a pending lock overwrites both the title and the
            // description set above.
            if (lockPending.isTruthy()) {
                successBinding.titleView.text = getString(ResourceIds.pendingTitle)
                successBinding.descriptionView.text = getString(ResourceIds.pendingMessage)
            }

            successBinding.actionButton.setOnClickListener {
                requireOBActivity().dismissActivity()
            }
        } else {
            // Each field falls back to its own default, so an error with only a label still shows
            // the default title.
            failureBinding.nameText.text = lockError?.error ?: getString(ResourceIds.defaultErrorTitle)
            failureBinding.statusText.text = lockError?.label ?: getString(ResourceIds.defaultErrorMessage)

            failureBinding.actionButton.setOnClickListener {
                // lockError may be null here when no error was sent; it is passed on unchanged.
                requireOBActivity().handleRateLockError(lockError)
            }
        }
    }
}
