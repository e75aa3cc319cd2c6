/*
 * Shows a partner header view in a frame and, when the host activity's next button is pressed,
 * captures a contact screenshot, starts a share request and closes the activity.
 * subscribeToPartner subscribes to createMockupViews, and each emitted Mockup replaces the frame
 * content and becomes currentHeader. The share click passes that header to
 * captureContactScreenshot, and on its emission builds a ShareRequest from viewModel.state.
 * Subscriptions are registered through track.
 */
package com.ralmetia.contacts.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.contact.Mockup
import app.ui.binding.ScrollFormBinding2
import app.di.ScreenVisitor
import javax.inject.Inject
import app.contacts.model.PartnerContact
import app.prospect.ShareFlowRole
import app.prospect.ShareRequest
import res.R
import app.nexus.settings.UserPermissions

class PartnerFlowFragment4 : PartnerFlowFragment() {
    private lateinit var binding: ScrollFormBinding2
    @Inject
    lateinit var userPermissions: UserPermissions
    /**
     * Stays null until the first header is emitted; a share before that passes null to the
     * screenshot call.
     */
    private var currentHeader: Mockup? = null

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onMockupsReady() {
        // Each call adds another tracked subscription next to the one made in onViewCreated.
        subscribeToPartner()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ScrollFormBinding2.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupShareButton()
        
        // Initial subscription
        subscribeToPartner()
    }

    private fun subscribeToPartner() {
        val observable = createMockupViews()
        track(observable.subscribe { mockupView ->
            showPartnerHeader(mockupView)
        })
    }

    private fun showPartnerHeader(headerView: Mockup) {
        currentHeader = headerView
        // Clearing first keeps only the latest header in the frame.
        binding.frameLayout.removeAllViews()
        binding.frameLayout.addView(headerView.mockupView)
    }

    private fun setupShareButton() {
        // The button belongs to the host activity rather than this fragment's binding; if it is
        // absent, no listener is set.
        activity?.findViewById<View>(R.id.buttonNext)?.setOnClickListener { v -> onShareClicked(v) }
    }

    private fun onShareClicked(view: View) {
        val observable = screenshotUtils.captureContactScreenshot(viewModel.state.contactId, currentHeader)
        // The share flow starts on each emission of the capture observable.
        track(observable.subscribe { onShareComplete() })
    }

    private fun onShareComplete() {
        startShareFlow(viewModel.state)
    }

    private fun startShareFlow(partner: PartnerContact) {
        // If the host is not an SNAppCompatActivity, nothing is launched or logged.
        val activity = activity as? SNAppCompatActivity
        if (activity != null) {
            val request = ShareRequest(
                userPermissions.profile,
                partner.contactId,
                ShareFlowRole.PARTNER,
                false,
                partner.email,
                partner.unformattedPhone,
                partner.firstName,
                partner.lastName,
                true
            )
            request.launch(activity, userPermissions, 444)
            logUtils.logEvent("SHARE_flow_start")
            logUtils.logEvent("SHARE_via_new_partner_flow")
            // The activity closes right after the request is launched.
            activity.finish()
        }
    }
}
