package feedactions

import activityfeed.LoanTask
import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.activityfeed.ui.BaseActivityFeedAdapter
import app.activityfeed.ui.FeedViewHolder
import app.config.keys.BooleanPreference
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity

/**
 * Swiping an open loan task card aside marks the task done through the feed's activity; the pro
 * tip card, swiped aside, is stored as seen and leaves the feed; other cards do not move. The
 * pull-to-refresh container is held still while a card is swiped.
 */
class ActivityFeedSwipeCallback(
    private val context: Context,
    private val adapter: BaseActivityFeedAdapter,
    private val swipeRefreshLayout: SwipeRefreshLayout? = null,
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    // an open task is one not resolved (its completedAt is completed_at's string form: "null" while open)
    private fun taskOf(viewHolder: RecyclerView.ViewHolder): LoanTask? =
        ((viewHolder as? FeedViewHolder)?.item as? LoanTask)?.takeIf { !it.resolved }

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (taskOf(viewHolder) == null) 0 else super.getSwipeDirs(recyclerView, viewHolder)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean = false

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        swipeRefreshLayout?.isEnabled = actionState != ItemTouchHelper.ACTION_STATE_SWIPE
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        val task = taskOf(viewHolder)
        if (task == null) {
            adapter.notifyItemChanged(position)
            return
        }
        // the pro tip is no task (guid ""): seen, it goes, and the task page shows without it and its +1
        if (task.eventName == "proTip") {
            (context as? ActivityFeedActivity)?.run {
                prefs.putBoolean(BooleanPreference.HAS_SEEN_AF_PRO_TIP, true)
                viewModel.feedResponseLiveData().run { value?.unfinishedLoanTasks?.remove(task); value = value }
            }
            return
        }
        task.resolved = true
        adapter.notifyItemChanged(position)
        (context as? ActivityFeedActivity)?.onTasksReordered(arrayListOf(task.guid), position, adapter.selectedPosition)
    }
}
