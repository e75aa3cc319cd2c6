package app.loans.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.common.theme.DimenIds
import app.ui.binding.SimpleTextBinding

/**
 * Implementation of a header view decoration on a RecyclerView. Header items get a top offset
 * to make room for a header, and a header showing the item's header text is drawn above each
 * item that starts a new group or is a header item. All headers share one optional background.
 */
internal class HeaderItemDecoration(context: Context?, headerCallbacks: HeaderCallbacks, headerBackground: Int?) : RecyclerView.ItemDecoration() {
    private val callbacks: HeaderCallbacks
    /**
     * Null when no context was given; header items then get no top offset.
     */
    private val headerTopMargin: Int?
    private val headerBackground: Int?
    private var headerView: View? = null
    /**
     * One view is shared by all headers; its text is rewritten before each draw.
     */
    private var headerTextView: TextView? = null

    private fun drawHeader(canvas: Canvas, childView: View, headerView: View) {
        // Restoring keeps the translation from shifting later drawing on the canvas.
        canvas.save()
        // The bottom of the header is aligned at the top of the child.
        canvas.translate(0f, (childView.top - headerView.height).toFloat())
        headerView.draw(canvas)
        canvas.restore()
    }

    private fun measureAndLayout(view: View, parent: ViewGroup) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        // The height is unspecified, so the header takes its own height, less the parent's
        // padding.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingStart + parent.paddingEnd, view.layoutParams.width)
        val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)
        view.measure(childWidthSpec, childHeightSpec)
        // Laid out at the origin; the position comes from the canvas translation in drawHeader.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /**
     * Insert the pre-defined top margin above every header item.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Views without an adapter position are negative here and get no offset.
        val position = parent.getChildAdapterPosition(view)
        if (position >= 0 && callbacks.isNewSection(position)) {
            outRect.top = headerTopMargin ?: 0
        }
    }

    /**
     * Draw headers on top of the standard adapter views. A header is drawn above each child
     * whose header text differs from the previously drawn one, or which is a header item.
     * The header view is inflated and laid out once, on the first call.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Inflated lazily because inflating needs the parent; it is measured only once, so later
        // text changes do not re-measure it.
        if (headerView == null) {
            val binding = SimpleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            headerView = binding.root
            headerTextView = binding.textView
            headerBackground?.let { headerView!!.setBackgroundResource(it) }
            measureAndLayout(headerView!!, parent)
        }
        var previousHeaderText = ""
        for (child in parent.children.toList()) {
            val position = parent.getChildAdapterPosition(child)
            val headerText = if (position >= 0) {
                callbacks.getSectionHeader(position)
            } else {
                null
            }
            headerTextView?.text = headerText ?: ""
            // A missing header text compares the same as an empty one.
            val offset = headerText ?: ""
            // Draw the header only if the previous item was in a different group in the list,
            // or if the item is a header item
            if (previousHeaderText == offset && (position < 0 || !callbacks.isNewSection(position))) {
                continue
            }
            headerView?.let { drawHeader(c, child, it) }
            previousHeaderText = offset
        }
    }

    init {
        this.callbacks = headerCallbacks
        headerTopMargin = context?.resources?.getDimensionPixelOffset(DimenIds.HEADER_TOP_MARGIN)
        this.headerBackground = headerBackground
    }
}
