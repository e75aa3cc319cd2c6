/*
 * Lets the user pick one email and one phone number for the contact chosen earlier in the share
 * flow, then saves the picks into the shared ContactsViewModel and returns to the contacts picker.
 * onViewCreated reads the stored search result and the navigation arguments, and records the
 * values already saved for the current role as defaults. It then builds one radio list for phones
 * and one for emails. The populate methods and the radio click handlers all write selectedEmail
 * and selectedPhone, which the action button copies into formState for a borrower or into
 * partnerContact for a partner; any other role changes nothing.
 */
package com.ralmetia.share.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import args.StateLicenseFragment
import com.ralmetia.core.controllers.SNFragment
import app.R
import app.ui.binding.FormBinding
import app.ui.binding.RadioItemBinding
import app.di.ScreenVisitor
import app.prospect.ContactsViewModel
import app.prospect.ShareFlowRole
import app.prospect.ShareSearchResult
import app.util.StringHelpers.formatPhoneDots
import app.util.hide
import app.util.show

class UnifiedShareFlowContactInfoSelectFragment : SNFragment() {

    /**
     * Gives the flags that allow the already saved email or phone to be offered, and the filters
     * that choose which search entry starts out checked.
     */
    val shareConfig: StateLicenseFragment by navArgs()

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * Scoped to the activity, so values written here stay in the view model that the other screens
     * of the same activity read.
     */
    private val contactViewModel: ContactsViewModel by activityViewModels()

    private lateinit var binding: FormBinding
    /**
     * Reassigned for every row that is inflated, so it only ever holds the most recently built
     * row.
     */
    private lateinit var radioBtnBinding: RadioItemBinding
    lateinit var shareSearchResult: ShareSearchResult
    lateinit var inflater: LayoutInflater

    /**
     * Starts as the navigation argument and is cleared after its first match, so at most one
     * search entry is preselected by the filter.
     */
    private var savedPhoneFilter = ""
    private var selectedPhone = ""
    /**
     * Filled from the view model before the lists are built; it stays empty when the role is
     * neither borrower nor partner.
     */
    private var defaultPhone = ""
    private var phoneEnabled = true

    private var savedEmailFilter = ""
    private var selectedEmail = ""
    private var defaultEmail = ""
    private var emailEnabled = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflater = layoutInflater
        // Falls back to a new ShareSearchResult when the view model holds no selection.
        shareSearchResult = contactViewModel.selectedResult ?: ShareSearchResult()
        emailEnabled = shareConfig.emailEnabled
        phoneEnabled = shareConfig.phoneEnabled
        savedEmailFilter = shareConfig.emailFilter
        savedPhoneFilter = shareConfig.phoneFilter
        binding.titleView.text = getString(R.string.select_contact_information_for, shareSearchResult.fullName)

        binding.actionButton.setOnClickListener {
            when (contactViewModel.userRole) {
            ShareFlowRole.BORROWER -> {
                // first name is the full name with the last name stripped from its end
                contactViewModel.formState.firstName =
                    shareSearchResult.fullName?.removeSuffix(shareSearchResult.lastName ?: "")?.trimEnd() ?: ""
                contactViewModel.formState.lastName = shareSearchResult.lastName ?: ""
            }
            ShareFlowRole.PARTNER -> {
                // Same split as for a borrower. For example, "Ann Lee" with last name "Lee" gives
                // "Ann" with the trailing space removed, and a null full name gives an empty first
                // name.
                contactViewModel.partnerContact.firstName =
                    shareSearchResult.fullName?.removeSuffix(shareSearchResult.lastName ?: "")?.trimEnd() ?: ""
                contactViewModel.partnerContact.lastName = shareSearchResult.lastName ?: ""
            }
            else -> {}
        }

        // Only a list that was shown writes back, so a contact with no phones or no emails leaves
        // the saved value as it was. secondOptions holds phones and firstOptions holds emails.
        if (binding.secondOptions.isVisible) {
                updatePhoneContact()
            }
            if (binding.firstOptions.isVisible) {
                updateEmailContact()
            }

            // With inclusive false the user lands on contactsPickerFragment, which stays on the
            // back stack.
            it.findNavController().popBackStack(R.id.contactsPickerFragment, false)
        }

        // This must run before the populate calls, because they read the defaults to add the
        // "currently associated" row.
        when (contactViewModel.userRole) {
            ShareFlowRole.BORROWER -> {
                defaultPhone = contactViewModel.formState.phone
                defaultEmail = contactViewModel.formState.email
            }
            ShareFlowRole.PARTNER -> {
                defaultPhone = contactViewModel.partnerContact.unformattedPhone
                defaultEmail = contactViewModel.partnerContact.email
            }
            else -> {}
        }
        populatePhoneRadios()
        populateEmailRadios()
    }

    private fun populateEmailRadios() {
        val click: (String, View) -> Unit = {email, radioButton ->
            onEmailRadioSelected(email, radioButton)
        }
        // With no emails the subtitle and list are hidden and selectedEmail stays empty.
        if (shareSearchResult.email.isNotEmpty()) {
            binding.subtitleView.show()
            binding.firstOptions.show()
            // The saved email gets its own checked row only when it is non-blank and allowed by
            // the config. Starting the count at 2 in that case stops the first search entry from
            // being auto-checked.
            val hasDefault = defaultEmail.isNotBlank() && emailEnabled
            var emailCount = 1
            if (hasDefault) {
                emailCount = 2
                radioBtnBinding = RadioItemBinding.inflate(inflater, binding.firstOptions, false)
                radioBtnBinding.apply {
                    radioButton.isChecked = true
                    primaryText.text = defaultEmail
                    secondaryText.text = getString(R.string.currently_associated_with)
                    radioButton.setOnClickListener {
                        click(defaultEmail, radioButton)
                    }
                    root.setOnClickListener {
                        click(defaultEmail, radioButton)
                    }
                }
                selectedEmail = defaultEmail
                binding.firstOptions.addView(radioBtnBinding.root)
            }
            shareSearchResult.email.forEach { email ->
                radioBtnBinding = RadioItemBinding.inflate(inflater, binding.firstOptions, false)
                radioBtnBinding.apply {
                    if (emailCount == 1 && savedEmailFilter.isBlank()) {
                        radioButton.isChecked = true
                        selectedEmail = email.first ?: ""
                    } else if (email.first?.contains(savedEmailFilter) == true && savedEmailFilter.isNotBlank()) {
                        savedEmailFilter = ""
                        radioButton.isChecked = true
                        selectedEmail = email.first ?: ""
                    }
                    primaryText.text = email.first
                    secondaryText.text = email.second
                    radioButton.setOnClickListener {
                        click(email.first ?: "", radioButton)
                    }
                    root.setOnClickListener {
                        click(email.first ?: "", radioButton)
                    }
                }
                binding.firstOptions.addView(radioBtnBinding.root)
                emailCount += 1
            }
        } else {
            binding.subtitleView.hide()
            binding.firstOptions.hide()
        }
    }

    /**
     * Unchecks every checked radio in the email list and then checks the tapped one, which keeps a
     * single selection by hand. Every child row must contain a view with the id R.id.radio.
     */
    private fun onEmailRadioSelected(email: String, radioButton: View) {

        binding.firstOptions.children.forEach {
            if (it.findViewById<RadioButton>(R.id.radio).isChecked) {
                it.findViewById<RadioButton>(R.id.radio).isChecked = false
            }
        }
        radioButton.findViewById<RadioButton>(R.id.radio).isChecked = true
        selectedEmail = email
    }

    /**
     * Called by the action button only when the email list is visible; it stores the current pick
     * for the active role.
     */
    fun updateEmailContact() {
        when (contactViewModel.userRole) {
            ShareFlowRole.BORROWER -> contactViewModel.formState.email = selectedEmail
            ShareFlowRole.PARTNER -> contactViewModel.partnerContact.email = selectedEmail
            else -> {}
        }
    }

    /**
     * The phone counterpart of updateEmailContact; the pick is stored unformatted.
     */
    fun updatePhoneContact() {
        when (contactViewModel.userRole) {
            ShareFlowRole.BORROWER -> contactViewModel.formState.phone = selectedPhone
            ShareFlowRole.PARTNER -> contactViewModel.partnerContact.unformattedPhone = selectedPhone
            else -> {}
        }
    }

    /**
     * Mirrors populateEmailRadios, but rows are added to secondOptions and show numbers through
     * formatPhoneDots, while selectedPhone keeps the raw value. Rows are inflated against
     * firstOptions without attaching, and then added to secondOptions.
     */
    private fun populatePhoneRadios() {
        val click:(String, View) -> Unit = {phone, radioButton ->
            onPhoneRadioSelected(phone, radioButton)
        }
        if (shareSearchResult.phoneNumber.isNotEmpty()) {
            binding.noteView.show()
            binding.secondOptions.show()

            val hasDefault = defaultPhone.isNotBlank() && phoneEnabled
            var phoneCount = 1
            if (hasDefault) {
                phoneCount = 2
                radioBtnBinding = RadioItemBinding.inflate(inflater, binding.firstOptions, false)
                radioBtnBinding.apply {
                    radioButton.isChecked = true
                    // The row shows the dotted form, but a tap passes the raw defaultPhone.
                    primaryText.text = defaultPhone.formatPhoneDots()
                    secondaryText.text = context?.getString(R.string.currently_associated_with)
                    radioButton.setOnClickListener {
                        click(defaultPhone, radioButton)
                    }
                    root.setOnClickListener {
                        click(defaultPhone, radioButton)
                    }
                }
                selectedPhone = defaultPhone
                binding.secondOptions.addView(radioBtnBinding.root)
            }
            shareSearchResult.phoneNumber.forEach { phone ->
                radioBtnBinding = RadioItemBinding.inflate(inflater, binding.firstOptions, false)
                radioBtnBinding.apply {
                    if (phoneCount == 1 && savedPhoneFilter.isBlank()) {
                        radioButton.isChecked = true
                        selectedPhone = phone.first ?: ""
                    } else if (phone.first?.contains(savedPhoneFilter) == true && savedPhoneFilter.isNotBlank()) {
                        savedPhoneFilter = ""
                        radioButton.isChecked = true
                        selectedPhone = phone.first ?: ""
                    }
                    primaryText.text = phone.first.formatPhoneDots()
                    secondaryText.text = phone.second
                    radioButton.setOnClickListener {
                        click(phone.first ?: "", radioButton)
                    }
                    root.setOnClickListener {
                        click(phone.first ?: "", radioButton)
                    }
                }
                binding.secondOptions.addView(radioBtnBinding.root)
                // Counting every row means only the first search entry can be checked when the
                // filter is blank.
                phoneCount += 1
            }
        } else {
            binding.secondOptions.hide()
            binding.noteView.hide()
        }
    }

    /**
     * Same single-selection handling as for emails, applied only to rows in secondOptions, so
     * picking a phone never clears the email choice.
     */
    private fun onPhoneRadioSelected(phone: String, radioButton: View) {

        binding.secondOptions.children.forEach {
            if (it.findViewById<RadioButton>(R.id.radio).isChecked) {
                it.findViewById<RadioButton>(R.id.radio).isChecked = false
            }
        }
        radioButton.findViewById<RadioButton>(R.id.radio).isChecked = true
        selectedPhone = phone
    }
}
