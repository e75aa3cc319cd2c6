/*
 * Shows one contact's profile screen, with a header, call, text, email and share buttons, and a
 * tabbed pager. onCreate reads CONTACT_ID and current_item from the intent, registers observers on
 * the view model's linkResult, contacts and saveState, and then asks the view model to load.
 * linkResult fills the header and buttons and stops the refresh spinner, contacts sets share
 * visibility and the compliance footer, and saveState builds the tabs and pager.
 * viewModel.position holds the selected page: the tab listener keeps it current, and
 * swipe-to-refresh carries it into the restarted activity. The buttons end in dial, SMS or email
 * intents, or in the share and link flows.
 */
package com.ralmetia.contacts.controllers

import app.util.openLink
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.contacts.model.PartnerContact
import app.contacts.model.TeamMemberContact
import app.contact.LOContact
import app.contact.Link
import app.contact.LinksResponse
import com.ralmetia.contacts.views.CallBottomSheet
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.activities.VOABouncerActivity
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import com.ralmetia.snui.dialog.SNUIDialog
import app.R
import app.ui.binding.AvatarTextBinding2 as AvatarTextBinding
import databinding.ItemFragments
import app.di.ScreenVisitor
import app.loan3.ImageLoaderHelper
import io.reactivex.Single
import javax.inject.Inject
import app.contacts.profile.LoProfile
import app.contacts.profile.Profile
import app.prospect.ShareFlowRole
import app.prospect.ShareRequest
import app.R as ThemeR
import app.ui4.SnackbarFactory
import app.util.applyColorScheme
import app.util.getParcelableExtraCompat
import app.util.hide
import app.util.isFeatureEnabled
import app.util.overrideTransitionDefaults
import app.util.StringHelpers.resolveResourceString
import app.util.setupComplianceFooter
import app.util.show
import util.statesTitleFallback
import app.contact.page.ContactLinkViewModel

class ProfileActivity : SNAppCompatActivity() {
    private lateinit var binding: ItemFragments
    /**
     * Scoped to this activity by viewModels(), so it survives configuration changes. A
     * swipe-to-refresh starts a new activity and so gets a fresh instance, which is why the
     * position travels through the intent extras instead.
     */
    val viewModel: ContactLinkViewModel by viewModels()

    /**
     * Filled by injectDependencies and passed to setupComplianceFooter each time contacts emits.
     */
    @Inject
    lateinit var imageUtils: ImageLoaderHelper
    /**
     * Rebuilt by every onStart. openLink subscribes to whatever instance is current, and before
     * the first onStart it is null, so non-72 links do nothing.
     */
    private var linksSingle: Single<Boolean>? = null

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onStart() {
        super.onStart()
        linksSingle = observeChatEnabled()
    }

    /**
     * The 123 request code matches the one that shareProfile passes to startActivityForResult.
     * Only the unified share flow ends up here; the ShareRequest path never reports a result, so
     * it shows no snackbar.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            val snackbar = SnackbarFactory.factory.makeSnackbar(binding.swipeContainer, getString(R.string.share_success))
            // The snackbar stays for 5000 ms unless the user taps dismiss first.
            snackbar.setAction(getString(R.string.dismiss)) { snackbar.dismiss() }.setDuration(5000).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be set before initializeSwipeRefresh and the observers run, since all
        // of them read it.
        binding = ItemFragments.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        val toolbarBuilder = createSideNavigation()
        toolbarBuilder.finishOnClose()
        toolbarBuilder.bindToolbar()
        binding.toolbar.icon.show()
        binding.toolbar.icon.setColorFilter(ContextCompat.getColor(this, ThemeR.color.toolbar_icon))
        binding.toolbar.container.setBackgroundColor(ContextCompat.getColor(this, ThemeR.color.toolbar_background))

        // Initialize SwipeRefreshLayout
        initializeSwipeRefresh()

        // Get contact ID from intent
        viewModel.contactID = intent.getParcelableExtraCompat("CONTACT_ID", ContactId::class.java) ?: return

        // Get current item from extras
        viewModel.position = intent?.extras?.getInt("current_item") ?: 0

        // Observe ViewModel
        observeLinkResult()
        // All three observers are registered before loadProfile starts the fetch, so no emission
        // is missed.
        observeContacts()
        observeLinks()

        // Load profile
        loadProfile(intent.hasExtra("current_item"))
    }

    /** Initializes SwipeRefreshLayout state. */
    private fun initializeSwipeRefresh() {
        // The spinner starts in the refreshing state. It is only cleared when linkResult delivers
        // a non-null contact or loadProfile bails out because the feature is disabled.
        binding.swipeContainer.applyColorScheme()
        binding.swipeContainer.isRefreshing = true
        binding.swipeContainer.setOnRefreshListener {
            // Restarts the screen without animation, keeping the selected tab
            val intent = Intent(this, ProfileActivity::class.java)
            intent.putExtras(getIntent())
            intent.putExtra("current_item", viewModel.position)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(intent)
            finish()
            overrideTransitionDefaults(0, 0)
        }
    }

    /** Observes the primary link result. */
    private fun observeLinkResult() {
        // Null values are ignored, so the spinner keeps running until a real contact arrives.
        // Every non-null emission rebuilds the header and rebinds all buttons.
        viewModel.linkResult.observe(this) { contact ->
            if (contact != null) {
                binding.swipeContainer.isRefreshing = false
                populateHeader(contact)
                bindActionButtons(contact)
                bindShareButton(contact)
            }
        }
    }

    /** Observes contacts for share visibility and compliance footer. */
    private fun observeContacts() {
        // Runs on each emission, so the share button's visibility follows the latest LoProfile and
        // not the value captured when the activity was created.
        viewModel.contacts.observe(this) { loProfile ->
            updateAccessVisibility(loProfile)
            setupComplianceFooter(loProfile, imageUtils, logUtils)
        }
    }

    /** Observes saved links for tabs. */
    private fun observeLinks() {
        viewModel.saveState.observe(this) { linkData ->
            showLinkTabs(linkData)
        }
    }

    /**
     * Loads profile data, or shows a message when it cannot be loaded.
     * @param refresh If false, keeps the currently shown page as the position.
     */
    private fun loadProfile(refresh: Boolean) {
        // When the feature is off, nothing is fetched and no observer ever receives data. The
        // toast and the stopped spinner are the only feedback.
        val featureEnabled = isFeatureEnabled()
        if (!featureEnabled) {
            Toast.makeText(this, statesTitleFallback(this), Toast.LENGTH_SHORT).show()
            binding.swipeContainer.isRefreshing = false
            return
        }

        // Only a refresh keeps the position read from current_item. Otherwise the pager's current
        // index replaces it.
        if (!refresh) viewModel.position = binding.viewPager.currentItem
        // Reset adapter
        binding.viewPager.adapter = null
        // Fetch profile and links
        viewModel.linkContacts(refresh)
    }

    /** Binds call, text, and email action buttons. */
    private fun bindActionButtons(contact: Profile) {
        binding.callButton.label = getString(R.string.call)
        binding.callButton.setImageDrawable(ContextCompat.getDrawable(this, ThemeR.drawable.ic_call))

        binding.phoneButton.label = getString(R.string.text_message)
        binding.phoneButton.setImageDrawable(ContextCompat.getDrawable(this, ThemeR.drawable.ic_text_message))

        // Check if Team Member has allowed TextOption
        if(contact is TeamMemberContact && !contact.allowTextOption)
            binding.phoneButton.hide()

        // The mobile number takes priority. For example, with a blank mobile and a filled office
        // number, call is enabled, but text is disabled, because texting only uses the mobile
        // number.
        if (contact.formattedPhone.isNotBlank()) {
            binding.phoneButton.setAsEnabled()
            binding.phoneButton.setOnClickListener { showPhoneOptions(contact.phone) }
            binding.callButton.setAsEnabled()
            binding.callButton.setOnClickListener { startContactAction(contact) }
        } else if (contact.formattedOfficePhone.isNotBlank()) {
            binding.callButton.setAsEnabled()
            binding.callButton.setOnClickListener { startContactAction(contact) }
            binding.phoneButton.setDisabled()
        } else {
            binding.phoneButton.setDisabled()
            binding.callButton.setDisabled()
        }

        binding.emailButton.label = getString(R.string.email)
        binding.emailButton.setImageDrawable(
            ContextCompat.getDrawable(
                this, ThemeR.drawable.ic_email
            )
        )
        if (contact.email.isNotBlank()) {
            binding.emailButton.setAsEnabled()
            binding.emailButton.setOnClickListener { sendEmail(contact.email) }
        } else {
            binding.emailButton.setDisabled()
        }
    }

    /** Populates header with contact details. */
    private fun populateHeader(contact: Profile) {
        // The header is rebuilt on every linkResult emission, and clearing the container first
        // keeps old header copies from stacking up.
        binding.profileHeader.removeAllViews()
        val headerBinding = AvatarTextBinding.inflate(LayoutInflater.from(this))

        headerBinding.avatar
            .setUserInfoState(contact.profileImgUrl, contact.firstName to contact.lastName)

        var subtitle =
            contact.title.resolveResourceString(this)
        // The newline is added only when both parts exist. A resolved title "T" with license "L"
        // gives "T\nL", a blank title gives just "L", and a blank license gives just "T".
        if (contact.license.isNotEmpty() && subtitle.isNotEmpty()) {
            subtitle += "\n"
        }
        if (contact.license.isNotEmpty()) {
            subtitle += contact.license
        }

        headerBinding.titleView.text = contact.displayName
        headerBinding.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)

        headerBinding.subtitleView.text = subtitle
        headerBinding.subtitleView.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            12f
        )
        binding.profileHeader.addView(headerBinding.root)
    }

    /** Binds share button. */
    private fun bindShareButton(contact: Profile) {
        binding.shareButton.label = getString(R.string.share)
        binding.shareButton.setImageDrawable(
            ContextCompat.getDrawable(
                this, ThemeR.drawable.ic_share
            )
        )
        // The click captures the contact from this emission. A later emission rebinds the listener
        // with the newer contact.
        binding.shareButton.setOnClickListener { shareProfile(contact) }
    }

    /** Configures the actions tab. */
    private fun configureActionsTab(actionsButton: TextView?) {
        actionsButton?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        actionsButton?.text = getString(R.string.actions)
        // Adding the tab and then fetching it with getTabAt(0) assumes the tab layout was empty.
        // showLinkTabs guarantees this by calling removeAllTabs first.
        binding.tabLayout.addTab(binding.tabLayout.newTab())
        binding.tabLayout.getTabAt(0)?.setCustomView(actionsButton)?.select()
    }

    /** Configures the info tab. */
    private fun configureInfoTab(infoButton: TextView?) {
        infoButton?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        infoButton?.text = getString(R.string.info)
        binding.tabLayout.addTab(binding.tabLayout.newTab())
        // The tab layout's first child holds the tab views. When it is a LinearLayout, a 2×1 px
        // divider in the tab_divider color is drawn between neighbouring tabs.
        val view = binding.tabLayout.getChildAt(0)
        if (view is LinearLayout) {
            val layout = view as LinearLayout
            layout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            val divider = GradientDrawable()
            divider.setColor(ContextCompat.getColor(this, ThemeR.color.tab_divider))
            divider.setSize(2, 1)
            layout.dividerDrawable = divider
        }
    }

    /**
     * Shows link tabs with actions and info.
     * @param savedLinks Links response data.
     */
    private fun showLinkTabs(savedLinks: LinksResponse) {
        // Removing all tabs first lets each saveState emission rebuild the tab set from scratch.
        binding.tabLayout.removeAllTabs()
        val actionsButton = layoutInflater.inflate(
            R.layout.album_page_item, binding.tabLayout, false
        ) as TextView

        val infoButton = layoutInflater.inflate(
            R.layout.album_page_item, binding.tabLayout, false
        ) as TextView

        // With links there are two tabs, actions at index 0 and info at index 1. Without links,
        // only the info tab is added and the whole links area is hidden.
        if (savedLinks.hasLinks) {
            binding.linksHeader.show()
            binding.linksContainer.show()
            binding.tabLayout.show()
            configureActionsTab(actionsButton)
            configureInfoTab(infoButton)
            setupViewPager()

            // Add custom views to tabs
            binding.tabLayout.getTabAt(0)?.setCustomView(actionsButton)
            binding.tabLayout.getTabAt(1)?.setCustomView(infoButton)
        } else {
            viewModel.position = 1
            configureInfoTab(infoButton)
            binding.linksHeader.hide()
            binding.linksContainer.hide()
            binding.tabLayout.hide()
            setupViewPager()
        }
    }

    /** Sets up the ViewPager with tab adapter. */
    private fun setupViewPager() {
        // Initialize ViewPager with tab adapter
        val layout = binding.tabLayout

        // The page count comes from the current tab count, so the tabs must be added before this
        // call. That is why both branches of showLinkTabs configure their tabs first.
        val adapter = ProfileTabViewPagerAdapter(
            supportFragmentManager, binding.tabLayout.tabCount
        )
        binding.viewPager.apply {
            this.adapter = adapter
            // This restores the remembered page, e.g. the index carried through current_item after
            // a swipe-to-refresh.
            currentItem = viewModel.position
        }

        // Clearing the listeners first keeps them from piling up when saveState emits more than
        // once, because each call would otherwise register another one.
        layout.clearOnTabSelectedListeners()
        layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to page 0. The selected index is written back to the view
                // model so that a later refresh can reopen the same page.
                binding.viewPager.currentItem = tab?.position ?: 0
                viewModel.position = binding.viewPager.currentItem
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        layout.setupWithViewPager(binding.viewPager)
    }

    /** Checks if the share button may be shown for this profile. */
    private fun hasLoanInfo(loInfo: LoProfile): Boolean {
        return loInfo.displayShareButton
    }

    /** Updates share button visibility based on contact info. */
    private fun updateAccessVisibility(contact: LoProfile) {
        // The share button is shown only when the profile allows it and the contact is not a team
        // member. Both conditions are checked again on every contacts emission.
        if (hasLoanInfo(contact) && viewModel.contactID.contactType != ContactType.TEAM_MEMBER) binding.shareButton.show()
        else binding.shareButton.hide()
    }

    /** Initiates share flow. */
    private fun shareProfile(contact: Profile) {
        logUtils.logEvent("SHARE_via_profile")

        // When unified_share_flow_enabled is on, the contact object itself goes to
        // UnifiedShareFlowActivity as a "partner" or "servicer" extra. Otherwise a ShareRequest is
        // built from the contact's id alone.
        if (userPermissions.isEnabled("unified_share_flow_enabled")) {
            logUtils.logEvent("SHARE_flow_start")
            val intent = Intent(this, UnifiedShareFlowActivity::class.java)
            if (contact.contactId.contactType == ContactType.PARTNER) {
                // This casts according to contactType, so it relies on PARTNER contacts being
                // PartnerContact instances and SERVICER contacts being LOContact.
                intent.putExtra("partner", contact as PartnerContact)
            }
            if (contact.contactId.contactType == ContactType.SERVICER) {
                intent.putExtra("servicer", contact as LOContact)
            }
            startActivityForResult(intent, 123)
        } else {
            when (contact.contactId.contactType) {
                ContactType.SERVICER -> ShareRequest(
                    servicer = contact.contactId, partner = null
                )

                // Only the partner request sets shareType, here to BORROWER. Any other contact
                // type gets a ShareRequest with default arguments.
                ContactType.PARTNER -> ShareRequest(
                    servicer = null, partner = contact.contactId, shareType = ShareFlowRole.BORROWER
                )

                else -> ShareRequest()
            }.apply {
                logUtils.logEvent("SHARE_flow_start")
                launch(
                    this@ProfileActivity, permissions = userPermissions
                )
            }
        }
    }

    /** Starts a call, letting the user pick a number when there are two. */
    fun startContactAction(contact: Profile) {
        // With both numbers present, the bottom sheet lets the user choose between them. With
        // exactly one, that number is dialed directly. With neither, nothing happens, although
        // bindActionButtons already disables the call button in that case.
        if (contact.formattedPhone.isNotBlank() && contact.formattedOfficePhone.isNotBlank()) {
            CallBottomSheet.newInstance(
                supportFragmentManager, contact.formattedPhone, contact.formattedOfficePhone
            )
        } else if (contact.formattedPhone.isNotBlank() && contact.formattedOfficePhone.isBlank()) {
            dialPhone(contact.formattedPhone)
        } else if (contact.formattedPhone.isBlank() && contact.formattedOfficePhone.isNotBlank()) {
            dialPhone(contact.formattedOfficePhone)
        }
    }

    /**
     * Dials a phone number.
     * @param phoneNumber Number to dial.
     */
    fun dialPhone(phoneNumber: String) {
        // ACTION_DIAL only opens the dialer with the number filled in. The user still places the
        // call, so no call permission is needed.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phoneNumber")
        try {
            startActivity(intent)
            // This only runs after startActivity succeeds, so the event is logged only when a
            // dialer actually opened.
            logUtils.logEvent("CONTACT_call")
        } catch (e: ActivityNotFoundException) {
            // Reached when no installed app handles tel:. In that case nothing is logged.
        }
    }

    /**
     * Sends an email.
     * @param email Recipient email.
     */
    fun sendEmail(email: String) {
        try {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:") // only email apps should handle this
            // EXTRA_EMAIL takes an array of addresses, which is why the single recipient is
            // wrapped.
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_subject))
            intent.putExtra(
                Intent.EXTRA_TEXT, getString(R.string.email_body, viewModel.linkResult.value?.displayName)
            )
            startActivity(intent)
            logUtils.logEvent("CONTACT_email")
        } catch (e: ActivityNotFoundException) {
            // Reached when no installed app handles mailto:. The failed attempt is not logged.
            Toast.makeText(this, getString(R.string.no_email_app), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends a text message, asking for confirmation first when required.
     * @param phoneNumber Number to act on.
     */
    fun showPhoneOptions(phoneNumber: String) {
        // When confirmation is required, sendText runs only from the dialog's positive button.
        // Otherwise the message is opened straight away.
        if (userPermissions.isTextConfirmationRequired()) {
            SNUIDialog.Builder(this)
                .setTitle(getString(R.string.text_dialog_title))
                .setMessage(getString(R.string.text_dialog_message, getString(R.string.text_dialog_message_arg)))
                .setNegativeButton(getString(R.string.text_dialog_cancel), null)
                .setPositiveButton(getString(R.string.text_dialog_confirm)) { _, _ -> sendText(phoneNumber) }
                .show()
        } else {
            sendText(phoneNumber)
        }
    }

    /**
     * Opens a link action.
     * @param action Action details.
     */
    fun openLink(action: Link) {
        // The emptiness check runs before toInt, so a blank id goes to the else branch instead of
        // being parsed. A value of 72 opens VOABouncerActivity without an animation.
        if (action.linkTypeId.isNotEmpty() && action.linkTypeId.toInt() == 72) {
            val intent = Intent(this, VOABouncerActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.putExtra("page_number", 123)
            intent.putExtra("key", "verification_of_assets")
            startActivity(intent)
        } else {
            // The value from linksSingle is passed on as the second argument. If the Single fails,
            // false is passed instead, so the link is still opened. The subscription is registered
            // through addDisposable.
            linksSingle?.subscribe(
                    { isOpen -> openLink(action, isOpen) },
                    { throwable -> openLink(action, false) })
                ?.let { addDisposable(it) }
        }
    }

    /**
     * Sends a text message.
     * @param phoneNumber Number to text.
     */
    fun sendText(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_SENDTO)
        // Uri.encode escapes characters such as '+' and spaces, so "+1 23" becomes "%2B1%2023"
        // after the smsto: scheme.
        intent.data = Uri.parse("smsto:" + Uri.encode(phoneNumber))
        startActivity(intent)
        logUtils.logEvent("CONTACT_text")
    }

    companion object
}
