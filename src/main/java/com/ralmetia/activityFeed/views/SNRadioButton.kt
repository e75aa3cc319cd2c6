/*
 * A radio button that shares a horizontal LinearLayout row equally with its siblings. It has no
 * button drawable and shows centred 14sp text. configure sets the id, text and checked state. The
 * setChecked override switches the font and raises the checked button.
 */
package com.ralmetia.activityFeed.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.res.ResourcesCompat
import app.R.font as FontIds

class SNRadioButton(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatRadioButton(context, attrs, defStyleAttr) {

    companion object {
        private val checkedStyle = FontIds.AssetNavigationTextChecked
        private val uncheckedStyle = FontIds.AssetNavigationTextUnchecked
    }

    init {
        // Zero width with weight 1 gives each button an equal share of the row; this only applies
        // under a LinearLayout parent.
        layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            weight = 1f
        }
        gravity = Gravity.CENTER
        setButtonDrawable(null)
        isClickable = true
        textSize = 14f
    }

    fun configure(text: String, index: Int, checked: Boolean) {
        // The index becomes the view id, so buttons configured with the same index share an id.
        setId(index)
        this.text = text
        isChecked = checked
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        typeface = if (checked) ResourcesCompat.getFont(context, checkedStyle)
            else ResourcesCompat.getFont(context, uncheckedStyle)

        // A z of 10 draws the checked button above its unchecked siblings.
        z = if (checked) 10f else 0f
    }
}
