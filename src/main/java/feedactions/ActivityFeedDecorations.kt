/*
 * Finds each EmptyStateDecoration among a RecyclerView's item decorations and then either removes
 * them or flips their enabled flag. Decorations of any other type are left untouched.
 */
package feedactions

import androidx.recyclerview.widget.RecyclerView

/** Switches and removes the empty-state decorations that a feed list holds. */
object ActivityFeedDecorations {

    private fun emptyStates(recyclerView: RecyclerView): List<EmptyStateDecoration> =
        (0 until recyclerView.itemDecorationCount)
            .map { recyclerView.getItemDecorationAt(it) }
            .filterIsInstance<EmptyStateDecoration>()

    fun removeEmptyState(recyclerView: RecyclerView) {
        emptyStates(recyclerView).forEach { recyclerView.removeItemDecoration(it) }
    }

    fun setEmptyStateEnabled(recyclerView: RecyclerView, enabled: Boolean) {
        emptyStates(recyclerView).forEach { it.enabled = enabled }
        // Row offsets are only recomputed once insets are marked dirty, so without this call the
        // first row would keep or lack its top gap.
        recyclerView.invalidateItemDecorations()
    }
}
