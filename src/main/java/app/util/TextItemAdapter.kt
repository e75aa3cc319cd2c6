/*
 * Shows a list of pairs as plain text rows in a RecyclerView. onCreateViewHolder builds each row
 * as a TextView styled from the private fields. onBindViewHolder then fills in the pair's first
 * value as text and wires a click to callback with the pair's second value.
 */
package app.util

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.R.font as FontIds
import app.R.color as ColorIds

/**
 * Each item in list is shown as one TextView. A click passes that item's second value to callback.
 */
class TextItemAdapter (
    private val context: Context,
    private val list: List<Pair<*, *>>,
    private val callback: (Any?) -> Unit) : RecyclerView.Adapter<SimpleViewHolder>() {
    private var textSize: Float = 16f
    private var verticalPadding: Int = 16f.dpToPx(context.resources)
    private var horizontalPadding: Int = 32f.dpToPx(context.resources)
    private var fontRes: Int = FontIds.textItemFont
    private var textColorRes = ColorIds.textItemColor
    private var clickable = true

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        val pair = list[position]
        val itemView = holder.itemView
        (itemView as? TextView)?.let { tv ->
            tv.text = pair.first as CharSequence
            // The listener is set on every bind because rows are recycled, and this replaces the
            // listener left by whichever item the view showed before.
            tv.setOnClickListener {
                callback(pair.second)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        val textView = TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            // The qualifier is needed because inside apply, a bare textSize means the TextView's
            // own property, which is measured in sp.
            textSize = this@TextItemAdapter.textSize
            setTextColor(ResourcesCompat.getColor(
                this.resources,
                textColorRes, null))
            val typeface = ResourcesCompat.getFont(this.context,
                fontRes)
            setTypeface(typeface)
            if (clickable) {
                val typedValue = TypedValue()
                // With resolveRefs set to true, typedValue.resourceId holds the theme's
                // selectable-item background, which the next line applies as press feedback.
                context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
                setBackgroundResource(typedValue.resourceId)
            }
        }
        return SimpleViewHolder(textView)
    }

    override fun getItemCount() = list.size
}
