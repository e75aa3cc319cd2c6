package app.loans.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.theme.AnimatorIds
import app.common.theme.DrawableIds
import app.contacts.model.Contact
import app.contacts.model.PartnerContact
import app.graphql.ResourceIds
import com.ralmetia.snui.widget.SNUIAvatar

/**
 * View holder used by the [LoanAdapter].
 *
 * @param[context] A context instance used for drawables
 * @param[mainView] The view provided by the recyclerview
 */
class ContactViewHolder(
    private val context: Context?,
    mainView: View
) : RecyclerView.ViewHolder(mainView) {
    private val root: View = mainView
    private val titleView: TextView = mainView.findViewById(ResourceIds.title)
    private val subtitleView: TextView = mainView.findViewById(ResourceIds.subtitle)
    private val detailView: TextView = mainView.findViewById(ResourceIds.detail)
    private val container: ConstraintLayout = mainView.findViewById(ResourceIds.container)
    private val avatar: SNUIAvatar = mainView.findViewById(ResourceIds.avatar)
    private val icon: ImageView = mainView.findViewById(ResourceIds.icon)


    /**
     * Binds an optional [Contact] to this view holder and adds a click callback if both are present.
     *
     * @param[contact] The optional [Contact] being used
     * @param[onClick] The optional callback that is added if the contact exists and its non-null.
     * Called when the user clicks on this holder.
     */
    fun bind(contact: Contact? = null, onClick: ((Contact) -> Unit)? = null) {

        // The primary font is used only when lastName is non-null and non-empty. Otherwise the
        // title uses the secondary font.
        titleView.typeface = ResourcesCompat.getFont(
            root.context,
            if (contact?.lastName?.isNullOrEmpty() == false) AnimatorIds.primaryFont else AnimatorIds.secondaryFont
        )
        // The title falls back from firstName to email to phone, then to "". lastName goes in the
        // subtitle instead.
        titleView.text = contact?.firstName ?: contact?.email ?: contact?.phone ?: ""
        subtitleView.typeface = ResourcesCompat.getFont(root.context, AnimatorIds.secondaryFont)
        subtitleView.text = contact?.lastName ?: ""

        // Without a contact the detail line is removed from layout. VISIBLE is set again on the
        // next bind with a contact.
        if (contact == null) {
            detailView.visibility = View.GONE
        } else {
            detailView.visibility = View.VISIBLE
            detailView.text = (contact as PartnerContact).companyName ?: ""
            detailView.typeface = ResourcesCompat.getFont(detailView.context, AnimatorIds.detailFont)
        }

        // Both branches pass the same arguments, so a non-blank first or last name is enough. If
        // both names are blank, the avatar is hidden.
        avatar.visibility = View.VISIBLE
        if (contact?.firstName != null && !contact.firstName.isBlank()) {
            avatar.setUserInfoState(
                contact.profileImgUrl,
                contact.firstName to contact.lastName
            )
        } else if (contact?.lastName != null && !contact.lastName.isBlank()) {
            avatar.setUserInfoState(
                contact.profileImgUrl,
                contact.firstName to contact.lastName
            )
        } else {
            avatar.visibility = View.INVISIBLE
        }
        icon.setImageDrawable(ContextCompat.getDrawable(context!!, DrawableIds.contactIcon))

        // The listener is replaced on every bind, so a reused holder never reports a contact it
        // showed earlier.
        if (onClick != null && contact != null)
            container.setOnClickListener { onClick(contact) }
        else
            container.setOnClickListener(null)
    }
}
