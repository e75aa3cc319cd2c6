package feedactions

import activityfeed.LoanTask
import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.activityfeed.ui.ActivityFeedAdapter2
import app.activityfeed.ui.FeedViewHolder
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity

/**
 * Swiping an open loan task card aside marks the task done through the feed's activity; other
 * cards do not move. The pull-to-refresh container is held still while a card is swiped.
 */
class ActivityFeedSwipeCallback(
    private val context: Context,
    private val adapter: ActivityFeedAdapter2,
    private val swipeRefreshLayout: SwipeRefreshLayout? = null,
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    private fun taskOf(viewHolder: RecyclerView.ViewHolder): LoanTask? =
        ((viewHolder as? FeedViewHolder)?.item as? LoanTask)?.takeIf { !it.resolved && it.completedAt.isEmpty() }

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
        task.resolved = true
        adapter.notifyItemChanged(position)
        (context as? ActivityFeedActivity)?.onTasksReordered(arrayListOf(task.guid), position, adapter.selectedPosition)
    }
}
