package app.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/*** A [RecyclerView.ItemDecoration] that does spacing.
 *
 * @param spacing the amount of space in PIXELS to use in each direction.
 */
class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // include top spacing if first item
        if (parent.getChildAdapterPosition(view) == 0) {
            // Only adapter position 0 gets top space; every item adds bottom space, so the gap
            // between items is one [spacing], not two.
            outRect.top = spacing
        }

        // do it horizontally too
        outRect.left = spacing
        outRect.right = spacing

        // always add the bottom spacing
        outRect.bottom = spacing
    }
}
