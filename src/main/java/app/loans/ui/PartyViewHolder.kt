/*
 * Binds one related contact partner into a row: its name, an optional subtitle, an avatar, a
 * linked or unlinked icon with a matching background, and a click listener. Each bind sets or
 * resets every one of these views, so a recycled row keeps nothing from its earlier partner. A
 * null partner gives an empty, unlinked row that does nothing when tapped.
 */
package app.loans.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.theme.DrawableIds
import app.common.theme.StringIds
import app.graphql.ResourceIds
import app.loan3.MenuIconHelper
import app.util.hide
import app.util.makeInvisible
import app.util.setDrawableRes
import app.util.show
import app.loan2.RelatedContactPartner
import com.ralmetia.snui.widget.SNUIAvatar

class PartyViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
    private val nameText: TextView
    private val subtitleText: TextView
    private val container: LinearLayout
    private val avatar: SNUIAvatar
    private val statusIcon: ImageView
    /**
     * The child views are looked up once for each holder and reused on every bind.
     */
    init {
        nameText = view.findViewById(ResourceIds.partyNameText)
        subtitleText = view.findViewById(ResourceIds.partySubtitleText)
        container = view.findViewById(ResourceIds.partyContainer)
        avatar = view.findViewById(ResourceIds.partyAvatar)
        statusIcon = view.findViewById(ResourceIds.partyStatusIcon)
    }

    fun bind(partner: RelatedContactPartner? = null, onClick: ((RelatedContactPartner) -> Unit)? = null) {
        // A null partner or a null fullName both give empty text.
        nameText.text = partner?.fullName ?: ""
        if (partner?.subtitle != null) {
            subtitleText.show()
            subtitleText.text = partner.subtitle
        } else {
            subtitleText.hide()
        }

        // The avatar is only shown when at least one name part is present, so a recycled row
        // never keeps the previous partner's avatar.
        avatar.makeInvisible()
        val firstName = partner?.firstName
        // The avatar is shown when firstName is non-blank, or else when lastName is non-blank. For
        // example, firstName " " and lastName "Lee" take the inner branch and show the avatar with
        // the pair (" ", "Lee"). A null profileImgUrl is passed as an empty string.
        if (partner == null || firstName == null || firstName.isBlank()) {
            if (partner != null) {
                val lastName = partner.lastName
                if (lastName != null && !lastName.isBlank()) {
                    val profile = partner.profileImgUrl ?: ""
                    avatar.setUserInfoState(profile, Pair(partner.firstName, partner.lastName))
                    avatar.show()
                }
            }
        } else {
            val profile = partner.profileImgUrl ?: ""
            avatar.setUserInfoState(profile, Pair(partner.firstName, partner.lastName))
            avatar.show()
        }

        // The background colour is looked up through MenuIconHelper with a StringIds key rather
        // than a colour resource.
        if (partner != null && partner.isLinked) {
            statusIcon.setDrawableRes(DrawableIds.icLinked)
            val context = view.context
            container.setBackgroundColor(MenuIconHelper.getColor(context, StringIds.linkedBackground))
        } else {
            statusIcon.setDrawableRes(DrawableIds.icUnlinked)
            val context = view.context
            container.setBackgroundColor(MenuIconHelper.getColor(context, StringIds.defaultBackground))
        }

        // Otherwise the listener is cleared, so a recycled row never fires the callback for the
        // partner it showed before.
        if (onClick != null && partner != null) {
            container.setOnClickListener { onClick(partner) }
        } else {
            container.setOnClickListener(null)
        }
    }
}
