/*
 * Shows Expert rows in a RecyclerView and narrows them by a text search. setExperts replaces both
 * the full list and the shown list. Android's Filter runs performFiltering off the main thread
 * against the full list, then publishResults swaps in the shown list, which binding and the item
 * count read. resetFilter restores the full list. Row taps are pushed into a subject that is
 * exposed read-only as clicks.
 */
package app.experts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import androidx.recyclerview.widget.RecyclerView
import app.auth.Expert
import app.contacts.cards.TileProvider
import app.common.theme.DimenIds
import app.graphql.LayoutIds
import app.loan3.ImageLoaderHelper
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import java.util.Locale

class ExpertListAdapter(context: Context, private val imageUtils: ImageLoaderHelper) : RecyclerView.Adapter<ExpertViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val tileProvider: TileProvider = TileProvider(context)
    private val itemSize: Int
    private var experts: List<Expert> = emptyList()
    private var filteredExperts: List<Expert> = emptyList()
    /**
     * Emits each Expert whose row is tapped. The clicks property hides the subject, so outside
     * code can observe taps but cannot emit them.
     */
    private val clickSubject: PublishSubject<Expert>

    val clicks: Observable<Expert>
        get() = clickSubject.hide()

    val filter: Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // The term is lowercased and trimmed of spaces and control characters, so " Ann "
            // becomes "ann". searchTerms are compared unchanged. An empty term matches every
            // expert that has at least one term, because contains("") is true.
            val searchTerm: String = constraint.toString().lowercase(Locale.ROOT).trim { it <= ' ' }
            val newValues: MutableList<Expert> = ArrayList()
            for (expert in experts) {
                for (term in expert.searchTerms) {
                    if (term.contains(searchTerm)) {
                        newValues.add(expert)
                        // The break stops an expert from being added twice when several of its
                        // terms match.
                        break
                    }
                }
            }
            val filterResults: FilterResults = FilterResults()
            filterResults.values = newValues
            filterResults.count = newValues.size
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            val values: MutableList<Expert> = ArrayList()
            // Only non-null Expert entries are copied, so values of any other type never reach the
            // shown list.
            if (filterResults.values != null && filterResults.values is Collection<*>) {
                for (obj in filterResults.values as Collection<*>) {
                    if (obj != null && obj is Expert) {
                        values.add(obj)
                    }
                }
            }
            filteredExperts = values
            notifyDataSetChanged()
        }
    }

    init {
        val resources = context.resources
        // Pixel size handed to each holder for rendering the initials tile.
        itemSize = resources.getDimensionPixelSize(DimenIds.itemSize)
        clickSubject = PublishSubject.create()
    }

    fun resetFilter() {
        filteredExperts = experts
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ExpertViewHolder, position: Int) {
        // Indexes filteredExperts, the same list that getItemCount sizes, so positions stay within
        // range.
        holder.bind(filteredExperts[position]) { v: Expert -> clickSubject.onNext(v) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpertViewHolder {
        val view: View = inflater.inflate(LayoutIds.expertItem, parent, false)
        return ExpertViewHolder(view, tileProvider, itemSize, imageUtils)
    }

    fun setExperts(newExperts: List<Expert>) {
        experts = newExperts
        filteredExperts = newExperts
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = filteredExperts.size
}
