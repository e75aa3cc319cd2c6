/*
 * Lets the user pick one of two report types from a two-text layout. Each view's click listener
 * stores a different resolved string in the shared view model's creditType and then navigates to
 * the same next destination. The view model is scoped to the activity, so later screens read that
 * choice. The binding is assigned in onCreateView and must exist before onViewCreated wires the
 * listeners.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.di.ScreenVisitor
import app.graphql.ResourceIds
import resources.ResourceStrings
import app.ui.binding.TextPairBinding
import com.ralmetia.core.controllers.SNFragment

class CreditChooseReportTypeFragment : SNFragment() {

    private val viewModel: LoanCreditViewModel by activityViewModels()

    /**
     * Assigned in onCreateView; any access before that throws because it is lateinit.
     */
    private lateinit var binding: TextPairBinding

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = TextPairBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The subtitle view selects the credit report type and the title view the alternate type;
        // the mapping is by view, not by the text shown.
        binding.subtitleView.setOnClickListener { onCreditReportClick(it) }
        binding.titleView.setOnClickListener { onAlternateReportClick(it) }
    }

    // Handles the click event for selecting the credit report type
    private fun onCreditReportClick(view: View) {
        // The stored value is the resource text resolved for the current configuration, not a
        // fixed key.
        viewModel.creditType = getString(ResourceStrings.creditReportType)
        findNavController().navigate(ResourceIds.creditReportTypeNextDestination)
    }

    // Handles the click event for selecting the other report type
    private fun onAlternateReportClick(view: View) {
        viewModel.creditType = getString(ResourceStrings.alternateReportType)
        findNavController().navigate(ResourceIds.creditReportTypeNextDestination)
    }
}
