/*
 * Renders a failed credit order screen from the activity-scoped LoanCreditViewModel and the
 * injected CustomStringsStore, and offers retry navigation only when the view model allows
 * ordering. onCreateView sets binding first, then onViewCreated fills every text field and sets up
 * the button. cRes is lateinit, so it must be assigned before onViewCreated runs, or reading it
 * throws UninitializedPropertyAccessException.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.ui.binding.CreditOrderFailedBinding
import com.ralmetia.core.controllers.SNFragment
import app.di.ScreenVisitor
import res.R
import app.nexus.settings.CustomStringsStore
import app.util.DateParser
import app.util.capitalizeFirst
import app.util.formatMonthDay
import app.util.formatPhoneNumber
import app.util.hide
import app.util.show

class CreditOrderFailedFragment: SNFragment() {

    /**
     * activityViewModels returns the instance scoped to the host activity, so values set elsewhere
     * in that activity are read here.
     */
    private val viewModel by activityViewModels<LoanCreditViewModel>()
    lateinit var cRes: CustomStringsStore

    private lateinit var binding: CreditOrderFailedBinding

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CreditOrderFailedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.creditTypeText.text = String.format(getString(R.string.credit_order_copy_1), viewModel.creditType.capitalizeFirst())
        binding.orderDateText.text = String.format(getString(R.string.credit_order_copy_2), formatMonthDay(DateParser.parseDate(viewModel.description)))
        // Borrower names are joined with " & ", so two borrowers give "<first> & <second>"; with
        // no borrowers value the text is set to null.
        binding.borrowersText.text = viewModel.borrowers.value?.joinToString(" & ") { it.fullName }
        binding.supportPhoneText.text = String.format(getString(R.string.credit_order_failed_copy_3), formatPhoneNumber(cRes.getString("support_phone")))

        // The retry button is shown and given a listener only when isOrderCreditEnabled is true;
        // otherwise it is hidden and gets no listener.
        if (viewModel.isOrderCreditEnabled) {
            binding.retryButton.show()
            binding.retryButton.setOnClickListener { navigateToRetry(it) }
        }
        else binding.retryButton.hide()
    }

    private fun navigateToRetry(view: View) {
        findNavController().navigate(R.id.action_retry_order)
    }

}
