/*
 * Holds the state of a stepped partner-contact flow. It keeps the current step index as
 * `LiveData`, the loaded `PartnerContact`, the saved links, and the share selection and image
 * files. The init block injects the dependencies that `spanCount` and loading need.
 * `observeContacts` loads a partner by id and writes the result into `state`. Because any failure
 * resolves to a blank default partner, the returned `Single` does not error on its own.
 */
package app.contact.page

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.contacts.ContactAccessPredicate
import app.contacts.ContactLookupFunction
import app.contacts.ContactsRepository
import app.contacts.PartnerFetchMapper
import app.contact.Link
import app.contacts.model.Contact
import app.contacts.model.ContactId
import app.contacts.model.ContactParser
import app.contacts.model.ContactType
import app.contacts.model.PartnerContact
import app.nexus.settings.UserPermissions
import app.prospect.ShareRequest
import com.ralmetia.GlobalApplication
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject

class ContactsViewModel : ViewModel() {

    @Inject
    lateinit var userPermissions: UserPermissions

    @Inject
    lateinit var contactsRepository: ContactsRepository

    var selection: ShareRequest? = null

    var photoFile: File? = null
    var avatarFile: File? = null

    /**
     * Computed once, on first read, after injection in init. It gives 4 steps with the permission
     * and 3 without, and `moveToNext` caps the position at `spanCount - 1`.
     */
    val spanCount by lazy {
        if (userPermissions.hasPermission("allowCreatePartnerLinks")) 4 else 3
    }

    companion object

    var state: PartnerContact = defaultState()
    var items: List<Link> = emptyList()

    private val positionData = MutableLiveData<Int>()
    val position: LiveData<Int> = positionData

    /**
     * Must run before `spanCount` or `contactsRepository` is read, since both depend on injected
     * fields.
     */
    init {
        GlobalApplication.appComponent().inject(this)
        // `setValue` is used here and in the move methods, so those calls must happen on the main
        // thread.
        positionData.value = 0
    }

    /**
     * Refuses to go below 0. For example, at position 0, `newPos` is -1, so it returns false and
     * the value is unchanged.
     */
    fun moveToPrevious(): Boolean {
        val newPos = (positionData.value ?: 0) - 1
        if (newPos < 0) {
            return false
        } else {
            positionData.value = newPos
            return true
        }
    }

    /**
     * For example, with `spanCount` 3 at position 2, `newPos` is 3, which is greater than 2, so it
     * returns false and the position stays at 2.
     */
    fun moveToNext(): Boolean {
        val newPos = (positionData.value ?: 0) + 1
        if (newPos > (spanCount - 1)) {
            return false
        } else {
            positionData.value = newPos
            return true
        }
    }

    /** The partner's links, as the links step saves them; the mockup draws one row per link. */
    fun setLinks(links: List<Link>) {
        items = links
    }

    /** Ends the links step: the flow moves on to its next step. */
    fun finish() {
        // The Boolean is dropped, so calling this on the last step does nothing.
        moveToNext()
    }

    /**
     * Reads `isPrimaryContact` from the current state, which `defaultState` sets to true.
     */
    fun isReady(): Boolean {
        return state.isPrimaryContact
    }

    fun setShowLoading(isShowing: Boolean) {
        state.isPrimaryContact = isShowing
    }

    // Blank partner used before a contact is loaded or when loading fails
    private fun defaultState(): PartnerContact {
        return PartnerContact(ContactId(ContactType.PARTNER), isPrimaryContact = true)
    }

    /**
     * A null or invalid id gives the default partner at once. A blank guid gives an empty `Maybe`;
     * `toSingle` turns that into an error, which `onErrorReturnItem` replaces with the default.
     * That branch has no schedulers, so it runs on the subscriber's thread.
     */
    private fun loadContacts(contactId: ContactId?): Single<PartnerContact> {
        if (contactId != null && ContactParser.isValid(contactId)) {
            val repository = contactsRepository
            val contact = if (contactId.guid.isBlank()) {
                Maybe.empty<PartnerContact>()
            } else {
                // `concat` subscribes to the sources in order: first the cache lookup behind the
                // access check, then the repository resolve. `firstElement` stops after the first
                // `PartnerContact`, so the repository is reached only when the cache path yields
                // none.
                Maybe.concat(
                    Maybe.just(contactId).filter(
                        ContactAccessPredicate(false, repository)::invoke
                    ).flatMap(ContactLookupFunction(repository.contactCache)::invoke),
                    repository.resolveContactMaybe(contactId).flatMap(
                        PartnerFetchMapper(repository)::invoke)
                ).filter {
                    it is PartnerContact
                }.cast(
                    PartnerContact::class.java
                ).firstElement().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }
            // Any error or empty result becomes a fresh default partner.
            return contact.toSingle().onErrorReturnItem(defaultState())
        }
        return Single.just(defaultState())
    }

    private fun updateState(contact: PartnerContact) {
        state = contact
    }

    fun observeContacts(contactId: ContactId?): Single<PartnerContact> {
        // `state` changes only on success. Because failures become the default partner, a failed
        // load also resets `state` to that default.
        return loadContacts(contactId).doOnSuccess(::updateState)
    }
}
