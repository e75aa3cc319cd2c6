/*
 * Adapts a list of RelatedContactPartner items to PartyViewHolder rows and exposes row taps as an
 * Rx stream. Submitted lists are diffed with DIFF_CALLBACK, and bindItem forwards every tap on a
 * non-null item into the shared clicks subject.
 */
package app.loans.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.graphql.LayoutIds
import app.loan2.RelatedContactPartner
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Adapter used to populate [PartyViewHolder]s with [RelatedContactPartner]s.
 *
 * This is simply a container for the click events provided by the viewholders.
 */
class LoanListAdapter(context: Context?) :
    ListAdapter<RelatedContactPartner, PartyViewHolder>(DIFF_CALLBACK) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val clicks: PublishSubject<RelatedContactPartner> = PublishSubject.create()

    /**
     * Subscribers see the clicks only as an Observable, so they cannot push items into it.
     */
    val itemClicks: Observable<RelatedContactPartner> get() = clicks.hide()

    fun bindItem(holder: PartyViewHolder, position: Int) {
        val item = getItem(position)
        // A null item binds the holder empty, with no click callback.
        if (item == null)
            holder.bind()
        else
            holder.bind(item) { clicks.onNext(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartyViewHolder =
        PartyViewHolder(inflater.inflate(LayoutIds.partyItem, parent, false))

    override fun onBindViewHolder(holder: PartyViewHolder, position: Int) =
        bindItem(holder, position)

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RelatedContactPartner>() {
            // Items with equal ids count as the same row, so rows are matched by id across lists.
            override fun areItemsTheSame(oldItem: RelatedContactPartner, newItem: RelatedContactPartner): Boolean {
                return  oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: RelatedContactPartner,
                newItem: RelatedContactPartner
            ): Boolean {
                // Contents match only when both are the same instance, so a new object with an
                // equal id is always rebound.
                return  oldItem === newItem
            }
        }
    }
}
