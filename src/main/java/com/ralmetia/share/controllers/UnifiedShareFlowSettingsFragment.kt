/*
 * Screen that shows the user's share URL and the contacts-permission state. When the view is
 * created, it asks the activity-scoped view model to load the profile. It then observes the
 * profile and permission LiveData, binding the URL text and the permission button and badge.
 * Tapping the URL opens a share chooser, and the button opens the system app-details settings.
 * Each resume asks the hosting activity to request contacts permission, and a start-time coroutine
 * stores the awaited result of observeConnectivity in hasPermission.
 */
package com.ralmetia.share.controllers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.bridge2.ApplicationNotifier
import com.ralmetia.core.controllers.SNFragment
import databinding.UnifiedShareFlowSettingsBinding
import app.di.ScreenVisitor
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import app.contacts.profile.LoProfile
import app.prospect.ContactsViewModel

class UnifiedShareFlowSettingsFragment : SNFragment() {

    @Inject
    lateinit var component: ApplicationNotifier

    /**
     * activityViewModels returns the instance owned by the activity, so state loaded by sibling
     * screens of the same activity is visible here.
     */
    private val viewModel: ContactsViewModel by activityViewModels()

    private var hasPermission: Boolean = false

    private lateinit var binding: UnifiedShareFlowSettingsBinding

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    init {
        // launchWhenStarted runs this block once the fragment first reaches STARTED and suspends
        // it while below that state; await suspends until the Rx source yields.
        lifecycleScope.launchWhenStarted {
            hasPermission = observeConnectivity().await()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = UnifiedShareFlowSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The host must be UnifiedShareFlowActivity; any other host makes this cast throw.
        lifecycleScope.launch {
            (activity as UnifiedShareFlowActivity).requestContactsPermission(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadLoProfile()
        // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so the
        // callbacks never touch a stale binding.
        viewModel.loProfile.observe(viewLifecycleOwner, ::bindShareText)
        viewModel.hasContactsPermission.observe(viewLifecycleOwner, ::updatePermissionsState)
        binding.permissionButton.onClick = View.OnClickListener { v -> openAppSettings(v) }

        binding.permissionButton.label = getString(components.R.string.share_in_app_grant_access)
        binding.permissionButton.description = getString(components.R.string.share_in_app_grant_access_description)
    }

    private fun bindShareText(profile: LoProfile?) {
        // A null profile or a null shortUrl shows empty text.
        binding.shareUrlText.text = profile?.shortUrl ?: ""
        // The listener is replaced on each emission, so a tap always shares the latest profile.
        binding.shareUrlText.setOnClickListener { view ->
            shareText(profile, view)
        }
    }

    private fun shareText(profile: LoProfile?, view: View) = startActivity(
        Intent.createChooser(Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, profile?.shortUrl)
            type = "text/plain"
        }, null)
    )

    private fun updatePermissionsState(granted: Boolean) {
        binding.permissionButton.checked = granted
        // The badge is shown whenever permission is not granted and hidden only once it is.
        binding.permissionsBadge.visibility = if (granted) View.GONE else View.VISIBLE
    }

    private fun openAppSettings(view: View) = startActivity(
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // A "package" scheme URI with this app's package name opens this app's own details
            // page.
            data = Uri.fromParts("package", context?.packageName, null)
        }
    )
}
