/*
 * Lays out a RecyclerView as a count header followed by newer items, then a placeholder row
 * followed by older items. getItemCount and getItemViewType work out the rows from the current
 * sizes of newerItems and olderItems, and onCreateViewHolder turns each type into a holder
 * subclass. bindCard maps a position back to a list index by subtracting the rows in front of it.
 * Card clicks use the RecyclerView captured on attach.
 */
package app.activityfeed.ui

import activityfeed.FeedItem
import android.content.Context
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.graphql.LayoutIds
import com.ralmetia.activityFeed.views.BasicActivityCard

class ActivityFeedAdapter(override val context2: Context) :
    BaseActivityFeedAdapter(context2) {

    /**
     * Set only in onAttachedToRecyclerView; the card click listeners read it to animate the whole
     * list.
     */
    private lateinit var recyclerView: RecyclerView

    /**
     * Shown in the header row and kept apart from the list sizes.
     */
    var totalCount: Int = 0
    /**
     * Read on every count, type and bind call, so row positions follow the current sizes of both
     * lists.
     */
    var newerItems = arrayListOf<FeedItem>()
    var olderItems = arrayListOf<FeedItem?>()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: FeedViewHolder, position: Int) {
        bindCard(holder, position)
    }

    override fun bindCard(holder: FeedViewHolder, position: Int) {
        // Runs for every bound position, header and placeholder included, before the type-specific
        // binding.
        checkLoadMore(position, itemCount)
        when (holder) {
            is HeaderViewHolder -> {
                holder.bindCount(totalCount)
            }
            is ItemViewHolder -> {
                // Skips the header at position 0, so position 1 reads newerItems[0].
                val _position = position - 1
                holder.bindItem(newerItems[_position])
                val card: BasicActivityCard = holder.view as BasicActivityCard
                card.setOnClickListener {
                    card.cardClick(_position)
                    TransitionManager.beginDelayedTransition(recyclerView)
                }
            }
            is SkeletonViewHolder -> {
                // With no newer items the placeholder is at 0, so subtract 1. Otherwise subtract
                // the header, the newer items and the placeholder: with 3 newer items, position 5
                // gives index 5 - 3 - 2 = 0.
                val _position = if (newerItems.size==0) position - 1 else position - newerItems.size - 2

                holder.bindItem(olderItems[_position])
                // Only plain cards without a skeleton get a click listener.
                if(isPlainCard(holder.view)  && (holder.view as BasicActivityCard).skeleton == null) {
                    val card: BasicActivityCard = holder.view as BasicActivityCard
                    card.setOnClickListener {
                        card.cardClick(_position)
                        TransitionManager.beginDelayedTransition(recyclerView)
                    }
                }
            }
            is PlaceholderViewHolder -> {}
        }
    }

    /**
     * With 3 newer and 2 older items, position 0 is the header, 1-3 are newer, 4 is the
     * placeholder and 5-6 are older. With only older items there is no header, so the placeholder
     * takes 0. With only newer items there is no placeholder. Anything else falls back to
     * TYPE_HEADER.
     */
    override fun getItemViewType(position: Int): Int {
        val newerItemLength: Int = newerItems.size
        val olderItemLength: Int = olderItems.size

        if (newerItemLength > 0 && olderItemLength > 0) {
            return when (position) {
                0 -> TYPE_HEADER
                (newerItemLength + 1) -> TYPE_PLACEHOLDER
                in (newerItemLength + 2)..(newerItemLength + olderItemLength + 1) -> TYPE_OLDER_ITEM
                in 1..newerItemLength -> TYPE_NEWER_ITEM
                else -> TYPE_HEADER
            }
        } else if (olderItemLength > 0 && newerItemLength == 0) {
            return when (position) {
                0 -> TYPE_PLACEHOLDER
                in 1..olderItemLength -> TYPE_OLDER_ITEM
                else -> TYPE_HEADER
            }
        } else if (olderItemLength == 0 && newerItemLength > 0) {
            return when (position) {
                0 -> TYPE_HEADER
                in 1 until newerItemLength + 1 -> TYPE_NEWER_ITEM
                else -> TYPE_HEADER
            }
        }

        return TYPE_HEADER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {//Counter Header
                val v = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.header, parent, false)
                HeaderViewHolder(v)
            }
            TYPE_PLACEHOLDER -> {//Placeholder before older items
                val v = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.placeholder, parent, false)
                return PlaceholderViewHolder(v)
            }
            TYPE_NEWER_ITEM -> {//Newer Items
                val v = BasicActivityCard(parent.context)
                ItemViewHolder(v)
            }
            TYPE_OLDER_ITEM -> {//Older Items
                val v = BasicActivityCard(parent.context)
                SkeletonViewHolder(v)
            }
            else -> {
                val v = BasicActivityCard(parent.context)
                SkeletonViewHolder(v)
            }
        }
    }

    /**
     * Adds one header row when newerItems is nonempty and one placeholder row when olderItems is
     * nonempty: 3 newer and 2 older give 1 + 1 + 3 + 2 = 7, and both empty give 0.
     */
    override fun getItemCount(): Int {
        var count = 0
        count += if (newerItems.size > 0) 1 else 0
        count += if (olderItems.size > 0) 1 else 0
        count += newerItems.size
        count += olderItems.size
        return count
    }

    /**
     * The subclasses add nothing of their own; bindCard tells the row kinds apart by their class.
     */
    inner class HeaderViewHolder(view: View) : FeedViewHolder(context2, view) /*Count header*/
    inner class PlaceholderViewHolder(view: View) : FeedViewHolder(context2, view) /*Placeholder before older items*/
    inner class ItemViewHolder(view: View) : FeedViewHolder(context2, view) /*Newer Items*/
    inner class SkeletonViewHolder(view: View) : FeedViewHolder(context2, view) /*Older Items*/

    companion object {
        /**
         * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
         */
        private const val TYPE_HEADER = 0
        private const val TYPE_PLACEHOLDER = 1
        private const val TYPE_NEWER_ITEM = 2
        private const val TYPE_OLDER_ITEM = 3
    }
}
