/*
 * Shows a searchable, paged list of partner contacts and lets the user pick one for the loan named
 * in the launching intent. Contact pages come from ContactListViewModel as LiveData and flow into
 * update. update switches between the list and the empty state, then resizes the layout around the
 * share footer. Search text is debounced and sent to the view model, while searchQuery keeps a
 * copy so update can choose its wording and header decoration. A contact tapped in the list or
 * returned by the unified share flow goes to LoanViewModel, and the activity then finishes with
 * result 1221.
 */
package com.ralmetia.loans.client.activities

import com.jakewharton.rxbinding3.widget.textChanges
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListPanelBinding
import app.contacts.model.Contact as AbstractContact
import app.contacts.model.ContactSource
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import app.ui2.SnuiTopAppBar
import app.ui2.tertiaryButton
import app.loans.ui.HeaderItemDecoration
import app.loans.ui.LoanAdapter
import app.loans.ui.SectionIndexHelper
import app.contact.page.ContactListViewModel
import app.design.Content
import app.di.ScreenVisitor
import app.forms3.applyInsetMargins
import app.forms3.setEdgeToEdgeStyle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.ReplaySubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.loans2.LoanViewModel
import app.graphql.ColorResources as AnimationIds
import app.graphql.ResourceIds
import app.graphql.ResourceIds2
import app.nexus.settings.AppPrefs
import app.common.theme.DrawableIds
import app.common.theme.StringIds
import app.util.applyColorScheme
import app.util.getAppKey
import app.util.hide
import app.util.isFeatureEnabled
import app.util.overrideTransitionDefaults
import app.util.show
import app.util.showShortToast

class RelatedContactsAgentSelectActivity : SNAppCompatActivity() {

    private lateinit var binding: ListPanelBinding
    private lateinit var adapter: LoanAdapter

    private val loanViewModel: LoanViewModel by viewModels()
    private val contactViewModel: ContactListViewModel by viewModels()

    /**
     * Stays null until onCreate reads the extras; readers compare it with == true, so null counts
     * as not a partner select.
     */
    private var isPartnerSelect: Boolean? = null

    /**
     * Read once from the extras and passed on unchanged, even when it is null.
     */
    private var loanGuid: String? = null

    /**
     * The same fixed source is used for paging and for pull-to-refresh, so both act on one list.
     */
    private val contactSource = ContactSource.PARTNERS
    /**
     * Holds at most the latest debounced query and replays it to any later subscriber.
     */
    private val searchSubject: Subject<String> = ReplaySubject.createWithSize(1)
    /**
     * An empty value means no active search; update uses it to choose between the header
     * decoration and the search subtitle.
     */
    private var searchQuery: String = ""

    @Inject
    lateinit var appPrefs: AppPrefs

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setEdgeToEdgeStyle()
        overrideTransitionDefaults(this, AnimationIds.enterAnimation, AnimationIds.exitAnimation)

        binding = ListPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.applyInsetMargins()

        val context = applicationContext

        // A missing title shows as empty text in the top bar.
        val title = intent?.extras?.getString("AGENT_SELECT_TITLE")

        loanGuid = intent.extras?.getString("LOAN_GUID")
        // Bundle.getInt returns 0 for a missing key, so an absent AGENT_SELECT_TYPE counts as a
        // partner select. A type of 1 gives false, and with no extras at all the left side is
        // null, which also gives false.
        isPartnerSelect = intent.extras?.getInt("AGENT_SELECT_TYPE") == 0

        binding.composeView.setContent {
            binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            Content {
                SnuiTopAppBar(
                    centerTitle = true,
                    navigationIcon = { tint ->
                        tertiaryButton(
                            tint,
                            onClick = {
                                onBackPressedDispatcher.onBackPressed()
                            }
                        )
                    },
                    title = {
                        Text(title ?: "")
                    },
                )
            }
        }

        // The adapter must exist before ensureItemDecoration runs, because SectionIndexHelper
        // reads this.adapter and a lateinit read before assignment throws.
        adapter = LoanAdapter(context)
        binding.recyclerView.adapter = adapter
        // Each tapped contact goes to select, which starts the loan load.
        addDisposable(adapter.itemClicks.subscribe({
            select(it)
        }))
        // This layout manager catches index errors during child layout and prints them instead of
        // letting them crash the activity.
        val layoutManager = WrapContentLinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        ensureItemDecoration()

        binding.refreshLayout.applyColorScheme()

        // Every new page list for this source, including results of later searches and refreshes,
        // goes through update while the activity is active.
        contactViewModel.getContactPages(contactSource).observe(this) { result ->
            update(result)
        }

        // Clearing the text goes through the textChanges pipeline below, so searchQuery returns to
        // "" after the debounce.
        binding.includedHeader.snClearIcon.setOnClickListener {
            binding.includedHeader.snSearchTextView.setText("")
        }
        // textChanges emits the current text on subscribe, so "" is pushed once at start. debounce
        // runs on a background scheduler, so observeOn is needed before state is written. For
        // example, typing "ann" with under 100 ms between keys emits only "ann".
        addDisposable(binding.includedHeader.snSearchTextView.textChanges()
            .debounce(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ newText ->
                contactViewModel.setSearchQuery("$newText")
                // The view model query, the subject and searchQuery all get the same text in the
                // same step.
                searchSubject.onNext("$newText")
                searchQuery = "$newText"
            }, { e -> showError(e) })
        )

        // The clear icon is only shown while the search text is not blank
        addDisposable(binding.includedHeader.snSearchTextView.textChanges()
            .debounce(100, TimeUnit.MILLISECONDS)
            .map(CharSequence::isBlank)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ blank ->
                binding.includedHeader.snClearIcon.visibility = if (!blank) View.VISIBLE else View.GONE
            })
        )

        // Pull-to-refresh shows the shared spinner; update or the disabled-feature branch of
        // reloadContacts turns it off.
        binding.refreshLayout.setOnRefreshListener { reloadContacts() }

        // With the flag on, all three buttons share one listener that opens the share flow limited
        // to partners. The result comes back through onActivityResult with request code
        // RESULT_SHARE_LOAN.
        if (userPermissions.isEnabled("unified_share_flow_enabled")) {
            val onSubmitButtonClicked = View.OnClickListener {
                val intent = Intent(this, UnifiedShareFlowActivity::class.java)
                intent.putExtra("FORCE_PARTNER_ONLY_SHARE", true)
                startActivityForResult(intent, RESULT_SHARE_LOAN)
            }

            binding.secondButton.setOnClickListener(onSubmitButtonClicked)
            binding.thirdButton.setOnClickListener(onSubmitButtonClicked)
            binding.firstButton.setOnClickListener(onSubmitButtonClicked)

            binding.secondButton.innerText = getString(ResourceIds2.shareLoanButton)
            binding.thirdButton.innerText = getString(ResourceIds2.shareLoanButton)
            binding.firstButton.innerText = getString(ResourceIds2.shareLoanButton)

            binding.secondButton.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.shareIcon))
            binding.thirdButton.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.shareIcon))
            binding.firstButton.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.shareIcon))

        } else {
            // With the flag off, the footer and the first and third buttons are hidden; the second
            // button is left as inflated.
            hide(binding.footerLayout)
            hide(binding.thirdButton)
            hide(binding.firstButton)
        }
    }

    /**
     * The header decoration is built only when none is attached, because onCreate and every
     * non-search update call this; without the check, headers would be drawn more than once.
     */
    private fun ensureItemDecoration() {
        if (binding.recyclerView.itemDecorationCount == 0) {
            val sectionIndexHelper = SectionIndexHelper(this.adapter)
            val headerItemDecoration = HeaderItemDecoration(
                applicationContext,
                sectionIndexHelper,
                StringIds.sectionHeader
            )
            binding.recyclerView.addItemDecoration(headerItemDecoration)
        }
    }

    /**
     * Reports whether the list runs past the screen. For example, last visible 9 with 20 items
     * gives true, and last visible 9 with 10 items gives false. An empty list gives a last
     * position of -1 and 0 items, so -1 < -1 is false.
     */
    private fun hasMoreItems(): Boolean {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val adapter = binding.recyclerView.adapter ?: return false
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val itemCount = adapter.itemCount
        return (lastVisibleItemPosition < itemCount - 1)
    }

    /**
     * The spinner is shared by refresh and selection.
     */
    private fun setLoading(loading: Boolean) {
        binding.refreshLayout.isRefreshing = loading
    }

    private fun scrollToTop() {
        // Each removeItemDecorationAt(0) call must lower itemDecorationCount, or this loop never ends; it runs until
        // no decoration is left, and ensureItemDecoration adds the header back once the query is
        // empty.
        while (binding.recyclerView.itemDecorationCount > 0) {
            binding.recyclerView.removeItemDecorationAt(0)
        }
    }

    // Swallows IndexOutOfBoundsException thrown while laying out children
    @Suppress("WeakerAccess")
    class WrapContentLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * With the share flag off this returns at once, so the footer stays hidden from onCreate.
     */
    private fun updateLayoutForContacts(contacts: PagedList<AbstractContact>?) {
        if (!userPermissions.isEnabled("unified_share_flow_enabled")) {
            return
        }
        // When the list overflows, the list's bottom is tied to the footer's top and its height is
        // set to 0 (match constraints), so it fills the space above the pinned footer.
        if (hasMoreItems() && contacts != null && !contacts.isEmpty()) {
            show(binding.footerLayout)
            hide(binding.thirdButton)

            val cs = ConstraintSet()
            cs.clone(binding.constraintLayout)
            cs.connect(
                ResourceIds.contactList, ConstraintSet.BOTTOM,
                ResourceIds.footer, ConstraintSet.TOP, 0
            )
            cs.applyTo(binding.constraintLayout)

            val tParams = binding.recyclerView.layoutParams
            tParams.height = 0
            binding.recyclerView.layoutParams = tParams
        } else if (contacts != null && !contacts.isEmpty()) {
            hide(binding.footerLayout)
            show(binding.thirdButton)

            val cs = ConstraintSet()
            cs.clone(binding.constraintLayout)
            cs.clear(ResourceIds.contactList, ConstraintSet.BOTTOM)
            cs.applyTo(binding.constraintLayout)

            val tParams = binding.recyclerView.layoutParams
            tParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.recyclerView.layoutParams = tParams
        } else {
            hide(binding.footerLayout)
            hide(binding.thirdButton)
        }
    }

    /**
     * Receives each page list from the view model, updates the visible views, then adjusts the
     * layout.
     */
    private fun update(contacts: PagedList<AbstractContact>?) {
        if (contacts != null && !contacts.isEmpty()) {
            show(binding.recyclerView)
            // Section headers appear only for the unfiltered list; during a search, scrollToTop
            // strips them and a results subtitle is shown instead.
            if (searchQuery.isEmpty()) {
                ensureItemDecoration()
                hide(binding.subtitleView)
            } else {
                scrollToTop()
                binding.subtitleView.text = getString(ResourceIds2.searchResultsSubtitle)
                show(binding.subtitleView)
            }
            hide(binding.headerLayout)

            (binding.recyclerView.adapter as? LoanAdapter)?.submitList(contacts)
        } else {
            // In the empty state the title names the search text when there is one, for example
            // "ann", and otherwise uses the plain no-contacts title.
            hide(binding.recyclerView)
            show(binding.subtitleView)
            binding.titleView.text =
                if (searchQuery.isEmpty()) getString(ResourceIds2.noContactsTitle)
                else getString(ResourceIds2.noContactsForSearchTitle, searchQuery)

            binding.subtitleView.text = getString(ResourceIds2.noContactsSubtitle)
            show(binding.headerLayout)
            hide(binding.footerLayout)
        }
        // Any result, empty or not, ends the refresh spinner.
        setLoading(false)

        updateLayoutForContacts(contacts)
    }

    /**
     * Shows the spinner, then asks LoanViewModel to load the loan with the chosen contact's guid.
     * The callback sets result 1221 and closes the screen.
     */
    private fun select(contact: AbstractContact) {
        setLoading(true)
        loanViewModel.loadLoanWithPartnerCallback(loanGuid,
            contact.contactID.guid,
            isPartnerSelect == true) {
            setResult(1221)
            finish()
        }
    }

    /**
     * Refreshes only when isFeatureEnabled allows it. Otherwise the spinner is stopped at once and
     * a toast shows the getAppKey text.
     */
    private fun reloadContacts() {
        applicationContext?.let { context ->
            if (isFeatureEnabled(context)) {
                contactViewModel.refreshContacts(contactSource)
            } else {
                setLoading(false)
                context.showShortToast(context.getAppKey())
            }
        }
    }

    /**
     * A null throwable only stops the spinner; otherwise it is printed and logged first.
     */
    override fun showError(t: Throwable?) {
        if (t != null) {
            t.printStackTrace()
            logUtils.logError(t)
        }
        setLoading(false)
    }

    companion object {
        /**
         * Used both as the request code for the share flow and as the result code it must return.
         */
        const val RESULT_SHARE_LOAN = 775
        /**
         * Extra key read from the share flow's result intent for the chosen agent.
         */
        const val KEY_AGENT_GUID = "AGENT_GUID"
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the share flow's own result code (775, not RESULT_OK) is handled; null data gives a
        // null agentGuid, which is still passed to the load.
        if (requestCode == RESULT_SHARE_LOAN && resultCode == RESULT_SHARE_LOAN) {
            // The returned guid goes through the same load-and-finish path as a list selection.
            val agentGuid = data?.extras?.getString(KEY_AGENT_GUID)
            loanViewModel.loadLoanWithPartnerCallback(loanGuid, agentGuid, isPartnerSelect == true) {
                setResult(1221)
                finish()
            }
        }
    }
}
