package com.ralmetia.underwriting.controllers

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import app.R

/**
 * The underwriting summary's eligibility icon (com.ralmetia.underwriting.views.AUSActivity): one
 * art for an eligible recommendation, another for every other one.
 */
object AusGraphics {
    fun setEligibilityIcon(imageView: ImageView, context: Context, eligible: Boolean) {
        imageView.setImageDrawable(
            AppCompatResources.getDrawable(
                context,
                if (eligible) R.drawable.money_aus_eligible else R.drawable.money_aus_ineligible,
            ),
        )
    }
}
