/*
 * Shows the activity feed as a list of cards in a RecyclerView, fed by an ActivityFeedViewModel
 * shared with the host activity. onCreate starts the profile, home screen, link and message loads.
 * onViewCreated builds the adapter and the four card data objects, then registers observers. Each
 * observer changes one of those objects and passes it to the adapter again. onResume counts screen
 * views and can rebuild the task summary, and pull-to-refresh reloads the feed through loadFeed.
 * The card objects are lateinit, so code that touches them must run after onViewCreated has
 * assigned them.
 */
package com.ralmetia.activityFeed.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import feedactions.ActivityFeedSwipeCallback as ItemTouchCallback
import app.activityfeed.ui.BaseActivityFeedAdapter
import app.activityfeed.ui.ActivityFeedViewModel
import app.config.keys.BooleanPreference
import app.config.keys.IntPreference
import app.config.keys.StringPreference
import app.contacts.profile.LoProfile
import app.design.Content
import app.design.branding.Watermark
import app.design.text.StyledText
import app.nexus.settings.AppPrefs
import app.stats.StatsLogger
import app.ui.binding.FragmentActivityFeedMainBinding
import app.util.addSpacingDecoration
import app.util.SwipeRefreshExt
import activityfeed.ActionArgument
import activityfeed.AnalyticsEvent
import activityfeed.EventLoanTask
import activityfeed.FeedAction
import activityfeed.FeedItem
import activityfeed.EditableTask as MessageCardData
import activityfeed.TitledTask as OnboardingCardData
import activityfeed.SelectableTask as QuickActionsCardData
import com.ralmetia.GlobalApplication
import javax.inject.Inject

class FragmentActivityFeedMain : Fragment() {

    private lateinit var binding: FragmentActivityFeedMainBinding

    lateinit var adapter: BaseActivityFeedAdapter

    @Inject
    lateinit var statsLogger: StatsLogger

    @Inject
    lateinit var prefs: AppPrefs

    /**
     * Assigned in onViewCreated before any observer is registered, so observer callbacks and
     * onResume can change these objects and hand them back to the adapter.
     */
    lateinit var aggregatedTasksCardData: EventLoanTask
    lateinit var messageCardData: MessageCardData
    lateinit var onboardingCardData: OnboardingCardData
    lateinit var quickActionsCardData: QuickActionsCardData

    init {
        // Injection runs at construction, so prefs and statsLogger are set before any lifecycle
        // callback uses them.
        GlobalApplication.getAppComponent().inject(this)
    }


    /**
     * Scoped to the host activity, so the same instance and its LiveData outlive this fragment's
     * view.
     */
    val viewModel: ActivityFeedViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.apply {
            val loProfile = profile.value
            // profile.value is read only once here, so loadLinks gets an empty id if the profile
            // has not arrived yet.
            val contactId = loProfile?.contactId?.guid ?: ""

            loadHomeScreenData()
            loadLinks(contactId)
            loadProfile()
            loadMessageMetaData()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentActivityFeedMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Read-modify-write on each resume: a stored 3 becomes 4.
        prefs.putInt(IntPreference.HOME_SCREEN_VIEW_COUNT, prefs.getInt(IntPreference.HOME_SCREEN_VIEW_COUNT) + 1)

        viewModel.apply {
            screenTitle.value = ""
            showNavigation.value = true
            showBackButton.value = false

            // Runs only when home data is already loaded and holds at least four tasks. Icons are
            // left out, so the aggregated card keeps its earlier items and only selectedIndex is
            // recomputed against the current pro-tip flag.
            homeScreenData.value?.run {
                if (unresolvedLoanTasksCount >= 4) {
                    updateTaskSummary(unresolvedLoanTasksCount)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.setSelectedTab(0)

        val loProfile = viewModel.profile.value
        // Captured once; the refresh listener below keeps this value even if the profile changes
        // later.
        val contactId = loProfile?.contactId?.guid ?: ""

        binding.afMainSwipeContainer.apply {
            setOnRefreshListener {
                // The homeScreenData observer clears this flag when new data arrives.
                binding.afMainSwipeContainer.isRefreshing = true

                loadFeed(contactId)
            }

            SwipeRefreshExt.applyColorScheme(this)
        }

        val context = requireContext()

        adapter = BaseActivityFeedAdapter(context)
        binding.cardList.layoutManager = LinearLayoutManager(context)

        val callback = ItemTouchCallback(context, adapter)
        // Swipe gestures on cards are handled by the callback, which acts on the same adapter.
        ItemTouchHelper(callback).attachToRecyclerView(binding.cardList)

        aggregatedTasksCardData = EventLoanTask(null)
        quickActionsCardData = QuickActionsCardData(prefs.getString(StringPreference.PRICING_VENDOR))
        onboardingCardData = OnboardingCardData()
        messageCardData = MessageCardData()

        // The onboarding card is left out once the dismissal preference is true.
        if (prefs.getBoolean(BooleanPreference.DISMISSED_ONBOARDING_CARD)) {
            adapter.addCards(aggregatedTasksCardData, quickActionsCardData, messageCardData)
        } else {
            adapter.addCards(aggregatedTasksCardData, quickActionsCardData, onboardingCardData, messageCardData)
        }

        binding.cardList.apply {
            setAdapter(this@FragmentActivityFeedMain.adapter)
            addSpacingDecoration()
        }

        viewModel.apply {
            profile.observe(viewLifecycleOwner) { profile ->
                onboardingCardData.title = profile.firstName
                // Each profile update re-adds these cards with the new title and share-button
                // flag, and replaces the top Compose content.
                quickActionsCardData.selected = profile.displayShareButton
                if (prefs.getBoolean(BooleanPreference.DISMISSED_ONBOARDING_CARD)) {
                    adapter.addCards(quickActionsCardData)
                } else {
                    adapter.addCards(onboardingCardData, quickActionsCardData)
                }

                binding.topCompose.setContent { ActivityFeedCardContent(profile).renderContent() }
            }

            quickLinks.observe(viewLifecycleOwner) { linksResponse ->
                quickActionsCardData.actions = linksResponse.links.map { item ->
                    FeedAction(
                        AnalyticsEvent.LINK_CLICK,
                        item.label,
                        ActionArgument("", item),
                        "",
                        "",
                        ""
                    )
                } as ArrayList<FeedAction>

                // The card is passed again after its actions list is replaced, so the adapter
                // receives the new links.
                adapter.addCards(quickActionsCardData)
            }

            homeScreenData.observe(viewLifecycleOwner) { homeScreenData ->
                updateTaskSummary(
                    homeScreenData.unresolvedLoanTasksCount,
                    homeScreenData.unresolvedLoanTasksIcons,
                    homeScreenData.loanTasks
                )

                // Ends the spinner that the refresh listener started.
                binding.afMainSwipeContainer.isRefreshing = false
            }

            messageMetaData.observe(viewLifecycleOwner) { md ->
                messageCardData.subtitle = md.subtitle
                messageCardData.position = md.unreadCount
                messageCardData.offset = md.totalCount
                adapter.addCards(messageCardData)
            }
        }

        binding.bottomCompose.setContent {
            Content {
                WatermarkContent(viewModel).renderWatermark()
            }
        }
    }

    /**
     * Picks how loan tasks appear. Four or more collapse into the aggregated card with expanded
     * false. Its selectedIndex is the count, plus one while the pro tip is unseen, so 4 tasks with
     * the tip unseen give 5. One to three tasks are shown as individual cards. Zero shows the
     * aggregated card expanded with selectedIndex 0. A negative count matches no branch and leaves
     * the adapter unchanged.
     */
    private fun updateTaskSummary(
        unresolvedLoanTasksCount: Int,
        unresolvedLoanTasksIcons: List<String>? = null,
        loanTasks: ArrayList<FeedItem>? = null
    ) {
        when {
            unresolvedLoanTasksCount >= 4 -> {
                aggregatedTasksCardData.apply {
                    expanded = false
                    selectedIndex = if (prefs.getBoolean(BooleanPreference.HAS_SEEN_AF_PRO_TIP)) {
                        unresolvedLoanTasksCount
                    } else {
                        unresolvedLoanTasksCount + 1
                    }
                    // A null icon list keeps the items the card already has, as in the onResume
                    // call.
                    unresolvedLoanTasksIcons?.let { items = it }
                }

                adapter.removeBasicItems()
                adapter.addCards(aggregatedTasksCardData)
            }
            unresolvedLoanTasksCount > 0 -> {
                adapter.removeTasksCards()

                // When loanTasks is null, old task cards are removed but basic items stay and
                // nothing is added.
                loanTasks?.toList()?.toTypedArray()?.let {
                    adapter.removeBasicItems()
                    adapter.addCards(*it)
                }
            }
            unresolvedLoanTasksCount == 0 -> {
                aggregatedTasksCardData.apply {
                    expanded = true
                    selectedIndex = unresolvedLoanTasksCount
                }

                adapter.removeBasicItems()
                adapter.addCards(aggregatedTasksCardData)
            }
        }
    }

    private inner class WatermarkContent(private val viewModel: ActivityFeedViewModel) {

        @Composable
        fun renderWatermark() {
            // takeIf yields null when the permission is missing, so run is skipped and no
            // watermark is composed.
            viewModel.userPermissions.hasPermission("sn_watermark_enabled")
                .takeIf { watermarkEnabled -> watermarkEnabled }?.run {
                    Watermark(Modifier.padding(top = 8.dp))
                }
        }
    }

    private inner class ActivityFeedCardContent(private val profile: LoProfile) {

        @Composable
        fun renderContent() {
            // Shows the profile's company name; this content is set again on every profile update.
            StyledText(profile.companyName, null)
        }
    }

    /**
     * This method performs two actions refreshes the data and shows loading.
     *
     * @param guid contact guid of the loaded profile
     */
    fun loadFeed(guid: String) = with(viewModel) {
        // Unlike onCreate, this does not reload the profile. The cast below throws if the fragment
        // is hosted by any activity other than ActivityFeedActivity.
        setLoading(true)
        loadHomeScreenData()
        loadLinks(guid)
        loadMessageMetaData()

        (activity as ActivityFeedActivity).refreshSwipeContainer(binding.afMainSwipeContainer)
    }

    fun refreshCards() {
        // Passes the call to the adapter; adapter is lateinit, so this must not run before
        // onViewCreated.
        adapter.refreshCards()
    }
}
