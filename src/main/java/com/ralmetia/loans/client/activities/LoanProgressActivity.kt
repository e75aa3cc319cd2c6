/*
 * Shows a loan's progress timeline for the LoanKey passed in the intent, with pull-to-refresh and
 * a toolbar action that opens a milestone contact dialog. onCreate inflates the layout and calls
 * setUp, which configures the toolbar, refresh control and TimelineAdapter, logs analytics and
 * starts the first load. fetchLoan serves the first load, the swipe and reload from Reloadable
 * alike, and hands each loaded Loan to the adapter.
 */
package com.ralmetia.loans.client.activities

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ServiceProvider
import app.core.binding.Reloadable
import app.di.ScreenVisitor
import app.graphql.ColorResources
import app.graphql.ResourceIds2
import app.loan.list.TimelineAdapter
import app.loan2.Loan
import app.loan2.LoanKey
import app.loan3.LoanRepository
import app.ui.binding.ContactListBinding
import app.util.applyColorScheme
import app.util.getParcelableExtraCompat
import app.util.overrideTransition
import app.util.setSystemBarsColor
import app.util.show
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.dialogs.LoanMilestoneContactDialog
import javax.inject.Inject

class LoanProgressActivity : SNAppCompatActivity(), Reloadable {
  private lateinit var loanID: LoanKey

  private lateinit var binding: ContactListBinding

  @Inject
  lateinit var loanUtils: LoanRepository

  @Inject
  lateinit var analyticsTracker: ServiceProvider

  override fun injectDependencies(appComponent: ScreenVisitor) = appComponent.visit(this)

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ContactListBinding.inflate(layoutInflater)
    overrideTransition(ColorResources.transition_enter, ColorResources.transition_exit)
    setContentView(binding.root)
    binding.header.emptyView.show()
    setUp()
  }

  override fun reload(forceReload: Boolean) = fetchLoan(forceReload)

  override fun onResume() {
    super.onResume()
    overrideTransition(ColorResources.transition_enter, ColorResources.transition_exit)
  }

  private fun setUp() {
    // With no key in the intent, setup stops here and the toolbar, list, analytics and load are
    // all skipped. loanID then stays uninitialized, so reload or the contact action must not run,
    // since reading it would throw.
    loanID = intent.getParcelableExtraCompat("abstract_loan_id", LoanKey::class.java) ?: return
    createSideNavigation()
      .toolbar()
      .title(ResourceIds2.loan_progress_title)
      .clickListener(createContactClickListener())
      .build()
    setSystemBarsColor()

    with(binding) {
      refreshLayout.applyColorScheme()
      refreshLayout.setOnRefreshListener { fetchLoan(true) }
      recyclerView.layoutManager = LinearLayoutManager(this@LoanProgressActivity)
      recyclerView.adapter = TimelineAdapter()
    }

    logUtils.logEvent("my_loan_progress_displayed")
    logUtils.logScreenView("LOAN_progress_view")
    fetchLoan(false)
  }

  /**
   * Both outcomes stop the refresh spinner, and the subscription is registered through
   * addDisposable.
   */
  private fun fetchLoan(forceReload: Boolean) {
    val disposable = loanUtils.loadLoan(
      loanID,
      forceReload
    ).subscribe(
      {
        bindLoan(it)
        binding.refreshLayout.isRefreshing = false
      },
      {
        binding.refreshLayout.isRefreshing = false
        handleLoadError(it)
      }
    )

    addDisposable(disposable)
  }

  /**
   * The safe cast makes this a no-op if the list's adapter is not a TimelineAdapter.
   */
  private fun bindLoan(loan: Loan) {
    (binding.recyclerView.adapter as? TimelineAdapter)?.setLoan(loan)
  }

  /**
   * Each click builds a new dialog for the current loanID and shows it under a fixed tag.
   */
  private fun createContactClickListener() = View.OnClickListener {
    LoanMilestoneContactDialog
      .newInstance(loanID)
      .show(supportFragmentManager, "Loan Milestone Event Bottom Dialog")
  }
}
