/*
 * Shows the result screen of a VOIE order in one of two modes, chosen by the "fromForm" argument.
 * A new order from the form gets a success icon, a message naming the borrower, and a button that
 * finishes the host activity. Otherwise an existing order is described with its date, and the
 * button opens the email-sent step for its order guid.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import app.common.theme.DrawableIds
import app.graphql.LayoutIds
import app.graphql.ResourceIds2
import app.ui.binding.OrderedBinding
import app.util.isTruthy

/**
 * Confirmation screen shown after form submission or when viewing an already-ordered VOIE.
 */
class VOIEOrderedFragment : AbstractVOIEFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.VOIE_ORDERED, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = OrderedBinding.bind(view)
        // Missing arguments or a missing "fromForm" read as false, so the screen falls back to the
        // existing-order mode.
        val isNew = arguments?.getBoolean("fromForm").isTruthy()
        // Missing text arguments fall back to fixed wording instead of null.
        val borrowerName = arguments?.getString("borrowerName") ?: "the borrower"
        val formattedDate = arguments?.getString("orderDate") ?: "N/A"
        val orderGuid = arguments?.getString("orderGuid")

        if (isNew) {
            binding.icon.setImageDrawable(AppCompatResources.getDrawable(requireVOIEPageFragment().hostActivity, DrawableIds.SUCCESS_ICON))
            binding.messageText.text = getString(ResourceIds2.ORDERED_FORM_MESSAGE, borrowerName)
            binding.actionButton.setText(ResourceIds2.FINISH_BUTTON)
            binding.actionButton.setOnClickListener {
                requireVOIEPageFragment().hostActivity.finish()
            }
        } else {
            binding.icon.setImageDrawable(AppCompatResources.getDrawable(requireVOIEPageFragment().hostActivity, DrawableIds.ERROR_ICON))
            binding.messageText.text = getString(ResourceIds2.ORDERED_MESSAGE, formattedDate, borrowerName)
            binding.actionButton.setText(ResourceIds2.VIEW_ORDER_BUTTON)
            binding.actionButton.setOnClickListener {
                // Without an order guid the button does nothing.
                if (orderGuid != null) {
                    requireVOIEPageFragment().showEmailSent(orderGuid)
                }
            }
        }
    }
}
