/*
 * Shows a partner contact form, fills it from a share request or from the view model's current
 * partner, validates it, and sends it through ContactsRepository.findPartnerContact.
 * buildPartnerFromForm writes the inputs and switches back into viewModel.state, so that one
 * object is both the source of the prefill and the object sent. Whether the screen is editing
 * depends on state.contactId, checked through ContactParser. That choice picks the header, button
 * labels, toasts and whether the email field can be edited. One submit path finishes the activity
 * and the other calls moveToNext, and failures on both paths go through showError.
 */
package com.ralmetia.contacts.controllers

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.contacts.ContactsRepository
import app.contacts.model.ContactParser
import app.contacts.model.PartnerContact
import app.di.ScreenVisitor
import app.graphql.ResourceIds2
import app.text.StringUtils
import app.ui.binding.SettingsFormBinding
import app.util.StringHelpers
import app.util.StringHelpers.isValidPhoneNumber
import app.util.getStringOrEmpty
import app.util.hide
import app.util.isValidEmail
import app.util.showLongToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.json.JSONObject
import retrofit2.HttpException

class PartnerFlowFragment1 : PartnerFlowFragment() {

    /**
     * Filled by the ScreenVisitor call in injectComponent.
     */
    @Inject
    lateinit var contactsRepository: ContactsRepository

    /**
     * Set in onCreateView; every other method reads it, so none of them may run before the view is
     * inflated.
     */
    private lateinit var binding: SettingsFormBinding

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onMockupsReady() {
        // no-op
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SettingsFormBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupForm()
    }

    /**
     * Writes the form into viewModel.state itself and returns that same object, so the view model
     * holds the edited values even before the request succeeds.
     */
    private fun buildPartnerFromForm(): PartnerContact {
        return viewModel.state.apply {
            firstName = binding.emailInput.text.toString()
            lastName = binding.phoneInput.text.toString()
            unformattedPhone = binding.addressInput.text.toString()
            // The email is only taken from the form for new contacts or when the stored one is invalid
            if (!ContactParser.isValid(contactId) || !email.isValidEmail()) {
                // With a valid contactId and a stored email that passes isValidEmail, nameInput is
                // ignored here; this matches setupForm disabling nameInput when editing.
                email = binding.nameInput.text.toString()
            }
            sendInstallNotifications = binding.notificationsSwitch.isChecked
            emailMilestoneProgress = binding.darkModeSwitch.isChecked
            pushMilestoneProgress = binding.autoSaveSwitch.isChecked
            pushDocumentUploadNotification = binding.syncSwitch.isChecked
        }
    }

    /**
     * A 400 HttpException whose body is JSON with a non-blank "error" field shows that text and
     * returns without logging. Any other error, including a body that fails to parse, falls
     * through to logging and a generic message for editing or for creating.
     */
    private fun showError(ex: Throwable) {
        try {
            if (ex is HttpException && ex.code() == 400) {
                val body = ex.response()?.errorBody()
                if (body != null) {
                    val json = JSONObject(body.string())
                    val errorMessage = json.getStringOrEmpty("error")
                    if (!StringUtils.isBlank(errorMessage)) {
                        activity?.let { it.showLongToast(errorMessage) }
                        return
                    }
                }
            }
        } catch (exx: Throwable) {
            // Swallows failures while reading or parsing the body so the generic message below
            // still shows.
            exx.printStackTrace()
        }
        ex.printStackTrace()
        logUtils.logException(ex)
        val message = if (isEditing()) {
            ResourceIds2.O4
        } else {
            ResourceIds2.K4
        }
        activity?.let { it.showLongToast(resources.getString(message)) }
    }

    private fun setupForm() {
        if (isEditing()) {
            binding.headerText.setText(ResourceIds2.J4)
        } else {
            binding.headerText.setText(ResourceIds2.G4)
        }

        // Formats the number as it is typed, so the text read back by buildPartnerFromForm and
        // validateForm includes that formatting.
        binding.addressInput.addTextChangedListener(PhoneNumberFormattingTextWatcher())

        // Prefill the form from the share request when there is one, else from the current partner
        val shareRequest = viewModel.selection
        // In this branch the switches keep their layout defaults and nameInput stays enabled.
        if (shareRequest != null) {
            binding.emailInput.setText(shareRequest.firstName)
            binding.phoneInput.setText(shareRequest.lastName)
            binding.nameInput.setText(shareRequest.email)
            binding.addressInput.setText(shareRequest.phone)
        } else {
            viewModel.state.run {
                binding.emailInput.setText(firstName)
                binding.phoneInput.setText(lastName)
                binding.nameInput.setText(email)
                binding.nameInput.isEnabled = !isEditing()
                binding.addressInput.setText(this.formattedPhone)

                binding.notificationsSwitch.isChecked = sendInstallNotifications
                binding.darkModeSwitch.isChecked = emailMilestoneProgress
                binding.autoSaveSwitch.isChecked = pushMilestoneProgress
                binding.syncSwitch.isChecked = pushDocumentUploadNotification
            }
        }

        // Without cobranding, the save button and the spacer are hidden.
        if (viewModel.state.partnerCanCobrand) {
            binding.saveButton.setOnClickListener(this::onCreateClicked)
        } else {
            binding.saveButton.hide()
            binding.spacer.hide()
        }
        // Editing with cobranding gives U4, editing without it gives Zi, and a new contact gives
        // V4.
        binding.cancelButton.text = if (isEditing()) {
            getString(if (viewModel.state.partnerCanCobrand) ResourceIds2.U4 else ResourceIds2.Zi)
        } else {
            getString(ResourceIds2.V4)
        }
        // Whatever its label, this button submits through onSaveClicked.
        binding.cancelButton.setOnClickListener(this::onSaveClicked)
    }

    /**
     * Nothing is sent if validation fails. Otherwise the lookup runs on the io scheduler and its
     * callbacks run on the main thread; the subscription is handed to track.
     */
    private fun onSaveClicked(view: View?) {
        if (validateForm()) {
            track(contactsRepository.findPartnerContact(buildPartnerFromForm())
                .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ onSaveSuccess(it as PartnerContact) },
                            { onSaveFailed(it) },
                            { onSaveComplete() }))
        }
    }

    /**
     * Called from the completion callback of the request in onSaveClicked; shows the editing or
     * creating message through showError.
     */
    private fun onSaveComplete() {
        if (isEditing()) {
            showError(Exception("Unable to update partner contact"))
        } else {
            showError(Exception("Unable to create partner contact"))
        }
    }

    /**
     * Shows a success toast and replaces viewModel.state with the returned contact. It logs the
     * creation event only for new contacts, then hides the keyboard and finishes the activity.
     */
    private fun onSaveSuccess(it: PartnerContact) {
        val message = if (isEditing()) {
            ResourceIds2.T4
        } else {
            ResourceIds2.S4
        }
        activity?.let { activity -> activity.showLongToast(resources.getString(message)) }
        viewModel.state = it
        if (!isEditing()) {
            logUtils.logEvent("CONTACT_create_new_partner")
        }
        hideKeyboard()
        activity?.finish()
    }

    private fun onSaveFailed(it: Throwable) {
        showError(it)
    }

    /**
     * Sends the same request as onSaveClicked, but its success handler advances the flow instead
     * of closing the screen.
     */
    private fun onCreateClicked(view: View?) {
        if (validateForm()) {
            track(contactsRepository.findPartnerContact(buildPartnerFromForm())
                .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ onCreateSuccess(it as PartnerContact) },
                            { onCreateFailed(it) },
                            { onCreateIncomplete() }))
        }
    }

    /**
     * Logs the creation event whether or not a contact was being edited, and stores the result
     * before moveToNext.
     */
    private fun onCreateSuccess(it: PartnerContact) {
        logUtils.logEvent("CONTACT_create_new_partner")
        viewModel.state = it
        viewModel.moveToNext()
    }

    private fun onCreateFailed(it: Throwable) {
        showError(it)
    }

    /**
     * Always uses the create message, even when editing.
     */
    private fun onCreateIncomplete() {
        showError(Exception("Unable to create partner contact"))
    }

    /**
     * Editing means state already holds a contactId that ContactParser accepts; a new contact has
     * no such id.
     */
    private fun isEditing(): Boolean {
        return ContactParser.isValid(viewModel.state.contactId)
    }

    /**
     * Checks every field instead of stopping at the first failure, so all invalid fields show
     * errors at once. Each valid field clears any earlier error. Inputs report on differently
     * named layouts; for example, emailInput errors appear on nameLayout.
     */
    private fun validateForm(): Boolean {
        var isFormValid = true
        val name = binding.emailInput.text
        if (name == null || StringUtils.isBlank(name)) {
            binding.nameLayout.error = getString(ResourceIds2.b1)
            isFormValid = false
        } else {
            binding.nameLayout.error = null
        }
        val email = binding.phoneInput.text
        if (email == null || StringUtils.isBlank(email)) {
            binding.emailLayout.error = getString(ResourceIds2.c1)
            isFormValid = false
        } else {
            binding.emailLayout.error = null
        }
        val phone = binding.addressInput.text.toString()
        // requireContext throws if the fragment is not attached to a context.
        if (!phone.isValidPhoneNumber(requireContext())) {
            binding.phoneLayout.error = getString(ResourceIds2.d1)
            isFormValid = false
        } else {
            binding.phoneLayout.error = null
        }
        val webAddress = binding.nameInput.text.toString()
        // nameInput holds the email value used by buildPartnerFromForm, so it is checked with
        // isValidEmail and reports on notificationsLayout.
        if (!webAddress.isValidEmail()) {
            binding.notificationsLayout.error = getString(ResourceIds2.a1)
            isFormValid = false
        } else {
            binding.notificationsLayout.error = null
        }
        return isFormValid
    }
}
