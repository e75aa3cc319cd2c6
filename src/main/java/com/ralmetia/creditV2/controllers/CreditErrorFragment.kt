/*
 * Shows the error title, message and GraphQL error text held in the shared view model's
 * statusMessage, and offers a retry. Retry runs whatever retryMethod the screen that navigated
 * here set, then watches loadingState. Once loading reports false, an empty gqlError restarts the
 * activity; otherwise the fresh error texts are rebound.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.di.ScreenVisitor
import app.ui.binding.CreditErrorBinding as ErrorBinding
import com.ralmetia.core.controllers.SNFragment

class CreditErrorFragment: SNFragment() {

    private val viewModel: LoanCreditViewModel by activityViewModels()

    private lateinit var binding: ErrorBinding

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindErrorDetails()

        binding.retryButton.setOnClickListener { onRetryButtonClick(it) }
    }

    private fun onRetryButtonClick(view: View) {
        viewModel.retryMethod.invoke()
        // Clearing earlier observers first keeps repeated taps from stacking callbacks. With
        // LiveData, if loadingState already holds false, the new observer fires at once with that
        // value.
        viewModel.loadingState.removeObservers(viewLifecycleOwner)
        viewModel.loadingState.observe(viewLifecycleOwner) { onErrorStateChanged(it) }
    }

    // Handles state changes for loading and error scenarios
    private fun onErrorStateChanged(isLoading: Boolean) {
        if (!isLoading) { // Only proceed if loading state is false
            if (viewModel.statusMessage.gqlError.isEmpty()) {
                // Finishing clears the activity-scoped view model, and relaunching with the same
                // intent restarts the flow from its beginning.
                requireActivity().finish()
                startActivity(requireActivity().intent)
            } else {
                bindErrorDetails()
            }
        }
    }

    // Binds error details to the UI components
    private fun bindErrorDetails() {
        binding.titleView.text = viewModel.statusMessage.errorTitle
        binding.subtitleView.text = viewModel.statusMessage.errorMessage
        binding.detailsView.text = viewModel.statusMessage.gqlError
    }
}
