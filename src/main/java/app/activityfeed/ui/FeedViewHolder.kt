/*
 * Wraps one feed row view and binds either an item or a count into it.
 */
package app.activityfeed.ui

import activityfeed.FeedItem
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.R.string as StringResources
import app.ui.binding.TitleBinding
import com.ralmetia.activityFeed.views.BasicActivityCard

open class FeedViewHolder(private val context: Context, val view: View) : RecyclerView.ViewHolder(view) {
    var item: FeedItem? = null
        private set

    /**
     * Always records the item, null included, but passes it to the view only when the view is a
     * BasicActivityCard.
     */
    fun bindItem(item: FeedItem?) {
        this.item = item
        (view as? BasicActivityCard)?.setData(item)
    }

    fun bindCount(count: Int) {

        // Formats count with the countFormat string and writes it into the text view found through
        // TitleBinding.
        TitleBinding.bind(view).text.text = context.resources.getString(StringResources.countFormat, count)
    }

}
