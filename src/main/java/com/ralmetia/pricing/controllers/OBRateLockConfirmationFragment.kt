/*
 * Shows a rate lock confirmation panel. The binding is inflated in onCreateView and used in
 * onViewCreated, and that order is required because it is lateinit. An optional borrower name
 * fills labelTwo, and labelOne is shown only when isLosPushEnabled is true. The first button calls
 * navigateToRateLockRequest and the second calls onBackButton.
 */
package com.ralmetia.pricing.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ButtonPanelBinding
import app.graphql.ResourceIds
import app.util.show

class OBRateLockConfirmationFragment : AbstractOBFragment() {
    private lateinit var binding: ButtonPanelBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ButtonPanelBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            val borrowerName = it.getString("RATE_LOCK_BORROWER_NAME")

            // A null or blank name leaves labelTwo with its layout text.
            if (!borrowerName.isNullOrBlank()) {
                binding.labelTwo.text = getString(ResourceIds.borrowerNameMessage, borrowerName)
            }
        }

        if (requireOBActivity().isLosPushEnabled()) {
            binding.labelOne.show()
        }

        binding.firstButton.setOnClickListener {
            requireOBActivity().navigateToRateLockRequest()
        }

        binding.secondButton.setOnClickListener {
            requireOBActivity().onBackButton()
        }
    }
}
