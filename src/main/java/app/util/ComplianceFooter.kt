/*
 * Binds a compliance footer inside a RecyclerView row: disclosure text, privacy and
 * consumer-access titles that open their links and log stats, and tinted logos loaded
 * asynchronously. Each view is found by id and skipped when the row's layout lacks it. The links
 * row's visibility depends on both title checks, so they must run before it. A tag on the logo
 * container ties each logo load to the bind that started it.
 */
package app.util

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.loan3.ImageLoaderHelper
import app.loan3.MenuIconHelper
import app.contacts.profile.LoProfile
import app.stats.StatsLogger
import app.R.dimen as DimenIds
import app.R.color as ColorIds
import app.util.ViewExtensions.setHtmlText

/**
 * Meant to run on every bind of a recycled row, since each part resets its visibility from loInfo;
 * the divider is the exception and is only ever turned on here.
 */
fun RecyclerView.ViewHolder.initComplianceFooter(
    loInfo: LoProfile,
    imageUtils: ImageLoaderHelper,
    logUtils: StatsLogger,
    useAltColor: Boolean,
    showDivider: Boolean
) {
    val cpDisclosure = itemView.findViewById<TextView>(R.id.tv_cp_disclosure)
    if (cpDisclosure != null) {
        if (loInfo.copyright.isNotEmpty()) {
            cpDisclosure.setHtmlText(loInfo.copyright)
            cpDisclosure.visibility = View.VISIBLE
        } else {
            cpDisclosure.visibility = View.GONE
        }
    }

    // Becomes true if either link is non-empty; it decides the visibility of the shared links row
    // below.
    var hasLinks = false

    val privacyTitle = itemView.findViewById<TextView>(R.id.privacyPolicyTitle)
    if (loInfo.privacyPolicyLink != "") {
        privacyTitle?.visibility = View.VISIBLE
        // Tapping opens the link with ACTION_VIEW, then records a stat carrying the link plus a
        // named event; the consumer-access title below works the same way.
        privacyTitle?.setOnClickListener {
            val url = Uri.parse(loInfo.privacyPolicyLink)
            val intent = Intent(Intent.ACTION_VIEW, url)
            ContextCompat.startActivity(itemView.context, intent, null)
            logUtils.recordStatWithMsg(
                "privacy_policy",
                mapOf("link" to loInfo.privacyPolicyLink)
            )
            logUtils.logEvent("LO_privacy_policy_link")
        }
        hasLinks = true
    } else {
        privacyTitle?.visibility = View.GONE
    }

    val consumerTitle = itemView.findViewById<TextView>(R.id.consumerAccessTitle)
    if (loInfo.consumerAccessLink != "") {
        consumerTitle?.visibility = View.VISIBLE
        consumerTitle?.setOnClickListener {
            val url = Uri.parse(loInfo.consumerAccessLink)
            val intent = Intent(Intent.ACTION_VIEW, url)
            ContextCompat.startActivity(itemView.context, intent, null)
            logUtils.recordStatWithMsg(
                "consumer_access",
                mapOf("link" to loInfo.consumerAccessLink)
            )
            logUtils.logEvent("LO_consumer_access_link")
        }
        hasLinks = true
    } else {
        consumerTitle?.visibility = View.GONE
    }

    val linksRow = itemView.findViewById<View>(R.id.privacyAndConsumerLinks)
    linksRow?.visibility = if (hasLinks) View.VISIBLE else View.GONE

    val logosContainer = itemView.findViewById<LinearLayout>(R.id.ll_compliance_logos)
    // The local parameter shadows the outer one; the tint is resolved once here so every logo
    // callback uses the same colour.
    fun tintFor(useAltColor: Boolean): Int =
        MenuIconHelper.getColor(
            itemView.context,
            if (useAltColor) ColorIds.altTint else ColorIds.defaultTint
        )
    val preferredTint = tintFor(useAltColor)

    if (logosContainer != null) {
        // Marks this bind, so that logos still loading for an earlier bind of the row are not added.
        val bind = Any().also { logosContainer.tag = it }
        if (loInfo.ehLogos.isEmpty()) {
            logosContainer.visibility = View.GONE
            cpDisclosure?.gravity = Gravity.CENTER
        } else {
            logosContainer.visibility = View.VISIBLE
            // Clears logos left from any earlier bind before the new ones are appended.
            logosContainer.removeAllViews()
            cpDisclosure?.gravity = Gravity.CENTER
            for (logo in loInfo.ehLogos) {
                val iconUrl = logo.iconUrl
                val imageView = ImageView(itemView.context)
                // Each logo is appended only when this callback runs for its load, so the row
                // shows logos in the order the callbacks arrive.
                imageUtils.loadUrlWithCallbacks(
                    iconUrl,
                    { drawable ->
                        if (logosContainer.tag !== bind) return@loadUrlWithCallbacks
                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        params.gravity = Gravity.CENTER
                        val marg = itemView.resources.getDimensionPixelSize(DimenIds.logoMargin)
                        params.marginStart = marg
                        params.marginEnd = marg
                        params.topMargin = marg
                        params.bottomMargin = marg
                        imageView.layoutParams = params
                        // maxHeight takes effect only with adjustViewBounds set, which also keeps
                        // each logo's aspect ratio under the 45 dp cap.
                        imageView.maxHeight = 45f.dpToPx(imageView.resources)
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        imageView.adjustViewBounds = true

                        drawable.apply {
                            // mutate gives this drawable its own state, so the tint does not
                            // spread to other users of the same image.
                            mutate()
                            setTint(preferredTint)
                        }
                        imageView.setImageDrawable(drawable)
                        logosContainer.addView(imageView)
                    }
                )
            }
        }
    }
    val cpBorder = itemView.findViewById<View>(R.id.cpBorder)
    // When showDivider is false or the view is absent, the divider keeps whatever visibility it
    // already had.
    if (showDivider && cpBorder != null) {
        cpBorder.visibility = View.VISIBLE
    }
}

/**
 * The spacing dimension is truncated to whole pixels, so 12.7 px becomes 12; the check below keeps
 * repeated calls from stacking spacing.
 */
fun RecyclerView.addSpacingDecoration() {
    val spacingDecoration = SpacingItemDecoration(resources.getDimension(DimenIds.itemSpacing).toInt())
    // Adds the spacing decoration only if none is attached yet.
    if (!(0 until itemDecorationCount).any { getItemDecorationAt(it) is SpacingItemDecoration }) {
        addItemDecoration(spacingDecoration)
    }
}

/** The footer's binding for callers that hand the row in (as [initComplianceFooter]). */
object ComplianceFooter {
    /**
     * Passes all arguments through unchanged to the extension function.
     */
    fun bindComplianceFooter(
        holder: RecyclerView.ViewHolder,
        loInfo: LoProfile,
        imageUtils: ImageLoaderHelper,
        logUtils: StatsLogger,
        useAltColor: Boolean,
        showDivider: Boolean
    ) = holder.initComplianceFooter(loInfo, imageUtils, logUtils, useAltColor, showDivider)
}
