/*
 * Shows a pending credit order from the activity-scoped LoanCreditViewModel, starts status polling
 * and reacts to the polled result. Each onViewCreated calls pollOrderStatus and then observes
 * pollingState with viewLifecycleOwner, so the observer is dropped when the view is destroyed. A
 * false result finishes the activity and, unless timedOut is set, relaunches it with its own
 * intent. A true result changes nothing here.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ui.binding.CreditOrderPendingBinding
import com.ralmetia.core.controllers.SNFragment
import app.di.ScreenVisitor
import res.R
import app.util.DateParser
import app.util.capitalizeFirst
import app.util.formatMonthDay

class CreditOrderPendingFragment : SNFragment() {

    private val viewModel by activityViewModels<LoanCreditViewModel>()

    private lateinit var binding: CreditOrderPendingBinding

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CreditOrderPendingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.creditTypeText.text = String.format(getString(R.string.credit_order_copy_1), viewModel.creditType.capitalizeFirst())
        binding.orderDateText.text = String.format(getString(R.string.credit_order_copy_2), formatMonthDay(DateParser.parseDate(viewModel.description)))
        binding.borrowersText.text = viewModel.borrowers.value?.joinToString(" & ") { it.fullName }
        binding.pendingDetailText.text = String.format(getString(R.string.credit_order_pending_copy_3), viewModel.creditType.capitalizeFirst())
        // Unlike the two lines above, this copy receives creditType without capitalizeFirst.
        binding.pendingNoteText.text = String.format(getString(R.string.credit_order_pending_copy_4), viewModel.creditType)

        viewModel.pollOrderStatus().also {
            viewModel.pollingState.observe(viewLifecycleOwner) { handleResult(it) }
        }
    }

    private fun handleResult(success: Boolean) {
        if(!success) {
            // finish runs first and startActivity then reuses the same intent, so the old instance
            // closes and a new one starts; with timedOut true the activity only ends.
            requireActivity().finish()
            if (!viewModel.timedOut) {
                startActivity(requireActivity().intent) // restart activity unless polling timed out. handle timeout by ending activity
            }
        }

    }

}
