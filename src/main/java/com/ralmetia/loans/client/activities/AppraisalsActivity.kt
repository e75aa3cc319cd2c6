/*
 * Shows a loan's appraisal entries in an expandable list under a Compose top bar, and opens
 * PdfViewerActivity when a tapped entry has a usable imageUrl. onCreate inflates the layout,
 * resolves the loan key from the intent, then calls setUpExpandableList, which installs the
 * adapter and listeners and starts the first load. loadAppraisals subscribes to
 * LoanRepository.loadLoan and hands the resulting Loan to the adapter. Every result path clears
 * the swipe-refresh spinner.
 */
package com.ralmetia.loans.client.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui2.SnuiTopAppBar
import app.ui2.NavigationBackButton
import app.di.ScreenVisitor
import app.forms3.applyInsetMargins
import app.forms3.setEdgeToEdgeStyle
import app.graphql.ColorResources
import app.loan2.Loan
import app.loan2.LoanKey
import app.loan3.LoanRepository
import app.nav.loan.LoanNavigation
import app.nexus.settings.AppPrefs
import app.design.AppTheme
import app.ui.binding.TableListBinding
import app.util.SwipeRefreshExt
import app.util.getParcelableExtraCompat
import app.util.overrideTransitionDefaults
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.loan.list.LoanHistoryAdapter as AppraisalLineItemAdapter
import com.ralmetia.pdf.PdfViewerActivity
import javax.inject.Inject

class AppraisalsActivity : SNAppCompatActivity() {
    @Inject
    lateinit var stateHolder: AppPrefs

    /**
     * Used both by the list adapter and by loadAppraisals.
     */
    @Inject
    lateinit var loanUtils: LoanRepository

    private lateinit var binding: TableListBinding

    /**
     * Passed unchanged to loadLoan, including null when neither intent source yields a key.
     */
    private var abstractLoan: LoanKey? = null

    /**
     * Composes only the top bar; its title is the activity title and its back button goes through
     * the back dispatcher.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun ContentBody() {
        AppTheme {
            SnuiTopAppBar(navigationIcon = { color ->
                NavigationBackButton(color) { navigateBack() }
            }, title = { Text(title.toString()) })
        }
    }

    /**
     * Handles a child click in the expandable list adapter.
     *
     * @return Whether the click was handled.
     */
    private fun handleChildClick(parent: ExpandableListView, view: View?, groupPosition: Int, childPosition: Int, id: Long): Boolean {
        // The cast only holds because setUpExpandableList installs this adapter type; any other
        // adapter would throw ClassCastException.
        val adapter = parent.expandableListAdapter as AppraisalLineItemAdapter

        // Marking happens before the URL check, so entries without a document are marked viewed
        // too.
        adapter.markChildViewed(groupPosition, childPosition)

        val loanEvent = adapter.getChild(groupPosition, childPosition)
        val imageUrl = loanEvent?.imageUrl

        // Requires a non-null, non-empty imageUrl that is not the text "null" in any case; "NULL",
        // for example, falls through to false.
        if (imageUrl?.isNotEmpty() == true && !imageUrl.equals("null", ignoreCase = true)) {
            val intent = Intent(this@AppraisalsActivity, PdfViewerActivity::class.java)
            // imageUrl only gates the click; the viewer path is built from the entry's id.
            intent.putExtra("URL_EXTRA", "/app_api/v1/view_doc/appraisal/" + loanEvent.id)
            startActivity(intent)
            return true
        }

        // Returning false leaves the click to the list view's default handling.
        return false
    }

    private fun setUpExpandableList() {
        val listView = binding.expandableList
        val historyAdapter = AppraisalLineItemAdapter(this, loanUtils)

        listView.setAdapter(historyAdapter)
        listView.setGroupIndicator(null)

        listView.setOnChildClickListener { parent, view, groupPosition, childPosition, id ->
            handleChildClick(parent, view, groupPosition, childPosition, id)
        }

        SwipeRefreshExt.applyColorScheme(binding.swipeRefresh)
        // A pull-to-refresh forces a hard reload, while the initial load passes false.
        binding.swipeRefresh.setOnRefreshListener {
            loadAppraisals(true) }

        loadAppraisals(false)
    }

    private fun navigateBack() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setEdgeToEdgeStyle()

        overrideTransitionDefaults(this, ColorResources.enterAnimation, ColorResources.exitAnimation)

        val binding = TableListBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        binding.root.applyInsetMargins()

        binding.composeView.setContent {
            ContentBody()
        }

        // The "abstract_loan_id" extra wins, and LoanNavigation is consulted only when it is
        // absent.
        abstractLoan = getParcelableExtraCompat(intent, "abstract_loan_id", LoanKey::class.java) ?: LoanNavigation.loanFromIntent(intent)

        // This must run after binding and abstractLoan are set, because it starts loading at once.
        setUpExpandableList()
    }

    override fun onResume() {
        super.onResume()

        // Transitions are applied again on every resume, not only on create.
        overrideTransitionDefaults(this, ColorResources.enterAnimation, ColorResources.exitAnimation)
    }

    private fun loadAppraisals(hardReload: Boolean) {
        // The three callbacks cover result, error and completion, and each of them resets the
        // spinner.
        addDisposable(loanUtils.loadLoan(abstractLoan, hardReload).subscribe(
            { loan -> onLoadSuccess(loan) },
            { throwable -> onLoadError(throwable) },
            { onLoadComplete() }
        ))
    }

    private fun onLoadComplete() {
        binding.swipeRefresh.isRefreshing = false
    }

    private fun onLoadSuccess(loan: Loan) {
        val historyAdapter = binding.expandableList.expandableListAdapter as AppraisalLineItemAdapter
        historyAdapter.setLoan(loan)
        binding.swipeRefresh.isRefreshing = false
    }

    private fun onLoadError(throwable: Throwable) {
        binding.swipeRefresh.isRefreshing = false
        showError(throwable)
    }
}
