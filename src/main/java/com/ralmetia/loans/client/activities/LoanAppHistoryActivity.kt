/*
 * Shows the log entries of one loan application as a vertical list with pull-to-refresh. onCreate
 * sets up the list and the refresh control. loadLoanApp then asks the repository for the
 * application whose LoanKey comes from the intent. bindToResponse hands that application's logs to
 * the nested adapter, which builds one row per log through the view holder. The first load passes
 * false for forceReload and each swipe passes true.
 */
package com.ralmetia.loans.client.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.ScreenVisitor
import app.graphql.LayoutIds
import app.graphql.ResourceIds
import app.loan2.LoanApp
import app.loan2.LoanAppLog
import app.loan2.LoanKey
import app.loans2.LoanRepository
import app.ui.binding.SubmitButtonComposables
import app.util.DateParser
import app.util.applyColorScheme
import app.util.getParcelableExtraCompat
import app.util.setSystemBarsColor
import app.util.show
import com.ralmetia.core.controllers.SNAppCompatActivity

class LoanAppHistoryActivity : SNAppCompatActivity() {

  lateinit var repo: LoanRepository

  private lateinit var binding: SubmitButtonComposables

  override fun injectDependencies(appComponent: ScreenVisitor) = appComponent.visit(this)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = SubmitButtonComposables.inflate(layoutInflater)
    setContentView(binding.root)

    createSideNavigation().toolbar().build()

    setSystemBarsColor()
    binding.header.emptyView.show()

    with(binding.recyclerView) {
      adapter = LoanAppHistoryAdapter(LayoutInflater.from(this@LoanAppHistoryActivity))
      layoutManager = LinearLayoutManager(this@LoanAppHistoryActivity).also { it.orientation = RecyclerView.VERTICAL }
    }

    binding.swipeContainer.also {
      it.applyColorScheme()
      it.setOnRefreshListener { loadLoanApp(true) }
    }

    loadLoanApp(false)
  }

  private fun loadLoanApp(forceReload: Boolean) {
    // The key is read from the intent on every call, so each refresh asks for the same
    // application. The response is narrowed to its loanApp before reaching the callbacks:
    // handleLoadError is the error callback and showDefaultError is the third.
    repo
      .getLoanApp(intent.getParcelableExtraCompat("abstract_loan_id", LoanKey::class.java), forceReload)
      .map { it.loanApp }
      .subscribe(::bindToResponse, ::handleLoadError, ::showDefaultError)
  }

  /**
   * Stops the refresh spinner, then replaces the rows with the application's logs. The safe cast
   * silently skips the update if the list holds an adapter of another type.
   */
  private fun bindToResponse(loanApp: LoanApp) {
    binding.swipeContainer.isRefreshing = false
    (binding.recyclerView.adapter as? LoanAppHistoryAdapter)?.setItems(loanApp.logs)
  }

  class LoanAppHistoryAdapter(inf: LayoutInflater) : RecyclerView.Adapter<LoanAppViewHolder>() {
    private val inflater: LayoutInflater = inf
    private var items = emptyList<LoanAppLog>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoanAppViewHolder {
      val view = inflater.inflate(LayoutIds.item_loan_app_history, parent, false)
      return LoanAppViewHolder(view)
    }

    override fun onBindViewHolder(holder: LoanAppViewHolder, position: Int) = holder.bind(items[position])

    /**
     * Keeps the new list by reference and redraws every row, since notifyDataSetChanged reports no
     * per-item changes.
     */
    fun setItems(newItems: List<LoanAppLog>) {
      items = newItems
      notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
  }

  class LoanAppViewHolder(private val mainView: View) : RecyclerView.ViewHolder(mainView) {
    fun bind(item: LoanAppLog) {
      // Both views are looked up again on every bind, and the creation time is turned into display
      // text by DateParser.formatDateTime.
      mainView.findViewById<TextView>(ResourceIds.history_label).text = item.label
      mainView.findViewById<TextView>(ResourceIds.history_date).text = DateParser.formatDateTime(item.createdAt)
    }
  }
}
