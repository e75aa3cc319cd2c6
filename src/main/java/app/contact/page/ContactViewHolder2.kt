/*
 * Binds one contact into a recycled info row: it shows the name (or a missing-name label) and
 * email, picks an avatar, and wires the tap callback. The default avatar is a generated initials
 * tile, or a stock icon when the name is empty. That default is shown directly when there is no
 * usable profile URL; otherwise it is handed to the image loader as the fallback.
 */
package app.contact.page

import android.graphics.drawable.BitmapDrawable
import android.view.View
import app.contacts.cards.TileProvider
import app.contacts.model.Contact
import app.graphql.IconIds
import app.graphql.ResourceIds2
import app.loan3.ImageLoaderHelper
import app.loan3.MenuIconHelper
import app.ui.binding.InfoRowBinding

class ContactViewHolder2(private val mainView: View,
                         private val imageUtils: ImageLoaderHelper,
                         private val tileProvider: TileProvider,
                         private val imageSize: Int
) : BaseContactViewHolder(mainView) {
    override fun bind(contact: Contact?, onClick: ((Contact) -> Unit)?) {
        val binding = InfoRowBinding.bind(mainView)
        // Drops any listener left from the view's previous bind before the row is rebound.
        mainView.setOnClickListener(null)
        val name = contact?.displayName ?: mainView.context.getString(ResourceIds2.missingNameLabel)
        binding.labelView.text = name
        binding.titleView.text = contact?.email
        // Because a null display name falls back to the label, this branch is skipped only when
        // the chosen name is an empty string.
        val defaultDrawable = if (name.isNotEmpty()) {
            val tile = tileProvider.renderInitials(
                displayName = name,
                key = contact?.contactID?.guid ?: "",
                width = imageSize,
                height = imageSize
            )
            BitmapDrawable(mainView.context.resources, tile)
        } else {
            MenuIconHelper.getDrawable(mainView.context, IconIds.defaultAvatar)
        }
        val profImageUrl = contact?.profileImgUrl ?: ""
        // The placeholder silhouette image is replaced by the generated tile
        if (profImageUrl.isEmpty() || profImageUrl.contains("images/profile_sihlouette.png")) {
            binding.iconView.setImageDrawable(defaultDrawable)
        } else {
            imageUtils.loadUrlInto(profImageUrl, binding.iconView, defaultDrawable)
        }
        // A placeholder bind (null contact) or a missing callback leaves the row unclickable.
        if (onClick == null || contact == null) {
            mainView.setOnClickListener(null)
        } else {
            mainView.setOnClickListener {
                onClick.invoke(contact)
            }
        }
    }

}
