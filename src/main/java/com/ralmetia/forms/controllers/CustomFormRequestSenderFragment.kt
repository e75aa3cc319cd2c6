/*
 * Shows a checklist of borrowers for a custom form request and submits the ones left checked. The
 * fragment reads the form type and loan key back from its arguments, asks the view model to load
 * the form, and redraws the whole list whenever the view model reports borrower changes. The
 * adapter records cleared rows rather than checked ones, so every borrower starts checked. The
 * header checkbox empties or fills that set, and each row's checkbox adds or removes its own
 * borrower. The action button submits every borrower not in the set and closes the activity on
 * success.
 */
package com.ralmetia.forms.controllers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.theme.DrawableIds
import app.di.ScreenVisitor
import app.form.AllowableCustomFormRequest
import app.form.CustomFormViewModel
import app.graphql.LayoutIds
import resources.StringIds
import app.loan2.LoanKey
import app.loan3.MenuIconHelper
import app.ui.binding.CheckableRowBinding
import app.ui.binding.RecyclerPanelBinding
import app.util.getParcelableCompat
import com.ralmetia.core.controllers.SNFragment

@Suppress("NewApi")
class CustomFormRequestSenderFragment : SNFragment() {
    companion object {
        /**
         * The bundle keys here must match the ones read in onViewCreated. A null loanKey is stored
         * as a null entry and reaches loadForm as null.
         */
        fun newInstance(formType: AllowableCustomFormRequest, loanKey: LoanKey?): CustomFormRequestSenderFragment {
            return CustomFormRequestSenderFragment().apply {
                arguments = bundleOf(
                    "FORM_TYPE" to formType,
                    "abstract_loan_id" to loanKey
                )
            }
        }
    }

    /**
     * Passing this fragment as the owner scopes the view model to it, so the fragment and its
     * adapter share one instance.
     */
    private val viewModel by viewModels<CustomFormViewModel>(
        ownerProducer = { this }
    )

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Drops views from the container that are still running removal animations before the new
        // view is inflated.
        container?.clearDisappearingChildren()
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(LayoutIds.CUSTOM_FORM_FRAGMENT, container, false) as ViewGroup
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        val binding = RecyclerPanelBinding.bind(v)
        val context = requireContext()
        val adapter = FormRequestAdapter(context, viewModel)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply { orientation = LinearLayoutManager.VERTICAL }
        // Every borrower update rebinds all rows, and the cleared set is kept across updates.
        viewModel.observeBorrowers(this) { adapter.notifyDataSetChanged() }
        binding.actionButton.setOnClickListener {
            // The activity finishes only if the submit succeeds. Errors go to reportError, and
            // the subscription is tracked so it can be disposed with the fragment.
            viewModel.submitBorrowers(adapter.getUnselectedItems()).subscribe({ activity?.finish() }, ::reportError).apply { addDisposable(this) }
        }
        // Checked means every borrower is selected, so the cleared set is emptied. Unchecked puts
        // all current borrowers into the set.
        binding.checkBox.setOnCheckedChangeListener { _: CompoundButton, checked: Boolean ->
            adapter.setAllChecked(checked)
        }
        // Both values are read with the keys written in newInstance, and either is null when the
        // arguments are missing.
        viewModel.loadForm(
            arguments?.getParcelableCompat("FORM_TYPE", AllowableCustomFormRequest::class.java),
            arguments?.getParcelableCompat("abstract_loan_id", LoanKey::class.java)
        )
    }

    /**
     * Rows are fetched from the view model by position. The adapter only keeps the cleared set, so
     * matching relies on SelectedBorrower equality.
     */
    private inner class FormRequestAdapter(ctx: Context, private val viewModel: CustomFormViewModel) : RecyclerView.Adapter<FormRequestViewHolder>() {
        private val inflater = LayoutInflater.from(ctx)
        // Borrowers whose checkbox has been cleared
        private val selectedItems = mutableSetOf<CustomFormViewModel.SelectedBorrower>()

        /**
         * Example with three borrowers: unchecking the header puts all three into the set, so
         * getUnselectedItems returns an empty list. Checking it again empties the set, and all
         * three are returned.
         */
        fun setAllChecked(checked: Boolean) {
            when (checked) {
                true -> selectedItems.clear()
                false -> selectedItems.addAll(viewModel.getBorrowers())
            }
            notifyDataSetChanged()
        }

        /**
         * Returns the borrowers missing from the cleared set, that is, the rows still checked, in
         * the view model's order.
         */
        fun getUnselectedItems(): List<CustomFormViewModel.SelectedBorrower> {
            return viewModel.getBorrowers().filterNot { it in selectedItems }
        }

        override fun getItemCount(): Int = viewModel.getBorrowerCount()

        override fun onBindViewHolder(holder: FormRequestViewHolder, position: Int) {
            // When the view model has no borrower at this position, the holder keeps whatever it
            // showed last.
            viewModel.getBorrowerAt(position)?.let { selected ->
                holder.bindModel(selected, selected !in selectedItems)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormRequestViewHolder {
            val view = inflater.inflate(LayoutIds.FORM_REQUEST_ITEM, parent, false)
            // The callback keeps the cleared set in step with each row. Adding a borrower that is
            // already present changes nothing, since it is a set.
            return FormRequestViewHolder(view, viewModel.formType.formType) { checked: Boolean, selected ->
                when (checked) {
                    true -> selectedItems.remove(selected)
                    false -> selectedItems.add(selected)
                }
            }
        }
    }

    private inner class FormRequestViewHolder(
        itemView: View,
        private val formType: String,
        private val onChecked: (Boolean, CustomFormViewModel.SelectedBorrower) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * The row binding is recreated from itemView on every bind rather than being cached in the
         * holder.
         */
        fun bindModel(model: CustomFormViewModel.SelectedBorrower, checked: Boolean) {
            val binding = CheckableRowBinding.bind(itemView)
            binding.secondaryText.setText(model.borrower.email)
            binding.primaryText.setText(model.borrower.getFullName())
            // A status badge is only shown for e-consent requests
            val type = when (formType) {
                "econsent_request" -> when (model.borrower.econsentStatus.lowercase()) {
                    "accepted" -> RequestStatus.ACCEPTED
                    "rejected", "declined" -> RequestStatus.REJECTED
                    "requested", "pending", "requestedmuted" -> RequestStatus.REQUESTED
                    else -> null
                }
                else -> null
            }
            // INVISIBLE keeps the badge's space in the layout, so rows with and without a status
            // line up.
            when (type) {
                null -> binding.tertiaryText.isInvisible = true
                else -> {
                    binding.tertiaryText.isVisible = true
                    binding.tertiaryText.setText(type.labelRes)
                    // The status icon is placed above the label text, with no drawables on the
                    // other sides.
                    binding.tertiaryText.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        MenuIconHelper.getDrawable(itemView.context, type.iconRes),
                        null,
                        null
                    )
                }
            }
            // The old listener is removed before isChecked is restored. Otherwise a recycled row
            // would report its previous borrower through onChecked.
            binding.checkBox.setOnCheckedChangeListener(null)
            binding.checkBox.isChecked = checked
            binding.checkBox.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
                onChecked.invoke(isChecked, model)
            }
        }
    }

    /**
     * Pairs each e-consent status with its badge label and its icon.
     */
    private enum class RequestStatus(
        @StringRes val labelRes: Int,
        @DrawableRes val iconRes: Int
    ) {
        REQUESTED(iconRes = DrawableIds.REQUESTED_ICON, labelRes = StringIds.REQUESTED_LABEL),
        ACCEPTED(iconRes = DrawableIds.ACCEPTED_ICON, labelRes = StringIds.ACCEPTED_LABEL),
        REJECTED(iconRes = DrawableIds.REJECTED_ICON, labelRes = StringIds.REJECTED_LABEL)
    }
}
