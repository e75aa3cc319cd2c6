/*
 * Shows a screen that lists notification preferences, which are loaded and saved through
 * NotificationSettingsViewModel. onCreate builds the list, wires pull-to-refresh and asks the view
 * model to load. It then observes two LiveData streams: loaded preferences pass through
 * onItemsLoaded into the adapter, and save results go to showErrorIfFailed. A refresh swaps the
 * list for the animation view until the next load arrives and swaps them back.
 */
package com.ralmetia.notifications.activities

import app.notifications.NotificationAdapter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.ui.binding.LottieListBinding2 as LottieListBinding
import app.di.ScreenVisitor
import javax.inject.Inject
import app.graphql.ResourceIds
import app.common.theme.ViewIds
import app.notifications.settings.NotificationPreference
import app.notifications.settings.NotificationSettingsViewModel
import app.bridge2.ApplicationNotifier
import app.util.hide
import app.util.setSystemBarsColor
import app.util.show

class NotificationControlActivity : SNAppCompatActivity() {

    /**
     * This is lateinit, so injectDependencies must set it before a failed save reaches
     * showErrorIfFailed, or reading it throws.
     */
    @Inject
    lateinit var toaster: ApplicationNotifier

    private lateinit var binding: LottieListBinding

    private val viewModel by viewModels<NotificationSettingsViewModel>()

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LottieListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        createSideNavigation()
            .setTitle(getString(ResourceIds.notificationSettingsTitle))
            .finishOnClose()
            .bindToolbar()

        setSystemBarsColor()

        findViewById<View>(ViewIds.headerView)?.apply { visibility = View.VISIBLE }

        val adapter = NotificationAdapter(applicationContext, viewModel)
        binding.recyclerView.adapter = adapter
        val layoutManager = LinearLayoutManager(applicationContext)
        layoutManager.apply { orientation = LinearLayoutManager.VERTICAL }
        binding.recyclerView.layoutManager = layoutManager

        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        // Loading before observing still works, because LiveData hands a newly registered observer
        // its latest value.
        viewModel.loadNotifications()

        viewModel.notifications.observe(this) { onItemsLoaded(it) }
        viewModel.saveResult.observe(this) { showErrorIfFailed(it) }
    }

    private fun showErrorIfFailed(success: Boolean) {
        if (!success) {
            toaster.showToast(application.getString(ResourceIds.notificationSettingsSaveFailed))
            // Posting defers setting the indicator until the layout's queued message runs, after
            // this observer callback returns. The indicator then stays on until onItemsLoaded
            // clears it.
            binding.refreshLayout.post { startRefreshing() }
        }
    }

    private fun startRefreshing() {
        binding.refreshLayout.isRefreshing = true
    }

    private fun updateAdapter(items: List<NotificationPreference>) {
        val listAdapter = binding.recyclerView.adapter
        // Any other adapter type is ignored, and the list is left unchanged.
        when (listAdapter) {
            is NotificationAdapter -> listAdapter.submitList(items)
        }
    }

    private fun onRefresh() {
        hide(binding.recyclerView)
        show(binding.lottieView)
        viewModel.loadNotifications()
    }

    private fun onItemsLoaded(pagedList: List<NotificationPreference>) {
        hide(binding.lottieView)
        show(binding.recyclerView)
        binding.refreshLayout.isRefreshing = false
        // Only list preferences that can be changed on at least one channel
        val filteredList = pagedList.filter {
            // A preference editable only by SMS is kept, while one with all three flags false is
            // dropped.
            it.emailEditable || it.pushEditable || it.smsEditable
        }
        updateAdapter(filteredList)
    }
}
