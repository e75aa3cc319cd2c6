/*
 * Fills one profile tile from a contact, or resets it when called with no arguments. The steps
 * are: set the name label, choose an avatar (a remote image, an initials bitmap, or a tinted
 * icon), then set or clear the click on the inner button. `invoke` sets every view on each call,
 * so a reused tile shows only the current contact.
 */
package app.contact.page

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.theme.DrawableIds
import app.common.theme.StringIds
import app.common.theme.ViewIds
import app.contacts.model.Contact
import app.forms3.InitialsAvatarRenderer
import app.loan3.ImageLoaderHelper
import app.loan3.MenuIconHelper

class ProfileViewHolder(mainView: View, private val tileProvider: InitialsAvatarRenderer, private val imageUtils: ImageLoaderHelper, private val tileSize: Int): RecyclerView.ViewHolder(mainView) {
    private val context = mainView
    private val nameLabel: TextView = mainView.findViewById(ViewIds.h)
    private val avatarImageView: ImageView = mainView.findViewById(ViewIds.g)
    private val button: LinearLayout = mainView.findViewById(ViewIds.i)

    operator fun invoke(contact: Contact? = null, clickListener: ((Contact) -> Unit)? = null) {
        // A null contact gives null text, which leaves the label empty.
        nameLabel.text = contact?.displayName

        val firstName = contact?.firstName ?: ""
        val lastName = contact?.lastName ?: ""

        // Initials are drawn when either name part is non-empty. The text size is 20dp converted
        // to pixels, for example 60px at density 3.0.
        val placeholder: Drawable? = if ((firstName.isNotEmpty() || lastName.isNotEmpty())) {
            val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, itemView.context.resources.displayMetrics)
            BitmapDrawable(
                itemView.context.resources,
                tileProvider.renderInitials(first = firstName, last = lastName, width = tileSize, height = tileSize, textSize = margin, StringIds.t)
            )
        } else {
            // The fallback icon is tinted only if a drawable comes back. A null result leaves the
            // placeholder null.
            MenuIconHelper.getDrawable(itemView.context, DrawableIds.F1)?.apply {
                setTint(MenuIconHelper.getColor(itemView.context, StringIds.D))
            }
        }

        val imageSrc = contact?.profileImgUrl ?: ""

        // An empty URL, or one containing that image path, uses the placeholder without calling
        // the loader.
        if (imageSrc.isEmpty() || imageSrc.contains("images/profile_sihlouette.png")) {
            avatarImageView.setImageDrawable(placeholder)
        } else {
            imageUtils.loadUrlInto(imageSrc, avatarImageView, placeholder)
        }

        // Clicks go to the inner button, not the whole item view. The listener is cleared for a
        // null contact, so a recycled tile does not report a stale contact.
        if (clickListener == null || contact == null) {
            button.setOnClickListener(null)
        } else {
            button.setOnClickListener {
                clickListener(contact)
            }
        }
    }
}
