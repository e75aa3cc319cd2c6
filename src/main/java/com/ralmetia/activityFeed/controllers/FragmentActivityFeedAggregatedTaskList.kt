/*
 * Shows the loan tasks of one aggregated activity feed entry in a pull-to-refresh list with swipe
 * actions and paged loading. The navigation args give the event id and the entry's index, and
 * onCreate asks the view model, which is shared with the activity, for the first load. setUpViews
 * then sets up three observers. The feed response fills the list, the adapter's load-more state
 * requests the next page and adds null placeholders, and each loaded page replaces those
 * placeholders. isLoadCompleted controls when the feed observer may draw, and loanTasksSize caps
 * how many tasks paging can request.
 */
package com.ralmetia.activityFeed.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import activityfeed.ActivityFeedResponse
import activityfeed.AggregatedLoanTask
import activityfeed.LoanTask
import activityfeed.LoanTaskPage
import feedactions.ActivityFeedSwipeCallback
import app.activityfeed.ui.BaseActivityFeedAdapter
import app.activityfeed.ui.ActivityFeedViewModel
import app.activityfeed.ui.AggregatedTaskListArgs
import app.graphql.ResourceIds
import app.graphql.ResourceIds2
import app.ui.binding.RefreshListBinding
import app.ui4.LabeledProgressDialog
import app.util.addSpacingDecoration
import app.util.SwipeRefreshExt

class FragmentActivityFeedAggregatedTaskList : Fragment() {
  /**
   * The view model is scoped to the activity, so feed data and paging state outlive this fragment
   * and are shared with other fragments of the same activity.
   */
  val viewModel: ActivityFeedViewModel by activityViewModels()
  val args by navArgs<AggregatedTaskListArgs>()

  private lateinit var binding: RefreshListBinding
  lateinit var adapter: BaseActivityFeedAdapter
  lateinit var progressDialog: LabeledProgressDialog


  lateinit var eventId: String
  /**
   * Index of the aggregated entry within unfinishedLoanTasks; every lookup in this class uses it.
   */
  private var selectedIndex = 0
  /**
   * Set in onCreate when the entry already holds tasks, so a cached list is drawn at once instead
   * of waiting for a new emission.
   */
  private var isLoadCompleted = false
  /**
   * Total task count reported by the entry, used as the upper bound for load-more placeholders.
   */
  private var loanTasksSize = 0

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    progressDialog = LabeledProgressDialog.factory.create(requireContext())

    /** Init */
    selectedIndex = args.position
    eventId = args.eventID
    viewModel.setScreenState(eventId to selectedIndex)
    viewModel.loadLoanTasks(eventId, selectedIndex)

    // Reads whatever response is already cached; a null response, or an entry that is not an
    // AggregatedLoanTask, leaves isLoadCompleted false.
    val item = viewModel.feedResponseLiveData().value?.unfinishedLoanTasks
      ?.get(selectedIndex) as? AggregatedLoanTask
    isLoadCompleted = item?.loanTasks?.isNotEmpty() == true
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = RefreshListBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    viewModel.screenTitle.value = getString(ResourceIds2.aggregatedTasksTitle)
    // These values are reset on every resume, so returning from another screen restores the title
    // and paging.
    viewModel.loading.value = false
    viewModel.showNavigation.value = true
    viewModel.setHasNextPage(true)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    if (viewModel.isSetUp()) setUpViews()
    else {
      isLoadCompleted = false
      // Restart the activity feed destination when the view model has not been set up
      (activity as ActivityFeedActivity).navController.run {
        popBackStack(ResourceIds.activityFeedDestination, true)
        navigate(ResourceIds.activityFeedDestination)
      }
    }
  }

  private fun setUpViews() {
    adapter = BaseActivityFeedAdapter(requireContext()).apply {
      selectedPosition = selectedIndex
    }
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
      orientation = LinearLayoutManager.VERTICAL
    }
    binding.recyclerView.adapter = adapter
    binding.recyclerView.addSpacingDecoration()
    // The swipe callback gets the same adapter instance, so swipe actions act on the rows shown
    // here.
    ItemTouchHelper(
      ActivityFeedSwipeCallback(
        requireContext(),
        binding.recyclerView.adapter as BaseActivityFeedAdapter
      )
    ).attachToRecyclerView(binding.recyclerView)
    SwipeRefreshExt.applyColorScheme(binding.refreshLayout)
    binding.refreshLayout.setOnRefreshListener { refreshTasks() }

    viewModel.setFeedMode(2)
    // These observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
    viewModel.feedResponseLiveData().observe(viewLifecycleOwner) { onTasksLoaded(it) }
    adapter.loadMoreState.observe(viewLifecycleOwner) { loadMoreTasks(it) }
    viewModel.loanTaskPageLiveData().observe(viewLifecycleOwner) { applyLoadedTasks(it) }
  }

  private fun refreshTasks() {
    binding.refreshLayout.isRefreshing = true
    // Clearing the page state and the entry's cached tasks before reloading makes the next
    // emission replace the list instead of keeping stale rows.
    viewModel.loanTaskPageLiveData().value?.reset()
    (viewModel.feedResponseLiveData().value?.unfinishedLoanTasks
      ?.get(selectedIndex) as? AggregatedLoanTask)?.loanTasks?.clear()
    viewModel.setHasNextPage(true)
    viewModel.loadLoanTasks(args.eventID, selectedIndex)
  }

  private fun onTasksLoaded(response: ActivityFeedResponse) {
    // LiveData delivers its current value on observe; if no tasks were cached, that first value is
    // skipped and later emissions are drawn.
    if (isLoadCompleted) {
      binding.refreshLayout.isRefreshing = false
      if (response.unfinishedLoanTasks.size > 0) {
        val item = response.unfinishedLoanTasks[selectedIndex] as AggregatedLoanTask
        // The last task's cursor becomes the start of the next page.
        viewModel.setEndCursor(item.loanTasks.lastOrNull()?.cursor ?: "")
        loanTasksSize = item.totalTask
        val loanTasks = item.loanTasks
        setLoanTasks(loanTasks)
      }

      progressDialog.dismiss()
    }
    isLoadCompleted = true
  }

  private fun loadMoreTasks(shouldLoadMore: Boolean) {
    (viewModel.feedResponseLiveData().value?.unfinishedLoanTasks
      ?.get(selectedIndex) as? AggregatedLoanTask)?.loanTasks?.size?.let {
      // At most 15 placeholders per page
      val size = minOf(15, loanTasksSize - it)
      if (shouldLoadMore && size > 0) {
        viewModel.loadMoreLoanTasks(args.eventID, selectedIndex)
        // Null entries serve as placeholder rows while the page loads; applyLoadedTasks removes
        // them.
        adapter.items.addAll(List(size) { null })
        requireActivity().runOnUiThread { adapter.notifyDataSetChanged() }
      } else if (shouldLoadMore) adapter.loadMoreState.value = false
    }
  }

  private fun applyLoadedTasks(page: LoanTaskPage) {
    viewModel.setEndCursor(page.endCursor)
    viewModel.setHasNextPage(page.hasNextPage)
    adapter.loadMoreState.value = false
    // Placeholders are removed before appending, so the list ends with the loaded tasks followed
    // by the new page.
    adapter.items.removeAll { it == null }
    adapter.items.addAll(page.loanTasks)
    requireActivity().runOnUiThread { adapter.notifyDataSetChanged() }
  }

  private fun setLoanTasks(loanTasks: List<LoanTask>) {
    // toMutableList makes a new list, so later placeholder appends do not change the entry's own
    // loanTasks.
    adapter.items = loanTasks.toMutableList()
    adapter.notifyDataSetChanged()
  }
}
