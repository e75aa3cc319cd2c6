/*
 * Fills one contact row from a `Contact`, and tolerates a null contact. `bind` runs top to bottom
 * and sets every view it touches on each call, so a recycled row keeps nothing from its last
 * contact. The steps are: the name fonts and texts, an about line chosen by the contact's subtype,
 * an avatar, the pending-invite badge, and last the row click.
 */
package app.contact.page

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.common.theme.AnimatorIds
import app.common.theme.StringIds
import app.contact.AppUserContact
import app.contact.LOContact as LoContact
import app.contact.ProspectContact
import app.contacts.model.Contact
import app.contacts.model.PartnerContact
import app.forms3.InitialsAvatarRenderer
import app.graphql.IconIds
import app.graphql.ResourceIds
import app.loan3.ImageLoaderHelper
import app.loan3.MenuIconHelper
import app.util.DateFormats
import app.util.hide
import app.util.show
import app.contact.page.LoanStatusKt.getLoanStatus

/**
 * `tileSize` is used as both the width and the height of the initials bitmap, so the tile is
 * always square.
 */
class ContactViewHolder(mainView: View, imageUtils: ImageLoaderHelper, private val tileProvider: InitialsAvatarRenderer, private val tileSize: Int, private val showBadge: Boolean): BaseContactViewHolder(mainView) {
    private val context = mainView
    private val imageHelper = imageUtils
    private val nameTitleLabel: TextView = mainView.findViewById(ResourceIds.l8)
    private val nameSubTitleLabel: TextView = mainView.findViewById(ResourceIds.V9)
    private val aboutLabel: TextView = mainView.findViewById(ResourceIds.hn)
    private val badgeContainer: LinearLayout = mainView.findViewById(ResourceIds.M9)
    private val badge: TextView = mainView.findViewById(ResourceIds.qg)
    private val profileImage: ImageView = mainView.findViewById(ResourceIds.u9)


    override fun bind(contact: Contact?, clickListener: ((Contact) -> Unit)?) {
        // Clears any listener left over from the row's last contact before anything else is set.
        context.setOnClickListener(null)
        val firstName = contact?.firstName ?: ""
        val lastName = contact?.lastName ?: ""

        nameTitleLabel.typeface = ResourcesCompat.getFont(context.context, if (contact?.lastName.isNullOrEmpty()) AnimatorIds.g else AnimatorIds.f)
        nameTitleLabel.text = contact?.firstName.takeUnless { it.isNullOrEmpty() } ?: contact?.email.takeUnless { it.isNullOrEmpty() } ?: contact?.phone ?: ""

        nameSubTitleLabel.typeface = ResourcesCompat.getFont(context.context, AnimatorIds.g)
        nameSubTitleLabel.text = lastName

        aboutLabel.typeface = ResourcesCompat.getFont(context.context, AnimatorIds.d)
        // Only the three listed subtypes get an about line. Every other contact, and a null one,
        // gets "".
        aboutLabel.text = when(contact) {
            is LoContact -> contact.effectiveCompanyName
            is AppUserContact -> getLoanStatus(contact)
            is ProspectContact -> "Added: " + DateFormats.formatDottedDate(contact.createdAt)
            else -> ""
        }
        // Collapses the line when the text set above is empty, so a row with no about text takes
        // no space.
        aboutLabel.visibility = if (aboutLabel.text == "") View.GONE else View.VISIBLE

        // The initials tile is used when either name part is non-empty. Only a contact with
        // neither name falls back to the icon drawable.
        val placeholder: Drawable? = if ((firstName.isNotEmpty() || lastName.isNotEmpty())) {
            // Converts 15dp to pixels for the screen's density, for example 45px at density 3.0.
            // The result is passed as the initials text size.
            val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, context.context.resources.displayMetrics)
            BitmapDrawable(
                context.context.resources,
                tileProvider.renderInitials(first = firstName, last = lastName, width = tileSize, height = tileSize, textSize = margin, StringIds.t)
            )
        } else {
            MenuIconHelper.getDrawable(context.context, IconIds.M)
        }

        val imageSrc = contact?.profileImgUrl ?: ""

        // A blank URL, or one containing that image path, shows the placeholder directly and never
        // calls the loader.
        if (imageSrc.isEmpty() || imageSrc.contains("images/profile_sihlouette.png")) {
            profileImage.setImageDrawable(placeholder)
        } else {
            // The placeholder is handed to the loader as well.
            imageHelper.loadUrlInto(imageSrc, profileImage, placeholder)
        }

        // The container is shown only for a `PartnerContact` whose invite is pending. Every other
        // case hides it, so a recycled row does not keep it.
        if (contact is PartnerContact && contact.invitePending) {
            show(badgeContainer)
            if (showBadge) {
                hide(badge)
            }
        } else {
            hide(badgeContainer)
        }

        // The listener is attached only when both the listener and the contact are present. The
        // lambda captures this bound contact, not whatever the row shows later.
        if (clickListener == null || contact == null) {
            context.setOnClickListener(null)
        } else {
            context.setOnClickListener {
                clickListener(contact)
            }
        }
    }
}
