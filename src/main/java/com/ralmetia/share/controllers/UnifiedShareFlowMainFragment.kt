package com.ralmetia.share.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import app.graphql.LayoutIds
import app.graphql.ResourceIds
import app.prospect.ContactsViewModel
import app.ui.binding.FragmentShareMainLayoutBinding
import com.ralmetia.share.dialogs.UnifiedShareFlowBottomSheet
import kotlinx.coroutines.launch

/**
 * Entry screen of the share flow. Once the view is created, it either shows the bottom sheet or
 * navigates away.
 */
class UnifiedShareFlowMainFragment : Fragment() {
    private val viewModel: ContactsViewModel by activityViewModels()
    private lateinit var binding: FragmentShareMainLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            LayoutIds.fragment_unified_share_flow_main,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentShareMainLayoutBinding.bind(view)
        // Runs in the fragment's lifecycleScope, so the check is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch {
            if (viewModel.hasSearchResults(viewModel.partnerContact.id)) {
                UnifiedShareFlowBottomSheet.show(activity?.supportFragmentManager, true)
            } else {
                // The secondary button is used only to find the NavController for this view.
                Navigation.findNavController(binding.partnerSecondaryButton)
                    .navigate(ResourceIds.partner_secondary_action)
            }
        }
    }
}
