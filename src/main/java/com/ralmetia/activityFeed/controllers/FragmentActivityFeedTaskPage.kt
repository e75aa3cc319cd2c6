/*
 * Shows loan tasks in a pull-to-refresh list, using a view model shared with the host activity.
 * Each feed response fills the adapter: unfinished tasks become the newer items and completed
 * tasks the older items. The same response also toggles an empty-state decoration and puts a pro
 * tip card first until a preference marks it as seen. When the adapter signals load-more, null
 * placeholders are appended and the next page is requested. When the page state arrives, those
 * placeholders are replaced by the real tasks.
 */
package com.ralmetia.activityFeed.controllers

import activityfeed.ActivityFeedResponse
import activityfeed.CountedLoanTaskPage
import activityfeed.FeedItem
import activityfeed.LoanTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralmetia.GlobalApplication
import app.ui.binding.RefreshableRecyclerBinding
import app.ui4.LabeledProgressDialog
import app.activityfeed.ui.ActivityFeedViewModel
import app.activityfeed.ui.ActivityFeedAdapter as DynamicActivityFeedAdapter
import feedactions.ActivityFeedDecorations
import feedactions.ActivityFeedSwipeCallback
import feedactions.EmptyStateDecoration
import javax.inject.Inject
import app.config.keys.BooleanPreference
import app.contacts.profile.LoProfile
import app.graphql.LayoutIds
import strings.StringIds
import app.nexus.settings.AppPrefs
import app.util.SwipeRefreshExt
import app.util.hide
import app.util.show

/**
 * The host must be ActivityFeedActivity, because onResume casts the context to that type.
 */
class FragmentActivityFeedTaskPage : Fragment() {

    /**
     * Scoped to the activity, so the fragment and ActivityFeedActivity read and write the same
     * LiveData and paging state.
     */
    val viewModel by activityViewModels<ActivityFeedViewModel>()

    /**
     * Injected from the init block at construction, so it is usable before any lifecycle callback
     * runs.
     */
    @Inject
    lateinit var prefs: AppPrefs
    lateinit var progressDialog: LabeledProgressDialog
    private lateinit var binding: RefreshableRecyclerBinding
    /**
     * Created in onViewCreated; showTasks and onResume dereference it, so they must not run before
     * the view exists.
     */
    lateinit var dynamicActivityFeedAdapter: DynamicActivityFeedAdapter

    /**
     * Completed-task total from the latest response or page; together with the loaded count it
     * sizes each placeholder batch.
     */
    private var totalCount = 0
    /**
     * Records whether the empty-state decoration is attached, so it is added only once and removed
     * only when it is present.
     */
    private var emptyViewShown = false

    init {
        GlobalApplication.appComponent().inject(this)
    }

    /**
     * Shows the image alone only when there are no completed and no unfinished tasks. Otherwise
     * the completed tasks are copied into a nullable ArrayList so that placeholders can be added
     * later, and the newer items share the response's unfinished list.
     */
    fun showTasks(loanTasks: ActivityFeedResponse) {
        if (loanTasks.completedLoanTasksCount == 0 && loanTasks.unfinishedLoanTasks.size == 0) {
            binding.recyclerView.hide()
            binding.imageView.show()
        } else {
            binding.recyclerView.show()
            binding.imageView.hide()

            with(dynamicActivityFeedAdapter) {
                olderItems = ArrayList<FeedItem?>(loanTasks.completedLoanTasks)
                newerItems = loanTasks.unfinishedLoanTasks

                // Inside with, totalCount resolves to the adapter's property, not this fragment's
                // field. One extra row is counted for the pro tip while it is unseen; for example,
                // an aggregate of 7 becomes 8.
                totalCount = if (prefs.getBoolean(BooleanPreference.HAS_SEEN_AF_PRO_TIP)) {
                    loanTasks.aggregateLoanTasksCount
                } else {
                    loanTasks.aggregateLoanTasksCount + 1
                }
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressDialog = LabeledProgressDialog.create(requireContext())
        val loProfile = viewModel.profile.value as LoProfile?
        val loGuid = loProfile?.contactId?.guid
        // Starts loading before the view exists; the result reaches the observer registered in
        // onViewCreated, because LiveData delivers its latest value on observe.
        viewModel.loadTasks()

        // The callback is enabled only with that permission; when enabled, back finishes the whole
        // activity instead of popping this fragment.
        requireActivity().onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(
                viewModel.userPermissions.hasPermission("lo_dashboard_refresh_enabled")
            ) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = RefreshableRecyclerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Resets the shared screen state, re-enables paging and asks the activity to refresh.
     */
    override fun onResume() {
        super.onResume()

        with(viewModel) {
            screenTitle.value = this@FragmentActivityFeedTaskPage.getString(StringIds.activityFeedTitle)
            loading.value = false
            showNavigation.value = true
            setHasNextPage(true)
        }
        (context as ActivityFeedActivity).refreshFeed()

        // When a response is already cached, the adapter total is recomputed against the current
        // pro tip preference.
        val tasksResult = viewModel.feedResponseLiveData().value as ActivityFeedResponse?
        if (tasksResult != null) {
            // This local shadows the totalCount field.
            val totalCount = tasksResult.aggregateLoanTasksCount
            dynamicActivityFeedAdapter.totalCount = if (prefs.getBoolean(BooleanPreference.HAS_SEEN_AF_PRO_TIP)) {
                totalCount
            } else {
                totalCount + 1
            }
            // Redraws only row 0, where the pro tip card sits, and only when there are tasks.
            if (totalCount > 0) {
                dynamicActivityFeedAdapter.notifyItemChanged(0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        dynamicActivityFeedAdapter = DynamicActivityFeedAdapter(context)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
                reverseLayout = false
            }
        binding.recyclerView.adapter = dynamicActivityFeedAdapter

        // The swipe callback is given the same adapter and the refresh layout.
        val swipeCallback = ActivityFeedSwipeCallback(
            context = requireContext(),
            adapter = binding.recyclerView.adapter as DynamicActivityFeedAdapter,
            swipeRefreshLayout = binding.refresh
        )

        val swipeHelper = ItemTouchHelper(swipeCallback)
        swipeHelper.attachToRecyclerView(binding.recyclerView)

        val loProfile = viewModel.profile.value as LoProfile?
        val loGuid = loProfile?.contactId?.guid

        // Pull-to-refresh clears the page state, allows paging again and reloads from the start.
        binding.refresh.setOnRefreshListener {
            binding.refresh.isRefreshing = true
            (viewModel.taskPageState().value as CountedLoanTaskPage?)?.reset()
            viewModel.setHasNextPage(true)
            viewModel.loadTasks()
        }
        SwipeRefreshExt.applyColorScheme(binding.refresh)

        viewModel.setPage(1)

        viewModel.feedResponseLiveData().observe(viewLifecycleOwner) { data ->
            val activityFeedData = data as ActivityFeedResponse

            val position = (binding.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            LabeledProgressDialog.dismissProgress(progressDialog)
            binding.refresh.isRefreshing = false
            // The next page starts after the last completed task's cursor; with no completed tasks
            // the cursor is empty.
            val num = activityFeedData.completedLoanTasks.lastOrNull()?.cursor ?: ""
            viewModel.setCursor(num)
            totalCount = activityFeedData.completedLoanTasksCount
            // The decoration is added once when there are no unfinished tasks and removed once
            // they return; the flag keeps repeated responses from stacking decorations.
            if (activityFeedData.unfinishedLoanTasks.size == 0 && !emptyViewShown) {
                val imageView =
                    View.inflate(requireContext(), LayoutIds.emptyStateImage, null) as ImageView
                imageView.layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                val recyclerView = binding.recyclerView
                val emptyStateDecoration = EmptyStateDecoration
                    .forRecyclerView(binding.recyclerView)
                    .withView(imageView)
                    .build()
                recyclerView.addItemDecoration(emptyStateDecoration)
                emptyViewShown = true
            } else if (activityFeedData.unfinishedLoanTasks.size > 0 && emptyViewShown) {
                ActivityFeedDecorations.removeEmptyState(binding.recyclerView)
                emptyViewShown = false
            }

            // Prepend a pro tip card until the user has seen it
            if (activityFeedData.unfinishedLoanTasks.size > 0 &&
                !prefs.getBoolean(BooleanPreference.HAS_SEEN_AF_PRO_TIP) &&
                activityFeedData.unfinishedLoanTasks[0].eventName != "proTip"
            ) {
                // The card is inserted into the list of the current LiveData value. Because that
                // list has eventName "proTip" at index 0, later deliveries of the same response do
                // not add a second card.
                val newTaskTitle = getString(StringIds.proTipTitle)
                val newTaskMsg = getString(StringIds.proTipMessage)
                val newTask = LoanTask(
                    eventId = "",
                    eventName = "proTip",
                    verb = "",
                    actorName = "",
                    actorQuid = "",
                    objectName = "",
                    objectGuid = "",
                    title = newTaskTitle,
                    subtitle = newTaskMsg,
                    actions = emptyList(),
                    icon = "sn-icon-thumbs-up",
                    guid = "",
                    createdAt = "",
                    viewedAt = "",
                    completedAt = "",
                )
                (viewModel.feedResponseLiveData().value as ActivityFeedResponse?)?.unfinishedLoanTasks?.add(0, newTask)
            }
            // Keeps the decoration's enabled state in step with the flag on every response.
            ActivityFeedDecorations.setEmptyStateEnabled(binding.recyclerView, emptyViewShown)

            showTasks(activityFeedData)
            binding.recyclerView.scrollToPosition(position)
        }

        // Runs when the adapter reports a load-more request.
        dynamicActivityFeedAdapter.loadMoreState.observe(viewLifecycleOwner) { data ->
            val contactTasks = viewModel.feedResponseLiveData().value as ActivityFeedResponse?
            val loanTasksSize = contactTasks?.completedLoanTasks?.size ?: return@observe
            // Appends at most 15 placeholders and never more than the number of tasks still
            // unloaded. For example, a total of 40 with 30 loaded gives 10; a total of 40 with 10
            // loaded gives 15.
            val count = Math.min(15, totalCount - loanTasksSize)
            if (data && count > 0) {
                viewModel.loadNextPage()
                // Add null tasks to load more loader view
                dynamicActivityFeedAdapter.olderItems.addAll(List(count) { null })
                requireActivity().runOnUiThread { dynamicActivityFeedAdapter.notifyDataSetChanged() }
            } else if (data) {
                dynamicActivityFeedAdapter.loadMoreState.value = false
            }
        }

        // Handles the arrival of a new page.
        viewModel.taskPageState().observe(viewLifecycleOwner) { newPage ->
            newPage as CountedLoanTaskPage
            // Stores the cursor, total and next-page flag for the following request, then clears
            // the load-more flag.
            viewModel.setCursor(newPage.endCursor)
            totalCount = newPage.totalCount
            viewModel.setHasNextPage(newPage.hasNextPage)
            dynamicActivityFeedAdapter.loadMoreState.value = false
            // Remove the null placeholders of the load more loader and add the new items
            dynamicActivityFeedAdapter.olderItems.removeAll { it == null }
            dynamicActivityFeedAdapter.olderItems.addAll(newPage.loanTasks)
            requireActivity().runOnUiThread { dynamicActivityFeedAdapter.notifyDataSetChanged() }
        }
    }
}
