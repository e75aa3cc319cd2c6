package app.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A simple [RecyclerView.ViewHolder] that keeps its [view].
 */
class SimpleViewHolder(val view: View) : RecyclerView.ViewHolder(view)
