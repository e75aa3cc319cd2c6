/*
 * Runs a share flow that sends an SMS to a partner or borrower, optionally with a screenshot
 * attached. onCreate copies intent extras into ContactsViewModel, sets up the header and
 * navigation, and observes the view model's LiveData. Those observers drive the rest: the progress
 * dialog, the settings badge, finishing with a result, and the SMS send. Contacts permission state
 * is written into the view model on create, on resume and when the permission prompt returns.
 * shareViaSms builds an ACTION_SENDTO intent, picks the phone number by role and takes the text
 * from the partner summary or from SharingContent.
 */
package com.ralmetia.share.controllers

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.provider.Telephony
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController

import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.dialogs.SNProgressDialog
import com.ralmetia.loans.client.activities.RelatedContactsAgentSelectActivity
import javax.inject.Inject

import app.contact.LOContact as LoContact
import databinding.ActivityUnifiedShareFlowBinding
import app.di.ScreenVisitor
import app.contacts.model.PartnerContact
import resources.R
import app.prospect.ContactsViewModel
import app.prospect.Profile
import app.prospect.Prospect
import app.prospect.ShareFlowRole
import app.prospect.SharingContent
import util.statesTitleFallback
import app.util.getParcelableExtraCompat
import app.util.hide
import app.util.ViewExtensions.hideKeyboard
import app.util.isFeatureEnabled
import app.util.StringHelpers.parseUri
import app.util.postDelayed3 as postDelayed2
import app.util.reemit
import app.util.setSystemBarsColor as setSystemBarsColorDefaults
import app.util.setValueSafe
import app.util.show
import app.util.showLongToast

class UnifiedShareFlowActivity : SNAppCompatActivity() {
  /**
   * Injected through injectDependencies; createShareSender passes it to the SharingContent
   * factories.
   */
  @Inject
  lateinit var globalApplication: Application

  // UI state
  private val viewModel: ContactsViewModel by viewModels()

  private lateinit var binding: ActivityUnifiedShareFlowBinding
  private var progressDialog: SNProgressDialog? = null
  private lateinit var navController: NavController

  /**
   * Registered in onCreate before requestContactsPermission can launch it.
   */
  private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

  override fun injectDependencies(appComponent: ScreenVisitor) {
    appComponent.visit(this)
  }

  /**
   * On ACTION_DOWN only: if the focused view is an EditText and the touch's raw coordinates fall
   * outside its global visible rectangle, the keyboard is hidden and focus cleared. The event
   * always goes on to super, so the tapped view still receives it.
   */
  override fun dispatchTouchEvent(event: MotionEvent): Boolean {
    if (event.action == MotionEvent.ACTION_DOWN) {
      // Get the currently focused view
      val v = currentFocus
      if (v is EditText) {
        val outRect = Rect()
        (v as EditText).getGlobalVisibleRect(outRect)
        // If touch event is outside the EditText's bounds, hide the keyboard and clear focus
        if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
          v.hideKeyboard()
          v.clearFocus()
        }
      }
    }
    return super.dispatchTouchEvent(event)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivityUnifiedShareFlowBinding.inflate(LayoutInflater.from(this))
    setContentView(binding.root)
    // When the check fails, the toast is shown and the activity finishes before the launcher,
    // extras and observers are set up, so none of the flow below runs.
    if (!isFeatureEnabled()) {
      Toast.makeText(this, statesTitleFallback(this), Toast.LENGTH_SHORT).show()
      finish()
      return
    }
    requestPermissionLauncher =
      registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onPermissionResult)

    // A missing key reads as false. Locked mode is what finishWithContact checks before returning
    // a partner result.
    intent.extras?.let { extras ->
      val partnerOnly = extras.getBoolean("FORCE_PARTNER_ONLY_SHARE")
      viewModel.setLocked(partnerOnly)
      if (partnerOnly) {
        viewModel.userRole = ShareFlowRole.PARTNER
      }
    }
    // The permission fallback applies only when there are no extras at all. If extras exist but
    // lack the key, getBoolean gives false. Example: extras holding only "partner" give false even
    // when partners_enabled is off.
    val borrowerOnly = intent.extras?.getBoolean("FORCE_BORROWER_SHARE")
      ?: !userPermissions.isEnabled("partners_enabled")
    viewModel.setEditing(borrowerOnly)
    createSideNavigation()
      .setTitle(getString(R.string.share_title))
      .setCloseListener { onBackPressedDispatcher.onBackPressed() }
      .bindToolbar()
    binding.header.closeButton.show()
    navController = findNavController(R.id.nav_host_fragment)
    navController.addOnDestinationChangedListener { controller, destination, arguments ->
      updateTitleForDestination(
        this@UnifiedShareFlowActivity,
        controller,
        destination,
        arguments,
      )
    }
    binding.header.settingsContainer.show()
    binding.header.settingsButton.setOnClickListener { onNavigateClick(this, it) }
    setSystemBarsColorDefaults()
    // Prompts on first creation. onResume re-checks with doAsk false, so a denial does not reopen
    // the prompt on every resume.
    requestContactsPermission()

    intent.getParcelableExtraCompat("servicer", LoContact::class.java)?.let {
      val newProp = Profile(it)
      viewModel.servicerProfile.setValueSafe(newProp)
    }
    // The partner is marked loaded at once. A blank sacID also triggers a reload by contactID.
    intent.getParcelableExtraCompat("partner", PartnerContact::class.java)?.let {
      viewModel.partnerContact = it
      viewModel.contact = it
      viewModel.loaded = true
      if (it.sacID.isBlank()) {
        viewModel.loadPartner(it.contactID)
      }
    }
    // This is processed after the partner extra, so a prospect sets the role to BORROWER even when
    // FORCE_PARTNER_ONLY_SHARE set PARTNER above.
    intent.getParcelableExtraCompat("prospect", Prospect::class.java)?.let {
      viewModel.formState = it
      viewModel.userRole = ShareFlowRole.BORROWER
    }
    // Each LiveData maps to one reaction. Finishing and sending happen only when these observers
    // receive true.
    viewModel.hasContactsPermission.observe(this) { updateSettingsBadge(it) }
    viewModel.linkStatus.observe(this) { finishWithName(it) }
    viewModel.loading.observe(this) { toggleProgressDialog(it) }
    viewModel.appShared.observe(this) { itOk ->
      onSendRequested(itOk)
    }
    viewModel.partnerCreated.observe(this) { finishWithContact(it) }
  }

  override fun onResume() {
    super.onResume()
    requestContactsPermission(false)
  }

  /**
   * This only finishes in locked (partner-only) mode. Callers must check for
   * RelatedContactsAgentSelectActivity.RESULT_SHARE_LOAN rather than RESULT_OK.
   */
  private fun finishWithContact(newData: Boolean) {
    // Both conditions must hold: newData is true and locked is exactly true. Otherwise nothing
    // happens and the activity stays open.
    if (newData) {
      viewModel.takeIf { it.locked.value == true }?.let {
        val result = Intent().apply {
          putExtra("AGENT_GUID", it.partnerContact.contactId.guid)
          putExtra("CONTACT_FIRST_NAME", it.partnerContact.firstName)
        }

        setResult(RelatedContactsAgentSelectActivity.RESULT_SHARE_LOAN, result)
        finish()
      }
    }
  }

  /**
   * Each branch writes the permission state and then calls reemit on the same LiveData. doAsk
   * defaults to true, so only the first branch's opposite case prompts the user.
   */
  fun requestContactsPermission(doAsk: Boolean = true) {
    if (ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.READ_CONTACTS,
      ) == PackageManager.PERMISSION_GRANTED
    ) {
      viewModel.hasContactsPermission.setValueSafe(true)
      viewModel.hasContactsPermission.reemit()
    } else {
      viewModel.hasContactsPermission.setValueSafe(false)
      viewModel.hasContactsPermission.reemit()
      if (doAsk) {
        requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
      }
    }
  }

  private fun onPermissionResult(granted: Boolean) {
    viewModel.hasContactsPermission.setValueSafe(granted)
    viewModel.hasContactsPermission.reemit()
  }

  private fun toggleProgressDialog(visible: Boolean) {
    // Each true creates and shows a new dialog and keeps only the newest in progressDialog. False
    // dismisses just that one, if any.
    if (visible) {
      progressDialog = SNProgressDialog.newInstance().also {
        it.show(supportFragmentManager, "SNPROGRESS")
      }
    } else {
      progressDialog?.dismiss()
    }
  }

  private fun onSendRequested(itOk: Boolean) {
    if (itOk) {
      shareViaSms()
    }
  }

  private fun finishWithName(newData: Boolean) {
    // The prospect's first name wins. When it is blank, the partner contact's first name is used
    // instead. This path answers with RESULT_OK, unlike finishWithContact.
    if (newData) {
      val result = Intent().apply {
        val newName = viewModel.formState.firstName
        putExtra(
          "CONTACT_FIRST_NAME",
          newName.ifBlank { viewModel.partnerContact.firstName },
        )
      }
      setResult(Activity.RESULT_OK, result)
      finish()
    }
  }

  fun shareViaSms() {
    // createShareSender runs at most once per send, and only if a body branch below reads the lazy
    // value.
    val globalSendingData = lazy {
      createShareSender(this)
    }
    val sendIntent = Intent(Intent.ACTION_SENDTO)
    // With a screenshot, the file is exposed as a content URI and the intent is pinned to the
    // default SMS app. Read access is granted to each package whose activity resolves the intent.
    // The "smsto:" data is set first so the query matches SMS handlers; it is replaced with the
    // real address further down.
    if (viewModel.tempFile != null) {
      val contentUri = FileProvider.getUriForFile(
        this,
        "example.lendingapp.loans.client.sn_file_provider.s__124234",
        viewModel.tempFile!!,
      )

      sendIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
      // Send through the default SMS app
      sendIntent.setPackage(Telephony.Sms.getDefaultSmsPackage(this))
      sendIntent.data = "smsto:".parseUri()
      val resInfoList =
        packageManager.queryIntentActivities(sendIntent, PackageManager.MATCH_DEFAULT_ONLY)

      for (resolveInfo in resInfoList) {
        val packageName = resolveInfo.activityInfo.packageName
        grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
      }
    } else {
      sendIntent.type = "text/plain"
    }
    val role = viewModel.userRole
    var address = ""

    // Only PARTNER and BORROWER supply a number. Any other role leaves the address empty, giving a
    // bare "smsto:" URI.
    val validRole = when (role) {
      ShareFlowRole.PARTNER -> 1
      ShareFlowRole.BORROWER -> 2
      else -> {
        0
      }
    }
    when (validRole) {
      1 -> {
        address = viewModel.partnerContact.phone
      }
      2 -> {
        address = viewModel.formState.phone
      }
    }
    sendIntent.data = "smsto:$address".parseUri()
    // Assistant users always use SharingContent text. Other users prefer the partner summary's
    // text and fall back to SharingContent when the summary or its text is null. Example: a
    // non-assistant with no partnerSummary gets the borrower or partner content from
    // createShareSender.
    var body = if (viewModel.isAssistantUser()) {
      globalSendingData.let { (it.resolveSender()?.getSmsText(viewModel.userRole)) }
    } else {
      val current = viewModel.partnerSummary
      val partnerSms = current?.getSmsText(viewModel.userRole)
      if (current == null || partnerSms == null) {
        globalSendingData.let { (it.resolveSender()?.getSmsText(viewModel.userRole)) }
      } else {
        partnerSms
      }
    }
    // A null body, for example when createShareSender returned null, shows a delayed error toast
    // and clears loading without starting any activity.
    if (body == null) {
      postDelayed2 { showErrorToast() }
      viewModel.loading.setValueSafe(false)
      return
    }
    // The same address goes into two extra keys as well as the data URI. The text goes under
    // "sms_body".
    sendIntent.putExtra("sms_to", address)

    sendIntent.putExtra("address", address)
    sendIntent.putExtra("sms_body", body)
    sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // Stats are recorded and the activity finishes only after startActivity succeeds. The stat
    // value is formState.phone even when the partner's number was used. On
    // ActivityNotFoundException the error is shown and the activity stays open. Loading is cleared
    // on both paths.
    try {
      startActivity(sendIntent)
      val stat = mutableMapOf("destination" to "sms")
      stat["value"] = viewModel.formState.phone
      logUtils.recordStatWithMsg("shared_app", stat)
      logUtils.logEventWithBundle(
        "SHARE_sent_from_phone",
        Bundle().apply { putBoolean("with_screenshot", viewModel.tempFile != null) },
      )
      finish()
    } catch (ex: ActivityNotFoundException) {
      showError(ex)
    }
    viewModel.loading.setValueSafe(false)
  }

  private fun createShareSender(lockModel: UnifiedShareFlowActivity): SharingContent? {
    val profileWallets = lockModel.viewModel.servicerProfile.value
    val dataFlow = lockModel.viewModel.loProfile.value
    // Partner content needs an assistant user and a servicer profile, and uses the contact's
    // shortUrl, which may be null. Otherwise borrower content needs loProfile. With neither, the
    // result is null.
    val sendingGlobal = if (lockModel.viewModel.isAssistantUser() && profileWallets != null) {
      SharingContent.createPartnerContent(
        lockModel.globalApplication,
        profileWallets,
        lockModel.viewModel.contact?.shortUrl,
      )
    } else if (dataFlow != null) {
      SharingContent.createBorrowerContent(
        lockModel.globalApplication,
        dataFlow,
      )
    } else {
      null
    }
    return sendingGlobal
  }

  /**
   * Reading value forces the lazy block. A null receiver yields null.
   */
  private fun Lazy<SharingContent?>?.resolveSender() = this?.value

  private fun showErrorToast() {
    showLongToast(getString(R.string.share_error))
  }

  // Navigation
  private fun updateTitleForDestination(
    activity: UnifiedShareFlowActivity,
    controller: NavController,
    destination: NavDestination,
    arguments: Bundle?,
  ) {
    // The first block sets defaults by start-fragment or not. The when below then overrides the
    // header for three labels. Any other label keeps the settings button shown and the share
    // title. Example: the select-contact destination with SOURCE_TYPE "PARTNERS" hides the button
    // and shows the partners title.
    val isStartFragment = destination.label == "UnifiedShareFlowSettingsFragment"
    val needsBack = !isStartFragment
    if (needsBack) {
      activity.binding.header.settingsContainer.show()
      activity.binding.header.title.text =
        activity.getString(
          R.string.share_title,
        )
    } else {
      activity.binding.header.settingsContainer.hide()
      activity.binding.header.title.text =
        activity.getString(
          R.string.settings_title,
        )
    }
    when {
      destination.label == "UnifiedShareFlowSettingsFragment" -> {
        activity.binding.header.settingsContainer.hide()
        activity.binding.header.title.text = activity.getString(R.string.settings_title)
      }
      destination.label == "UnifiedShareFlowSelectContactFragment" -> {
        activity.binding.header.settingsContainer.hide()
        // setup title based on selection
        val sourceType = arguments?.getString("SOURCE_TYPE") ?: ""
        val newTitle = when (sourceType) {
          "PARTNERS" -> R.string.partners_title
          "SERVICERS" -> R.string.servicers_title
          else -> R.string.share_title
        }
        activity.binding.header.title.text = activity.getString(newTitle)
      }
      destination.label == "UnifiedShareFlowContactInfoSelectFragment" -> {
        activity.binding.header.settingsContainer.hide()
        activity.binding.header.title.text = activity.getString(R.string.contact_info_title)
      }
    }
  }

  /**
   * Both parameters are unused. Arriving at the settings destination makes the listener hide the
   * settings button.
   */
  private fun onNavigateClick(view: UnifiedShareFlowActivity, v: View) {
    navController.navigate(R.id.settings_fragment)
  }

  // Badge updates
  private fun updateSettingsBadge(newData: Boolean) {
    // The badge shows while contacts permission is missing and hides once it is granted.
    binding.header.settingsBadge.visibility = if (newData) {
      View.GONE
    } else {
      View.VISIBLE
    }
  }

  companion object
}
