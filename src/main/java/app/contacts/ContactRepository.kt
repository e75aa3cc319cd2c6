/*
 * Wraps a contacts DAO whose rows pair a contact with a page number, offering paged reads,
 * searches, saves and deletes. Writes put a type divider ahead of each group of contacts, so
 * stored lists carry their own section headers. Paged reads map rows to contacts; most writes run
 * on the io scheduler, though a few DAO calls run on the caller's thread.
 */
package app.contacts

import androidx.paging.DataSource
import app.contact.ContactDivider
import app.contact.ContactEntity
import app.contact.PagedContactsResponse
import app.contacts.model.Contact
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ContactRepository(private val contactsDAO: ContactsDAO) {

  /**
   * Blocks the calling thread. The LIKE lookup only narrows the candidates, then hasPhoneNumber
   * picks the first exact match, or null when none matches.
   */
  fun findContactByPhone(phoneNumber: String): Contact? =
    contactsDAO.getContact(phoneNumber.toLikePattern())
      .blockingGetContacts()
      .firstOrNull { contact -> contact.hasPhoneNumber(phoneNumber) }

  fun getContact(contactID: ContactId): Maybe<Contact> =
    contactsDAO.queryContact(contactID)

  fun getAllContacts(): DataSource.Factory<Int, Contact> =
    contactsDAO.listContacts()
      .mapPagedContacts()

  fun getContactsByType(type: ContactType): DataSource.Factory<Int, Contact> =
    contactsDAO.countContacts(type.key)
      .mapPagedContacts()

  /**
   * An empty list means no type filter, and a single type reuses the one-type query; only two or
   * more types use the list query.
   */
  fun getContactsByTypes(types: List<ContactType>): DataSource.Factory<Int, Contact> =
    when {
      types.isEmpty() -> getAllContacts()
      types.size == 1 -> getContactsByType(types[0])
      else -> contactsDAO.searchContactsByList(types.map { type -> type.key }).mapPagedContacts()
    }

  /**
   * Rows are one divider for the response's type followed by its contacts, all stamped with the
   * response's page number; the DAO's save result is discarded.
   */
  fun saveContactItems(contacts: PagedContactsResponse): Completable =
    Single.just(contacts)
      .subscribeOn(Schedulers.io())
      .map { response -> contactsDAO.saveContacts(response.toContactItems()) }
      .ignoreElement()

  fun saveContacts(contacts: List<Contact>): Completable =
    Single.just(contacts)
      .subscribeOn(Schedulers.io())
      .map { list -> contactsDAO.saveContacts(list.toGroupedContacts()) }
      .ignoreElement()

  fun insertContact(contact: Contact): Maybe<Contact> =
    Maybe.fromCallable {
      contactsDAO.insertContact(ContactEntity(page = -1, contact = contact.divider()))
      contactsDAO.removeContact(ContactEntity(page = -1, contact = contact))
      contact
    }
      .subscribeOn(Schedulers.io())

  /**
   * Runs on the caller's thread, deleting by the given type's key before saving the list with its
   * dividers.
   */
  fun replaceContacts(type: ContactType, contacts: List<Contact>) {
    contactsDAO.deleteContact(type.key)
    contactsDAO.saveContacts(contacts.toGroupedContacts())
  }

  fun searchByQueryAndType(query: String, type: ContactType): DataSource.Factory<Int, Contact> =
    contactsDAO.searchContactsByName(query.toLikePattern(), query.toLikePattern(), type.key)
      .mapPagedContacts()

  fun searchByQueryOrType(query: String, type: ContactType): DataSource.Factory<Int, Contact> =
    when {
      query.isBlank() -> getContactsByType(type)
      else -> contactsDAO.searchContacts(query.toLikePattern(), query.toLikePattern(), query.toLikePattern(), type.key)
        .mapPagedContacts()
    }

  /**
   * Checks run in order. requiresAll wins and uses only types[0], so it needs a non-empty list;
   * otherwise a blank query falls back to type filtering, and a single type goes to the
   * query-or-type search.
   */
  fun searchContacts(query: String, types: List<ContactType>, requiresAll: Boolean = false): DataSource.Factory<Int, Contact> =
    when {
      requiresAll -> searchByQueryAndType(query, types[0])
      query.isBlank() -> getContactsByTypes(types)
      types.size == 1 -> searchByQueryOrType(query, types[0])
      else -> {
        val likePattern = query.toLikePattern()
        contactsDAO.filterContacts(likePattern, likePattern, likePattern, types.map { type -> type.key })
          .mapPagedContacts()
      }
    }

  /**
   * onErrorComplete turns any error into completion, so the returned Completable always completes.
   */
  fun deleteContact(contactID: ContactId): Completable =
    Completable.fromAction { contactsDAO.updateContact(contactID.contactType.key, contactID.guid) }
      .subscribeOn(Schedulers.io())
      .onErrorComplete()

  fun clearContacts() {
    deleteContactsOfType(null)
  }

  /**
   * Subscribes itself and returns nothing, so callers can't wait for the work or see its result; a
   * null type clears every contact.
   */
  fun deleteContactsOfType(type: ContactType?) {
    Completable.fromAction {
      when (type) {
        null -> contactsDAO.clearContacts()
        else -> contactsDAO.deleteContact(type.key)
      }
    }
      .subscribeOn(Schedulers.io())
      .onErrorComplete()
      .subscribe()
  }

  /**
   * Uses the same fire-and-forget pattern, passing only the type keys to the DAO.
   */
  fun deleteContactsOfTypes(types: List<ContactType>) {
    Completable.fromAction { contactsDAO.replaceContacts(types.map(ContactType::key)) }
      .subscribeOn(Schedulers.io())
      .onErrorComplete()
      .subscribe()
  }

  private fun DataSource.Factory<Int, ContactEntity>.mapPagedContacts(): DataSource.Factory<Int, Contact> =
    map(ContactEntity::contact)

  // SQL LIKE pattern: spaces become wildcards
  private fun String.toLikePattern() =
    "%$this%".replace(' ', '%').lowercase()

  private fun PagedContactsResponse.toContactItems(): List<ContactEntity> {
    val divider = listOf(createDivider(contactType))
    val arrangedList = divider.plus(contacts)
    return arrangedList.map { contact -> ContactEntity(page = meta.page, contact = contact) }
  }

  /**
   * groupBy keeps types in order of first appearance, so [a1 of X, b1 of Y, a2 of X] becomes
   * [divider X, a1, a2, divider Y, b1], each row with page -1.
   */
  private fun List<Contact>.toGroupedContacts(): List<ContactEntity> {
    val groupContactItems = groupBy { contact -> contact.contactID.contactType }
    val dividerPlusItems = groupContactItems
      .flatMap { with ->
        listOf(createDivider(with.key))
          .plus(with.value)
      }
    return dividerPlusItems
      .map { contact -> ContactEntity(page = -1, contact = contact) }
  }

  private fun Contact.divider() =
    createDivider(contactID.contactType)

  private fun createDivider(it: ContactType) =
    ContactDivider(it)

  private fun Maybe<ContactEntity>.mapToContact(): Maybe<Contact> =
    map(ContactEntity::contact)

  private fun Maybe<List<ContactEntity>>.blockingGetContacts(): List<Contact> =
    map { contacts -> contacts.map(ContactEntity::contact) }.blockingGet()

  /**
   * Looks the contact up by the id's type key and guid together.
   */
  private fun ContactsDAO.queryContact(contactId: ContactId): Maybe<Contact> =
    findContact(contactId.contactType.key, contactId.guid).mapToContact()
}
