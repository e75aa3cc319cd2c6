/*
 * Works out which loan a screen should use and reports it as a map from LoanType to an optional
 * LoanKey. `onCreate` takes the first path that applies. Missing permissions report LOAN to null,
 * and an active loan request is reported as it is. Otherwise loans are refreshed and observed
 * once: none reports LOAN to null, exactly one is picked automatically, and several fill a list
 * dialog where a tap picks a row. Every path dismisses the dialog before it calls the single
 * callback set by `show`.
 */
package com.ralmetia.scanner.controllers

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNDialogFragment
import app.di.ScreenVisitor
import app.loans.ui.LoanListViewModel
import app.loan2.AbstractLoan
import app.loan2.Loan
import app.loan2.LoanApp
import app.loan2.LoanKey
import app.loan2.LoanRequestViewModel
import app.graphql.ResourceIds2
import app.nexus.settings.UserPermissions
import app.loans3.LoanType
import app.util.NumberFormats
import app.util.ViewExtensions.applyRippleBackground
import app.util.observeOnce

class MultiLoanChooser : SNDialogFragment() {

    /**
     * This is filled by the component visit in `injectComponent`. It is read in `onCreate`.
     */
    lateinit var userPermissions: UserPermissions
    private val activeLoanViewModel by activityViewModels<LoanRequestViewModel>()
    private val loanListViewModel: LoanListViewModel by activityViewModels()

    private lateinit var onComplete: (Map<LoanType, LoanKey?>) -> Unit
    /**
     * Starts empty so the dialog can be built before the loans arrive; `replaceLoans` fills it in
     * place.
     */
    private var adapter = LoanAdapter(ArrayList())

    override fun injectComponent(component: ScreenVisitor) {
        component.visit(this)
    }

    private fun onLoansLoaded(loans: List<AbstractLoan>) {
        // Zero loans report LOAN to null, and one loan is chosen without asking. Only two or more
        // loans are shown for the user to pick.
        when (loans.size) {
            0 -> finishWithLoanId()
            1 -> finishWithLoans(loans.first())
            else -> adapter.replaceLoans(loans)
        }
    }

    private fun finishWithLoans(loan: AbstractLoan) {
        dismiss()

        // A loan app yields two entries: LOAN maps to its `loanID` and LOAN_APP to its `metadata`.
        // Any other loan yields one entry keyed by its own `loanType`.
        if (loan is LoanApp) {
            onComplete(mapOf(
                LoanType.LOAN to loan.loanID,
                LoanType.LOAN_APP to loan.metadata
            ))
        }
        else {
            onComplete(mapOf(loan.loanType to loan.metadata))
        }
    }

    private fun finishWithLoanId(loanKey: LoanKey? = null) {
        dismiss()

        // A null key means no loan was found, reported as LOAN to null. A given key is stored
        // under its own `loanType`.
        if (loanKey != null) {
            onComplete(mapOf(loanKey.loanType to loanKey))
        }
        else {
            onComplete(mapOf(LoanType.LOAN to null))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is missing when the fragment was recreated rather than created through
        // `show`, so there is no one to report to.
        if (!::onComplete.isInitialized) {
            dismiss()
            return
        }

        if (!userPermissions.hasMultiLoanAndMultiDoc() || !userPermissions.isAppUser) {
            finishWithLoanId()
            return
        }

        val loanKey = activeLoanViewModel.currentLoanRequest
        if (loanKey != null) {
            finishWithLoanId(loanKey)
        }
        else {
            // Forces a reload, then takes only the next emission of the loans LiveData, tied to
            // the activity's lifecycle.
            loanListViewModel.refreshLoans(true)

            loanListViewModel.getLoansLiveData().observeOnce(requireActivity()) {
                onLoansLoaded(it as List<AbstractLoan>)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        injectComponent(GlobalApplication.appComponent())

        val recyclerView = RecyclerView(requireContext())
        recyclerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter

        return AlertDialog.Builder(requireContext())
            .setTitle(ResourceIds2.multiLoanChooserTitle)
            .setView(recyclerView)
            .create()
    }

    inner class LoanAdapter(private val dataset: MutableList<AbstractLoan>) : RecyclerView.Adapter<LoanAdapter.LoanViewHolder>() {
        fun replaceLoans(newLoans: List<AbstractLoan>) {
            dataset.clear()
            dataset.addAll(newLoans)
            // The whole list is redrawn because the new list may share nothing with the old one.
            notifyDataSetChanged()
        }

        override fun getItemCount() = dataset.size

        override fun onBindViewHolder(holder: LoanViewHolder, position: Int) {
            val loan = dataset[position]
            val textView = holder.itemView.findViewById<TextView>(android.R.id.text1)

            when (loan) {
                is Loan.LoanEntity -> {
                    // A missing amount text falls back to "0.0", which parses to 0.0 and is shown
                    // as a zero currency amount. Any other text must parse as a Double.
                    val status = loan.loanAmountText ?: "0.0"
                    // A null or empty formatted address both show the missing-address string.
                    val address = if (loan.loanProperty?.formattedAddress.isNullOrEmpty()) getString(ResourceIds2.missingAddress) else loan.loanProperty?.formattedAddress ?: getString(ResourceIds2.missingAddress)
                    textView.text = getString(ResourceIds2.loanItemText, NumberFormats.formatCurrency(status.toDouble(), true), address)
                }
                is LoanApp -> {
                    textView.text = getString(ResourceIds2.loanAppItemText, loan.createdAtIndex, loan.identifier)
                }
            }

            // The listener is set again on each bind, so a recycled row always picks the loan now
            // bound to it.
            textView.setOnClickListener { finishWithLoans(loan) }
            textView.applyRippleBackground()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoanViewHolder {
            val view = layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false)
            return LoanViewHolder(view)
        }

        inner class LoanViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }

    companion object {
        /**
         * Adds the fragment through a plain transaction with its own tag, after the callback is
         * set.
         */
        fun show(manager: FragmentManager, onComplete: (Map<LoanType, LoanKey?>) -> Unit) {
            val chooser = MultiLoanChooser()
            chooser.onComplete = onComplete

            manager.beginTransaction()
                .run {
                    add(chooser, "MultiLoanChooser")
                    commit()
                }
        }
    }
}
