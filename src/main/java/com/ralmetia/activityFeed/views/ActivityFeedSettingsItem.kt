/*
 * Builds one notification-setting row. bindSetting sets the title and an icon found by name, then
 * fills the radio group with one SNRadioButton per option. The button whose option key equals the
 * setting's valueKey starts checked. Each button gets its own state-list background of bordered
 * rectangles, and neighbouring buttons overlap by 1dp so their borders merge. setListener passes
 * the group's check listener through to ActivityFeedSettingsGroup.
 */
package com.ralmetia.activityFeed.views

import activityfeed.NotificationSetting
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toDrawable
import app.ui.binding.RadioGroupBinding
import design.R
import app.util.dpToPx

class ActivityFeedSettingsItem(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: RadioGroupBinding =
        RadioGroupBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A fresh drawable is built for every button, because a Drawable instance tracks the state of
     * the single view it is attached to.
     */
    private fun createBackground(): Drawable {
        val strokeColor = ResourcesCompat.getColor(resources, R.color.accent, null)
        val checkedColor = ResourcesCompat.getColor(resources, R.color.accent, null)
        // Setting alpha 5 on the ColorDrawable gives the accent color at 5 of 255 opacity, a
        // near-transparent fill for the checked state.
        val checkedStroke = checkedColor.toDrawable().apply { alpha = 5 }.color
        val unCheckedColor = ResourcesCompat.getColor(resources, R.color.border, null)
        return StateListDrawable().apply {
            val checkedDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(checkedStroke)
                setStroke(dpToPx(1f, resources), strokeColor)
            }
            val unCheckedDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setStroke(dpToPx(1f, resources), unCheckedColor)
            }
            // StateListDrawable uses the first entry that matches, and WILD_CARD matches
            // everything. The checked entry must therefore be added before it.
            addState(intArrayOf(android.R.attr.state_checked), checkedDrawable)
            addState(StateSet.WILD_CARD, unCheckedDrawable)
        }
    }

    fun bindSetting(setting: NotificationSetting) {
        binding.titleText.text = setting.settingNamePretty
        // Hyphens become underscores to form a resource name, so "bell-off" looks up bell_off.
        // When no drawable matches, getIdentifier returns 0 and the default icon is used.
        val icon = resources.getIdentifier(
            setting.icon.replace('-', '_'),
            "drawable",
            context.packageName
        )
        binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
            ResourcesCompat.getDrawable(
                resources,
                if (icon != 0) icon else R.drawable.ic_default_setting,
                null
            ), null, null, null
        )
        binding.optionGroup.removeAllViews()
        // weightSum equals the option count, for example 3f for three options.
        binding.optionGroup.weightSum = setting.options.size.toFloat()
        // A button starts checked only when its key equals valueKey. If no key matches, no button
        // starts checked.
        setting.options.forEachIndexed { index, option ->
            val button = SNRadioButton(context)
            button.configure(
                option.name,
                index + 1,
                setting.valueKey == option.key
            )
            // Every button except the last gets a -1dp end margin, so each 1dp border overlaps its
            // neighbour's. The cast assumes configure left LinearLayout.LayoutParams on the
            // button.
            if (index != setting.options.size - 1) {
                (button.layoutParams as LinearLayout.LayoutParams).apply {
                    marginEnd = dpToPx(-1f, resources)
                }
            }
            button.background = createBackground()
            binding.optionGroup.addView(button)
        }
    }

    /**
     * The listener receives the group and the checked id. ActivityFeedSettingsGroup converts that
     * id back to an option index.
     */
    fun setListener(listener: RadioGroup.OnCheckedChangeListener) {
        binding.optionGroup.setOnCheckedChangeListener(listener)
    }
}
