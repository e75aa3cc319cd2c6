/*
 * Shows, in a bottom sheet, the milestone events fetched for one loan, whose key newInstance
 * stores in the arguments. onCreateView inflates the binding, then onViewCreated injects the
 * service provider and sets the list layout, both needed by loadContacts. Each onResume starts a
 * fresh fetch whose result, delivered on the main thread, either fills the list or shows the
 * message text; onPause disposes it so no callback runs while paused.
 */
package com.ralmetia.loans.client.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ServiceProvider
import app.loan.list.ItemAdapter
import app.loan2.Loan
import app.loan2.LoanKey
import app.loan2.RemoteLoanMilestoneEventsResponse
import app.resources.R
import app.stats.StatsLogger
import app.ui.binding.ListLoadingBinding
import app.util.getParcelableCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralmetia.GlobalApplication
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class LoanMilestoneContactDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; every other method reads it, so none may run before the view exists.
     */
    private lateinit var binding: ListLoadingBinding

    lateinit var snServiceProvider: ServiceProvider

    lateinit var contactRepository: StatsLogger

    /**
     * Holds the latest fetch; replaced on each resume and disposed on pause.
     */
    private var contactSubscription: Disposable? = null

    private fun initialize() {
        injectDependencies()
        setupRecyclerView()
    }

    private fun injectDependencies() {
        GlobalApplication.component().inject(this)
    }

    private fun setupRecyclerView() {
        binding.list.layoutManager = LinearLayoutManager(activity)
    }

    private fun loadContacts() {
        binding.progress.show()
        // Must match the key newInstance writes; with no key, no request is made.
        val loanID = arguments?.getParcelableCompat("abstract_loan_id", LoanKey::class.java)
        if (loanID != null) {
            val contactLoader = snServiceProvider.getGatewayService()
                .getLoanMilestoneEvents(loanID.guid, Loan.fromType(loanID.loanType))
                .observeOn(AndroidSchedulers.mainThread())
            contactSubscription = contactLoader.subscribe(
                { this.onContactsLoaded(it) },
                { handleLoadError(it) })
        }
    }

    private fun onContactsLoaded(response: RemoteLoanMilestoneEventsResponse) {

        binding.progress.hide()

        // The adapter is only set while attached to an activity, but the message toggle below runs
        // either way.
        activity?.let {
            binding.list.adapter = ItemAdapter(
                it.applicationContext,
                response.events
            )
        }
        if (response.events.isEmpty()) {
            binding.emptyText.visibility = View.VISIBLE
            binding.emptyText.text = getString(R.string.loan_milestone_contacts_empty)
        } else {
            binding.emptyText.visibility = View.GONE
        }
    }

    private fun handleLoadError(e: Throwable) {
        binding.progress.hide()
        // Errors reuse the empty-list text view, differing only in the message shown.
        binding.emptyText.text = getString(R.string.loan_milestone_contacts_error)
        binding.emptyText.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ListLoadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than once in onViewCreated means every return to the dialog
        // refetches.
        loadContacts()
    }

    override fun onPause() {
        contactSubscription?.dispose()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    companion object {
        fun newInstance(loanID: LoanKey): LoanMilestoneContactDialog {
            val dialog = LoanMilestoneContactDialog()
            val bundle = Bundle()
            bundle.putParcelable("abstract_loan_id", loanID)
            dialog.arguments = bundle
            return dialog
        }
    }
}
