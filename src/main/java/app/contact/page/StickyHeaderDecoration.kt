/*
 * Paints section headers onto the RecyclerView's canvas and reserves space above rows that start a
 * section. One header view is inflated and measured on the first draw. It is then reused for every
 * child by rewriting its text and drawing it translated above that child. ItemStateSource supplies
 * both the label and the section-start flag. getItemOffsets adds headerOffset as top spacing
 * wherever that flag is true.
 */
package app.contact.page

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

class StickyHeaderDecoration(context: Context?, private val headerCallbacks: ItemStateSource) : RecyclerView.ItemDecoration() {
    /**
     * Null when no context was given, in which case no top offset is added.
     */
    private val headerOffset: Int?

    private var headerView: View?
    private var headerText: TextView?

    init {
        headerText = null
        headerView = null
        headerOffset = context?.resources?.getDimensionPixelOffset(DimenIds.headerOffset)
    }

    // Draws the section header above each child that starts a new section.
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // Measured only here, against the parent's size at the first draw.
        if (headerView == null) {
            val binding = SimpleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            measureHeader(binding.root, parent)
            headerView = binding.root
            headerText = binding.textView
        }

        var previousText = ""
        parent.children.toList().forEach { child ->
            val listPosition = parent.getChildAdapterPosition(child).takeIf { it >= 0 }
            val currentText = listPosition?.let { headerCallbacks.getItemLabel(it) } ?: ""
            // Set before deciding whether to draw, because the single header view is shared by all
            // children.
            headerText?.text = currentText

            // previousText starts as "", so the topmost visible child normally gets a header. For
            // example, a first visible label of "C" differs from "" even in mid-section.
            val shouldDrawHeader = previousText != currentText || listPosition?.let { headerCallbacks.isItemEnabled(it) } == true
            if (shouldDrawHeader) {
                headerView?.let { header ->
                    drawHeader(c, child, header)
                }
            }
            previousText = currentText
        }
    }

    private fun drawHeader(c: Canvas, child: View, headerView: View) {
        c.save()
        // Moves the header up so its bottom edge meets the child's top. save and restore keep this
        // translation from affecting later draws.
        c.translate(0.0f, (child.top - headerView.height).toFloat())
        headerView.draw(c)
        c.restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Children with no adapter position get no extra spacing.
        parent.getChildAdapterPosition(view).takeIf { it >= 0 }?.let {
            if (headerCallbacks.isItemEnabled(it)) {
                outRect.top = headerOffset ?: 0
            }
        }
    }

    /**
     * Measures the header to the parent's width and lays it out at the origin.
     */
    private fun measureHeader(header: View, parent: ViewGroup) {
        // The width is exactly the parent's, and the height is unspecified so the header can take
        // its own height. getChildMeasureSpec subtracts the padding and applies the header's
        // layout params.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidthSpec = ViewGroup.getChildMeasureSpec(
                widthSpec,
                parent.paddingStart + parent.paddingEnd,
                header.layoutParams.width)
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
                heightSpec,
                parent.paddingTop + parent.paddingBottom,
                header.layoutParams.height)
        header.measure(childWidthSpec, childHeightSpec)
        // Laid out at the origin, because drawHeader positions it by translating the canvas.
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
    }
}
