/*
 * Groups the views of one mockup: its root view, profile and logo images, and partner name text.
 */
package app.contact

import android.view.View
import android.widget.ImageView
import android.widget.TextView

data class Mockup(
        val mockupView: View,
        val profileImageView: ImageView,
        val logoImageView: ImageView,
        val partnerNameView: TextView
)
