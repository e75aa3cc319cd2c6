/*
 * Shows a bottom sheet listing the borrower pairs of one loan, whose LoanKey newInstance stores in
 * the fragment arguments. Each resume calls load, which reads that key and asks LoanViewModel to
 * fetch the loan. The observer set up in onViewCreated passes every emitted loan to bindLoan,
 * which fills the RecyclerView and wires the details link. Tapping a borrower opens
 * ContactBottomSheet and closes this sheet. The details link goes to either the LoanDetailsV2
 * screen or LoanBottomSheet, depending on partner permissions.
 */
package com.ralmetia.loans.client.dialogs

import app.loan.list.BorrowerPairAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.loans.client.activities.LoanDetailsV2
import app.di.ScreenVisitor
import javax.inject.Inject
import app.loan2.Loan
import app.loan2.LoanKey
import app.nexus.settings.UserPermissions
import resources.R
import app.util.getParcelableCompat
import app.util.inflateView
import app.loan.LoanViewModel

class AdditionalBorrowersBottomSheet : AbstractVOABottomSheet(),
    BorrowerPairAdapter.OnBorrowerClickListener {
    private val loanViewModel by viewModels<LoanViewModel>()
    @Inject
    lateinit var userPermissions: UserPermissions
    /**
     * Set only in bindLoan, and reading it before a non-null loan has been bound throws.
     * onItemClick therefore depends on the list having been filled by bindLoan.
     */
    lateinit var loan: Loan
    companion object {
        fun newInstance (loanId: LoanKey): AdditionalBorrowersBottomSheet {
            val abstractLoanBottomSheetFragment = AdditionalBorrowersBottomSheet()
            val args = Bundle()
            // This key name must match the one read back in load; otherwise load finds no id and
            // dismisses the sheet.
            args.putParcelable("abstract_loan_id", loanId)
            abstractLoanBottomSheetFragment.arguments = args
            return abstractLoanBottomSheetFragment
        }
    }
    override fun inject(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onItemClick(v: View, position: Int) {
        // The clicked adapter position is passed on unchanged together with the bound loan's key,
        // and this sheet closes once the contact sheet is shown.
        val bottomSheetFragment: ContactBottomSheet = ContactBottomSheet.newInstance(
            loan.loanKey, false, position)
        val ft = requireActivity().supportFragmentManager
        bottomSheetFragment.show(ft, "ContactBottomSheet")
        this.dismiss()
    }

    private fun openLoan(loan: Loan, view: View) {
        // Partners with the new loan experience get the full details screen instead of the sheet
        if (userPermissions.isPartner && userPermissions.hasPermission("enable_new_partner_loan_experience")) {
            val intent = Intent(context, LoanDetailsV2::class.java)
            intent.putExtra(LoanDetailsV2.getLoanGuidKeyName(), loan.loanKey.guid)
            startActivity(intent)
        } else {
            // In this branch the loan sheet replaces this one, which is then dismissed; the
            // partner branch above starts the activity and leaves this sheet open.
            LoanBottomSheet.newInstance(
                activity?.supportFragmentManager,
                loan.loanKey
            )
            dismiss()
        }
    }

    fun bindLoan(loan: Loan?, view: View) {
        // A null emission closes the sheet rather than showing an empty list.
        if (loan == null) {
            dismiss()
            return
        }

        this.loan = loan
        val borrowersToShowDetails: TextView = view.findViewById(R.id.borrowersToShowDetails)
        borrowersToShowDetails.setOnClickListener { childView ->
            openLoan(loan, childView)
        }
        val context = requireContext()
        val borrowerPairListAdapter = BorrowerPairAdapter(context, loan, this)
        val linearLayoutManager = LinearLayoutManager(this.context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        val rcvBorrowers: RecyclerView = view.findViewById(R.id.rcvBorrowers)
        rcvBorrowers.layoutManager = linearLayoutManager
        rcvBorrowers.adapter = borrowerPairListAdapter
        borrowerPairListAdapter.setBorrowerPairs(loan.parties)
    }

    override fun load(forceReload: Boolean) {
        val loanId = arguments?.getParcelableCompat("abstract_loan_id", LoanKey::class.java)
        if (loanId == null) {
            dismiss()
            return
        }
        loanViewModel.loadLoan(loanId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val activity = activity
        // Returns null when the fragment is not attached to an activity.
        return activity?.inflateView(R.layout.bottom_sheet_additional_borrowers)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loanViewModel.loanLiveData.observe(this) {
            bindLoan(it, view)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the sheet requests the loan again, and the
        // observer then rebinds the list.
        load(false)
    }
}
