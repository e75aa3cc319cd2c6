/*
 * Displays the accounts of a VOA report and, depending on intent extras and a permission flag,
 * offers review actions (refine, then submit or upgrade) or a refresh action. onCreate reads the
 * extras and takes the report from the view model or from activity-feed extras, or else loads it
 * in the background; setupAccountList then builds the adapter and wires the buttons. The adapter
 * publishes checkbox changes through a PublishSubject that loadAccountsFromAdapter subscribes to,
 * and accountSelected keeps selectedAccounts and the button states in step. Each action is
 * confirmed in a dialog, shows a non-cancelable progress dialog and runs a VoaUtils Rx request.
 * Submit, upgrade and refine finish the screen with RESULT_OK, while refresh reloads the report
 * and rebuilds the list.
 */
package com.ralmetia.loans.client.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.theme.StringIds
import app.di.ScreenVisitor
import app.graphql.ColorResources
import app.graphql.ResourceIds2
import app.loan2.VOAResponse
import app.loan2.VoaRefreshPair
import app.loan3.VoaUtils
import app.loans.ui.VoaViewModel
import app.nexus.settings.AppPrefs
import app.ui.binding.VoaAccountItemBinding
import app.ui.binding.VoaActivityBinding
import app.ui4.LabeledProgressDialog
import app.util.formatCurrency
import app.util.formatDottedMonth
import app.util.getParcelableExtraCompat
import app.util.hide
import app.util.isToday
import app.util.isYesterday
import app.util.makeInvisible
import app.util.overrideTransition
import app.util.setSystemBarsColor
import app.util.show
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.dialogs.ConfirmationDialog
import app.loan2.VOAAccount
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.withContext

/**
 * logUtils, userPermissions, addDisposable and createSideNavigation are not declared here, so they
 * come from the base activity.
 */
class VOAViewerActivity: SNAppCompatActivity() {
    private lateinit var binding: VoaActivityBinding
    private val viewModel: VoaViewModel by viewModels()
    lateinit var voaHelper: AppPrefs
    @Inject lateinit var voaUtils: VoaUtils
    /**
     * Read from the VOA_REFRESH_PAIR extra and may be null; the refresh request and
     * onRefreshSuccess unwrap it with !!, while submit, upgrade and refine pass it on as it is.
     */
    private var refreshPair: VoaRefreshPair? = null
    private var progressDialog: LabeledProgressDialog? = null
    /**
     * Label resource of the progress dialog now showing, or null; onSaveInstanceState stores it so
     * a recreated activity can show the dialog again.
     */
    private var progressMessage: Int? = null
    /**
     * Taken from the ALLOW_VOA_REVIEW extra; when true, setupAccountList takes the review branch
     * ahead of the refresh branch.
     */
    private var reviewAllowed = false
    /**
     * loadAccountsFromAdapter seeds this with every account, then each checkbox toggle appends to
     * it or filters out entries by id.
     */
    private var selectedAccounts = mutableListOf<VOAAccount>()

    /**
     * Read only in setupAccountList, right after loadAccountsFromAdapter has filled the selection
     * with all accounts. So with the permission on, it is true only when the report has no
     * accounts.
     */
    private val isReviewEmpty get() = isRefineRefreshEnabled() && selectedAccounts.size <= 0

    // updates the selection view and selected accounts when an account is checked/unchecked
    private fun accountSelected(accountPair: Pair<VOAAccount, Boolean>) {
        // On a check, the account is appended and the count is compared with the report size; with
        // 3 accounts, checking the third gives 3 == 3, so submit shows and refine hides.
        if (accountPair.second) {
            selectedAccounts.add(accountPair.first)
            // show submit if all boxes are checked
            viewModel.voa.accounts?.let {
                val hasAllSelected = selectedAccounts.size == it.size
                if (hasAllSelected) {
                    binding.voaSubmitButton.visibility = View.VISIBLE
                    binding.voaRefineButton.visibility = View.GONE
                }
            }
        } else {
            // On an uncheck, a new list is built without any entry carrying that id; refine
            // replaces submit only in review mode.
            selectedAccounts = selectedAccounts.filter { it.id != accountPair.first.id }.toMutableList()
            // show refine again
            if (reviewAllowed) {
                binding.voaSubmitButton.visibility = View.GONE
                binding.voaRefineButton.visibility = View.VISIBLE
            }
        }
        // An empty selection dims all three buttons and blocks their clicks, though refresh is
        // only touched when the permission is on. A non-empty selection restores all three
        // regardless of the permission.
        if (selectedAccounts.isEmpty()) {
            binding.voaSubmitButton.isClickable = false
            binding.voaRefineButton.isClickable = false
            if (isRefineRefreshEnabled()) binding.voaRefreshButton.isClickable = false
            binding.voaSubmitButton.alpha = .5f
            binding.voaRefineButton.alpha = .5f
            if (isRefineRefreshEnabled()) binding.voaRefreshButton.alpha = .5f
        } else {
            binding.voaSubmitButton.isClickable = true
            binding.voaRefineButton.isClickable = true
            binding.voaRefreshButton.isClickable = true
            binding.voaSubmitButton.alpha = 1f
            binding.voaRefineButton.alpha = 1f
            binding.voaRefreshButton.alpha = 1f
        }
    }

    /**
     * Gives true when the report has no account list. Otherwise it gives false at the first
     * account whose accountError is null or empty, so errors ["x", null] give false and ["x", "y"]
     * give true.
     */
    private fun areAllFieldsFilled(): Boolean {
        val accounts = viewModel.voa.accounts ?: return true
        for (account in accounts) {
            if (account.accountError.isNullOrEmpty()) return false
        }
        return true
    }

    /**
     * Both report flags must be set for setupAccountList to take the refresh branch.
     */
    private val isRefineAllowed: Boolean get() =
        viewModel.voa.allowRefresh && viewModel.voa.refreshable

    /**
     * True only if refreshedAt exists and, when readyAt exists, is strictly later; equal dates
     * give false.
     */
    private val isRefreshDateValid: Boolean get() {
        val refreshedAt = viewModel.voa.reportRefreshedAt ?: return false
        val readyAt = viewModel.voa.reportReadyAt
        if (readyAt != null && !refreshedAt.after(readyAt)) return false
        return true
    }

    /**
     * Handles load, submit, upgrade and refine failures: it clears the dialog, shows a toast, logs
     * the error and closes the screen.
     */
    private fun handleError(error: Throwable) {
        dismissProgress()
        error.printStackTrace()
        Toast.makeText(
            this,
            ResourceIds2.voa_request_error,
            Toast.LENGTH_LONG
        ).show()
        logUtils.logException(error)
        finish()
    }

    /**
     * progressMessage is cleared too, so saved state no longer recreates a dialog.
     */
    private fun dismissProgress() {
        progressDialog?.dismiss()
        progressDialog = null
        progressMessage = null
    }

    /**
     * Called on first setup and again after every refresh reload, so it always installs a fresh
     * adapter bound to the current viewModel.voa.
     */
    private fun setupAccountList() {
        binding.accountsList.layoutManager = LinearLayoutManager(this)
        // Argument order matters: isRefineAllowed fills the adapter's refreshMode and
        // isRefineRefreshEnabled fills its refineMode.
        binding.accountsList.adapter = VOAViewerAdapter(this, viewModel.voa, reviewAllowed, isRefineAllowed, isRefineRefreshEnabled())
        // The review branch starts the selection as all accounts; this must run after the adapter
        // is set above, because loadAccountsFromAdapter casts it.
        if (reviewAllowed) {
            binding.buttonsContainer.visibility = View.VISIBLE
            binding.voaRefreshButton.visibility = View.GONE
            binding.reviewButtons.visibility = View.VISIBLE

            // init the selectedAccounts list
            loadAccountsFromAdapter()

            // set up the REFINE button
            binding.voaRefineButton.setupActionButton {
                // Refine sends the current selection; the !! throws if the report has no order
                // guid.
                ConfirmationDialog.show(
                    supportFragmentManager,
                    ResourceIds2.voa_refine_confirm_title,
                    confirmRes = ResourceIds2.voa_refine_confirm_positive,
                    cancelRes = ResourceIds2.voa_refine_confirm_negative
                ) {
                    showProgress(ResourceIds2.voa_updating_progress)
                    logUtils.logEvent("VOA_REFINE_REQUEST")
                    val orderGuid = viewModel.voa.orderGuid!!
                    // The subscription goes to the base class through addDisposable; success
                    // finishes with RESULT_OK and failure goes to handleError, which also closes
                    // the screen.
                    addDisposable(voaUtils.refineVoaReport(orderGuid, refreshPair, selectedAccounts)
                        .subscribe(
                            { onRequestSuccess() },
                            ::handleError
                        ))
                }
            }

            // set up the SUBMIT/UPGRADE button
            if (viewModel.voa.isLite) {
                // For an isLite report the submit button becomes an upgrade action, which sends no
                // account list.
                binding.voaSubmitButton.setText(ResourceIds2.voa_upgrade_button)
                binding.voaSubmitButton.setupActionButton {
                    ConfirmationDialog.show(
                        supportFragmentManager,
                        ResourceIds2.voa_upgrade_confirm_title,
                        confirmRes = ResourceIds2.voa_confirm_positive,
                        cancelRes = ResourceIds2.voa_confirm_negative
                    ) {
                        showProgress(ResourceIds2.voa_updating_progress)
                        logUtils.logEvent("VOA_UPGRADE_REQUEST")
                        val orderGuid = viewModel.voa.orderGuid!!
                        addDisposable(voaUtils.upgradeVoa(orderGuid, refreshPair)
                            .subscribe(
                                { onRequestSuccess() },
                                ::handleError
                            ))
                    }
                }
            } else {
                // For other reports submit sends the current selectedAccounts.
                binding.voaSubmitButton.setText(ResourceIds2.voa_submit_button)
                binding.voaSubmitButton.setupActionButton {
                    ConfirmationDialog.show(
                        supportFragmentManager,
                        ResourceIds2.voa_submit_confirm_title,
                        confirmRes = ResourceIds2.voa_confirm_positive,
                        cancelRes = ResourceIds2.voa_confirm_negative
                    ) {
                        showProgress(ResourceIds2.voa_sending_progress)
                        logUtils.logEvent("VOA_SUBMIT_REQUEST")
                        val orderGuid = viewModel.voa.orderGuid!!
                        addDisposable(voaUtils.submitVoaReport(orderGuid, refreshPair, selectedAccounts)
                            .subscribe(
                                { onRequestSuccess() },
                                ::handleError
                            ))
                    }
                }
            }
        } else if (isRefineAllowed) {
            // Refresh branch: only the single refresh button is shown, and the review pair is
            // hidden.
            binding.buttonsContainer.visibility = View.VISIBLE
            binding.voaRefreshButton.visibility = View.VISIBLE
            binding.reviewButtons.visibility = View.GONE

            if (isRefineRefreshEnabled()) {
                // With the permission on, the adapter shows checkboxes (its refineMode), and their
                // events feed the selection here.
                loadAccountsFromAdapter()
            }

            // set up the single REFRESH button
            if (!areAllFieldsFilled() && !isRefreshDateValid && !isReviewEmpty) {
                // A working refresh needs three things: some account without an error, a refresh
                // date that is missing or not after the ready date, and a non-empty selection when
                // the permission is on. For example, one clean account with no refreshedAt
                // qualifies.
                binding.voaRefreshButton.setupActionButton {
                    ConfirmationDialog.show(
                        supportFragmentManager,
                        ResourceIds2.voa_refresh_confirm_title,
                        confirmRes = ResourceIds2.voa_refresh_confirm_positive
                    ) {
                        showProgress(ResourceIds2.voa_sending_progress)
                        logUtils.logEvent("VOA_REFRESH_REQUEST")
                        val orderGuid = viewModel.voa.orderGuid!!
                        // The !! throws if the screen was opened without VOA_REFRESH_PAIR. Failure
                        // goes to refreshHandleError, which keeps the screen open.
                        addDisposable(voaUtils.refreshVoa(refreshPair!!)
                            .subscribe(
                                { onRefreshSuccess() },
                                ::refreshHandleError
                            ))
                    }
                }
            } else {
                // A null action leaves the button dimmed and disabled, and it also clears its
                // listener.
                binding.voaRefreshButton.setupActionButton(null)
            }
        } else {
            // Neither review nor refresh is possible, so the list is read-only.
            binding.buttonsContainer.visibility = View.GONE
        }
    }

    /**
     * Swaps the sending dialog for a loading dialog, fetches the report again through refreshPair,
     * then stores it in the view model. It rebuilds the list, which creates a new adapter and a
     * new selection subscription.
     */
    private fun onRefreshSuccess() {
        dismissProgress()
        Toast.makeText(this, ResourceIds2.voa_refresh_success, Toast.LENGTH_SHORT).show()
        showProgress(ResourceIds2.voa_loading_progress)
        addDisposable(
            voaUtils.getVoaReport(refreshPair!!)
                .subscribe(
                    { voa ->
                        dismissProgress()
                        viewModel.voa = voa
                        setupAccountList()
                    },
                    ::handleError
                )
        )
    }

    /**
     * RESULT_OK lets the caller react to a completed submit, upgrade or refine.
     */
    private fun onRequestSuccess() {
        dismissProgress()
        Toast.makeText(this, ResourceIds2.voa_request_success, Toast.LENGTH_SHORT).show()
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Permission flag that turns on checkbox selection and the empty-selection checks in refresh
     * mode.
     */
    private fun isRefineRefreshEnabled(): Boolean {
        return userPermissions.isEnabled("refine_refreshed_reports_enabled")
    }

    /**
     * Same reporting as handleError, but the activity stays open so the user can retry.
     */
    private fun refreshHandleError(error: Throwable) {
        dismissProgress()
        error.printStackTrace()
        Toast.makeText(
            this,
            ResourceIds2.voa_request_error,
            Toast.LENGTH_LONG
        ).show()
        logUtils.logException(error)
    }

    /**
     * Resets the selection to all accounts and subscribes to the current adapter's selection
     * events. The cast throws if no VOAViewerAdapter is installed.
     */
    private fun loadAccountsFromAdapter() {
        selectedAccounts = viewModel.voa.accounts?.toMutableList() ?: mutableListOf()
        val adapter = binding.accountsList.adapter as VOAViewerAdapter
        addDisposable(
            adapter.selectionEvents
                .subscribe(::accountSelected)
        )
    }

    /**
     * Enables the button only when the report has at least one account and an action is given, so
     * with 0 accounts it stays dimmed even with an action. The listener is set in every case, and
     * null clears it.
     */
    private fun Button.setupActionButton(clickAction: ((View) -> Unit)?) {
        if ((viewModel.voa.accounts?.size ?: 0) > 0
            && clickAction != null) {
            alpha = 1f
            isEnabled = true
        } else {
            alpha = .5f
            isEnabled = false
        }
        setOnClickListener(clickAction)
    }

    /**
     * Each call creates a new dialog, and it is made non-cancelable so it stays up until the
     * request ends.
     */
    private fun showProgress(labelResource: Int) {
        progressMessage = labelResource
        progressDialog = LabeledProgressDialog(this, labelResource)
        progressDialog?.show()
        progressDialog?.setCancelable(false)
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VoaActivityBinding.inflate(layoutInflater)

        overrideTransition(
            ColorResources.enter_transition,
            ColorResources.exit_transition
        )
        setContentView(binding.root)
        createSideNavigation().title(ResourceIds2.voa_viewer_title).withBackButton().build()
        setSystemBarsColor()

        // Read before any button setup, because reviewAllowed decides the layout branch and
        // logging.
        reviewAllowed = intent.getBooleanExtra("ALLOW_VOA_REVIEW", false)

        refreshPair = intent.getParcelableExtraCompat(
            "VOA_REFRESH_PAIR",
            VoaRefreshPair::class.java
        )

        if (reviewAllowed) {
            logUtils.logEvent("VOA_REVIEW_REQUEST")
        } else {
            logUtils.logEvent("VOA_VIEW_REQUEST")
        }
        binding.toolbarLayout.toolbarShadow.show()
        // In review mode every account starts selected, so submit is visible from the start.
        binding.voaSubmitButton.visibility = if (reviewAllowed) View.VISIBLE else View.GONE
        binding.voaRefineButton.visibility = View.GONE // shown once an account is deselected
        // -1 marks that no progress label was saved.
        if (savedInstanceState != null) {
            val savedProgress = savedInstanceState.getInt("progress_message", -1)
            if (savedProgress != -1) {
                showProgress(savedProgress)
            }
        }

        // accounts handed over from the activity feed
        if (intent.getBooleanExtra("from_activity_feed", false)) {
            // Activity-feed launches build a small report from extras holding only accounts, order
            // guid and type. The account list is cast unchecked from a serializable extra.
            @Suppress("UNCHECKED_CAST")
            viewModel.voa =
                VOAResponse(
                    accounts = intent.getSerializableExtra("accounts") as List<VOAAccount>,
                    orderGuid = intent.getStringExtra("orderGuid"),
                    voaType = intent.getStringExtra("voaType")
                )

        }

        // The view model keeps its report across recreation, so a load happens only when it
        // reports having none.
        if (!viewModel.hasVoa) {
            // lifecycleScope cancels this load if the activity is destroyed.
            lifecycleScope.launch {
                // load the report by order guid, falling back to the refresh pair
                viewModel.voa = withContext(Dispatchers.IO) {
                    val orderGuid = intent.getStringExtra("orderGuid")
                    // The order guid extra is tried first, passing handleError as its error
                    // callback; otherwise the refresh pair's report is awaited as a Single that
                    // may complete empty.
                    val voa = orderGuid?.let { voaUtils.getVerificationOrderReport(it, ::handleError) }
                        ?: refreshPair?.let { voaUtils.getVoaReport(it).awaitSingleOrNull() }
                    // When neither source yields a report, handleError runs on the main thread,
                    // and an empty VOAResponse is stored anyway before the list is set up.
                    voa ?: withContext(Dispatchers.Main) { handleError(Exception("Failed to find VOA Report")) }
                    voa ?: VOAResponse()
                }
                // Dialog and view changes go back to the main thread.
                withContext(Dispatchers.Main) {
                    dismissProgress()
                    setupAccountList()
                }
            }
        } else {
            // A report kept by the view model or supplied by the feed extras is shown right away.
            setupAccountList()
        }
    }

    /**
     * The label is stored before super so it lands in the saved bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        progressMessage?.let {
            outState.putInt("progress_message", it)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Holds a snapshot of the report's accounts and publishes checkbox toggles as
     * account-and-checked pairs.
     */
    class VOAViewerAdapter(
            private val context: Context,
            private val voa: VOAResponse,
            private val reviewMode: Boolean,
            private val refreshMode: Boolean,
            private val refineMode: Boolean
    ): RecyclerView.Adapter<VOAViewHolder>() {

        /**
         * A null account list becomes empty, so the list shows no rows.
         */
        private val accounts = voa.accounts ?: listOf()
        private val inflater = LayoutInflater.from(context)

        /**
         * A PublishSubject only delivers events emitted after subscription, and hide() exposes it
         * as a plain Observable so outside code cannot emit.
         */
        private val accountSelectionSubject = PublishSubject.create<Pair<VOAAccount, Boolean>>()
        val selectionEvents: Observable<Pair<VOAAccount, Boolean>>
            get() = accountSelectionSubject.hide()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VOAViewHolder {
            val binding = VoaAccountItemBinding.inflate(inflater, parent, false)
            return VOAViewHolder(binding, context, voa)
        }

        override fun getItemCount(): Int {
            return accounts.size
        }

        /**
         * Each row gets a callback that forwards its checkbox changes to the subject.
         */
        override fun onBindViewHolder(holder: VOAViewHolder, position: Int) {
            holder.bind(
                    accounts,
                    position,
                    reviewMode,
                    refreshMode,
                    refineMode
            ) { accountSelectionSubject.onNext(it) }
        }
    }

    class VOAViewHolder(
            private val binding: VoaAccountItemBinding,
            private val context: Context,
            private val voa: VOAResponse
        ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A null date gives an empty string; today and yesterday get labels, and other dates get
         * the dotted-month form in upper case.
         */
        private fun formatDate(date: Date?): String {
            if (date == null) return ""

            val dateString: String = when {
                date.isToday() -> getResString(ResourceIds2.today)
                date.isYesterday() -> getResString(ResourceIds2.yesterday)
                else -> formatDottedMonth(date).uppercase()
            }
            return dateString
        }

        private fun getResString(res: Int): String {
            return context.resources.getString(res)
        }

        fun bind(
                accounts: List<VOAAccount>,
                position: Int,
                reviewMode: Boolean,
                refreshMode: Boolean,
                refineMode: Boolean,
                clicker: (Pair<VOAAccount, Boolean>) -> Unit
        ) {
            val account = accounts[position]
            binding.apply {
                // show checkboxes on the review screen unless this voa is lite, or when refining is enabled
                val shouldShowCheckbox = (reviewMode && !voa.isLite) || refineMode
                if (shouldShowCheckbox) accountCheckbox.show() else accountCheckbox.hide()
                // The listener is set on every bind, so it always reports the account now bound to
                // this row.
                accountCheckbox.setOnCheckedChangeListener { _, isChecked ->
                    clicker(account to isChecked)
                }

                // The institution header shows on the first row and wherever the institution
                // differs from the previous row; rows A, A, B get headers at positions 0 and 2.
                if (position <= 0 || accounts[position - 1].institution != account.institution) {
                    groupName.show()
                    groupName.text = account.institution // group name
                } else {
                    groupName.hide()
                }

                accountName.text = account.name // account title
                accountType.text = account.type // account type
                accountNumber.text = account.number // account/routing number
                accountBalance.text = formatCurrency(account.balance) // 'balance'

                // Accounts with an error show the indicator, hide the timestamp and open
                // VOARefreshErrorPage with the error text and order guid.
                if (!account.accountError.isNullOrEmpty()) {
                    errorIndicator.show()
                    timestamp.hide() // hide the timestamp
                    accountCard.setOnClickListener {
                        val intent = Intent(context, VOARefreshErrorPage::class.java)
                        intent.putExtra("VOA_REFRESH_ERROR", account.accountError)
                        intent.putExtra("ORDER_GUID", voa.orderGuid)
                        context.startActivity(intent)
                    }
                } else {
                    errorIndicator.hide()
                    // Accounts without an error open the details screen with the account and the
                    // isLite flag.
                    accountCard.setOnClickListener {
                        val intent = Intent(context, VOAAccountDetailsActivity::class.java)
                        intent.putExtra("ACCOUNT", account)
                        intent.putExtra("IS_LITE", voa.isLite)
                        context.startActivity(intent)
                    }

                    // set the timestamp
                    val refreshedAt = voa.reportRefreshedAt
                    val readyAt = voa.reportReadyAt
                    // No refreshedAt gives the generic label with readyAt. A ready report whose
                    // refreshedAt is not after readyAt gives the ready label. Otherwise the
                    // refreshed label shows refreshedAt; for example, refreshed Jan 5, ready Jan 3
                    // and ready gives the refreshed label with Jan 5.
                    timestamp.text = when {
                        // no refreshed_at value is present
                        refreshedAt == null -> getResString(ResourceIds2.voa_timestamp_label) + ":\n" + formatDate(readyAt)
                        voa.reportReady && !refreshedAt.after(readyAt) -> getResString(ResourceIds2.voa_ready_timestamp_label) + ":\n" + formatDate(readyAt)
                        else -> getResString(ResourceIds2.voa_refreshed_timestamp_label) + ":\n" + formatDate(refreshedAt)
                    }

                    // Applies only when refreshMode (the activity's isRefineAllowed) is set and
                    // the row is not in review mode.
                    if (refreshMode && !reviewMode) {
                        // set text colors if this account is an 'In Progress' order
                        if (refreshedAt == null || voa.reportReady) {
                            accountBalance.text = formatCurrency(account.balance)
                            accountBalance.setTextColor(ContextCompat.getColor(accountBalance.context, StringIds.text_primary))
                            timestamp.setTextColor(ContextCompat.getColor(context, StringIds.text_primary))
                            selectionIndicator.show() // 'Show' the Selection
                            root.isEnabled = true // Enable the row click
                        } else {
                            accountBalance.text = getResString(ResourceIds2.voa_in_progress)
                            accountBalance.setTextColor(ContextCompat.getColor(accountBalance.context, StringIds.text_disabled))
                            timestamp.setTextColor(ContextCompat.getColor(context, StringIds.text_disabled))
                            selectionIndicator.makeInvisible() // 'Remove' the Selection
                            root.isEnabled = false // Disable the row click
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val ITEM_LIMIT = 8
    }
}
