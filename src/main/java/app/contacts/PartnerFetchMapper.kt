/*
 * Maps each contact to a MaybeSource by inserting it into the repository's contact cache.
 */
package app.contacts

import app.contacts.model.Contact
import io.reactivex.MaybeSource

class PartnerFetchMapper(
  private val source: ContactsRepository
) : Function1<Contact, MaybeSource<Contact>> {

  override fun invoke(contact: Contact): MaybeSource<Contact> =
    source.contactCache.insertContact(contact)
}
