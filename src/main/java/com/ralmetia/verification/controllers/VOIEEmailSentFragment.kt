/*
 * Shows the email-sent message with the borrower's name, and its button closes the whole host
 * activity through the parent page fragment.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.graphql.LayoutIds
import app.graphql.ResourceIds2
import app.ui.binding.ActionRowBinding

class VOIEEmailSentFragment : AbstractVOIEFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.voieEmailSent, container, false);

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        val binding = ActionRowBinding.bind(view);
        // Without a borrowerName argument, the message is formatted with "the borrower" in place
        // of the name.
        val borrowerName = arguments?.getString("borrowerName") ?: "the borrower";
        binding.labelText.text = getString(ResourceIds2.voieEmailSentMessage,borrowerName);
        // hostActivity is reached through the page fragment, which throws if this fragment is not
        // hosted by a VOIEPageFragment.
        binding.actionButton.setOnClickListener { requireVOIEPageFragment().hostActivity.finish() }
    }
}
