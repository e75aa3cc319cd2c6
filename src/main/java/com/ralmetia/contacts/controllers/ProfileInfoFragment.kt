/*
 * Renders a profile's bio, its contact rows, an export-to-phone button and, when the launching
 * intent asks for it, a licenses button. All of it comes from the Profile that the shared
 * ContactLinkViewModel emits on linkResult, and each emission renders everything again. A tap on a
 * row goes to ProfileActivity (openLink, sendEmail, dialPhone), to CallMessageBottomSheet, or to a
 * system intent for maps, contact insertion or the license screen. Only non-blank profile fields
 * produce rows or intent extras.
 */
package com.ralmetia.contacts.controllers

import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import app.contact.ActionButtonItem
import app.contact.ActionButtonItem.ActionType
import app.contact.ActionRowItem
import app.contact.Link
import app.contact.page.ContactLinkViewModel
import app.contacts.model.TeamMemberContact
import app.contacts.profile.Profile
import app.di.ScreenVisitor
import app.ui.binding.FragmentProfileInfoBinding
import resources.R
import app.util.hide
import app.util.show
import com.ralmetia.contacts.views.CallMessageBottomSheet
import com.ralmetia.core.controllers.SNFragment
import java.util.Locale

class ProfileInfoFragment : SNFragment() {
    companion object {
        fun newInstance(): ProfileInfoFragment {
            val fragment = ProfileInfoFragment()
            return fragment
        }
    }

    /**
     * This is the same activity-scoped instance as in ProfileActionsFragment, and openLicenses
     * also reads its contactID.
     */
    val viewModel: ContactLinkViewModel by activityViewModels()
    private lateinit var binding: FragmentProfileInfoBinding

    /**
     * Each step assigns a new list to its card, so repeated linkResult emissions replace the items
     * instead of adding to them.
     */
    private fun renderProfile(profile: Profile) {
        renderName(profile)
        renderContactActions(profile)
        renderLicenses()
        renderExportAction(profile)
    }

    /**
     * A bio that is empty or only whitespace hides the bio title and text.
     */
    private fun renderName(profile: Profile) {
        if (profile.bio.isNotBlank()) {
            show(binding.bioTitleText)
            show(binding.bioDividerView)
            binding.bioText.text = profile.bio
        } else {
            hide(binding.bioTitleText)
            hide(binding.bioText)
        }
    }

    /**
     * The export card always holds exactly one button, built again for the current profile each
     * time.
     */
    private fun renderExportAction(profile: Profile) {
        val items = listOf<ActionButtonItem>(
            ActionButtonItem(
                { exportContact(profile, it) },
                getString(R.string.export_to_phone),
                ActionType.EXPORT
            )
        )
        binding.exportCard.list = items
    }

    /**
     * Builds an insert intent for the system contacts editor, adding each non-blank field together
     * with its type. If no app handles the intent, startActivity throws ActivityNotFoundException,
     * which is caught and shown as a short toast instead of a crash.
     */
    private fun exportContact(profile: Profile, view: View) {
        try {
            val intent = Intent(ContactsContract.Intents.Insert.ACTION)
            intent.type = ContactsContract.Contacts.CONTENT_TYPE
            intent.putExtra(ContactsContract.Intents.Insert.NAME, profile.displayName)
            // The email and its work type are both added only when the email is not blank.
            if (profile.email.isNotBlank()) {
                intent.putExtra(ContactsContract.Intents.Insert.EMAIL, profile.email)
            }
            if (profile.email.isNotBlank()) {
                intent.putExtra(
                    ContactsContract.Intents.Insert.EMAIL_TYPE,
                    ContactsContract.CommonDataKinds.Email.TYPE_WORK
                )
            }
            // formattedPhone is stored as a mobile number, while the office phone below goes into
            // the secondary phone slot with the work type.
            if (profile.formattedPhone.isNotBlank()) {
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, profile.formattedPhone)
            }
            if (profile.formattedPhone.isNotBlank()) {
                intent.putExtra(
                    ContactsContract.Intents.Insert.PHONE_TYPE,
                    ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
                )
            }
            if (profile.formattedOfficePhone.isNotBlank()) {
                intent.putExtra(
                    ContactsContract.Intents.Insert.SECONDARY_PHONE,
                    profile.formattedOfficePhone
                )
            }
            if (profile.formattedOfficePhone.isNotBlank()) {
                intent.putExtra(
                    ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE,
                    ContactsContract.CommonDataKinds.Phone.TYPE_WORK
                )
            }
            if (profile.fullAddress.isNotBlank()) {
                intent.putExtra(ContactsContract.Intents.Insert.POSTAL, profile.fullAddress)
            }
            if (profile.fullAddress.isNotBlank()) {
                intent.putExtra(
                    ContactsContract.Intents.Insert.POSTAL_TYPE,
                    ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK
                )
            }
            // The website has no dedicated Insert extra, so it is sent as one data row in
            // Insert.DATA, carrying the Website mime type and its URL.
            if (profile.website.isNotBlank()) {
                val website = ContentValues()
                website.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                website.put(ContactsContract.CommonDataKinds.Website.URL, profile.website)
                intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, arrayListOf(website))
            }
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, getString(R.string.contacts_app_not_found), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Because each row goes in at index 0, the final order is mobile, office, email, address,
     * website. For example, a profile with only an email and a website gives the rows email, then
     * website.
     */
    private fun renderContactActions(profile: Profile) {
        val items: MutableList<ActionRowItem> = mutableListOf()
        // Rows are inserted at the top, so the last added row is shown first
        if (profile.website.isNotBlank()) {
            items.add(
                0,
                ActionRowItem({ openWebsite(profile, it) }, getString(R.string.link), "sn_icon_earth", profile.website)
            )
                }
        if (profile.fullAddress.isNotBlank()) {
            items.add(
                0,
                ActionRowItem({ openMap(profile, it) }, getString(R.string.address), "sn_icon_map", profile.fullAddress)
            )
        }
        if (profile.email.isNotBlank()) {
            items.add(
                0,
                ActionRowItem({ openEmail(profile, it) }, getString(R.string.email), "sn_icon_mail", profile.email)
            )
                }
        if (profile.formattedOfficePhone.isNotBlank()) {
            items.add(
                0,
                ActionRowItem({ openPhone(profile, it) }, getString(R.string.office), "sn_icon_phone", profile.formattedOfficePhone)
            )
        }
        // Team members get the call-or-message label; every other profile gets the plain mobile
        // label.
        val mobileString = if (profile is TeamMemberContact) {
            R.string.call_or_message
        } else {
            R.string.mobile
        }
        if (profile.formattedPhone.isNotBlank()) {
            items.add(
                0,
                ActionRowItem({ callOrMessage(profile, it) }, getString(mobileString), "sn_icon_mobile_phone2", profile.formattedPhone)
            )
                }
        binding.contactActionsCard.list = items
    }

    private fun openWebsite(profile: Profile, view: View) {
        (activity as ProfileActivity).openLink(Link(linkUrl = profile.website))
    }

    private fun openMap(profile: Profile, view: View) {
        // The geo:0,0?q= URI asks a maps app to search for the address text. Locale.ENGLISH keeps
        // the formatting the same in every device locale.
        val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Locale.ENGLISH, "geo:0,0?q=%s", profile.fullAddress)))
        startActivity(mapIntent)
    }

    private fun openEmail(profile: Profile, view: View) {
        (activity as ProfileActivity).sendEmail(profile.email)
    }

    private fun openPhone(profile: Profile, view: View) {
        (activity as ProfileActivity).dialPhone(profile.formattedOfficePhone)
    }

    private fun callOrMessage(profile: Profile, view: View) {
        // Team members who can't receive texts are called directly
        if (profile is TeamMemberContact && !profile.allowTextOption) {
            (activity as ProfileActivity).dialPhone(profile.formattedPhone)
        } else {
            // This branch covers every profile that is not a TeamMemberContact, as well as team
            // members who allow texts. The bottom sheet is given the activity's fragment manager
            // and the mobile number.
            CallMessageBottomSheet.newInstance((activity as ProfileActivity).supportFragmentManager, profile.formattedPhone)
        }
    }

    /**
     * Reads the "SHOW_LICENSES" boolean extra from the activity's intent. If the extra is missing,
     * or there is no activity, it counts as false. licensesDivider is always set opposite to the
     * licenses card.
     */
    private fun renderLicenses() {
        if (activity?.intent?.getBooleanExtra("SHOW_LICENSES", false) == true) {
            show(binding.licensesTitleText)
            show(binding.licensesCard)
            hide(binding.licensesDivider)
            val items = listOf<ActionButtonItem>(
                ActionButtonItem(
                    { openLicenses(it) },
                    getString(R.string.show_licenses),
                    ActionType.LICENSES
                )
            )
            binding.licensesCard.list = items
        } else {
            hide(binding.licensesTitleText)
            hide(binding.licensesCard)
            show(binding.licensesDivider)
        }
    }

    private fun openLicenses(view: View) {
        val intent: Intent = Intent(context, LicenseActivity::class.java)
        // Passes the shared view model's contactID to LicenseActivity under the "CONTACT_ID" key.
        intent.putExtra("CONTACT_ID", viewModel.contactID)
        startActivity(intent)
    }

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = FragmentProfileInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            // Only linkResult is observed here, because the link lists from saveState are rendered
            // by ProfileActionsFragment.
            linkResult.observe(viewLifecycleOwner, ::renderProfile)
        }
    }
}
