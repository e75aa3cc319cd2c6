/*
 * Fills a recycled row with one Expert: name, location, avatar and a tap callback. The placeholder
 * is an initials tile at the given size, or a default icon when the name is empty. With no usable
 * image URL the placeholder is shown directly. Otherwise imageUtils loads the URL and gets the
 * placeholder as well.
 */
package app.experts

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.auth.Expert
import app.contacts.cards.TileProvider
import app.graphql.IconIds
import app.graphql.ResourceIds
import app.loan3.ImageLoaderHelper
import app.loan3.MenuIconHelper

class ExpertViewHolder(
    private val view: View,
    private val tileProvider: TileProvider,
    private val size: Int,
    private val imageUtils: ImageLoaderHelper
) : RecyclerView.ViewHolder(view) {
    fun bind(expert: Expert, clicker: (Expert) -> Unit) {
        // Drops the listener from this view's previous bind before the row is refilled.
        view.setOnClickListener(null)
        view.findViewById<android.widget.TextView>(ResourceIds.expertName).text = expert.name
        view.findViewById<android.widget.TextView>(ResourceIds.expertLocation).text = expert.location

        val placeholder: Drawable? = if (expert.name.isNotEmpty()) {
            BitmapDrawable(
                view.context.resources,
                tileProvider.renderInitials(expert.name, expert.name, size, size)
            )
        } else {
            MenuIconHelper.getDrawable(view.context, IconIds.defaultAvatar)
        }

        val image = expert.imageUrl
        // An empty URL and the listed silhouette path are both treated as having no photo.
        if (image.isEmpty() || image.contains("images/profile_sihlouette.png")) {
            view.findViewById<ImageView>(ResourceIds.expertImage).setImageDrawable(placeholder)
        } else {
            imageUtils.loadUrlInto(
                url = image,
                view = view.findViewById(ResourceIds.expertImage),
                drawable = placeholder
            )
        }

        // The listener captures this bind's expert, so a recycled row reports its current item.
        view.setOnClickListener {
            clicker(expert)
        }
    }
}
