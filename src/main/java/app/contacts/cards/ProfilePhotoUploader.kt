/*
 * Uploads an image file as a PNG multipart part to the endpoint for the contact's type, then
 * stores the contact the server returns in the repository. The two public methods differ only in
 * the type string, header or profile, that is passed through to the endpoint.
 */
package app.contacts.cards

import app.api.ServiceProvider
import app.contacts.ContactRepository
import app.contacts.model.Contact
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.nexus.settings.SessionPrefs
import io.reactivex.Maybe
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class ProfilePhotoUploader(
    private val serviceProvider: ServiceProvider,
    private val sessionStorage: SessionPrefs,
    val contactsCache: ContactRepository
) {
    private fun uploadPhoto(type: String, contactId: ContactId, file: File) : Maybe<Contact> {
        val requestFile = file.asRequestBody(PNG_TYPE)
        val body = MultipartBody.Part.createFormData("photo_image", file.name, requestFile)
        // Contact types other than app user, partner and servicer get Maybe.empty, so no request
        // is made and the result completes with no value and no cache write.
        val call = when(contactId.contactType) {
            ContactType.APP_USER -> serviceProvider.restService.uploadAppUserPhoto(contactId.guid, type, body)
            ContactType.PARTNER -> serviceProvider.restService.uploadPartnerPhoto(contactId.guid, type, body)
            ContactType.SERVICER -> serviceProvider.restService.uploadServicerPhoto(contactId.guid, type, body)
            else -> Maybe.empty()
        }
        // The caller receives the contact as emitted by insertContact, so a value arrives only
        // after the cache insert.
        return call.flatMap { profile ->
            contactsCache.insertContact(profile)
        }
    }

    fun uploadHeaderPhoto(contact: Contact, file: File): Maybe<Contact> {
        return uploadPhoto("header", contact.contactID, file)
    }

    fun uploadProfilePhoto(contact: Contact, file: File): Maybe<Contact> {
        return uploadPhoto("profile", contact.contactID, file)
    }

    companion object {
        private val PNG_TYPE = "image/png".toMediaTypeOrNull()
    }
}
