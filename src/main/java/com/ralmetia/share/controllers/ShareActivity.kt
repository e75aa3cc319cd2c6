/*
 * Drives a multi-step share screen in which SharingViewModel owns the current step and exposes
 * view groups that bindViewModel ties to views, so each click handler here only validates input
 * and asks the view model to advance, go back or skip. Each selected profile the view model
 * publishes is rendered as a home-screen mockup, and onProfileSelected may also set up a
 * searchable partner list whose clicks pick a co-branding partner. Sharing goes out through
 * contactUtils by text or other apps, with an optional cached mockup screenshot, or as an email
 * template fetched from the gateway, shown in a WebView and then sent by the server. Borrower
 * shares with consent also register a prospect and keep the returned guid as referralCode for the
 * next request. Subscriptions go through addDisposable, and the cached mockup file is deleted in
 * onDestroy.
 */
package com.ralmetia.share.controllers

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ServiceProvider
import app.contact.page.ContactListViewModel
import app.contact.page.ItemAdapter
import app.contacts.model.ContactId
import app.contacts.model.ContactSource
import app.contacts.model.PartnerContact
import app.ui.binding.ShareBinding
import app.ui.binding.ShareMockupBinding
import app.di.ScreenVisitor
import app.ui4.LabeledProgressDialog
import app.loan3.ImageLoaderHelper
import app.loan3.LoanRepository
import app.loan3.ScreenshotCache
import app.contacts.cards.HomeUtils
import app.contacts.cards.LinksRepository
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import io.reactivex.subjects.ReplaySubject
import io.reactivex.subjects.Subject
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import app.contact.ShareByEmailRequest
import okhttp3.ResponseBody
import app.contacts.profile.LoProfile as Profile
import app.graphql.ResourceIds2
import com.jakewharton.rxbinding3.widget.textChanges
import app.nexus.settings.AppPrefs
import app.prospect.ProspectPost
import app.prospect.SelectedProfile
import app.prospect.ShareFlowRole
import app.prospect.ShareRequest
import app.prospect.SharingContent
import app.prospect.SharingViewModel
import app.util.ViewExtensions.hideKeyboard
import app.util.isValidEmail
import app.util.launchCatching
import app.util.showShortToast
import app.util.showSnackbar

/**
 * Screen state lives in SharingViewModel; the activity itself holds only the referral code, a
 * one-shot completion flag and the partner search subject.
 */
class ShareActivity : AbstractShareActivity() {

    @Inject lateinit var appConfig: LoanRepository
    @Inject lateinit var screenshotUtils: ScreenshotCache
    @Inject lateinit var imageUtils: ImageLoaderHelper
    @Inject lateinit var linkUtils: LinksRepository
    @Inject lateinit var snServiceProvider: ServiceProvider
    @Inject lateinit var contactRepository: AppPrefs
    @Inject lateinit var homeUtils: HomeUtils

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    private lateinit var shareBinding: ShareBinding
    private lateinit var shareMockupBinding: ShareMockupBinding

    /**
     * The Lazy is kept apart from the property so the back callback can call isInitialized()
     * without creating the view model.
     */
    private val shareViewModelLazy = viewModels<SharingViewModel>()
    private val shareViewModel: SharingViewModel
        get() = shareViewModelLazy.value
    private val partnerViewModel: ContactListViewModel by viewModels()

    /**
     * Set by recordFlowComplete and never reset, so it lasts for the life of this activity
     * instance.
     */
    private var flowCompleted = false
    /**
     * Empty until a createProspects response returns a prospect; each later buildShareRequest call
     * receives the last guid stored here.
     */
    private var referralCode: String = ""

    /**
     * Holds only the most recent search text, so a later subscriber receives the current query at
     * once.
     */
    private val partnerSearchSubject: Subject<String> = ReplaySubject.createWithSize(1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Let the view model step back first; close the screen when it has nothing to go back to
        onBackPressedDispatcher.addCallback {
            if (!shareViewModelLazy.isInitialized() || !shareViewModel.goBack()) {
                finish()
            }
        }
        shareBinding = ShareBinding.inflate(LayoutInflater.from(this))
        setContentView(shareBinding.root)

        // The TextView.observe extension below keeps this label's text in step with
        // buttonTextLiveData for as long as the activity lifecycle is active.
        shareBinding.shareTextContent.observe(shareViewModel.buttonTextLiveData)
        shareBinding.checkbox.setOnClickListener { toggleCheckbox(it) }
        bindViewModel(shareViewModel)
        bindClickListeners()
        // Formats the number in phoneInput while the user types, using the device locale's rules.
        shareBinding.phoneInput.addTextChangedListener(PhoneNumberFormattingTextWatcher())

        shareViewModel.shareRequestLiveData.observe(this) { populateFields(it) }

        shareViewModel.shortUrlLiveData.observe(this) { updateStatusText(it) }

        // Fires again whenever selectPartner stores a new profile, so a partner change rebuilds
        // the mockup.
        shareViewModel.selectedProfileLiveData.observe(this) { onLayoutReady(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Deletes whichever cached screenshot createMockupFile picks for the current lock
            // state; a failed lookup or delete is only printed.
            createMockupFile()?.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces any earlier template view with a fresh WebView showing the server-rendered HTML,
     * sized to fill templateContainer.
     */
    private fun showMockupHtml(body: ResponseBody) {
        shareBinding.templateContainer.removeAllViews()
        val webView = WebView(this)
        webView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        webView.setBackgroundColor(Color.TRANSPARENT)
        val settings = webView.settings
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.builtInZoomControls = true
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webView.webViewClient = object : WebViewClient() {
            // Returning true for every request stops link taps from navigating, so the preview
            // stays on the template.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = true
        }
        shareBinding.templateContainer.addView(webView)
        // body.string() reads the whole response and closes it; this runs on the main thread
        // because of the observeOn in onEmailShareClick.
        webView.loadDataWithBaseURL(null, body.string(), "text/html", "UTF-8", null)
        shareViewModel.clearStepSkipped()
    }

    /**
     * Copies the current text of each input into the view model; a null text is passed as null,
     * except the note, which becomes "".
     */
    private fun saveFormInputs() {
        shareViewModel.setPartnerName(shareBinding.phoneInput.text?.toString())
        shareViewModel.setPartnerEmail(shareBinding.nameInput.text?.toString())
        shareViewModel.setPartnerPhone(shareBinding.partnerName.text?.toString())
        shareViewModel.setPartnerSubject(shareBinding.subjectInput.text?.toString())
        shareViewModel.setNote(shareBinding.noteInput.text?.toString() ?: "")
    }

    /**
     * Reads the values back from the view model after saveFormInputs, so the order of these two
     * steps matters. Error messages are set or cleared on each layout as a side effect.
     */
    private fun validateForm(): Boolean {
        saveFormInputs()
        val firstName = shareViewModel.name
        val email = shareViewModel.partnerEmail
        val phoneNumber = shareViewModel.phoneNumber
        val partnerPhone = shareViewModel.partnerPhone

        var isValid: Boolean

        // One non-blank value among name and email is enough; otherwise both layouts show the
        // name-required error.
        if (!firstName.isNullOrBlank() || !email.isNullOrBlank()) {
            shareBinding.firstNameLayout.error = null
            shareBinding.partnerEmailLayout.error = null
            isValid = true
        } else {
            shareBinding.firstNameLayout.error = getString(ResourceIds2.share_error_name_required)
            shareBinding.partnerEmailLayout.error = getString(ResourceIds2.share_error_name_required)
            isValid = false
        }

        // With both contact values blank, both layouts show contact-required and the method
        // returns at once, so the checks below don't run.
        if ((partnerPhone.isNullOrBlank()) && (phoneNumber.isNullOrBlank())) {
            shareBinding.phoneLayout.error = getString(ResourceIds2.share_error_contact_required)
            shareBinding.emailPartnerLayout.error = getString(ResourceIds2.share_error_contact_required)
            return false
        }

        if (!partnerPhone.isNullOrBlank()) {
            val util = PhoneNumberUtil.createInstance(applicationContext)
            // Every non-digit is stripped first, so "(415) 555-0100" becomes "4155550100", which
            // is then parsed with US as the default region.
            val filtered = Regex("[^\\d]").replace(partnerPhone, "")
            // A parse failure becomes null and is treated the same as a number that isValidNumber
            // rejects.
            val parsed = try { util.parse(filtered, "US") } catch (e: NumberParseException) { null }
            if (parsed == null || !util.isValidNumber(parsed)) {
                shareBinding.phoneLayout.error = getString(ResourceIds2.share_error_invalid_phone)
                isValid = false
            } else {
                shareBinding.phoneLayout.error = null
            }
        } else {
            shareBinding.phoneLayout.error = null
        }

        // A non-blank phoneNumber must pass isValidEmail; this failure returns false at once,
        // while the phone failure above only clears isValid.
        if (!phoneNumber.isNullOrBlank() && !phoneNumber.isValidEmail()) {
            shareBinding.emailPartnerLayout.error = getString(ResourceIds2.share_error_invalid_email)
            return false
        } else {
            shareBinding.emailPartnerLayout.error = null
        }

        // False here means the name rule or the phone check failed.
        return isValid
    }

    private fun onSendEmailClick() {
        // Does nothing until the view model has published a selected profile.
        val profile = shareViewModel.selectedProfileLiveData.value ?: return
        val dialog = LabeledProgressDialog.show(this, getString(ResourceIds2.share_sending_email))
        // Touching outside can't close the dialog, so it stays up until the request succeeds or
        // fails.
        dialog.setCanceledOnTouchOutside(false)

        // Prospect registration runs alongside the email request, flagged as not an SMS share.
        requestReferral(profile.effectiveServicer.contactId, false)

        val partnerGuid = profile.partner?.contactId?.guid
        // partnerGuid is null when no partner is selected, and a null share type is sent as null.
        val serviceObservable = snServiceProvider.gatewayService.sendShareAppEmail(
            ShareByEmailRequest(
                shareViewModel.phoneNumber ?: "",
                profile.servicer.contactId.guid,
                partnerGuid,
                shareViewModel.shareType?.value
            )
        ).observeOn(AndroidSchedulers.mainThread())
        // On success the dialog closes, the event is logged, a toast is shown and the view model
        // steps back; on failure the dialog closes and the step stays as it is.
        addDisposable(serviceObservable.subscribe({
            dialog.dismiss()
            logUtils.logEventParams(
                "shared_app",
                mapOf(
                    "destination" to "email",
                    "value" to shareViewModel.phoneNumber
                )
            )
            logUtils.logEvent("SHARE_sent_from_server")
            showShortToast(getString(ResourceIds2.share_email_sent))
            shareViewModel.goBack()
        }, { throwable ->
            dialog.dismiss()
            logUtils.logException(throwable)
            throwable.printStackTrace()
            showShortToast(getString(ResourceIds2.share_email_failed))
        }))
    }

    private fun onShareTextClick() {
        // Only logs the event with with_screenshot set to false; nothing else happens in this
        // method.
        val shareClipboard = Bundle()
        shareClipboard.putBoolean("with_screenshot", false)
        logUtils.logEventBundle("SHARE_sent_from_clipboard", shareClipboard)
    }

    /** Closing the screen without sharing is logged as a dismissed share. */
    private fun onShareDismissed() {
        logUtils.logEvent("SHARE_dismissed")
    }

    private fun onCloseClick() {
        // The back-press callback finishes without this log, so only the close button records a
        // dismissal.
        onShareDismissed()
        finish()
    }

    private fun onContinueClick() {
        // When validation fails the step stays as it is and the field errors remain visible.
        if (validateForm()) {
            shareViewModel.advanceStep()
        }
    }

    private fun onAddPartnerContinueClick() {
        val shareRole = shareViewModel.shareType
        val partner = shareViewModel.selectedProfile
        // In the partner role a partner must be chosen before going on; the borrower role can
        // continue without one.
        if (shareRole == ShareFlowRole.PARTNER && partner == null) {
            showSnackbar(shareBinding.inviteLayout, getString(ResourceIds2.share_select_partner_required))
            return
        }

        // preemptively save screenshot so it's ready if chosen
        screenshotUtils.cacheScreenshot("NEW_SHARE_MOCKUP", shareBinding.mockupContainer, true)

        shareViewModel.advanceStep()
    }

    /**
     * Each group from the view model is bound to its views with this activity as lifecycle owner,
     * so the view model alone decides what each step's controls do. fifthStepPartnerGroup is bound
     * twice: to three views as a list and to templateContainer on its own.
     */
    private fun bindViewModel(vm: SharingViewModel) {
        val primaryGroup = vm.firstStepGroup
        primaryGroup.observeViews(this, listOf(
            shareBinding.firstNameLayout,
            shareBinding.partnerEmailLayout,
            shareBinding.phoneLayout,
            shareBinding.emailPartnerLayout
        ))
        vm.borrowerGroup.observeViews(this, listOf(
            shareBinding.noteLayout
        ))
        vm.fourthStepGroup.observe(this, shareBinding.continueButtonNewUser)
        vm.secondStepGroup.observeViews(this, listOf(
            shareBinding.dismissButton,
            shareBinding.partnerSearch,
            shareBinding.partnerList,
            shareBinding.selectPartnerSkipButton
        ))
        vm.fifthStepGroup.observeViews(this, listOf(shareBinding.scroll, shareBinding.addPartnerContinueButton))
        vm.thirdStepGroup.observeViews(this, listOf(
            shareBinding.title,
            shareBinding.shareTextContent,
            shareBinding.skipButton,
            shareBinding.textAppButton,
            shareBinding.otherAppButton
        ))
        vm.partnerGroup.observeViews(this, listOf(shareBinding.checkbox))
        vm.fourthStepPartnerGroup.observeViews(this, listOf(shareBinding.emailAppButton))
        vm.fifthStepPartnerGroup.observeViews(this, listOf(
            shareBinding.sendEmailTitle, shareBinding.recipientText, shareBinding.sendEmailButton
        ))
        vm.fifthStepPartnerGroup.observe(this, shareBinding.templateContainer)
    }

    private fun recordFlowComplete(selectedProfile: SelectedProfile) {
        // RESULT_OK is set on every call; only the SHARE_flow_complete event is guarded.
        this.setResult(Activity.RESULT_OK)
        // Only fire once
        if (!flowCompleted) {
            flowCompleted = true
            logUtils.logEvent("SHARE_flow_complete")
        }
        // The co-branding events are logged on every call in the borrower role, depending on
        // whether the profile has a partner.
        if (shareViewModel.shareType == ShareFlowRole.BORROWER) {
            if (selectedProfile.partner == null) {
                logUtils.logEvent("SHARE_without_cobranding")
            } else {
                logUtils.logEvent("SHARE_with_cobranding")
            }
        }
    }

    private fun toggleCheckbox(view: View) {
        // getCheckedMockupFile reads this state to decide whether a screenshot is attached to the
        // share.
        shareBinding.checkbox.isChecked = !shareBinding.checkbox.isChecked
    }

    private fun populateFields(request: ShareRequest?) {
        // A null request leaves the current field values untouched.
        request ?: return
        shareBinding.nameInput.setText(request.firstName)
        shareBinding.phoneInput.setText(request.email)
        shareBinding.partnerName.setText(request.lastName)
        shareBinding.subjectInput.setText(request.phone)
    }

    private fun updateStatusText(text: String?) {
        // Non-null text shows the status line; the return inside let skips the hide branch below,
        // which runs only for null.
        text?.let {
            shareBinding.statusText.visibility = View.VISIBLE
            shareBinding.statusText.text = it
            return
        }
        shareBinding.statusText.visibility = View.GONE
        shareBinding.statusText.text = ""
    }

    /** Wait for layout before attempting to screenshot */
    private fun onLayoutReady(profile: SelectedProfile?) {
        // Width stays 0 until the first layout pass. Nothing here retries, so a profile that
        // arrives earlier renders no mockup until the next emission.
        if (shareBinding.inviteLayout.width > 0 && profile != null) {
            showMockup(profile)
        }
    }

    /** Registers the prospect with the server and keeps the returned referral code */
    private fun requestReferral(contactID: ContactId, forSmsShare: Boolean) {
        val shareType = shareViewModel.shareType
        // Only borrower shares with consent are registered; in every other case no request is made
        // and referralCode keeps its value.
        if (shareType == ShareFlowRole.BORROWER && shareViewModel.isConsentGiven) {
            val request = shareViewModel.buildShareRequest(forSmsShare, referralCode)
            val targetCall = snServiceProvider.gatewayService.createProspects(ProspectPost(contactID, request))
            addDisposable(targetCall.subscribe({ result ->
                result.prospects.firstOrNull()?.let {
                    referralCode = it.guid
                }
            }, this::handleSharingError))
        }
    }

    private fun selectPartner(selectedPartner: PartnerContact?) {
        // Keeps the current servicer and replaces only the partner, with null clearing it; with no
        // profile yet, nothing is stored.
        shareViewModel.selectedProfileLiveData.value?.let {
            shareViewModel.setSelectedProfile(SelectedProfile(it.servicer, selectedPartner))
        }
    }

    private fun setupPartnerList() {
        val adapter = ItemAdapter(
                this,
                imageUtils)
        shareBinding.partnerList.adapter = adapter
        // Returning false lets the list go on handling the touch for scrolling, after the keyboard
        // is hidden.
        shareBinding.partnerList.setOnTouchListener { view, _ ->
            view.hideKeyboard()
            false
        }
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        shareBinding.partnerList.layoutManager = layoutManager
        // Partner contact pages are handed to the adapter each time the LiveData emits.
        partnerViewModel.getContactPages(ContactSource.PARTNERS)
                .observe(this) { adapter.submit(it) }
        // textChanges emits the current text on subscribe, and the debounce collapses fast typing,
        // so typing "ann" quickly sends one query "ann" 100 ms after the last keystroke.
        addDisposable(shareBinding.partnerSearch
                .textChanges()
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    partnerViewModel.setSearchQuery(it.toString())
                    partnerSearchSubject.onNext(it.toString())
                }, { showError(it) }))
        // Every click advances the step; only PartnerContact items change the selected partner.
        addDisposable(adapter.clicks.subscribe { contact ->
            if (contact is PartnerContact) {
                selectPartner(contact)
            }
            shareViewModel.advanceStep()
        })
        // Skipping clears any partner already chosen before moving on.
        bindOnClick(shareBinding.selectPartnerSkipButton) {
            selectPartner(null)
            shareViewModel.advanceStep()
        }
    }

    private fun showMockup(selected: SelectedProfile) {
        // The mockup is rebuilt from scratch on each call, so the previous binding and its views
        // are discarded.
        shareBinding.mockupContainer.removeAllViews()
        shareMockupBinding = ShareMockupBinding.inflate(LayoutInflater.from(this))
        shareBinding.mockupContainer.addView(shareMockupBinding.root)
        homeUtils.disabled = true
        // Copies the servicer's fields into a profile model together with the chosen partner, so
        // the mockup renders the same way as a real home screen.
        val result = Profile(
            contactId = selected.servicer.contactId,
            profileImgUrl = selected.servicer.profileImgUrl,
            unformattedServicerName = selected.servicer.firstName,
            unformattedServicerLastName = selected.servicer.lastName,
            email = selected.servicer.email,
            unformattedPhone = selected.servicer.phone,
            title = selected.servicer.title,
            license = selected.servicer.license,
            headerImgUrl = selected.servicer.headerImgUrl,
            displayShareButton = selected.servicer.displayShareButton,
            partner = selected.partner
        )
        val address = result.headerImgUrl
        imageUtils.loadUrlInto(address, shareMockupBinding.homeCompanyBanner)
        homeUtils.render(result, shareMockupBinding.profileContainer)
        // The error handler is empty, so a failure to load links is swallowed with no message and
        // only the quick-links section is affected.
        lifecycleScope.launchCatching(Dispatchers.Main, {
            val links = linkUtils.loadLinks()
            homeUtils.renderLinks(links, shareMockupBinding.quickLinksContainer, this@ShareActivity)
        }, { })

        // The start-loan prompt is added only in the borrower role and only when the
        // "user_has_1003" permission is present.
        if (shareViewModel.shareType == ShareFlowRole.BORROWER && userPermissions.hasPermission("user_has_1003")) {
            homeUtils.showStartLoanPrompt(shareMockupBinding.homeGetStarted, this)
        }
    }

    override fun onProfileSelected(selectedProfile: SelectedProfile) {
        // The partner list is set up only when the user is allowed, the role is borrower and no
        // partner is chosen yet; in every case the request and profile then go to the view model.
        if (userPermissions.isAllowed() && shareRequest.shareType == ShareFlowRole.BORROWER && selectedProfile.partner == null) {
            setupPartnerList()
        }
        shareViewModel.setShareRequest(shareRequest, selectedProfile)
    }

    private fun performShare(selectedProfile: SelectedProfile, sharingContent: SharingContent, smsOnly: Boolean) {
        // Missing phone values are passed as "", and the screenshot file is attached only when the
        // checkbox is checked and a cached file exists.
        contactUtils.shareBySmsOrEmail(
                this,
                selectedProfile.effectiveServicer,
                sharingContent,
                shareViewModel.shareType,
                shareViewModel.phoneNumber ?: "",
                shareViewModel.partnerPhone ?: "",
                getCheckedMockupFile(),
                smsOnly
        )
        // Registration follows the hand-off and is flagged as an SMS share, so the referral code
        // is updated after this share, not before it.
        requestReferral(selectedProfile.effectiveServicer.contactId, true)
    }

    private fun getCheckedMockupFile(): File? {
        // Returns null when the checkbox is unchecked or no cached screenshot is found.
        if (shareBinding.checkbox.isChecked) {
            createMockupFile()?.let { file ->
                return file
            }
        }
        return null
    }

    private fun createMockupFile(): File? {
        // When locked, the screenshot is looked up by the selected profile's contact id, which may
        // be null; otherwise the one cached under "NEW_SHARE_MOCKUP" by onAddPartnerContinueClick
        // is used.
        return if (shareViewModel.isLocked) {
            screenshotUtils.getScreenshotFor(shareViewModel.selectedProfile?.contactId)
        } else {
            screenshotUtils.getScreenshot("NEW_SHARE_MOCKUP")
        }
    }

    private fun TextView.observe(data: LiveData<String?>) {
        // Uses the activity as lifecycle owner, so updates stop when the activity is destroyed.
        data.observe(this@ShareActivity) { text = it }
    }

    private fun bindClickListeners() {
        bindOnClick(shareBinding.closeBtn) { onCloseClick() }
        bindOnClick(shareBinding.continueButtonNewUser) { onContinueClick() }
        bindOnClick(shareBinding.addPartnerContinueButton) { onAddPartnerContinueClick() }
        bindOnClick(shareBinding.textAppButton) { onTextAppClick() }
        bindOnClick(shareBinding.emailAppButton) { onEmailShareClick() }
        bindOnClick(shareBinding.otherAppButton) { onOtherAppClick() }
        bindOnClick(shareBinding.sendEmailButton) { onSendEmailClick() }
        bindOnClick(shareBinding.shareTextContent) { onShareTextClick() }
    }

    /**
     * The text button shares with smsOnly true; the other-app button below passes false.
     */
    private fun onTextAppClick() = shareProfile(true)

    private fun onEmailShareClick() {
        // The recipient text is set and the step skipped before the profile check, so with no
        // profile the screen still moves to the final step but no template loads.
        shareBinding.recipientText.text = shareViewModel.phoneNumber
        shareViewModel.skipToFinalStep()
        val profile = shareViewModel.selectedProfileLiveData.value ?: return
        recordFlowComplete(profile)
        // A missing partner guid or share type is sent as "".
        val templateCall = snServiceProvider.gatewayService.getShareAppTemplate(
            profile.servicer.contactId.guid,
            profile.partner?.contactId?.guid ?: "",
            shareViewModel.shareType?.value ?: ""
        ).observeOn(AndroidSchedulers.mainThread())
        addDisposable(templateCall.subscribe({ showMockupHtml(it) }, this::handleSharingError))
    }

    private fun onOtherAppClick() = shareProfile(false)

    private fun shareProfile(smsOnly: Boolean) {
        val profile = shareViewModel.selectedProfileLiveData.value ?: return
        // Completion is recorded before the content loads, so a share that later fails still
        // counts as complete.
        recordFlowComplete(profile)
        val sharingContent = contactUtils.loadSharingContent(profile.effectiveServicer)
        addDisposable(sharingContent.subscribe({ template ->
            performShare(profile, template, smsOnly)
        }, this::handleSharingError))
    }

    private fun handleSharingError(throwable: Throwable) {
        // Errors are only printed and logged; the user sees no message.
        throwable.printStackTrace()
        logUtils.logException(throwable)
    }
}
