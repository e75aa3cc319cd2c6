/*
 * Base class for RecyclerView holders that take untyped data through bindItem. It gives subclasses
 * a full-width layout and size and localize helpers that use the item view's context.
 */
package app.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx
import app.util.dpToPixelsFloat
import app.util.localize

abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bindItem(data: Any)

    open fun applyFullWidth() {
        // Replaces the item's layout params with a new object that has match-parent width and
        // wrap-content height.
        itemView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    protected fun dpToPx(size: Float): Int = size.dpToPx(itemView.context.resources)

    protected fun dpToSp(size: Float): Float = size.dpToPixelsFloat(itemView.context.resources)

    protected fun String.localize(): String = this.localize(itemView)
}
