/*
 * Shows one of two screens, chosen from two boolean fragment arguments. Either it shows the parent
 * form, or, when LOS fields are missing and updating them is disabled, a read-only list of field
 * titles. onCreateView reads the flags and inflates the matching layout, and every later branch
 * relies on that choice. When the network check passes, onViewCreated observes the activity's loan
 * flow and sends each form through handleForm. handleForm dismisses dialogs and then either loads
 * the form or fills the list. The menu's submit action and the list's retry tap both lead back
 * into the activity's rate lock calls.
 */
package com.ralmetia.pricing.controllers

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListWithIconBinding
import com.ralmetia.forms.controllers.AbstractCustomFormFragment
import com.ralmetia.snui.widget.SNUIInput
import app.form.LoanForm
import app.graphql.MenuIds
import app.graphql.ResourceIds
import app.common.theme.StringIds
import app.common.theme.DrawableIds
import app.util.dpToPx
import app.util.hide
import app.util.ViewExtensions.setMarginLeft
import app.util.ViewExtensions.setMarginRight

class OBExtraFieldsFragment : AbstractCustomFormFragment() {
    /**
     * Set only in onCreateView's list branch, so reading it in form mode would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var extraFieldsBinding: ListWithIconBinding

    /**
     * Both flags stay false, which means form mode, until onCreateView copies them from the
     * arguments.
     */
    private var missingLosFields = false
    private var updateLosFieldsEnabled = false

    // The full form is shown unless LOS fields are missing and updating them is disabled
    private val isLosFormEnabled: Boolean
        get() {
            // For example, missing=true with enabled=false gives false (list mode), while
            // missing=false gives true whatever the second flag is.
            return if(missingLosFields) { updateLosFieldsEnabled } else true
        }

    /**
     * Repeats the lookup on every access and throws IllegalArgumentException when the host is not
     * an OBActivity, so every call site assumes that host.
     */
    private val activityOrThrow: OBActivity
        get() = requireActivity().let { if(it is OBActivity) it else null } ?: throw IllegalArgumentException("Fragment created on wrong activity")

    private fun onActionViewClicked(view: View) {
        activityOrThrow.startRateLock(true)

        // The observer from any earlier click is replaced. reloadForm ignores the form it receives and
        // restarts the rate lock flow.
        activityOrThrow.getQuoteState().removeObservers(viewLifecycleOwner)
        activityOrThrow.getQuoteState().observe(viewLifecycleOwner) { form -> this.reloadForm(form) }
    }

    private fun reloadForm(form: LoanForm) {
        activityOrThrow.startRateLockOrEdit(true)
    }

    /**
     * Wired only in list mode, on the list's content layout.
     */
    private fun onRetryClicked(view: View) {
        activityOrThrow.startRateLockOrEdit(true)
    }

    /**
     * Rows are plain title strings; diffCallback compares them by equality, so two equal titles
     * count as the same item.
     */
    inner class ExtraFieldsAdapter(private val context: Context) : ListAdapter<String, ExtraFieldsAdapter.InputViewHolder>(diffCallback) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InputViewHolder {
            // Each row is an SNUIInput built in code rather than inflated from a layout.
            val field = SNUIInput(context)
            return InputViewHolder(field)
        }

        override fun onBindViewHolder(holder: InputViewHolder, position: Int) {
            val input = holder.itemView as? SNUIInput
            if(input != null) {
                input.text = getItem(position)
                // Rows are read-only, and the 16dp side margins are reapplied on every bind.
                input.setEditable(false)
                input.setMarginLeft(dpToPx(16f, input.context.resources))
                input.setMarginRight(dpToPx(16f, input.context.resources))
            }
        }

        inner class InputViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }

    private fun handleForm(activity: OBActivity, form: LoanForm) {
        // Dialogs are dismissed on every emission, before either branch runs.
        activity.dismissAllDialogs()
        if(isLosFormEnabled) {
            onFormLoaded(form)
        } else {
            bindExtraFieldsList(form)
        }
    }

    private fun bindExtraFieldsList(form: LoanForm) {
        extraFieldsBinding.list.layoutManager =  LinearLayoutManager(activityOrThrow)
        extraFieldsBinding.list.adapter = ExtraFieldsAdapter(activityOrThrow).apply {
            // For example, three definitions where one has key obResultsType and one is
            // remoteCustom leave a single title. Each emission builds a new layout manager and
            // adapter.
            submitList(form.fieldDefinitions.filter { it.key != "obResultsType" && !it.remoteCustom }.map { it.title })
        }
    }

    override fun onPageValidated(loanForm: LoanForm) {

    }

    /**
     * An incomplete form is passed straight to the activity's rate lock submission.
     */
    override fun onFormIncomplete(form: LoanForm) {
        activityOrThrow.submitRateLockForm(form)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(MenuIds.extraFields, menu)
        // If the menu has no submit action view, no click handler is attached. The label changes
        // only when LOS push is enabled and otherwise keeps the layout's text.
        menu.findItem(ResourceIds.submitAction)?.actionView?.let {
            if(activityOrThrow.isLosPushEnabled()) {
                it.findViewById<TextView>(ResourceIds.actionText)?.text = getString(StringIds.losPushAction)
            }
            it.setOnClickListener { v -> onActionViewClicked(v) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Comparing with true turns a null arguments bundle into false.
        missingLosFields = arguments?.getBoolean("MISSING_LOS_FIELDS") == true
        updateLosFieldsEnabled = arguments?.getBoolean("UPDATE_LOS_FIELDS_ENABLED") == true

        return if(isLosFormEnabled) {
            super.onCreateView(inflater, container, savedInstanceState)
        } else {
            extraFieldsBinding = ListWithIconBinding.inflate(inflater, container, false)
            extraFieldsBinding.root
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activityOrThrow.dismissAllDialogs()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activityOrThrow.dismissAllDialogs()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // Home finishes the activity and still returns the parent's result; every other item
            // reports false.
            item.itemId == android.R.id.home -> {
                activityOrThrow.finish()
                super.onOptionsItemSelected(item)
            }
            else                    ->
                false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The parent's view setup runs only in form mode, because list mode inflated its own
        // layout.
        if(isLosFormEnabled) {
            super.onViewCreated(view, savedInstanceState)
        } else {
            extraFieldsBinding.contentLayout.setOnClickListener { v -> onRetryClicked(v) }
        }

        setHasOptionsMenu(true)

        // The header is hidden only in form mode, the one branch where the parent's view was
        // created.
        if(isLosFormEnabled) {
            binding.header.hide()
        }

        val backIcon = ResourcesCompat.getDrawable(activityOrThrow.resources, DrawableIds.backIcon, null)
        backIcon?.setTint(Color.WHITE)

        activityOrThrow.supportActionBar?.setHomeAsUpIndicator(backIcon)

        val act = activityOrThrow
        // Without network, no form is observed and the screen stays as inflated.
        if(act.checkNetwork()) {
            act.getLoanFlow().observe(viewLifecycleOwner) { form -> this.handleForm(act, form) }
        }
    }

    companion object {
        val diffCallback: DiffUtil.ItemCallback<String> = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }
        }
    }
}
