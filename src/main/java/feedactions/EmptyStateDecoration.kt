/*
 * Reserves room above adapter position 0 and draws a detached view in that room. getItemOffsets
 * gives that row a top inset equal to the view's measured height, and onDraw paints the view into
 * the gap. Both methods first measure the view against the list's inner width, and both do nothing
 * while enabled is false.
 */
package feedactions

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a view (the activity feed's empty-state image) above the first row of a RecyclerView and
 * pushes that row down by the view's height, while enabled.
 */
class EmptyStateDecoration private constructor(private val view: View) : RecyclerView.ItemDecoration() {

    /**
     * Read on every offset and draw pass; after changing it, invalidate item decorations so the
     * top inset is recomputed.
     */
    var enabled = true

    private fun measure(parent: RecyclerView) {
        val width = parent.width - parent.paddingLeft - parent.paddingRight
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width.coerceAtLeast(0), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    override fun getItemOffsets(outRect: Rect, child: View, parent: RecyclerView, state: RecyclerView.State) {
        if (enabled && parent.getChildAdapterPosition(child) == 0) {
            measure(parent)
            outRect.top = view.measuredHeight
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!enabled) return
        val first = parent.children.firstOrNull { parent.getChildAdapterPosition(it) == 0 } ?: return
        measure(parent)
        canvas.save()
        // The view is laid out at its own origin, so the canvas shifts to the left padding and up
        // from the first row's top: a row at 300 with a 120-high view draws from 180.
        canvas.translate(parent.paddingLeft.toFloat(), (first.top - view.measuredHeight).toFloat())
        view.draw(canvas)
        canvas.restore()
    }

    class Builder(private val recyclerView: RecyclerView) {
        private var view: View? = null

        fun withView(view: View) = apply { this.view = view }

        fun build(): EmptyStateDecoration =
            EmptyStateDecoration(view ?: View(recyclerView.context))
    }

    companion object {
        fun forRecyclerView(recyclerView: RecyclerView) = Builder(recyclerView)
    }
}
