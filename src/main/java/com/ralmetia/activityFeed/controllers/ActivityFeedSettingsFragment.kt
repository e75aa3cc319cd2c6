/*
 * Shows notification settings as one group view per settings key inside a pull-to-refresh list,
 * sharing the activity-scoped view model. Each settings update rebuilds the list and stops the
 * spinner. Pulling to refresh asks the view model to load again, and each change in a group goes
 * back through the view model.
 */
package com.ralmetia.activityFeed.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.activityfeed.ui.ActivityFeedViewModel
import app.ui.binding.RefreshableListBinding
import activityfeed.ActivityFeedSettings
import activityfeed.NotificationSetting
import com.ralmetia.activityFeed.views.ActivityFeedSettingsGroup

class ActivityFeedSettingsFragment : Fragment() {
    private val viewModel: ActivityFeedViewModel by activityViewModels()
    private lateinit var binding: RefreshableListBinding

    private fun mutateSetting(setting: NotificationSetting) {
        // Passes true only when the argument equals Boolean true. A missing bundle, a missing key
        // or any other value takes the default call.
        if (arguments?.get("FROM_AGGREGATE_PAGE") == true) {
            viewModel.updateSetting(setting, true)
        } else {
            // The second argument keeps its default value
            viewModel.updateSetting(setting)
        }
    }

    private fun handleSettingsUpdate(settings: ActivityFeedSettings) {
        renderSettings(settings)
        binding.refresh.isRefreshing = false
    }

    private fun refreshSettings() {
        viewModel.loadSettings()
    }

    fun renderSettings(settings: ActivityFeedSettings) {
        // Clears old groups first, so each update replaces the list instead of appending to it.
        binding.content.removeAllViews()

        for (key in settings.keys) {
            val view = ActivityFeedSettingsGroup(requireContext())
            val settingsList = settings[key]
            // A key whose value is null adds no group.
            settingsList?.let {
                view.setSettings(it, ::mutateSetting)
                binding.content.addView(view)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = RefreshableListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties updates to the view's lifetime, after
        // onCreateView has set binding.
        viewModel.getSettings().observe(viewLifecycleOwner) { handleSettingsUpdate(it!!) }
        binding.refresh.setOnRefreshListener { refreshSettings() }
    }
}
