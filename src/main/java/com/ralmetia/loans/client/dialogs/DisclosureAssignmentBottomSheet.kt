/*
 * Shows one disclosure assignment in a bottom sheet and reports which of its actions the user
 * taps. newInstance serializes the assignment into the fragment arguments and shows the sheet, and
 * the assignment is parsed back lazily on first use. onCreateDialog resolves a RequestHandler if
 * none is set yet and inflates the views, after which onResume and reload fill them through
 * refreshViews. Each recognised action option becomes a clickable view, and a click dismisses the
 * sheet and passes the assignment and the option to the handler.
 */
package com.ralmetia.loans.client.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import app.loan2.ActionOption
import app.loan2.Assignment
import app.loan2.LoanKey
import app.ui.binding.DetailInfoBinding
import app.di.ScreenVisitor
import app.network2.JsonBodyUtils
import org.json.JSONObject
import resources.R
import app.util.DateParser
import app.util.findFirstChildFragment
import app.util.hide
import app.util.isPresent
import app.util.show

class DisclosureAssignmentBottomSheet : SNBottomSheet() {
    /**
     * Parsed from the "assignment" argument on first access, so the arguments written by
     * newInstance must be in place before any view is filled.
     */
    private val assignment by lazy {
        Assignment.CREATOR.fromJson(JSONObject(arguments?.getString("assignment") ?: ""))
    }
    private lateinit var binding: DetailInfoBinding
    /**
     * Mutable because a second lookup happens in onCreateDialog when this one finds nothing.
     */
    private var requestHandler: RequestHandler? = null

    init {
        // Host activity first, then the parent fragment, then a fragment of the activity
        requestHandler =
                (activity as? RequestHandler) ?:
                        (parentFragment as? RequestHandler) ?:
                                activity?.supportFragmentManager?.fragments?.firstOrNull() as? RequestHandler
    }

    /**
     * Receives the assignment and the chosen option after the sheet has already been dismissed.
     */
    interface RequestHandler {
        fun onActionSelected(assignment: Assignment, action: ActionOption)
    }

    override fun inject(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /** The sheet's reload (a reload broadcast, a form's result) refreshes its views. */
    override fun reload(forceReload: Boolean) = refreshViews(forceReload)

    fun refreshViews(forceReload: Boolean) {
        // The binding is assigned only in onCreateDialog, together with the dialog, so reading it
        // before a dialog exists would throw an uninitialized lateinit error.
        dialog?: return

        binding.emailView.text = assignment.label

        if (assignment.subLabel.isPresent()) {
            binding.phoneView.text = assignment.subLabel
            binding.phoneView.show()
        } else {
            binding.phoneView.hide()
        }

        if (assignment.typeLabel.isPresent()) {
            binding.addressView.text = assignment.typeLabel
            binding.addressView.show()
        } else {
            binding.addressView.hide()
        }

        // These views start hidden, and only those claimed below by the due date or by an action
        // option are shown again.
        binding.dateView.hide()
        binding.footerView.hide()
        binding.titleView.hide()
        binding.statusView.hide()
        binding.amountView.hide()
        binding.typeView.hide()
        binding.nameView.hide()

        if(assignment.dueDate.isPresent()) {
            binding.nameView.show()
            binding.nameView.text = getString(R.string.due_date, DateParser.formatDate(assignment.dueDate))
        }

        // Each type string picks a view, and unknown types give null and are skipped. Some types
        // share a view: with "esign" followed by "accept" in the list, dateView shows the "accept"
        // label and its click listener, because the later option overwrites the earlier one.
        for (actionOption in assignment.actionOptions) {
            val view = when (actionOption.type) {
                "upload_disclosure_doc" -> binding.typeView
                "esign" -> binding.dateView
                "print" -> binding.statusView
                "scan_disclosure_doc" -> binding.amountView
                "contact" -> binding.noteView
                "view" -> binding.footerView
                "upload" -> binding.typeView
                "scan" -> binding.amountView
                "accept" -> binding.dateView
                else -> null
            }
            view?.show()
            view?.text = actionOption.label
            view?.setOnClickListener {
                onActionClick(actionOption, it)
            }
        }
    }

    /**
     * Dismisses first, then notifies the handler; if no handler was found, a tap only closes the
     * sheet.
     */
    private fun onActionClick(actionOption: ActionOption, view: View) {
        dismiss()
        requestHandler?.onActionSelected(assignment, actionOption)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The fallback takes the first child fragment if findFirstChildFragment finds one.
        // Otherwise it takes the activity's first fragment, but only if that fragment is a
        // DocHandlerFragment that also implements RequestHandler; else the handler stays null.
        if (requestHandler == null) {
            requestHandler = if (activity?.supportFragmentManager?.findFirstChildFragment() != null) {
                activity?.supportFragmentManager?.findFirstChildFragment() as RequestHandler
            } else {
                activity?.supportFragmentManager?.fragments?.firstOrNull() as? DocHandlerFragment as? RequestHandler
            }
        }

        val dialog = BottomSheetDialog(
            requireContext()
        )
        // refreshViews depends on this assignment and on the dialog existing.
        binding = DetailInfoBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        dialog.show()
        return dialog
    }

    override fun onResume() {
        super.onResume()
        refreshViews(false)
    }

    companion object {

        /**
         * The loan key, when given, is stored under "abstract_loan_id". The sheet is shown right
         * away under a fixed tag.
         */
        fun newInstance(
            fm: FragmentManager,
            abstractLoanId: LoanKey?,
            assignment: Assignment
        ): DisclosureAssignmentBottomSheet {
            val dialog = DisclosureAssignmentBottomSheet()
            val args = Bundle()
            args.putString("assignment", JsonBodyUtils.mapToJsonString(assignment.toJsonMap()))
            abstractLoanId?.let { args.putParcelable("abstract_loan_id",
                it
            ) }
            dialog.arguments = args
            dialog.show(fm, "DisclosureAssignmentBottomSheet")
            return dialog
        }
    }
}
