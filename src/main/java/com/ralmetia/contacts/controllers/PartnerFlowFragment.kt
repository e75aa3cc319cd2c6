/*
 * Builds an off-screen mockup view tree scaled to the device's full screen width and fills it with
 * the loan officer's profile and the partner data held in the shared view model. createMockupViews
 * waits for the profile from the repository, then maps it through buildMockupViews, which
 * assembles the layout from four stacked bitmaps and an inflated profile binding. buildMockupViews
 * first sets the shared scaleFactor field, and every getScaledWidth or getScaledHeight call
 * depends on it. The result is a Mockup that carries the root view plus the logo, partner name and
 * profile image views picked for the chosen ordering.
 */
package com.ralmetia.contacts.controllers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.activityViewModels
import app.common.theme.DimenIds
import app.common.theme.StringIds
import app.contact.Mockup
import app.contact.page.ContactsViewModel
import app.contacts.profile.LoProfile
import app.graphql.IconIds
import app.graphql.LayoutIds
import app.graphql.ResourceIds
import app.loan3.ImageLoaderHelper
import app.loan3.ScreenshotCache
import app.nexus.settings.ProfileRepository
import app.ui.binding.ProfileFlowBinding
import app.util.lazyColor
import app.util.lazyDrawable
import app.util.tint
import com.ralmetia.core.controllers.SNFragment
import io.reactivex.Maybe

/** Abstract fragment to create mockup views. */
abstract class PartnerFlowFragment : SNFragment() {
    /**
     * These lateinit collaborators must be assigned before createMockupViews runs, or Kotlin
     * throws UninitializedPropertyAccessException on first access.
     */
    lateinit var profileProvider: ProfileRepository
    lateinit var screenshotUtils: ScreenshotCache
    lateinit var imageUtils: ImageLoaderHelper
    /**
     * Scoped to the hosting activity, so every fragment in that activity sees the same partner
     * state, photo files and item list.
     */
    val viewModel: ContactsViewModel by activityViewModels()
    private val primaryImage by lazyDrawable(IconIds.primary)
    private val secondaryImage by lazyDrawable(IconIds.secondary)
    private val tertiaryImage by lazyDrawable(IconIds.tertiary)
    private val quaternaryImage by lazyDrawable(IconIds.quaternary)
    private val titleLabel by lazyColor(StringIds.titleColor)
    private val subtitleLabel by lazyColor(StringIds.subtitleColor)
    private val themeAttr by lazyColor(StringIds.themeAttr)
    /**
     * Stays 0f until buildMockupViews sets it, so scaled sizes computed before then come out as 0.
     */
    private var scaleFactor = 0f

    /**
     * Subclasses must implement this hook; nothing in this class calls it.
     */
    abstract fun onMockupsReady()

    /** Loads the LO profile and creates the mockup view from it.
     * @param showPartnerFirst If true, partner's info will be positioned first, else the LO's will be.
     * Defaults to the view model's setting. */
    fun createMockupViews(showPartnerFirst: Boolean = viewModel.isReady()): Maybe<Mockup> {
        // The default showPartnerFirst is read from the view model when the call is made, not when
        // the profile arrives; if the Maybe completes empty, no Mockup is emitted.
        return profileProvider.observeProfile(false).map { loProfile ->
            buildMockupViews(showPartnerFirst, loProfile)
        }
    }

    /** Creates the synthetic mockup view for drawing the mockup
     * @param showPartnerFirst If true, partner's info will be positioned first, else the LO's will be.
     * @param loProfile The [LoProfile] of the loan officer. */
    private fun buildMockupViews(showPartnerFirst: Boolean, loProfile: LoProfile): Mockup {
        // Real metrics cover the whole display including system bars; API 30 and up reads them
        // from the activity's display, older versions from the deprecated default display.
        val display = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.display?.getRealMetrics(display)
        } else {
            @Suppress("DEPRECATION")
            activity?.windowManager?.defaultDisplay?.getRealMetrics(display)
        }
        val width = display.widthPixels.toFloat()
        val sideInset = resources.getDimension(DimenIds.sideInset)

        // Fits the primary image to the screen width minus both side insets, e.g. width 1080,
        // sideInset 48 and intrinsic width 328 give (1080 - 96) / 328 = 3.0, so the primary image
        // is drawn 984 px wide.
        scaleFactor = (width.toFloat() - (sideInset * 2)) / primaryImage!!.intrinsicWidth
        // basic template
        val mainView = LinearLayout(context)
        mainView.orientation = LinearLayout.VERTICAL
        mainView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Each of the four images must be a BitmapDrawable, or this cast throws
        // ClassCastException.
        val primaryBitmap = (primaryImage as BitmapDrawable).bitmap
        val primaryScaled =
            Bitmap.createScaledBitmap(
                primaryBitmap,
                getScaledWidth(primaryImage),
                getScaledHeight(primaryImage),
                true
            )
        val primaryImageView = ImageView(context)
        val primaryImageParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val primaryImageDrawable: Drawable = BitmapDrawable(resources, primaryScaled)
        primaryImageView.setImageDrawable(primaryImageDrawable)
        primaryImageView.layoutParams = primaryImageParams
        primaryImageView.id = View.generateViewId()
        mainView.addView(primaryImageView)

        // Horizontal row holding, left to right, the secondary image, the profile canvas and the
        // tertiary image; the canvas is added before the tertiary view, which fixes that order.
        val childScreenView = LinearLayout(context)
        childScreenView.orientation = LinearLayout.HORIZONTAL
        childScreenView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mainView.addView(childScreenView)

        val secondaryBitmap = (secondaryImage as BitmapDrawable).bitmap
        val secondaryScaled =
            Bitmap.createScaledBitmap(
                secondaryBitmap,
                getScaledWidth(secondaryImage),
                getScaledHeight(secondaryImage),
                true
            )
        val secondaryImageView = ImageView(context)
        val secondaryImageParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        secondaryImageParams.addRule(RelativeLayout.BELOW, primaryImageView.id)
        val secondaryImageDrawable: Drawable = BitmapDrawable(resources, secondaryScaled)
        secondaryImageView.setImageDrawable(secondaryImageDrawable)
        secondaryImageView.layoutParams = secondaryImageParams
        secondaryImageView.id = View.generateViewId()
        childScreenView.addView(secondaryImageView)

        // The canvas width is whatever the primary width leaves after both side images, e.g. 984 -
        // 120 - 120 = 744 px, and its height matches the secondary image.
        val canvasLayout = FrameLayout(requireContext())
        val layoutParams = ViewGroup.LayoutParams(
            getScaledWidth(primaryImage) - getScaledWidth(secondaryImage) - getScaledWidth(
                tertiaryImage
            ), getScaledHeight(secondaryImage)
        )

        canvasLayout.layoutParams = layoutParams
        childScreenView.addView(canvasLayout)

        // Inflated without a parent and then attached to the canvas, so it takes the canvas's
        // size.
        val profileLoJava = ProfileFlowBinding.inflate(LayoutInflater.from(context))
        val inflater = LayoutInflater.from(context)
        canvasLayout.addView(profileLoJava.root)
        var profileTitleView: TextView
        var profileImageView: ImageView
        val logo = profileLoJava.logo

        // The two branches differ only in slot order and logo source; in both, the name and image
        // views returned belong to whichever slot shows the partner.
        if (showPartnerFirst) {
            val logoFile = viewModel.avatarFile
            if (logoFile != null)
                // A locally saved avatar file wins; otherwise the header image URL is loaded, with
                // a placeholder drawable.
                logo.setImageBitmap(BitmapFactory.decodeFile(logoFile.absolutePath))
            else
                imageUtils.loadUrlInto(
                    url = loProfile.headerImgUrl,
                    view = logo,
                    drawable = AppCompatResources.getDrawable(requireContext(), IconIds.placeholder)
                )
            // sets partners profile
            val partnerPhotoFile = viewModel.photoFile
            // BitmapFactory.decodeFile returns null when the file cannot be decoded, so bm may be
            // null even when a file is present.
            val bm = if (partnerPhotoFile != null) BitmapFactory.decodeFile(partnerPhotoFile.absolutePath) else null
            profileLoJava.firstProfile.bindToProfile(viewModel.state, bm)
            // LO profile
            profileLoJava.secondProfile.bindToProfile(loProfile)

            profileTitleView = profileLoJava.firstProfile.findViewById(ResourceIds.partnerNameView)
            profileImageView = profileLoJava.firstProfile.findViewById(ResourceIds.profileImageView)
        } else {
            //load lo logo
            imageUtils.loadUrlInto(
                url = loProfile.headerImgUrl,
                view = profileLoJava.logo
            )
            //load lo profile
            profileLoJava.firstProfile.bindToProfile(loProfile)
            //load partner profile
            profileLoJava.secondProfile.bindToProfile(viewModel.state)


            // The partner is in the second slot here, so the returned views are taken from
            // secondProfile.
            profileTitleView = profileLoJava.secondProfile.findViewById(ResourceIds.partnerNameView)
            profileImageView = profileLoJava.secondProfile.findViewById(ResourceIds.profileImageView)
        }

        val tertiaryImageBitmap = (tertiaryImage as BitmapDrawable).bitmap
        val tertiaryImageScaled =
            Bitmap.createScaledBitmap(
                tertiaryImageBitmap,
                getScaledWidth(tertiaryImage),
                getScaledHeight(tertiaryImage),
                true
            )
        val tertiaryImageView = ImageView(context)
        val tertiaryImageParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        tertiaryImageParams.addRule(RelativeLayout.BELOW, primaryImageView.id)
        tertiaryImageParams.addRule(RelativeLayout.ALIGN_RIGHT, primaryImageView.id)
        val tertiaryImageDrawable: Drawable = BitmapDrawable(resources, tertiaryImageScaled)
        tertiaryImageView.setImageDrawable(tertiaryImageDrawable)
        tertiaryImageView.layoutParams = tertiaryImageParams
        tertiaryImageView.id = View.generateViewId()
        childScreenView.addView(tertiaryImageView)

        val quaternaryImageBitmap = (quaternaryImage as BitmapDrawable).bitmap
        val quaternaryImageScaled = Bitmap.createScaledBitmap(
            quaternaryImageBitmap,
            getScaledWidth(quaternaryImage),
            getScaledHeight(quaternaryImage),
            true
        )
        val quaternaryImageView = ImageView(context)
        val quaternaryImageParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        quaternaryImageParams.addRule(RelativeLayout.BELOW, secondaryImageView.id)
        val quaternaryImageDrawable: Drawable = BitmapDrawable(resources, quaternaryImageScaled)
        quaternaryImageView.setImageDrawable(quaternaryImageDrawable)
        quaternaryImageView.layoutParams = quaternaryImageParams
        quaternaryImageView.id = View.generateViewId()
        mainView.addView(quaternaryImageView)

        // One row is added to the binding's container for each view model item, in list order.
        for (item in viewModel.items) {
            // item container
            val itemContainer = inflater.inflate(LayoutIds.linkRow, profileLoJava.container, false)

            val settingsIcon = itemContainer.findViewById<ImageView>(ResourceIds.rowIcon)
            // The row layout must supply an icon drawable, since the non-null assertion throws if
            // it has none.
            val drawable: Drawable = settingsIcon.drawable!!
            val color = themeAttr
            // SRC_ATOP recolours only the icon's opaque pixels with the themeAttr colour.
            drawable.tint(
                color, BlendModeCompat.SRC_ATOP
            )
            val settingText = itemContainer.findViewById<TextView>(ResourceIds.rowLabel)
            settingText.text = item.label

            val layoutParams =
                itemContainer.layoutParams as LinearLayout.LayoutParams
            // The top margin dimension is truncated to whole pixels, e.g. 12.75 px becomes 12.
            layoutParams.setMargins(0, resources.getDimension(DimenIds.topMargin).toInt(), 0, 0)
            itemContainer.layoutParams = layoutParams
            profileLoJava.container.addView(itemContainer)
        }

        // Hands back the root together with the logo view and the name and image views picked in
        // the branch above.
        return Mockup(
            mockupView = mainView,
            profileImageView = profileImageView,
            logoImageView = logo,
            partnerNameView = profileTitleView
        )
    }

    /**
     * Scales the intrinsic width by scaleFactor and truncates, e.g. 40 × 3.0 = 120; a null
     * drawable gives -1.
     */
    private fun getScaledWidth(drawable: Drawable?): Int {
        return if (drawable == null) -1 else (drawable.intrinsicWidth * scaleFactor).toInt()
    }

    /**
     * Same as getScaledWidth but for intrinsic height, e.g. 65 × 3.0 = 195.
     */
    private fun getScaledHeight(drawable: Drawable?): Int {
        return if (drawable == null) -1 else (drawable.intrinsicHeight * scaleFactor).toInt()
    }
}
