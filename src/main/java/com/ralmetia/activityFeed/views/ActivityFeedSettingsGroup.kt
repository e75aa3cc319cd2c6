/*
 * Shows one collapsible group of notification settings. setSettings titles the group from the
 * first setting's groupName and rebuilds one ActivityFeedSettingsItem per setting. Each item's
 * radio change goes through onSettingSelected, which writes the chosen option into the setting and
 * hands it to the caller's callback. Tapping the label toggles the content layout and swaps the
 * end icon.
 */
package com.ralmetia.activityFeed.views

import activityfeed.NotificationSetting
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.core.content.res.ResourcesCompat
import app.ui.binding.TitledLinearBinding
import design.R
import app.util.toggleVisibility

class ActivityFeedSettingsGroup(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: TitledLinearBinding =
        TitledLinearBinding.inflate(LayoutInflater.from(context), this, true)

    companion object {
        private val checkedIconRes = R.drawable.ic_collapse
        private val uncheckedIconRes = R.drawable.ic_expand
    }

    /**
     * The Boolean from toggleVisibility is treated as "collapsed": true shows checkedIconRes and
     * false shows uncheckedIconRes. The end icon is set only here, so it changes only after a tap.
     */
    private fun updateIcon() {
        val collapsed = toggleVisibility(binding.contentLayout)
        binding.labelText.setCompoundDrawablesWithIntrinsicBounds(
            null, null,
            ResourcesCompat.getDrawable(
                resources,
                if (collapsed) checkedIconRes else uncheckedIconRes, null
            ), null
        )
    }

    private fun onToggleClick(v: View) {
        updateIcon()
    }

    private fun onSettingSelected(
        setting: NotificationSetting,
        callback: (NotificationSetting) -> Unit,
        g: RadioGroup,
        i: Int
    ) {
        // Subtracting 1 matches the index + 1 that ActivityFeedSettingsItem passes to each
        // button's configure. So i = 2 maps to options[1]. The setting is changed in place before
        // the same object reaches the callback.
        setting.value = setting.options[i - 1].name
        setting.valueKey = setting.options[i - 1].key
        callback(setting)
    }

    fun setSettings(settings: List<NotificationSetting>, callback: (NotificationSetting) -> Unit) {
        // first() throws NoSuchElementException on an empty list, so callers must pass at least
        // one setting. Only the first setting's groupName is shown.
        binding.labelText.text = settings.first().groupName
        binding.labelText.setOnClickListener(this::onToggleClick)
        // Clearing first stops a repeated call from stacking duplicate rows.
        binding.contentLayout.removeAllViews()
        settings.forEach { setting ->
            val ex = ActivityFeedSettingsItem(context)
            ex.bindSetting(setting)
            ex.setListener { g, i ->
                onSettingSelected(setting, callback, g, i)
            }
            binding.contentLayout.addView(ex)
        }
    }
}
