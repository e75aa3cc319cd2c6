/*
 * Shows the approve prompt for one order; a tap asks the hosting VOIEPageFragment to start loading
 * by that order's guid.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.graphql.LayoutIds
import app.ui.binding.VoieConfirmApproveBinding

class VOIEConfirmApproveFragment : AbstractVOIEFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
        = inflater.inflate(LayoutIds.voieConfirmApprove, container, false);

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        val binding = VoieConfirmApproveBinding.bind(view);
        // A missing orderGuid argument becomes an empty string, and that empty value is still
        // passed on.
        val orderGuid = this.arguments?.getString("orderGuid") ?: "";
        // The parent lookup happens at tap time and throws IllegalStateException if the host is
        // not a VOIEPageFragment.
        binding.approveButton.setOnClickListener { requireVOIEPageFragment().startLoading(orderGuid) };
    }
}
