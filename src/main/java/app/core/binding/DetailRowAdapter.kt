/*
 * Gives row adapters a shared way to create holders: each row inflates the detail-row layout, and
 * subclasses supply the item count and the binding.
 */
package app.core.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R.layout as LayoutIds

abstract class DetailRowAdapter(private val inflater: LayoutInflater) : RecyclerView.Adapter<DetailRowViewHolder>() {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
      DetailRowViewHolder(inflater.inflate(LayoutIds.detailRow, parent, false))
}
