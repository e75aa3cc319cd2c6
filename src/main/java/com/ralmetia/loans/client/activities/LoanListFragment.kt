/*
 * Shows one paged list in a RecyclerView built in code. onViewCreated picks loans or loan
 * applications from the source argument that newInstance stores, sets up the matching adapter, and
 * starts collecting pages and a count from the activity-scoped view model. The adapter's load
 * states feed errorHandler and successHandler, and its clicks open a details screen. refreshList
 * holds the adapter's refresh so that a local broadcast can reload the list. The receiver is
 * registered from onViewCreated to onDestroyView, and the page and count collectors run in the
 * view lifecycle's scope.
 */
package com.ralmetia.loans.client.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.ScreenVisitor
import app.loan.list.ClickableItemAdapter
import app.loan.list.LoanListAdapter
import app.loan2.Loan
import app.loan2.LoanApp
import app.loan3.DrasaViaRepository
import app.loan3.LoanCoordinator
import app.loan3.LoanFilterStore
import app.loans.ui.LoanSearchViewModel
import app.loans2.LoanRepository
import app.loans2.LoansMetaStore
import app.loans3.LoanGroup
import app.nexus.settings.AppPrefs
import app.nexus.settings.ProfileRepository
import app.nexus.settings.UserPermissions
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.details.LoanDetailsActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * One page of the loan list (LoanListActivity's pager): the loans or the loan applications of its
 * source, paged from the screen's LoanSearchViewModel, so the search and the filters apply to
 * it. The page's count goes to the tab title; a tapped row opens its loan or application.
 */
class LoanListFragment : SNFragment() {
    lateinit var loanPaging: LoanRepository
    lateinit var loanStatusRepo: LoanFilterStore
    lateinit var drasaViaRepo: DrasaViaRepository
    /**
     * Passed to LoanListAdapter together with permissions.isServicerOrTeamMember. Both must be
     * injected before onViewCreated reaches showLoans, because reading an unset lateinit throws.
     */
    @Inject lateinit var loanRequestUtils: LoanCoordinator
    lateinit var loanRepository: app.loan3.LoanRepository
    lateinit var loanAppPaging: LoansMetaStore
    @Inject lateinit var permissions: UserPermissions
    lateinit var loanAppRepo: AppPrefs
    lateinit var loanSortOptions: ProfileRepository

    /** Set by LoanListViewPagerAdapter: told when a page fails to load, and when it has loaded. */
    var errorHandler: Function1<Throwable, Unit>? = null
    /**
     * Invoked with Unit each time the refresh state turns NotLoading, so it can fire again after
     * every reload, not just once.
     */
    var successHandler: Function1<Unit, Unit>? = null

    /**
     * Scoped to the activity, so every page of the pager shares one LoanSearchViewModel and its
     * search and filters.
     */
    private val searchViewModel: LoanSearchViewModel by activityViewModels()

    /**
     * A null result from fromKey, for a missing argument or any key it does not map, makes the
     * page show loans.
     */
    private val source: LoanGroup
        get() = LoanGroup.fromKey(arguments?.getString(ARG_SOURCE)) ?: LoanGroup.LOANS

    /**
     * Hands this fragment to the component's visit overload for LoanListFragment.
     */
    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * A bare vertical list; onViewCreated relies on this root being a RecyclerView when it casts
     * the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
        }

    /** Reloads the page's list from its first page. */
    private var refreshList: () -> Unit = {}

    /** A "REFRESH_LOAN_LIST_FRAGMENT" broadcast (LoanListActivity's refresh, a deleted loan app) reloads the list. */
    private val refreshReceiver = object : BroadcastReceiver() {
        // Calls whatever refreshList holds at that moment, which is the adapter set up by the
        // latest onViewCreated, because registration happens after that assignment.
        override fun onReceive(context: Context, intent: Intent) = refreshList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view as RecyclerView
        // The page shows loan applications only when the source is LOAN_APPS; every other group
        // shows loans.
        if (source == LoanGroup.LOAN_APPS) showLoanApps(list) else showLoans(list)
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(refreshReceiver, IntentFilter("REFRESH_LOAN_LIST_FRAGMENT"))
    }

    override fun onDestroyView() {
        // Pairs with the registration in onViewCreated, so each view of the fragment has exactly
        // one live registration.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver)
        super.onDestroyView()
    }

    private fun showLoans(list: RecyclerView) {
        val adapter = LoanListAdapter(context, permissions.isServicerOrTeamMember, loanRequestUtils)
        list.adapter = adapter
        refreshList = { adapter.refresh() }
        adapter.addLoadStateListener { reportLoad(it) }
        track(adapter.clicks().subscribe { loan -> openLoan(loan) })
        // Entries that are not Loan are dropped before submission, so the adapter only ever
        // receives loans.
        collectPages(searchViewModel.loansPagingFlow) { page ->
            adapter.submitData(page.filter { it is Loan }.map { it as Loan })
        }
        collectCount(searchViewModel.loansCountFlow)
    }

    private fun showLoanApps(list: RecyclerView) {
        val adapter = ClickableItemAdapter(context)
        list.adapter = adapter
        refreshList = { adapter.refresh() }
        adapter.addLoadStateListener { reportLoad(it) }
        track(adapter.clicks().subscribe { loanApp -> openLoanApp(loanApp) })
        // The same as showLoans, but keeping only LoanApp entries.
        collectPages(searchViewModel.loanAppsPagingFlow) { page ->
            adapter.submitData(page.filter { it is LoanApp }.map { it as LoanApp })
        }
        collectCount(searchViewModel.loanAppsCountFlow)
    }

    /**
     * The outer flow yields a new paging flow, for example after a new search. flatMapLatest drops
     * the old one, and collectLatest cancels the pending submitData, which keeps suspending while
     * a page is being shown. Collection stops below STARTED and restarts from the latest flow when
     * the view starts again.
     */
    private fun collectPages(pages: Flow<Flow<PagingData<Any>>>, submit: suspend (PagingData<Any>) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                pages.flatMapLatest { it }.collectLatest { page -> submit(page) }
            }
        }
    }

    /** A failed first page goes to errorHandler, a loaded one to successHandler. */
    private fun reportLoad(states: CombinedLoadStates) {
        // Only the refresh state counts: Loading reports nothing, and errors from append or
        // prepend are not reported.
        when (val refresh = states.refresh) {
            is LoadState.Error -> errorHandler?.invoke(refresh.error)
            is LoadState.NotLoading -> successHandler?.invoke(Unit)
            else -> {}
        }
    }

    private fun collectCount(count: Flow<Int>) {
        viewLifecycleOwner.lifecycleScope.launch {
            // This collector runs as long as the view exists, even while stopped. Under an
            // activity other than LoanListActivity, the counts are dropped.
            count.collectLatest { size -> (activity as? LoanListActivity)?.updateTabTitle(source, size) }
        }
    }

    private fun openLoan(loan: Loan) {
        // The loan's metadata goes under "LOAN_DETAILS_ID_ARG", the extra LoanDetailsActivity is
        // given here.
        startActivity(Intent(requireContext(), LoanDetailsActivity::class.java)
            .putExtra("LOAN_DETAILS_ID_ARG", loan.metadata))
    }

    private fun openLoanApp(loanApp: LoanApp) {
        // The loan application chooses its own details activity, and its metadata goes under
        // "abstract_loan_id".
        startActivity(Intent(requireContext(), loanApp.getDetailsActivityClass())
            .putExtra("abstract_loan_id", loanApp.metadata))
    }

    companion object {
        private const val ARG_SOURCE = "loans_source"

        /**
         * Stores only source.key; the source getter turns it back into a LoanGroup through
         * fromKey.
         */
        fun newInstance(source: LoanGroup): LoanListFragment =
            LoanListFragment().apply { arguments = bundleOf(ARG_SOURCE to source.key) }
    }
}
