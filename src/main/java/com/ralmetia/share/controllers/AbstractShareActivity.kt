/*
 * Turns the incoming share request into a SelectedProfile when the screen is created, and hands it
 * to subclasses through onProfileSelected. The servicer is looked up in the contacts repository
 * when the request names one; otherwise the user's own profile is used. The partner lookup runs
 * only after the servicer has been emitted. Load errors go to handleLoadError, and every
 * subscription is registered with addDisposable so it is tied to the activity.
 */
package com.ralmetia.share.controllers

import android.os.Bundle
import android.view.View
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.contacts.ContactsRepository
import io.reactivex.Maybe
import javax.inject.Inject
import app.contacts.model.ContactId
import app.contacts.model.PartnerContact
import app.prospect.SelectedProfile
import app.prospect.ShareRequest
import app.nexus.settings.ProfileRepository
import app.contacts.cards.SharingManager
import app.util.RxExtensions
import app.util.onClickDebounced
import app.util.getParcelableExtraCompat

abstract class AbstractShareActivity : SNAppCompatActivity() {
    @Inject lateinit var profileProvider: ProfileRepository
    @Inject lateinit var contactsRepository: ContactsRepository
    @Inject lateinit var contactUtils: SharingManager

    abstract fun onProfileSelected(selectedProfile: SelectedProfile)

    // Falls back to an empty request when the intent carries none
    protected val shareRequest: ShareRequest by lazy {
        getParcelableExtraCompat<ShareRequest>(this.intent, "SHARE_EXTRA", ShareRequest::class.java) ?: ShareRequest()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val loading = resolveShareRequest(shareRequest)
        // The subscription goes through addDisposable, so onProfileSelected is called only while
        // the activity holds its disposables.
        addDisposable(loading.subscribe({ profile -> onProfileSelected(profile) }, this::handleLoadError))
    }

    private fun resolveShareRequest(request: ShareRequest): Maybe<SelectedProfile> {
        val servicer = request.servicer
        val partner = request.partner
        return resolveShareProfile(servicer, partner)
    }

    private fun resolveShareProfile(servicerID: ContactId?, partnerID: ContactId?): Maybe<SelectedProfile> {
        val servicerRequest = if (servicerID != null)
            contactsRepository.getContact(servicerID, false)
        else
            profileProvider.observeProfile(false)
        // If the servicer Maybe completes empty, flatMap emits nothing and onProfileSelected is
        // never called.
        return servicerRequest.flatMap { servicer ->
            if (partnerID != null)
                // If the fetched contact is not a PartnerContact, the cast emits a
                // ClassCastException error, which reaches handleLoadError instead of
                // onProfileSelected.
                contactsRepository.getContact(partnerID, false).cast(PartnerContact::class.java).map { SelectedProfile(servicer, it) }
            else
                RxExtensions.maybeOf(SelectedProfile(servicer))
        }
    }

    /**
     * Debounced click handling whose subscription is disposed together with the activity.
     */
    fun bindOnClick(view: View, handler: () -> Unit) {
        addDisposable(view.onClickDebounced(handler))
    }
}
