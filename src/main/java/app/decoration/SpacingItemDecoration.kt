package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds spacing [spacing] to every item in [RecyclerView].
 *
 * @param spacing [Int]
 */
class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    /**
     * Adds spacing depending on orientation and position of item in [RecyclerView].
     *
     * @param outRect [Rect]
     * @param view [View]
     * @param parent [RecyclerView]
     * @param state [RecyclerView.State]
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // Throws unless the layout manager is a LinearLayoutManager or a subclass.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val orientation = layoutManager.orientation
        // Can be NO_POSITION while an item is being removed; such a view only gets the constant
        // padding.
        val itemPosition = parent.getChildAdapterPosition(view)

        when (orientation) {
            // Neighbouring halves add up: with spacing 16 each item gives 8, so the gap between
            // items is 16, equal to the edges.
            RecyclerView.HORIZONTAL -> {
                // Constant padding
                outRect.left = spacing / 2
                outRect.right = spacing / 2
                outRect.top = spacing
                outRect.bottom = spacing
            }
            RecyclerView.VERTICAL -> {
                // Constant padding
                outRect.left = spacing
                outRect.right = spacing
                outRect.top = spacing / 2
                outRect.bottom = spacing / 2
            }
        }
        // A single item only gets the leading edge, because it takes this branch.
        if (itemPosition == 0) {
            when (orientation) {
                RecyclerView.HORIZONTAL -> {
                    // Leading padding
                    outRect.left = spacing
                }
                RecyclerView.VERTICAL -> {
                    // Top padding
                    outRect.top = spacing
                }
            }
        } else if (itemPosition == state.itemCount - 1) {
            when (orientation) {
                RecyclerView.HORIZONTAL -> {
                    // Trailing padding
                    outRect.right = spacing
                }
                RecyclerView.VERTICAL -> {
                    // Bottom padding
                    outRect.bottom = spacing
                }
            }
        }
    }
}
