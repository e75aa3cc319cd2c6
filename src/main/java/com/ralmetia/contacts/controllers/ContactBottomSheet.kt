/*
 * Builds a contact card dialog in two stages. The factories store the contact's id, and optionally
 * its display name, in the fragment arguments; onCreateDialog then inflates the layout, shows that
 * name and hides the call and email buttons. Each onStart reloads the contact through the
 * repository, and bind fills in the name, the title and whichever buttons have a number or
 * address. The views must exist before bind runs, which holds because the dialog is created before
 * the fragment starts. The subscription is tied to the sheet through addDisposable.
 */
package com.ralmetia.contacts.controllers

import android.app.Application
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import app.R
import app.contacts.ContactsRepository
import app.contacts.cards.SharingManager
import app.contacts.model.Contact
import app.contacts.model.ContactId
import app.contacts.profile.Profile
import app.di.ScreenVisitor
import app.loans2.LoanRepository2
import app.nexus.settings.ProfileRepository
import app.nexus.settings.UserPermissions
import app.stats.StatsLogger
import app.util.getParcelableCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.core.context.SNBottomSheet
import javax.inject.Inject

/**
 * A contact's card as a bottom sheet (servicers opening an app user from a loan task): name and
 * title, call and email buttons for the numbers it has, and a button to its contact page. The
 * contact is loaded by id once the dialog exists; a sheet built from a contact shows its name
 * until then.
 */
class ContactBottomSheet : SNBottomSheet() {
    /**
     * These fields are set by inject through the ScreenVisitor; reloadBindings needs
     * contactsRepository and logUtils to be set before it runs.
     */
    @Inject lateinit var app: Application
    @Inject lateinit var contactUtils: SharingManager
    @Inject lateinit var contactsRepository: ContactsRepository
    @Inject lateinit var loansRepository: LoanRepository2
    @Inject lateinit var logUtils: StatsLogger
    @Inject lateinit var profileProvider: ProfileRepository
    @Inject lateinit var userPermissions: UserPermissions

    companion object {
        fun newInstanceFromId(contactId: ContactId): ContactBottomSheet {
            val sheet = ContactBottomSheet()
            sheet.arguments = Bundle().apply { putParcelable("CONTACT_ID", contactId) }
            return sheet
        }

        /**
         * Builds on the id-only sheet, so requireArguments cannot fail here; the name only fills
         * the gap until the contact loads.
         */
        fun newInstance(contact: Contact): ContactBottomSheet {
            val sheet = newInstanceFromId(contact.contactID)
            sheet.requireArguments().putString("CONTACT_NAME", contact.displayName)
            return sheet
        }
    }

    /**
     * Read lazily from the arguments; a sheet made without an id never loads anything, and its
     * profile button passes a null id on.
     */
    private val contactId: ContactId? by lazy {
        getParcelableCompat(arguments, "CONTACT_ID", ContactId::class.java)
    }

    private lateinit var nameView: TextView
    private lateinit var titleView: TextView
    private lateinit var callButton: Button
    private lateinit var emailButton: Button

    override fun inject(appComponent: ScreenVisitor) = appComponent.visit(this)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.chat_contact_bottom_sheet, null)
        nameView = view.findViewById(R.id.contact_sheet_name)
        titleView = view.findViewById(R.id.contact_sheet_title)
        callButton = view.findViewById(R.id.contact_sheet_call)
        emailButton = view.findViewById(R.id.contact_sheet_email)
        // A sheet built from an id alone starts with an empty name.
        nameView.text = arguments?.getString("CONTACT_NAME").orEmpty()
        callButton.visibility = android.view.View.GONE
        emailButton.visibility = android.view.View.GONE
        // Opens the contact page for the same id and closes the sheet, so the page takes the
        // card's place.
        view.findViewById<Button>(R.id.contact_sheet_profile).setOnClickListener {
            val intent = Intent(requireContext(), ContactPageActivity::class.java)
            intent.putExtra("CONTACT_ID", contactId)
            startActivity(intent)
            dismiss()
        }
        dialog.setContentView(view)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the contact is fetched again each time the sheet comes back into
        // view.
        reloadBindings()
    }

    override fun reloadBindings() {
        val id = contactId ?: return
        // A failed load is only logged, and the sheet keeps what it showed before.
        addDisposable(
            contactsRepository.getContact(id, false).subscribe(::bind, logUtils::logError)
        )
    }

    private fun bind(profile: Profile) {
        nameView.text = profile.displayName
        titleView.text = profile.title
        if (profile.phone.isNotBlank()) {
            callButton.visibility = android.view.View.VISIBLE
            // The button shows the formatted number when there is one, falling back to the raw
            // phone when formattedPhone is blank, but the dial intent always uses the raw phone.
            callButton.text = profile.formattedPhone.ifBlank { profile.phone }
            callButton.setOnClickListener {
                try {
                    // ACTION_DIAL only fills in the dialer, so no call permission is needed.
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + profile.phone)))
                } catch (e: ActivityNotFoundException) {
                    // No dialer handles the intent, so the tap does nothing.
                }
            }
        }
        if (profile.email.isNotBlank()) {
            emailButton.visibility = android.view.View.VISIBLE
            emailButton.text = profile.email
            emailButton.setOnClickListener {
                try {
                    // A mailto URI with ACTION_SENDTO is answered only by apps that send email.
                    startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + profile.email)))
                } catch (e: ActivityNotFoundException) {
                    // No email app handles the intent, so the tap does nothing.
                }
            }
        }
    }
}
