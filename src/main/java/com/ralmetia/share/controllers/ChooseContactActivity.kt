/*
 * Shows tabbed contact lists, and fills the shared ShareRequest from the contact the user picks.
 * Once the base class delivers a profile, it wires the search bar, picks the contact-source tabs
 * from the user's role and the share type, and streams debounced search text to the view model. A
 * picked contact, or null for a new one, supplies names, email and phone. When a contact has
 * several values, a single-choice dialog stores the choice and calls shareContact again. Only the
 * final pass launches the request and finishes the activity.
 */
package com.ralmetia.share.controllers

import com.jakewharton.rxbinding3.widget.textChanges
import app.util.ViewExtensions.showKeyboard
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import com.ralmetia.contacts.controllers.ContactsFragment
import com.ralmetia.contacts.controllers.ContactsPagerAdapter
import app.ui.binding.TabsPagerBinding
import app.di.ScreenVisitor
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import app.contacts.model.Contact
import app.contacts.model.ContactSource
import app.contacts.model.ContactType
import app.contact.page.ContactListViewModel
import app.contact.PhoneContact
import app.prospect.SelectedProfile
import app.prospect.ShareFlowRole
import app.prospect.ShareRequest
import res.R

class ChooseContactActivity : AbstractShareActivity(), ContactsFragment.ContactSelectionListener {

    private lateinit var binding: TabsPagerBinding

    private val viewModel : ContactListViewModel by viewModels()

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TabsPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun showEmailChoice(contact: Contact, emails: Array<String>, shareRequest: ShareRequest) {
        AlertDialog.Builder(this)
                .setTitle(R.string.choose_email_to_share)
                .setSingleChoiceItems(emails, 0, null)
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    // Index 0 is preselected, so the position is valid even if the user taps OK at
                    // once. With the email now set, the next shareContact pass skips this dialog.
                    // For example, emails [a, b] and phones [p, q] give three passes: email
                    // dialog, phone dialog, launch.
                    shareRequest.email = emails[(dialog as AlertDialog).listView.checkedItemPosition]
                    shareContact(contact, shareRequest)
                }
                .show()
    }

    private fun showPhoneChoice(contact: Contact, phoneNumbers: Array<String>, shareRequest: ShareRequest) {
        AlertDialog.Builder(this)
                .setTitle(R.string.choose_mobile_number_to_share)
                .setSingleChoiceItems(phoneNumbers, 0, null)
                .setOnCancelListener { shareRequest.email = "" }
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    // The chosen number makes request.phone non-blank, so the re-entered
                    // shareContact skips the phone-choice branch.
                    shareRequest.phone = phoneNumbers[(dialog as AlertDialog).listView.checkedItemPosition]
                    shareContact(contact, shareRequest)
                }
                .show()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard that onProfileSelected opens on the search field.
        hideKeyboardIfShown()
    }

    override fun onProfileSelected(selectedProfile: SelectedProfile) {
        binding.iconImage.setOnClickListener() {
            hideKeyboardIfShown()
            finish()
        };
        binding.includedBar.searchField.setOnFocusChangeListener { v, hasFocus -> (v as EditText).isCursorVisible = hasFocus }
        binding.includedBar.imageView.setOnClickListener { binding.includedBar.searchField.setText("") }
        // The role checks run in order, so a borrower gets borrower tabs before the partner check.
        // For partners, a null share type gets the same tabs as BORROWER. Every other user sees
        // only phone contacts.
        val sourceList =
            if (userPermissions.isBorrower())
                listOf(ContactSource.BORROWERS, ContactSource.PHONE_CONTACTS)
            else if (userPermissions.isPartner)
                when (shareRequest.shareType) {
                    ShareFlowRole.PARTNER ->
                        listOf(ContactSource.PARTNERS, ContactSource.PHONE_CONTACTS)
                    ShareFlowRole.BORROWER ->
                        listOf(ContactSource.BORROWERS, ContactSource.PHONE_CONTACTS)
                    null ->
                        listOf(ContactSource.BORROWERS, ContactSource.PHONE_CONTACTS)
                }
            else if (userPermissions.isLoanOfficer())
                listOf(ContactSource.PHONE_CONTACTS)
            else
                listOf(ContactSource.PHONE_CONTACTS)
        // The fragments this adapter creates report picks back through onContactSelected.
        binding.pager.adapter = ContactsPagerAdapter(this, sourceList)
        binding.tabs.setupWithViewPager(binding.pager)
        val search = binding.includedBar.searchField
        // distinctUntilChanged makes the clear icon react only to blank/non-blank changes: typing
        // "a" then "ab" emits false once.
        addDisposable(search.textChanges()
                .debounce(100L, TimeUnit.MILLISECONDS)
                .map(CharSequence::isBlank)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isBlank ->
                    binding.includedBar.imageView.setVisibility(if (isBlank) View.GONE else View.VISIBLE)
                });
        // Every search text value is passed on as a search request, including an empty one after
        // clearing, on the main thread, where the view model sets its live data.
        addDisposable(search.textChanges()
            .debounce(100L, TimeUnit.MILLISECONDS)
            .map(CharSequence::toString)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(viewModel::setSearchQuery)
        );
        // Focus and keyboard are set only after the profile arrives, together with the rest of the
        // search wiring.
        search.requestFocus();
        search.showKeyboard();
    }

    override fun onContactSelected(contact: Contact?, source: ContactSource) {
        // The activity-wide shareRequest is passed, so values chosen in the dialogs pile up on the
        // same object across passes.
        shareContact(contact, shareRequest);
    }

    private fun shareContact(contact : Contact?, request : ShareRequest) {
        // A null contact means the request creates a new contact; names, email and phone stay as
        // they are.
        if (contact == null) {
            request.createNew = true
        } else {
            request.firstName = contact.firstName;
            request.lastName = contact.lastName;
            when (contact) {
                is PhoneContact -> {
                    // Asks only when no email is set yet, which is why the dialog pass does not
                    // prompt again.
                    if (request.email.isBlank()) {
                        if (contact.emailSet.size > 1) {
                            // Let user choose email address.
                            showEmailChoice(contact, contact.emailSet.toTypedArray(), request);
                            return;
                        }
                        // A single email is used as it is; with no emails the field becomes an
                        // empty string.
                        request.email = contact.emailSet.firstOrNull() ?: "";
                    }
                    if (request.phone.isBlank()) {
                        if (contact.phoneNumberSet.size > 1) {
                            showPhoneChoice(contact, contact.phoneNumberSet.toTypedArray(), request)
                            return
                        }
                        request.phone = contact.phoneNumberSet.firstOrNull() ?: "";
                    }
                    // Phone-book contacts always mark the request as creating a new contact once
                    // email and phone are settled.
                    request.createNew = true;
                    logUtils.logEvent("SHARE_select_phone_contact")
                }
                else -> {
                    // App contacts overwrite any email already on the request with the contact's
                    // own; the contact's phone is used only when no phone is set yet.
                    request.email = contact.email;
                    if (request.phone.isBlank()) {
                        request.phone = contact.phone;
                    }
                    val phones = contact.phoneNumbers;
                    // The phone dialog appears only if contact.phone left the request blank and
                    // the contact has more than one number.
                    if (request.phone.isBlank() && phones.size > 1) {
                        showPhoneChoice(contact, phones.toTypedArray<String>(), request);
                        return;
                    }
                    // Exactly one number replaces whatever phone was set before, including one
                    // just taken from contact.phone.
                    if (phones.size == 1) {
                        request.phone = phones.first();
                    }
                    if (request.shareType == ShareFlowRole.PARTNER && contact.contactID.contactType == ContactType.PARTNER) {
                        request.partner = contact.contactID
                    }
                    logUtils.logEvent("SHARE_select_app_contact");
                }

            }

            // Applies after either branch: any partner-type contact becomes the request's partner,
            // whatever the share type.
            if (contact.contactID.contactType == ContactType.PARTNER) {
                request.partner = contact.contactID
            }
        }
        // The dialog paths return early, so launching and finishing happen only on the pass where
        // every needed value is set.
        request.launch(this, userPermissions);
        finish();
    }
}
