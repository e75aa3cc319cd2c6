/*
 * Fills a RecyclerView list with feed items and reports taps. submitItems replaces the whole list
 * and redraws every row. onBindViewHolder fills a row from the item at its position and sets a
 * click listener that pushes that item into a PublishSubject, which itemSelections exposes, so
 * subscribers get only taps made after they subscribe.
 */
package feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.feed.FeedItem
import app.loan3.ImageLoaderHelper
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The rows of the articles and news list: each item's title, subtitle and image; a tapped row's
 * item is handed on through [itemSelections].
 */
class RssAdapter(private val context: Context, private val imageUtils: ImageLoaderHelper) :
    RecyclerView.Adapter<RssAdapter.ItemViewHolder>() {

    private val items = mutableListOf<FeedItem>()
    private val selections = PublishSubject.create<FeedItem>()

    fun itemSelections(): Observable<FeedItem> = selections

    /**
     * A null list clears every row.
     */
    fun submitItems(newItems: List<FeedItem>?) {
        items.clear()
        newItems?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.afl_rss_item, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title.orEmpty()
        // With no subtitle the author shows instead; if both are null the row is blank.
        holder.subtitle.text = item.subtitle ?: item.author.orEmpty()
        val image = item.imageOrVideo
        // Hiding the view on a blank URL keeps a recycled row from showing an earlier item's
        // picture.
        if (image.isNullOrBlank()) {
            holder.image.visibility = View.GONE
        } else {
            holder.image.visibility = View.VISIBLE
            imageUtils.loadUrlInto(image, holder.image)
        }
        // The listener captures this item, so rebinding a recycled holder swaps in the new row's
        // item.
        holder.itemView.setOnClickListener { selections.onNext(item) }
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.rssItemImage)
        val title: TextView = view.findViewById(R.id.rssItemTitle)
        val subtitle: TextView = view.findViewById(R.id.rssItemSubtitle)
    }
}
