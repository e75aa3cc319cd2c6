/*
 * A bottom sheet that guides the user through sharing. It reads one ShareRequest from its
 * arguments, and every tap changes that same object and redraws the sheet through
 * updateForRequest. When the "shareFlowEnabled" profile flag is off, only the email and text
 * panels are shown. When the flag is on, bindRequestState picks a screen from shareType and
 * createNew. Once both are set, it hands the request to ShareRequest.launch and dismisses. Email
 * and text sharing first load a contact and its sharing content asynchronously, then call
 * SharingManager.
 */
package com.ralmetia.share.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.contacts.ContactsRepository
import app.ui.binding.PaymentDetailsBinding
import app.di.ScreenVisitor
import app.util.getParcelableCompat
import io.reactivex.Maybe
import javax.inject.Inject
import app.stats.StatsLogger
import app.contacts.model.ContactId
import app.contacts.profile.Profile
import app.graphql.ResourceIds2
import app.nexus.settings.ProfileRepository
import app.nexus.settings.UserPermissions
import app.prospect.ShareFlowRole
import app.prospect.ShareRequest
import app.prospect.SharingContent
import app.contacts.cards.SharingManager

class ShareAppDialog : SNBottomSheet() {
    private lateinit var binding: PaymentDetailsBinding

    @Inject
    lateinit var userPermissions: UserPermissions

    @Inject
    lateinit var logUtils: StatsLogger

    @Inject
    lateinit var helper: ProfileRepository

    @Inject
    lateinit var contactUtils: SharingManager

    @Inject
    lateinit var contactsRepo: ContactsRepository

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PaymentDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun inject(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Click listeners are attached inside refresh, so this first call both draws the initial
        // screen and wires the taps.
        refresh(force = false)
    }

    override fun refresh(force: Boolean) {
        // If no request was passed, a fresh ShareRequest is used. Every click lambda below
        // captures this one instance, so fields set by one tap are still there on the next tap.
        val ref: ShareRequest = arguments
            ?.getParcelableCompat("SHARE_EXTRA", ShareRequest::class.java)
            ?: ShareRequest()
        // A false result means the request was already launched and the sheet dismissed, so no
        // listeners are attached.
        if (!updateForRequest(ref)) return

        binding.titleText.addClickDisposable() { shareWithBorrower(ref) }
        binding.subtitleText.addClickDisposable() { shareWithPartner(ref) }
        binding.valueText.addClickDisposable() { quickShare() }
        binding.labelText.addClickDisposable() { handleShareExisting(ref) }
        binding.amountText.addClickDisposable() { handleShareWithNew(ref) }
        binding.leftPanel.addClickDisposable() {
            shareByEmail(ref)
        }
        binding.rightPanel.addClickDisposable() { shareByText(ref) }
    }

    private fun handleShareExisting(ref: ShareRequest) {
        // With shareType already chosen, setting createNew to a non-null value makes
        // bindRequestState skip both of its screens and launch the request.
        ref.createNew = false
        updateForRequest(ref)
    }

    private fun handleShareWithNew(ref: ShareRequest) {
        logUtils.logEvent("SHARE_select_new_contact")
        ref.createNew = true
        updateForRequest(ref)
    }

    private fun updateForRequest(ref: ShareRequest): Boolean {
        // This returns true whenever the sheet stays open. It returns false only when
        // bindRequestState launched and dismissed.
        return if (userPermissions.hasProfileFlag("shareFlowEnabled")) {
            bindRequestState(ref)
        } else {
            showDefaultOptions()
        }
    }

    private fun bindRequestState(ref: ShareRequest): Boolean {
        // Neither flow screen uses the email/text panels, so they are hidden before a branch is
        // chosen.
        binding.rightPanel.visibility = View.GONE
        binding.leftPanel.visibility = View.GONE
        when {
            // Main Sharing Screen
            ref.shareType == null -> {
                binding.titleText.visibility = View.VISIBLE
                binding.subtitleText.visibility = View.VISIBLE
                binding.subtitleText.setText(
                    if (ref.partner != null) ResourceIds2.share_with_current_partner else ResourceIds2.share_with_a_partner
                )
                binding.valueText.visibility = View.VISIBLE
                binding.labelText.visibility = View.GONE
                binding.amountText.visibility = View.GONE
                binding.statusText.setText(ResourceIds2.share_recipient_title)
                return true
            }

            // Change default value for nested drawer
            ref.createNew == null -> {
                when (ref.shareType) {
                    ShareFlowRole.PARTNER -> {
                        binding.amountText.setText(ResourceIds2.create_new_partner)
                    }

                    ShareFlowRole.BORROWER -> {
                        binding.amountText.setText(ResourceIds2.create_new_borrower)
                    }

                    else -> {}
                }
                binding.titleText.visibility = View.GONE
                binding.subtitleText.visibility = View.GONE
                // isNested is set when the role was picked from the main screen of this sheet, so
                // quick share is hidden one level down.
                binding.valueText.visibility = if (ref.isNested) View.GONE else View.VISIBLE
                binding.labelText.visibility = View.VISIBLE
                binding.amountText.visibility = View.VISIBLE
                binding.statusText.setText(ResourceIds2.share_method_title)
                return true
            }
        }

        // If the host is not an SNAppCompatActivity, nothing launches and the sheet stays open
        // with both panels already hidden.
        val parent: SNAppCompatActivity = activity as? SNAppCompatActivity ?: return true
        ref.launch(parent, userPermissions)
        dismiss()
        return false
    }

    private fun shareByText(ref: ShareRequest) {
        // The partner is used before the servicer. With neither set, the tap does nothing.
        val applyRequest: ContactId = ref.partner ?: ref.servicer ?: return
        addDisposable(resolveContact(applyRequest).subscribe { (profile, sharing) ->
            contactUtils.shareByText(requireContext(), profile, sharing, ref.shareType)
        })
    }

    private fun shareByEmail(ref: ShareRequest) {
        // The context is captured before the asynchronous load and is then used in the callback.
        val ctx = context ?: return
        val applyRequest: ContactId = ref.partner ?: ref.servicer ?: return
        addDisposable(resolveContact(applyRequest).subscribe { (profile, sharing) ->
            contactUtils.shareByEmail(ctx, profile, sharing, ref.shareType)
        })
    }

    private fun shareWithPartner(request: ShareRequest) {
        logUtils.logEvent("SHARE_select_share_with_partner")
        request.shareType = ShareFlowRole.PARTNER
        request.isNested = true
        val partner = request.partner
        if (partner != null) {
            // With a known partner, the request is marked as existing and filled with that
            // profile. The redraw after loading therefore falls through to launch instead of
            // showing the nested choice.
            request.createNew = false
            addDisposable(contactsRepo.getContact(partner, restricted = false).subscribe { profile ->
                request.firstName = profile.firstName
                request.lastName = profile.lastName
                request.phone = profile.phone
                request.email = profile.email
                updateForRequest(request)
            })
        } else {
            // With no partner, createNew is left as it is, so a null value opens the nested screen
            // with the "create new partner" label.
            updateForRequest(request)
        }
    }

    private fun shareWithBorrower(request: ShareRequest) {
        logUtils.logEvent("SHARE_select_share_with_borrower")
        request.shareType = ShareFlowRole.BORROWER
        request.isNested = true
        updateForRequest(request)
    }

    /**
     * This shows the email/text panels whether or not the flow flag is on.
     */
    private fun quickShare() {
        showDefaultOptions()
    }

    // Loads the contact's profile and pairs it with its sharing content.
    private fun resolveContact(contactID: ContactId): Maybe<Pair<Profile, SharingContent>> {
        // If the contact lookup completes empty, flatMap never runs and the subscriber receives
        // nothing. In that case no share happens.
        return contactsRepo.getContact(contactID, restricted = false).flatMap { profile ->
            val shares = contactUtils.loadSharingContent(profile)
            shares.map { contactsAndSharings -> Pair(profile, contactsAndSharings) }
        }
    }

    /**
     * This always returns true, so refresh goes on to attach listeners even when the flow flag is
     * off.
     */
    private fun showDefaultOptions(): Boolean {
        binding.rightPanel.visibility = View.VISIBLE
        binding.leftPanel.visibility = View.VISIBLE
        binding.titleText.visibility = View.GONE
        binding.subtitleText.visibility = View.GONE
        binding.valueText.visibility = View.GONE
        binding.labelText.visibility = View.GONE
        binding.amountText.visibility = View.GONE
        binding.statusText.setText(ResourceIds2.share_method_title)
        return true
    }

    companion object {
        fun newInstance(shareRequest: ShareRequest): ShareAppDialog {
            val dialog = ShareAppDialog()
            val args = Bundle()
            // The key must match the one read in refresh().
            args.putParcelable("SHARE_EXTRA", shareRequest)
            dialog.arguments = args
            return dialog
        }
    }
}
