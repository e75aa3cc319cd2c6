/*
 * Loads three things for one contact each time linkContacts is called. Rx subscriptions fetch the
 * current user's profile and the contact's link status, and a coroutine on the IO dispatcher
 * resolves the contact's links; each result goes to its own LiveData. The injected repositories
 * are filled in during init, and contactID must be assigned before linkContacts runs. A failure in
 * any of the three loads is only logged, so the matching LiveData keeps its previous value.
 */
package app.contact.page

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.contact.GetLinksRequest
import app.contact.LinksResponse
import app.contacts.ContactsRepository
import app.contacts.cards.LinksRepository
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.contacts.profile.LoProfile
import app.contacts.profile.Profile
import app.nexus.settings.ProfileRepository
import app.util.CoroutineBuilders.launchCatching
import app.util.setValueSafe
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

class ContactLinkViewModel constructor(
    app: Application
) : SNBaseViewModel(app) {

    /**
     * Field-injected by the call in init, so it is available once construction finishes.
     */
    @Inject
    lateinit var profileProvider: ProfileRepository

    @Inject
    lateinit var contactsRepository: ContactsRepository

    @Inject
    lateinit var linkUtils: LinksRepository

    private val mutableLinkResult = MutableLiveData<Profile>()
    val linkResult: LiveData<Profile> = mutableLinkResult

    private val mutableContacts = MutableLiveData<LoProfile>()
    val contacts: LiveData<LoProfile> = mutableContacts

    private val mutableSaveState = MutableLiveData<LinksResponse>()
    val saveState: LiveData<LinksResponse> = mutableSaveState

    /**
     * Must be set before linkContacts, which reads it; otherwise the lateinit access throws.
     */
    lateinit var contactID: ContactId
    var position: Int = 0

    init {
        GlobalApplication.get().inject(this)
    }

    fun linkContacts(invalidate: Boolean) {
        val disposable = profileProvider.observeProfile(invalidate).subscribe(::onContactsLoaded, ::handleContactsError)
        // Handed to the base class so this subscription is tracked with the view model's other
        // disposables.
        addDisposable(disposable)
        val linkDisposable = contactsRepository.getContact(contactID, true).subscribe(::onLinkStatusLoaded, ::handleLinkStatusError)
        addDisposable(linkDisposable)
        // Team members skip link resolution and get an empty LinksResponse at once, so saveState
        // observers still receive a value.
        if (contactID.contactType != ContactType.TEAM_MEMBER) {
            launchCatching(viewModelScope, Dispatchers.IO, {
                // postValue is used because this line runs on an IO thread, not the main thread.
                mutableSaveState.postValue(linkUtils.resolveLinks(GetLinksRequest(contactID, false), invalidate))
            }, ::handleLinkingError)
        } else {
            mutableSaveState.setValueSafe(LinksResponse())
        }
    }

    private fun onContactsLoaded(profile: LoProfile) {
        mutableContacts.postValue(profile)
    }

    private fun handleContactsError(e: Throwable) = logError(e)

    private fun onLinkStatusLoaded(profile: Profile) {
        mutableLinkResult.postValue(profile)
    }

    private fun handleLinkStatusError(e: Throwable) = logError(e)

    private fun handleLinkingError(e: Exception) = logError(e)

}
