/*
 * Shows loans grouped by source in a tabbed pager, with a search bar, a filter drawer and an
 * overflow menu for starting new items. onCreate inflates the layout, picks the visible sources
 * from the user's permissions, builds the pager adapter and tab views, and feeds search text
 * changes into LoanSearchViewModel. It then applies the filters and initial source carried by the
 * launching intent. Filters stored in drasaViaRepo, whether from intent extras or from the drawer,
 * make filterViewModel reload the matching list. onNewIntent repeats the intent step so a running
 * instance can switch to another source, and updateTabTitle and updateTabColors keep tab text and
 * colors in step.
 */
package com.ralmetia.loans.client.activities

import com.jakewharton.rxbinding3.widget.textChanges
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.PopupMenu
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import bindings.EvidenceOfInsuranceTaskAdapter
import app.ui2.BottomNavBar
import com.google.android.material.tabs.TabLayout
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.views.SNFilterDrawer
import com.ralmetia.loans.newApplication.controllers.NewApplicationActivity
import app.graphql.IconIds
import app.graphql.ResourceIds
import app.graphql.ResourceIds2
import app.di.ScreenVisitor
import app.loan2.LoanFilter
import app.forms3.applyInsetMargins
import app.forms3.setEdgeToEdgeStyle
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import binding.BindingAware
import app.loans3.LoanGroup
import app.bridge2.HomeDashboard as BottomNavListBuilder
import app.bridge2.MenuItemType
import app.loan3.DrasaViaRepository
import app.loan3.LoanRepository
import app.loans2.LoanRepository as LoanRouter
import app.design.Content
import app.nexus.settings.AppPrefs
import app.nexus.settings.ProfileRepository
import app.common.theme.DimenIds
import app.common.theme.StringIds
import app.util.hide
import app.util.hideKeyboardOnTouch
import app.util.isFalse
import app.util.isTrue
import app.util.overrideTransition
import app.util.show
import app.loans.ui.LoanSearchViewModel
import app.loans.ui.SourcedLoansViewModel

class LoanListActivity : SNAppCompatActivity(), BindingAware {
    /**
     * Assigned in onCreate, and every view access below goes through it, so no method touching
     * views may run before onCreate.
     */
    private lateinit var binding: EvidenceOfInsuranceTaskAdapter

    @Inject
    lateinit var sessionRepo: ProfileRepository

    @Inject
    lateinit var loanUtils: LoanRepository

    @Inject
    lateinit var loanRouter: LoanRouter

    @Inject
    lateinit var drasaViaRepo: DrasaViaRepository

    @Inject
    lateinit var tracker: AppPrefs

    @Inject
    lateinit var bottomNavListBuilder: BottomNavListBuilder

    val loanViewModel: SourcedLoansViewModel by viewModels()
    private val filterViewModel: LoanSearchViewModel by viewModels()
    /**
     * Sources in tab order; empty until onCreate fills it from permissions, so selectTab and
     * updateTabTitle find nothing before then.
     */
    private var loanSources: List<LoanGroup> = listOf()

    /**
     * Read from the pager adapter at the pager's current page; null while the adapter is not a
     * LoanListViewPagerAdapter, such as before setupViewPager sets it.
     */
    private val currentSource: LoanGroup?
        get() {
            return (binding.pager.adapter as? LoanListViewPagerAdapter)?.getSource(binding.pager.currentItem)
        }

    /**
     * indexOf gives -1 for a null or absent source, and TabLayout.getTabAt returns null for an
     * out-of-range index, so in that case no tab is selected.
     */
    private fun selectTab(loansSource: LoanGroup?) {
        val indexToSelect = loanSources.indexOf(loansSource)
        binding.tabs.getTabAt(indexToSelect)?.let { binding.tabs.selectTab(it) }
    }

    /**
     * Clears earlier overrides first so filters from a previous intent do not pile up, then stores
     * one override per present extra under the intent's source, falling back to LOAN_APPS when
     * fromKey gives null.
     */
    private fun applyIntentFilters(intent: Intent) {
        drasaViaRepo.clearOverrides()
        val loanSource = LoanGroup.fromKey(intent.getStringExtra("INITIAL_LOAN_SOURCE"))
                ?: LoanGroup.LOAN_APPS
        val filterOverrides = mutableListOf<Pair<String, LoanFilter>>()

        // A sort override needs both the key and the order; if either extra is missing, no sort
        // filter is added.
        intent.getStringExtra("SORT_KEY_OVERRIDE")?.let { key ->
            intent.getStringExtra("SORT_ORDER_OVERRIDE")?.let { order ->
                filterOverrides.add("SORT_FILTER_OVERRIDE" to LoanFilter.SortingFilter(key, sortType = order))
            }
        }
        intent.getStringExtra("LO_ID_OVERRIDE")?.let { loId ->
            filterOverrides.add("LO_FILTER_OVERRIDE" to LoanFilter.IdFilter("", loId))
        }
        // toBooleanStrictOrNull accepts only exactly "true" or "false"; any other text, such as
        // "True" or "1", yields null and adds no filter.
        intent.getStringExtra("SUBMITTED_OVERRIDE")?.let { submitted ->
            submitted.toBooleanStrictOrNull()?.let {
                filterOverrides.add("SUBMITTED_FILTER_OVERRIDE" to LoanFilter.BoolLoanFilter(trueChecked = it.isTrue(), falseChecked = it.isFalse()))
            }
        }
        intent.getStringExtra("MILESTONE_ID_OVERRIDE")?.let { milestoneId ->
            filterOverrides.add("MILESTONE_FILTER_OVERRIDE" to LoanFilter.IdFilter("", milestoneId))
        }

        // All overrides are collected before any is written, then stored in the fixed order sort,
        // id, submitted, milestone.
        for ((filterId, filterOverride) in filterOverrides) {
            drasaViaRepo.putFilter(loanSource, filterId, filterOverride)
        }
    }

    /**
     * The adapter gets one page per entry of types; its removal callback goes to searchReady,
     * which enables the search field that onCreate disables.
     */
    private fun setupViewPager(types: List<LoanGroup>) {
        val adapter =
                LoanListViewPagerAdapter(
                        this,
                        supportFragmentManager,
                        types,
                        loanViewModel).apply {
                    setOnSelectionListener(this@LoanListActivity::handleLoadError)
                    setOnRemovalListener(this@LoanListActivity::searchReady)
                }
        binding.pager.adapter = adapter
        // Reselecting the current tab refills the drawer with the shown source's filters and
        // recolors; a plain selection only recolors the tabs.
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                currentSource?.let {
                    binding.filterView.fetchFilters(it)
                }
                updateTabColors()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabColors()
            }
        })
    }


    /**
     * Checks the same two permissions that gate showOverflowMenu's items, so whenever the menu is
     * offered it has at least one entry.
     */
    private fun hasFilterPermissions(): Boolean =
            (userSession.hasPermission("user_has_unassociated_prequal")
                    || userSession.hasPermission("user_has_loan_app_create")
                    )

    private fun showOverflowMenu(view: View) {
        val menu = PopupMenu(this, view)
        if (userSession.hasPermission("user_has_unassociated_prequal")) {
            // Item id 11 is the prequal letter entry; its title joins a prefix string with the
            // label loanUtils gives for the term "prequal".
            menu.menu.add(0, 11, 0, getString(ResourceIds2.letter_menu_prefix)+" "+loanUtils.getTermLabel("prequal"))
        }
        if (userSession.hasPermission("user_has_loan_app_create")) menu.menu.add(0, 12, 0, getString(ResourceIds2.new_loan_application))
        // Returns true for every click, including ids other than 11 and 12, so each click counts
        // as handled.
        menu.setOnMenuItemClickListener {
            when (it.itemId) {
                11 -> startActivity(Intent(this, LetterGenerationMainActivity::class.java).apply {
                    putExtra("letter_type", "prequal")
                })
                12 -> startActivity(Intent(this, NewApplicationActivity::class.java))
            }
            true
        }
        menu.show()
    }

    /**
     * The selected tab gets the selected text color, resolved through the adapter, and the
     * selected background; every other tab gets the unselected pair, and tabs without a custom
     * view are skipped.
     */
    fun updateTabColors() {
        val tabToHighlight = binding.tabs.selectedTabPosition
        (0..binding.tabs.tabCount).forEach { index ->
            val color = if (tabToHighlight == index) LoanListViewPagerAdapter.resolveColor(resources,
                    StringIds.tab_text_selected
            )
            else ResourcesCompat.getColor(resources, StringIds.tab_text_unselected, null)

            val tab = binding.tabs.getTabAt(index)
            val bg = ContextCompat.getDrawable(applicationContext, if (tabToHighlight == index) IconIds.tab_background_selected else IconIds.tab_background_unselected)
            tab?.customView?.apply {
                this.background = bg
                this.findViewById<TextView>(ResourceIds.tab_title)?.setTextColor(color)
            }
        }
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * Example: title "Loans" with size 1 becomes "Loan (1)", size 5 gives "Loans (5)" and size 0
     * gives plain "Loans"; a size-1 title not ending in "s" keeps its last letter.
     */
    fun updateTabTitle(source: LoanGroup, size: Int) {
        // last position holding the source, 0 when it is missing
        var index = 0
        for ((i, loanSource) in loanSources.withIndex()) {
            if (loanSource == source) index = i
        }
        (binding.pager.adapter as? LoanListViewPagerAdapter)?.let { adapter ->
            val title = adapter.getPageTitle(index)
            // a single loan drops the plural "s" from the title
            val sourceTitle = if (size == 1 && title != null && title.endsWith('s', ignoreCase = true)) {
                adapter.getPageTitle(index)?.dropLast(1)
            } else {
                adapter.getPageTitle(index)
            }
            val tab = binding.tabs.getTabAt(index)
            tab?.customView?.findViewById<TextView>(ResourceIds.tab_title)?.apply {
                if (size > 0) {
                    text = "$sourceTitle ($size)"
                } else {
                    text = sourceTitle
                }
            }
        }
    }

    /** Asks the loan list's pages to reload: each LoanListFragment listens for [action]. */
    private fun refreshFragment(action: String) = sendLocalBroadcast(action)

    /**
     * Whatever forceReload is, each call sends the same reload broadcast to the pages.
     */
    override fun refresh(forceReload: Boolean) {
        refreshFragment("REFRESH_LOAN_LIST_FRAGMENT")
    }

    /**
     * Order matters: binding must exist before any view setup, loanSources must be set before
     * setupViewPager and the tab loops, and tab custom views are built only after
     * setupWithViewPager has created the tabs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setEdgeToEdgeStyle()
        // Use ViewBinding to inflate the root view
        binding = EvidenceOfInsuranceTaskAdapter.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        val root: SNFilterDrawer = binding.root
        // Apply safe-area insets
        root.applyInsetMargins()

        createSideNavigation()
                .setSubtitleRes(ResourceIds2.loans_subtitle)
                .setNavigationListener(if (hasFilterPermissions()) View.OnClickListener { view -> showOverflowMenu(view) } else null)
                .apply { setSaveListener { clearAllFilters() } }
                .bindToolbar()

        // The drawer reports its active filter count here, which drives the toolbar badge and
        // padding.
        binding.filterView.countListener = ::updateCurrentFilterCount
        // The filter button fills the drawer with the shown source's filters and opens it.
        binding.topToolbar.filterButton.setOnClickListener {
            binding.filterView.fetchFilters(currentSource ?: LoanGroup.LOANS)
            binding.filterView.openFilterDrawer()
        }
        // A filter set in the drawer reloads that source's list.
        drasaViaRepo.loansFilters.observe(this) { filterViewModel.refreshLoans() }
        drasaViaRepo.loanAppsFilters.observe(this) { filterViewModel.refreshLoanApps() }

        binding.pageLayout.hideKeyboardOnTouch()
        binding.searchBar.snSearchTextView.setOnFocusChangeListener { v, hasFocus -> (v as EditText).isCursorVisible = hasFocus }
        binding.searchBar.snClearIcon.setOnClickListener { binding.searchBar.snSearchTextView.setText("") }
        // Stays disabled until the adapter's removal callback reaches searchReady.
        binding.searchBar.snSearchTextView.isEnabled = false

        // Anonymous users and holders of loan app access get two tabs, loan apps first; everyone
        // else sees only LOANS.
        loanSources = if (userSession.hasPermission("user_has_loan_app_access") || userSession.isAnonymous()) {
            listOf(LoanGroup.LOAN_APPS, LoanGroup.LOANS)
        } else {
            listOf(LoanGroup.LOANS)
        }

        // Only changes in blankness reach the main thread: distinctUntilChanged drops repeats, so
        // typing "a" then "ab" shows the clear icon once.
        addDisposable(binding.searchBar.snSearchTextView.textChanges()
                .debounce(100, TimeUnit.MILLISECONDS)
                .map(CharSequence::isBlank)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isBlank ->
                    binding.searchBar.snClearIcon.visibility = if (isBlank) View.GONE else View.VISIBLE
                })

        // Each text that stays unchanged for 100 ms becomes a search; clearing the field through
        // the clear icon also arrives here as an empty query.
        addDisposable(binding.searchBar.snSearchTextView.textChanges()
                .debounce(100, TimeUnit.MILLISECONDS)
                .map(CharSequence::toString)
                .subscribe(::issueSearchRequest))

        setupViewPager(loanSources)
        binding.tabs.setupWithViewPager(binding.pager)

        // With one source the tab strip is hidden; with several, each tab's text follows
        // loanViewModel's title LiveData for its source.
        if (loanSources.size == 1) {
            binding.tabs.hide()
        } else {
            binding.tabs.show()
            loanSources.forEachIndexed { index, lt ->
                loanViewModel.liveDataFor(lt)
                        .observe(this) { title: String ->
                            binding.tabs.getTabAt(index)?.text = title
                        }
            }
        }


        (0..loanSources.size).forEach { i ->
            val selList = binding.tabs.selectedTabPosition == i
            val tab = binding.tabs.getTabAt(i)
            // Each tab gets the adapter's custom view, marked selected when it is the tab
            // TabLayout currently selects.
            tab?.customView = (binding.pager.adapter as LoanListViewPagerAdapter).createTabView(i, selList)
        }

        // Read before applyIntentFilters runs; when fromKey gives null, selectTab selects nothing
        // while the filters still go to LOAN_APPS.
        val loanSource = LoanGroup.fromKey(intent?.getStringExtra("INITIAL_LOAN_SOURCE"))

        applyIntentFilters(intent)
        selectTab(loanSource)
    }

    /** The search field takes queries once a loan page has loaded. */
    private fun searchReady(loaded: Unit) {
        binding.searchBar.snSearchTextView.isEnabled = true
    }

    private fun issueSearchRequest(query: String) {
        filterViewModel.search(query)
    }

    /**
     * Repeats the intent step of onCreate for an instance brought back by a new intent, reading
     * extras from the new intent passed in.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val loanSource = LoanGroup.fromKey(intent.getStringExtra("INITIAL_LOAN_SOURCE"))
        applyIntentFilters(intent)
        selectTab(loanSource)
    }

    override fun onResume() {
        super.onResume()

        // Launched in lifecycleScope, so openItem is cancelled if the activity is destroyed before
        // it finishes.
        lifecycleScope.launch {
            bottomNavListBuilder.openItem(MenuItemType.LoansItem, this@LoanListActivity)
        }

        binding.bottomNavComposeView.apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            // Runs on each resume, replacing the earlier content; the bar recomposes whenever
            // bottomNavListBuilder.items emits.
            setContent {
                val items by bottomNavListBuilder.items.collectAsState()
                Content {
                    BottomNavBar(items)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        overrideTransition(0, 0)
        overrideTransition(0, 0, false)
    }

    /**
     * Runs from the side navigation's save listener set in onCreate.
     */
    private fun clearAllFilters() {
        binding.filterView.clear()
    }

    /**
     * With filters active the badge shows the count and the button's right padding drops to 0;
     * with none, the badge hides and the right padding is restored from filter_button_end_padding.
     */
    private fun updateCurrentFilterCount(count: Int) {
        binding.topToolbar.apply {
            if (count > 0) {
                badge.show() // show badge
                badge.text = count.toString() // set count to badge
                filterButton.setPadding(filterButton.paddingLeft, filterButton.paddingTop, 0, filterButton.paddingBottom)
            } else {
                badge.hide() // when clearing filters
                filterButton.setPadding(filterButton.paddingLeft, filterButton.paddingTop, resources.getDimension(DimenIds.filter_button_end_padding).toInt(), filterButton.paddingBottom)
            }
        }
    }

    companion object {}
}
