/*
 * Shows a searchable contact list for the share flow and sends the user back once one is picked.
 * newArguments stores the contact source, onCreateView may refresh partners for team members, and
 * onViewCreated calls bindContacts to wire the list, search box and click handling. A pick is
 * written into the activity-scoped ContactsViewModel, which the share flow screen can still read
 * after this fragment is popped.
 */
package com.ralmetia.share.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.contact.LOContact as LoContact
import app.contact.page.ContactListViewModel
import app.contact.page.ItemAdapter
import app.contacts.model.Contact
import app.contacts.model.ContactSource
import app.graphql.ResourceIds
import app.loan3.ImageLoaderHelper
import app.nexus.settings.UserPermissions
import app.prospect.ContactsViewModel
import app.prospect.Profile
import com.jakewharton.rxbinding3.widget.textChanges
import app.ui.binding.ShareFlowSelectContactBinding
import app.util.ViewExtensions.hideKeyboard
import app.util.setValueSafe
import com.ralmetia.core.controllers.SNFragment
import app.di.ScreenVisitor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.ReplaySubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class UnifiedShareFlowSelectContactFragment : SNFragment() {

    @Inject
    lateinit var imageUtils: ImageLoaderHelper

    @Inject
    lateinit var permissions: UserPermissions

    private lateinit var binding: ShareFlowSelectContactBinding

    private val contactsViewModel: ContactsViewModel by activityViewModels()

    private val contactListViewModel: ContactListViewModel by viewModels()

    /**
     * Holds only the latest search text and replays it to any later subscriber.
     */
    private val preSubmitSubject: Subject<String> = ReplaySubject.createWithSize<String>(1)

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * Needs binding and the view lifecycle owner, so it must run after onCreateView, as
     * onViewCreated does.
     */
    fun bindContacts(contactsSource: ContactSource) {
        val adapter = ItemAdapter(requireActivity(), imageUtils, true)
        binding.shareFlowPartnersList.adapter = adapter
        // Returning false lets the list still scroll and take clicks after the keyboard is hidden.
        binding.shareFlowPartnersList.setOnTouchListener { v, _ ->
            v.hideKeyboard()
            false
        }

        val layoutManager = LinearLayoutManager(requireActivity())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.shareFlowPartnersList.layoutManager = layoutManager

        // Stays empty unless a team member views a non-SERVICERS source; then it takes the chosen
        // servicer's guid, or empty if none is set.
        var userId = ""
        if (contactsSource != ContactSource.SERVICERS && permissions.isTeamMember) {
            contactListViewModel.removeContacts(contactsSource, true)
            userId = contactsViewModel.servicerProfile.value?.guid ?: ""
        }
        contactListViewModel.getContactPages(contactsSource, userId, true).observe(viewLifecycleOwner) { data ->
            adapter.items = null
            adapter.clear()
            adapter.items = data
        }

        // Typing "abc" quickly yields one query, "abc", once 100 ms pass without change; results
        // are moved to the main thread before touching view models.
        track(binding.searchLayout.snSearchTextView.textChanges().debounce(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe({
            contactListViewModel.setSearchQuery(it.toString())
            preSubmitSubject.onNext(it.toString())
        }, ::reportError))

        track(adapter.clicks.subscribe {
            // Other item types load nothing but still pop back.
            if (it is Contact) {
                contactsViewModel.loadPartner(it.contactID)
            } else if (it is LoContact) {
                contactsViewModel.servicerProfile.setValueSafe(Profile(it))
            }
            // Go back once a contact has been picked
            binding.shareFlowPartnersList.findNavController().popBackStack(ResourceIds.shareFlowDestination, false)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing argument becomes empty, so the partner refresh below is skipped.
        val contactString = arguments?.getString("SOURCE_TYPE") ?: ""

        if (permissions.isTeamMember && contactString == ContactSource.PARTNERS.name) {
            val userId: String = contactsViewModel.servicerProfile.value?.guid ?: ""
            contactListViewModel.refreshContacts(ContactSource.PARTNERS, userId)
        }

        binding = ShareFlowSelectContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, whatever source this screen shows.
        contactListViewModel.removeContacts(ContactSource.PARTNERS, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument falls back to PARTNERS; an unknown name makes valueOf throw
        // IllegalArgumentException.
        arguments?.getString("SOURCE_TYPE")?.let {
            bindContacts(ContactSource.valueOf(it))
        } ?: bindContacts(ContactSource.PARTNERS)
    }

    companion object {
        /**
         * Stores the enum name, which onViewCreated turns back into a ContactSource with valueOf.
         */
        fun newArguments(contactsSource: ContactSource): Bundle {
            return Bundle().apply {
                putString("SOURCE_TYPE", contactsSource.name)
            }
        }
    }
}
