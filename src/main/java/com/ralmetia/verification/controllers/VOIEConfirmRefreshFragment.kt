/*
 * Shows when an order's data was last updated and lets the user ask the hosting VOIEPageFragment
 * to refresh that order.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.graphql.LayoutIds
import app.ui.binding.ButtonRowBinding

class VOIEConfirmRefreshFragment : AbstractVOIEFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(LayoutIds.voieConfirmRefresh,container,false);

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        val binding = ButtonRowBinding.bind(view);
        // A missing updatedAt puts fixed error text in the label, and a missing orderGuid becomes
        // an empty string that still reaches showRefreshing.
        val updatedAt = this.arguments?.getString("updatedAt") ?: "ERROR RETRIEVING DATA";
        val orderGuid = this.arguments?.getString("orderGuid") ?: "";
        binding.labelText.text = updatedAt;
        binding.actionButton.setOnClickListener { requireVOIEPageFragment().showRefreshing(orderGuid) };
    }
}
