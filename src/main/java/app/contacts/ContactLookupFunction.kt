/*
 * Wraps the cache's getContact as a function value, so a Maybe of ids can flatMap straight into
 * it.
 */
package app.contacts

import app.contacts.model.Contact
import app.contacts.model.ContactId
import io.reactivex.Maybe

internal class ContactLookupFunction(private val cache: ContactRepository) : (ContactId) -> Maybe<Contact> {
    override fun invoke(contactID: ContactId): Maybe<Contact> {
        return cache.getContact(contactID)
    }
}
