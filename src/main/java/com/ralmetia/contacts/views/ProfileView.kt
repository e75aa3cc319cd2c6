/*
 * Shows a contact profile card with two title lines, an avatar, a contact-me control and an
 * optional info icon. The init block injects dependencies, inflates the normal or mockup layout
 * depending on the runtime subclass, binds it and sets the starting visibility of the controls.
 * bindToProfile fills the text and picks the avatar from a supplied bitmap, a loaded URL or a
 * generated drawable. The listener setters attach click handlers afterwards, and the info setter
 * also reveals the info icon.
 */
package com.ralmetia.contacts.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.ralmetia.GlobalApplication
import databinding.ProfileViewBinding
import app.loan3.ImageLoaderHelper
import app.loan3.MenuIconHelper
import javax.inject.Inject
import app.contacts.profile.Profile
import app.common.theme.DimenIds
import app.graphql.IconIds
import app.graphql.LayoutIds
import app.contacts.cards.TileProvider
import app.util.StringHelpers.resolveResourceString

open class ProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This field is read only in bindToProfile, and reading a lateinit property before it is
     * assigned throws.
     */
    @Inject
    lateinit var imageUtils: ImageLoaderHelper

    private var binding: ProfileViewBinding

    init {
        GlobalApplication.appComponent.visit(this)
        // Both layouts are bound through the same ProfileViewBinding, so each must contain the
        // views the binding looks up.
        inflate(
            context,
            if (this is ProfileViewMockup) LayoutIds.profileViewMockup else LayoutIds.profileView,
            this
        )
        binding = ProfileViewBinding.bind(this)
        binding.infoIcon.visibility = GONE
        binding.contactMeButton.visibility = VISIBLE
        binding.contactMeIcon.visibility = GONE
    }

    /**
     * The trimmed text is shown unless it equals "null" ignoring case, so "  Ann " shows "Ann" and
     * "NULL" shows nothing; "  null " is not equal to "null" and shows "null".
     */
    fun setTextOrEmpty(tv: TextView, text: String) {
        if (!text.equals("null", ignoreCase = true)) tv.text =
            text.trim() else tv.text = ""
    }

    fun bindToProfile(profile: Profile, profileImageBitmap: Bitmap? = null) {
        val initials = profile.displayName
        val tileProvider = TileProvider(context, true)
        val padding = context.resources.getDimensionPixelSize(DimenIds.profileImageSize)

        binding.profileTitleLine1.run {
            setTextOrEmpty(this, initials)
        }

        binding.profileTitleLine2.run {
            // Inside run, this is the TextView, so the view's own context is named explicitly; the
            // joined title and license never equal "null".
            setTextOrEmpty(
                this,
                profile.title.resolveResourceString(this@ProfileView.context) + "\n" + profile.license
            )
        }
        // A non-empty display name is rendered as a tile seeded by contactId.guid, using the
        // profileImageSize dimension in pixels for both width and height; an empty name uses the
        // default avatar icon, which may be null.
        val default: Drawable? = if (initials.isNotEmpty())
            BitmapDrawable(
                resources,
                tileProvider.renderInitials(
                    initials,
                    profile.contactId.guid,
                    padding, padding
                )
            )
        else
            MenuIconHelper.getDrawable(context, IconIds.defaultAvatar)

        val url = profile.profileImgUrl
        // An empty URL or the stock silhouette image falls back to the generated drawable
        when {
            // A bitmap passed by the caller takes precedence over any URL.
            profileImageBitmap != null -> {
                binding.profileImg.setImageBitmap(profileImageBitmap)
            }
            url.isNotEmpty() && !url.endsWith("images/profile_sihlouette.png") -> {
                imageUtils.loadUrlInto(url, binding.profileImg, default)
            }
            else -> {
                binding.profileImg.setImageDrawable(default)
            }
        }
        // Android's setOnClickListener makes a view clickable again, so calling
        // setContactMeListener after this undoes the disabled clicks.
        if (this is ProfileViewMockup) {
            binding.contactMeButton.isClickable = false
            binding.contactMeIcon.isClickable = false
        }
    }

    fun setContactMeListener(listener: OnClickListener) {
        binding.contactMeButton.setOnClickListener(listener)
        binding.contactMeIcon.setOnClickListener(listener)
    }

    /**
     * The info icon is hidden from init until a listener is set, and both the info container and
     * the avatar trigger it.
     */
    fun setOnInfoClickListener(listener: OnClickListener) {
        binding.infoIcon.visibility = VISIBLE
        binding.profileInfoContainer.setOnClickListener(listener)
        binding.profileImg.setOnClickListener(listener)
    }
}
