/*
 * Shows four notification switches for the partner contact held in the activity-scoped
 * ContactsViewModel. Each switch starts from one flag on that contact and writes changes straight
 * back to it, so other screens sharing the view model see the edits. Each time the screen resumes,
 * it asks the hosting UnifiedShareFlowActivity for contacts permission. The next button moves on
 * through a navigation action.
 */
package com.ralmetia.share.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.ralmetia.core.controllers.SNFragment
import databinding.Contact
import app.di.ScreenVisitor
import kotlinx.coroutines.launch
import androidx.navigation.findNavController
import resources.R
import app.util.show
import app.prospect.ContactsViewModel

class UnifiedShareFlowNotificationsFragment : SNFragment() {

    /**
     * activityViewModels scopes the view model to the host activity, so partnerContact is the same
     * object that other fragments of that activity read and write.
     */
    private val viewModel by activityViewModels<ContactsViewModel>()

    private lateinit var binding: Contact

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Contact.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The cast requires the fragment to be hosted by UnifiedShareFlowActivity, and any other
        // host makes it throw. Because this runs in onResume, the request repeats whenever the
        // user returns to this screen.
        lifecycleScope.launch {
            (activity as UnifiedShareFlowActivity).requestContactsPermission(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // First and last name are joined with one space, so Ana and Lee give "Ana Lee".
        val name = "${viewModel.partnerContact.firstName} ${viewModel.partnerContact.lastName}"
        binding.notificationsMessageText.text = getString(R.string.text_notifications_msg, name)
        binding.firstNotificationSwitch.show()

        // The switches are seeded before any listener is attached further down, so this initial
        // setting never triggers a write back to the contact.
        binding.firstNotificationSwitch.isChecked = viewModel.partnerContact.sendInstallNotifications

        binding.firstNotificationDetail.show()
        binding.secondNotificationSwitch.show()

        binding.secondNotificationSwitch.isChecked = viewModel.partnerContact.emailMilestoneProgress

        binding.secondNotificationDetail.show()
        binding.thirdNotificationSwitch.show()

        binding.thirdNotificationSwitch.isChecked = viewModel.partnerContact.pushMilestoneProgress

        binding.thirdNotificationDetail.show()
        binding.fourthNotificationSwitch.show()

        binding.fourthNotificationSwitch.isChecked = viewModel.partnerContact.pushDocumentUploadNotification

        binding.fourthNotificationDetail.show()

        // Each listener assigns the new checked state directly to the shared contact, and no
        // separate save step happens here.
        binding.firstNotificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.partnerContact.sendInstallNotifications = isChecked
        }

        binding.secondNotificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.partnerContact.emailMilestoneProgress = isChecked
        }

        binding.thirdNotificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.partnerContact.pushMilestoneProgress = isChecked
        }

        binding.fourthNotificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.partnerContact.pushDocumentUploadNotification = isChecked
        }

        binding.notificationsNextButton.setOnClickListener {
            binding.notificationsNextButton.findNavController().navigate(R.id.action_notifications_next)
        }
    }
}
