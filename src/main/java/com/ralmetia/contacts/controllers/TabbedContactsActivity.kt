/*
 * Shows a tabbed contact list whose tabs depend on the user's role, the "partners_enabled" flag
 * and the CRM type reported by a sync fragment. onCreate builds the toolbar, inflates the layout
 * and mounts CrmSyncFragment with initUi as its callback. Search, pager, tabs and the prospects
 * frame are set up only when that callback runs, and contactSources stays empty until then. Typed
 * search text feeds two debounced streams: one toggles the clear button and the other pushes the
 * query into the view model. Tab styling is rebuilt on each selection change, other code sets tab
 * counts through updateTabTitle, and a successful share flow ends in a snackbar.
 */
package com.ralmetia.contacts.controllers

import app.ui.binding.MainScreenBinding
import com.jakewharton.rxbinding3.widget.textChanges
import app.graphql.IconIds
import app.common.theme.StringIds
import app.common.theme.ViewIds
import app.nexus.settings.ProfileRepository
import app.contacts.profile.LoProfile
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import app.contact.page.ContactListViewModel
import com.google.android.material.tabs.TabLayout
import com.ralmetia.contacts.views.CrmSyncFragment
import com.ralmetia.loans.client.activities.LoanListViewPagerAdapter
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import app.contact.CrmType
import app.contact.SyncStatus
import app.common.theme.ColorIds
import app.animation.SnackbarHost
import app.api.ServiceProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import app.design.Content
import kotlinx.coroutines.launch
import app.forms3.applyInsetMargins
import app.forms3.setEdgeToEdgeStyle
import app.ui2.BottomNavBar as BottomNavigation
import app.ui4.SnackbarFactory
import app.util.hide
import app.util.hideKeyboardOnTouch
import app.util.makeInvisible
import app.util.overrideTransition
import app.util.show
import app.di.ScreenVisitor
import app.contacts.model.ContactSource
import app.bridge2.HomeDashboard
import app.bridge2.MenuItemType
import app.bridge2.ToolbarBuilder
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TabbedContactsActivity : AbstractContactActivity() {

    companion object

    /**
     * The renamed JVM getter keeps this delegated property from clashing with the public
     * getViewModel() further down.
     */
    @get:JvmName("viewModelValue")
    private val viewModel: ContactListViewModel by viewModels()
    /**
     * Assigned in onCreate; any member reading it before that throws.
     */
    private lateinit var binding: MainScreenBinding
    @Inject
    lateinit var bottomNavListBuilder: HomeDashboard
    /**
     * Its order is the page and tab order. Its indexes are what setupTabs, updateTabIcons and
     * updateTabTitle use as tab positions.
     */
    private var contactSources: List<ContactSource> = emptyList()
    private lateinit var crmSyncController: CrmSyncFragment
    @Inject
    lateinit var bottomNavConfig: ServiceProvider
    @Inject
    lateinit var profileProvider: ProfileRepository

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * Selection happens before the custom views are built, so createTabView sees the final
     * selected position. The listener fires during selectTab, but tabs have no custom views yet,
     * so that first restyle changes nothing.
     */
    private fun setupTabs(initialContactSource: ContactSource) {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabIcons()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabIcons()
            }

            // Reselecting leaves the selection unchanged, so no restyle is needed.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // indexOf gives -1 when the source is not shown, and getTabAt(-1) returns null, so the
        // default first tab stays selected. With [PROSPECTS, CLIENTS, SERVICERS] and CLIENTS, tab
        // 1 is selected.
        val initialTab = binding.tabLayout.getTabAt(contactSources.indexOf(initialContactSource))
        if (initialTab != null) {
            binding.tabLayout.selectTab(initialTab)
        }
        for (i in 0..contactSources.size) {
            val isSelected = (binding.tabLayout.selectedTabPosition == i)
            binding.tabLayout.getTabAt(i)?.setCustomView(
                (binding.viewPager.adapter as ContactsPagerAdapter)
                    .createTabView(i, isSelected)
            )
        }
    }

    /**
     * True while the search box holds non-blank text, as set by updateClearIcon.
     */
    private var hasSearchText: Boolean = false

    private fun setupSearch(searchString: String) {
        binding.headerBinding.messageInput.setOnFocusChangeListener { view, hasFocus ->
            onSearchFocusChanged(
                view,
                hasFocus
            )
        }
        // The clear button restores the query that was held when initUi ran, not an empty string;
        // clearSearch is the member that empties the box.
        binding.headerBinding.sendButton.setOnClickListener { resetSearchText(searchString) }
        // The box must be blank or not for 100 ms before the icon changes, and
        // distinctUntilChanged emits only when that state flips: typing "a" then "ab" gives one
        // emission. The stream is moved back to the main thread because debounce emits on a
        // background scheduler.
        addDisposable(
            binding.headerBinding.messageInput
                .let { editText ->
                    editText.textChanges()
                        .debounce(100, TimeUnit.MILLISECONDS)
                }
                .map(CharSequence::isBlank)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { empty -> updateClearIcon(empty) })

        // The longer 400 ms pause sends the query only after typing settles. There is no distinct
        // filter here, so each settled text is sent, even a repeated one.
        addDisposable(
            binding.headerBinding.messageInput
                .let { editText ->
                    editText.textChanges()
                        .debounce(400, TimeUnit.MILLISECONDS)
                }
                .map(CharSequence::toString)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModel::setSearchQuery))
    }

    /**
     * Stays false until the end of the first onResume, so the first resume does not trigger a
     * refresh.
     */
    private var resumed: Boolean = false

    private fun updateClearIcon(empty: Boolean) {
        binding.headerBinding.sendButton.visibility = if (empty) View.GONE else View.VISIBLE
        hasSearchText = !empty
    }

    /**
     * Only mounts a snackbar host, fed by snackbarEvents, in the second compose view.
     */
    private fun setupToolbar() {
        binding.secondComposeView.setContent {
            Content {
                SnackbarHost(
                    snackbarEvents,
                )
            }
        }
    }

    /**
     * The cursor shows only while the box has focus. The cast assumes the focused view is an
     * EditText.
     */
    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        (view as EditText).isCursorVisible = hasFocus
    }

    private fun resetSearchText(resetString: String) {
        binding.headerBinding.messageInput.setText(resetString)
    }


    /**
     * Runs as the CrmSyncFragment callback with the sync status, so it can pick tabs by CRM type.
     */
    private fun initUi(syncStatus: SyncStatus) {
        makeInvisible(binding.progressBar)
        setupSearch(viewModel.searchQuery)
        setupToolbar()
        // The first matching branch wins, and partner is checked before any other role. A loan
        // officer with partners_enabled and SUREFIRE_REST gets PARTNERS, APP_USERS, PROSPECTS,
        // EXTERNAL. A user matching no role gets PARTNERS and SERVICERS.
        contactSources = when {
            userPermissions.isPartner -> {
                // A partner who opens this screen to select a contact gets no PROSPECTS tab.
                val startFromContactSelect = intent.getBooleanExtra("EXTRA_SELECT_CONTACT", false)
                if (startFromContactSelect) {
                    listOf(ContactSource.CLIENTS, ContactSource.SERVICERS)
                } else {
                    listOf(
                        ContactSource.PROSPECTS,
                        ContactSource.CLIENTS,
                        ContactSource.SERVICERS
                    )
                }
            }

            userPermissions.isLoanOfficer() && userPermissions.isFeatureEnabled("partners_enabled") -> {
                when (syncStatus.crmType) {
                    CrmType.SUREFIRE_REST ->
                        listOf(
                            ContactSource.PARTNERS,
                            ContactSource.APP_USERS,
                            ContactSource.PROSPECTS,
                            ContactSource.EXTERNAL
                        )

                    CrmType.SUREFIRE, CrmType.TOTAL_EXPERT ->
                        listOf(
                            ContactSource.PARTNERS,
                            ContactSource.APP_USERS,
                            ContactSource.PROSPECTS,
                            ContactSource.HERMES
                        )

                    else ->
                        listOf(
                            ContactSource.PARTNERS,
                            ContactSource.APP_USERS,
                            ContactSource.PROSPECTS
                        )
                }
            }

            // Without partners_enabled, loan officers get no PARTNERS tab. SUREFIRE and
            // TOTAL_EXPERT both add HERMES, and SUREFIRE_REST adds EXTERNAL.
            userPermissions.isLoanOfficer() && !userPermissions.isFeatureEnabled("partners_enabled") -> {
                when (syncStatus.crmType) {
                    CrmType.SUREFIRE ->
                        listOf(
                            ContactSource.APP_USERS,
                            ContactSource.PROSPECTS,
                            ContactSource.HERMES
                        )

                    CrmType.SUREFIRE_REST ->
                        listOf(
                            ContactSource.APP_USERS,
                            ContactSource.PROSPECTS,
                            ContactSource.EXTERNAL
                        )

                    CrmType.TOTAL_EXPERT ->
                        listOf(
                            ContactSource.APP_USERS,
                            ContactSource.PROSPECTS,
                            ContactSource.HERMES
                        )

                    else ->
                        listOf(
                            ContactSource.APP_USERS,
                            ContactSource.PROSPECTS
                        )
                }
            }

            // Assistants always lead with SERVICERS; the flag only appends PARTNERS at the end.
            userPermissions.isAssistant() && userPermissions.isFeatureEnabled("partners_enabled") -> {
                listOf(
                    ContactSource.SERVICERS,
                    ContactSource.APP_USERS,
                    ContactSource.PROSPECTS,
                    ContactSource.PARTNERS
                )
            }

            userPermissions.isAssistant() && !userPermissions.isFeatureEnabled("partners_enabled") -> {
                listOf(
                    ContactSource.SERVICERS,
                    ContactSource.APP_USERS,
                    ContactSource.PROSPECTS
                )
            }

            else -> listOf(ContactSource.PARTNERS, ContactSource.SERVICERS)
        }
        // No list here has more than four sources, so a limit of 10 keeps every page alive once it
        // has been created.
        binding.viewPager.offscreenPageLimit = 10
        binding.viewPager.adapter = ContactsPagerAdapter(this, contactSources)
        // This creates the tabs from the adapter's titles. It must run before setupTabs, which
        // looks tabs up by index.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // With a single source the strip is hidden and no custom tab views are built.
        if (contactSources.size == 1) {
            hide(binding.tabLayout)
        } else {

            show(binding.tabLayout)
            val contactSourceString = intent.getStringExtra("INITIAL_CONTACT_SOURCE")

            setupTabs(ContactSource.fromString(contactSourceString))
        }

        binding.rootContainer.hideKeyboardOnTouch()
        // The prospects frame appears only when a CRM is configured and sync is not hidden for the
        // user.
        val shouldShowProspectsButton =
            syncStatus.crmType != CrmType.NOT_CONFIGURED && !userPermissions.isCrmSyncHidden()
        if (shouldShowProspectsButton) {
            show(binding.frame)
        } else {
            hide(binding.frame)
        }
    }

    /**
     * On the path that waits for the profile, this is where the toolbar gets bound. Each profile
     * emission sets the listener again and binds again.
     */
    private fun configureAddButton(
        builder: ToolbarBuilder,
        activity: TabbedContactsActivity,
        profile: LoProfile
    ) {
        builder
            .setAddListener { view -> startShareFlow(activity, profile, view) }
            .bindToolbar()
    }

    /**
     * The partner extra is added when the user is a partner or the profile carries a partner.
     * Request code 123 is the one onActivityResult checks for the success snackbar.
     */
    private fun startShareFlow(
        activity: TabbedContactsActivity,
        profile: LoProfile,
        view: View
    ) {
        logUtils.trackEvent("SHARE_flow_start")
        val intent = Intent(activity, UnifiedShareFlowActivity::class.java)
        if (activity.userPermissions.isPartner || profile.partner != null) {
            intent.putExtra("partner", profile.partner)
        }
        activity.startActivityForResult(intent, 123)
    }

    /**
     * Both branches start without a request code, so neither path leads to the success snackbar.
     */
    private fun onShareClicked(view: View) {
        if (userPermissions.isFeatureEnabled("unified_share_flow_enabled")) {
            startActivity(Intent(this, UnifiedShareFlowActivity::class.java))
        } else {
            openPartnerFlow()
        }
    }


    /**
     * The toolbar is bound exactly once here: immediately at the end, or later from the profile
     * subscription when waitsForProfile is true.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setEdgeToEdgeStyle()

        val builder = createSideNavigation()
            .setTitle(getString(StringIds.contactsTitle))

        // When the profile is loaded first, the toolbar is bound once it arrives
        val waitsForProfile =
            userPermissions.isFeatureEnabled("unified_share_flow_enabled") && userPermissions.isPartner
        if (waitsForProfile) {
            addDisposable(profileProvider.observeProfile(false).subscribe({ profile ->
                configureAddButton(
                    builder,
                    this,
                    profile
                )
            }, ::handleLoadError))
        }

        binding = MainScreenBinding.inflate(LayoutInflater.from(this))

        binding.root.applyInsetMargins()

        // In contact-select mode the layout goes into the side-nav container, the bottom-nav
        // compose view is hidden, and no list-view event is tracked.
        val startFromContactSelect = intent.getBooleanExtra("EXTRA_SELECT_CONTACT", false)
        if (startFromContactSelect) {
            setViewWithSideNav(binding.root, true)
            binding.composeView.visibility = View.GONE
        } else {
            setContentView(binding.root)

            if (userPermissions.isFeatureEnabled("partners_enabled") && userPermissions.isFeatureEnabled("allowCreatePartner")) {
                builder.setAddListener { view ->
                    onShareClicked(view)
                }
            }
            logUtils.trackEvent("CONTACT_list_view")
        }
        if (!waitsForProfile) {
            builder.bindToolbar()
        }

        // Passing initUi defers all list setup until the fragment reports the sync status.
        crmSyncController = CrmSyncFragment.newInstance(::initUi)
        supportFragmentManager.beginTransaction()
            .replace(ViewIds.crmSyncContainer, crmSyncController)
            .commit()
    }

    override fun onStart() {
        super.onStart()
        overrideTransition(0, 0)
        overrideTransition(0, 0, false)
    }

    override fun onResume() {
        super.onResume()

        // Launched in lifecycleScope, so the call is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            bottomNavListBuilder.openItem(MenuItemType.ContactsItem, this@TabbedContactsActivity)
        }
        val startFromContactSelect = intent.getBooleanExtra("EXTRA_SELECT_CONTACT", false)
        if (!startFromContactSelect) {
            // The bottom bar content is set again on every resume.
            // DisposeOnViewTreeLifecycleDestroyed keeps the composition until the view tree's
            // lifecycle is destroyed.
            binding.composeView.apply {

                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    // collectAsState recomposes the bar whenever the item list changes.
                    val items by bottomNavListBuilder.items.collectAsState()

                    Content {
                        BottomNavigation(items)
                    }
                }
            }

        }
        if (resumed) {
            refreshContacts(false)
        }

        // Mark that the activity has been resumed
        resumed = true
    }


    /**
     * Public accessor for the private view model.
     */
    fun getViewModel(): ContactListViewModel = viewModel

    /**
     * Restyles every tab from the current selection and skips tabs without a custom view. With no
     * selection the position is -1, so every tab gets the unselected style.
     */
    fun updateTabIcons() {
        val selected = binding.tabLayout.selectedTabPosition
        for (i in 0..binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            val view = tab?.customView
            val newBackground = ContextCompat.getDrawable(
                applicationContext,
                if (i == selected) IconIds.tabBackgroundSelected else IconIds.tabBackgroundUnselected
            )

            if (view != null) {
                view.background = newBackground
            }
            val titleTextView: TextView? = view?.findViewById(ViewIds.tabTitle)
            val textColor: Int = if (i == selected) {
                // The selected color goes through LoanListViewPagerAdapter.resolveColor, while the
                // unselected color is read directly.
                LoanListViewPagerAdapter.resolveColor(resources, ColorIds.selectedTabText)
            } else {
                ResourcesCompat.getColor(resources, ColorIds.unselectedTabText, null)
            }

            if (titleTextView != null) {
                titleTextView.setTextColor(textColor)
            }
        }
    }

    /**
     * forceReload is not used; both values send the same local broadcast.
     */
    override fun refreshContacts(forceReload: Boolean) {
        sendLocalBroadcast("REFRESH_CONTACTS_FRAGMENT")
    }

    /**
     * The search streams then report a blank box: the clear button hides after 100 ms and an empty
     * query is sent after 400 ms.
     */
    fun clearSearch() {
        binding.headerBinding.messageInput.setText("")
    }

    /**
     * The title is rebuilt from the adapter's base title, not from the tab's current text, so
     * counts never pile up. With [APP_USERS, PROSPECTS], PROSPECTS and size 1, a title of
     * "Prospects" becomes "Prospect (1)" on tab 1.
     */
    fun updateTabTitle(source: ContactSource, size: Int) {
        // Last matching position, first tab if the source is not shown
        var position = 0
        contactSources.forEachIndexed { index, contactSource ->
            if (contactSource == source) {
                position = index
            }
        }
        val adapter = binding.viewPager.adapter as? ContactsPagerAdapter
        if (adapter != null) {
            val pageTitle = adapter.getPageTitle(position)
            // A single contact drops the plural "s" of the title
            val title =
                if (size == 1 && pageTitle != null && pageTitle.endsWith('s', ignoreCase = true)) {
                    adapter.getPageTitle(position)?.dropLast(1)
                } else {
                    adapter.getPageTitle(position)
                }
            binding.tabLayout.getTabAt(position)?.customView
                ?.findViewById<TextView>(ViewIds.tabTitle)?.text = "$title ($size)"
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from startShareFlow shows the snackbar, for 5000 ms, with an
        // action that dismisses it.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            val snackbar = SnackbarFactory.makeSnackbar(
                binding.rootContainer,
                getString(StringIds.shareSuccessMessage),
            )
            snackbar
                .setAction(getString(StringIds.dismiss)) { snackbar.dismiss() }
                .setDuration(5000)
                .show()
        }
    }

}
