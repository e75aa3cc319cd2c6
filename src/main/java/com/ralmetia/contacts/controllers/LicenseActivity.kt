/*
 * Shows two license lists from the profile: the person's own, headed with their first name, and
 * the company's. onCreate inflates the binding, sets the toolbar title, shows the loading
 * indicator and subscribes to observeProfile(false), and the subscription is tracked through
 * addDisposable. Each emission runs bindToProfile, which fills both sections and logs a display
 * event and a screen view. The containers are cleared before they are refilled, so a later
 * emission replaces the cards instead of adding more.
 */
package com.ralmetia.contacts.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.theme.DimenIds
import app.di.ScreenVisitor
import app.graphql.ColorResources
import app.graphql.ResourceIds2
import app.nexus.settings.ProfileRepository
import app.ui.binding.LicenseActivityBinding
import app.ui.binding.LicenseItemBinding
import app.util.applyCardElevation
import app.util.overrideTransitionDefaults
import app.util.ViewExtensions.setMarginBottom
import app.util.ViewExtensions.setMarginLeft
import app.util.ViewExtensions.setMarginRight
import app.util.ViewExtensions.setMarginTop
import app.util.show
import app.util.unsafeLazy
import app.contacts.profile.LOLicense
import app.contacts.profile.LoProfile as LOProfile
import com.ralmetia.core.controllers.SNAppCompatActivity
import javax.inject.Inject

class LicenseActivity : SNAppCompatActivity() {
    /**
     * Created on first use, which is in onCreate after super.onCreate.
     */
    private val inflater: LayoutInflater by unsafeLazy { LayoutInflater.from(this) }

    /**
     * Set in onCreate before the profile subscription starts, so the callbacks that read it run
     * only after it is assigned.
     */
    private lateinit var binding: LicenseActivityBinding

    @Inject
    lateinit var profileProvider: ProfileRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // Transitions are set before super.onCreate and set again in onResume.
        overrideTransitionDefaults(ColorResources.enterAnim, ColorResources.exitAnim)
        super.onCreate(savedInstanceState)
        binding = LicenseActivityBinding.inflate(inflater)
        setContentView(binding.root)
        val fragment = createSideNavigation()
        fragment
            .setTitle(getString(ResourceIds2.licenses_title))
            .bindToolbar()
        binding.loadingIndicator.progressView.show()
        // Emissions go to bindToProfile and errors to handleLoadError, and the empty trailing
        // lambda ignores completion.
        addDisposable(profileProvider.observeProfile(false).subscribe(::bindToProfile, ::handleLoadError) {})
    }

    private fun bindToProfile(profile: LOProfile) {
        populateLicenses(
            binding.licensesLabel,
            binding.licensesList,
            profile.loLicenses,
            profile.firstName
        )
        // No name is passed, so loName keeps its default and the company label keeps its own text.
        populateLicenses(
            binding.companyLicensesLabel,
            binding.companyLicensesList,
            profile.companyLicenses
        )
        logUtils.logEvent("license_displayed")
        logUtils.logScreen("LO_licenses_view")
    }

    private fun populateLicenses(
        label: TextView,
        layout: ViewGroup,
        licenses: List<LOLicense>,
        loName: String = ""
    ) {
        // An empty list hides both the label and its container, so that section takes up no space.
        if (licenses.isNotEmpty()) {
            label.visibility = View.VISIBLE
            layout.visibility = View.VISIBLE
            // Clears the cards from any earlier emission before adding new ones.
            layout.removeAllViews()
            // The same function fills both sections, so comparing ids limits the formatted heading
            // to the personal list.
            if (label.id == binding.licensesLabel.id) {
                label.text = getString(ResourceIds2.licenses_of, loName)
            }
            // Each card gets card_margin on its left, right and top, and only the last one also
            // gets a bottom margin. With 3 licenses, only index 2 (size - 1) gets it, and the gaps
            // between cards come from top margins alone.
            licenses.forEachIndexed { i, license ->
                with(LicenseItemBinding.inflate(inflater)) {
                    this.root.applyCardElevation()
                    root.setMarginLeft(
                        resources
                            .getDimension(DimenIds.card_margin)
                            .toInt()
                    )
                    root.setMarginRight(
                        resources
                            .getDimension(DimenIds.card_margin)
                            .toInt()
                    )
                    root.setMarginTop(
                        resources
                            .getDimension(DimenIds.card_margin)
                            .toInt()
                    )
                    if (licenses.size - 1 == i) {
                        root.setMarginBottom(
                            resources
                                .getDimension(DimenIds.card_margin)
                                .toInt()
                        )
                    }
                    stateLabel.text = license.stateName
                    licenseLabel.text = license.stateLicense
                    layout.addView(root)
                }
            }
        } else {
            label.visibility = View.GONE
            layout.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Applied again on resume so the transitions still hold when the user comes back to this
        // screen.
        overrideTransitionDefaults(ColorResources.enterAnim, ColorResources.exitAnim)
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        // The visitor fills the injected fields, including profileProvider, which onCreate needs
        // for its subscription.
        appComponent.visit(this)
    }

    companion object
}
