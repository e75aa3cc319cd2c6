/*
 * Keeps a short most-recent-first list of contact ids in one string preference, stored as
 * "guid|typeId" entries joined by ";". touchContact moves an id to the front, trims the list,
 * writes it back, then re-reads the stored string so callers get exactly what was persisted.
 */
package app.contacts.cards

import app.config.keys.StringPreference
import app.contacts.model.Contact
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.nexus.settings.AppPrefs
import app.util.EnumLookup

class ContactCache(private val prefs: AppPrefs) {

    private fun List<ContactId>.saveContacts() =
        prefs.putString(
            StringPreference.CONTACTS_CACHE,
            map { "${it.guid}|${it.contactType.id}" }
                .joinToString(";")
        )

    fun getRecentContacts(contact: Contact) =
        touchContact(contact.contactID)

    fun touchContact(contactId: ContactId): List<ContactId> {
        return loadContacts().toMutableList().apply {
            // Drops any earlier copy of the same id, so it appears only once, at the front.
            removeAll { it == contactId }
            add(0, contactId)
            // Keep only the three most recent contacts.
            if (size > 3) removeAt(lastIndex)
            saveContacts()
        }.let { loadContacts() }
    }

    fun loadContacts(): List<ContactId> {
        return prefs.getString(StringPreference.CONTACTS_CACHE)
            .orEmpty()
            .split(";")
            .filter { it.isNotBlank() && it.contains("|") }
            .map { it.split("|") }
            .filter { it.size == 2 }
            .map {
                // A type code with no match falls back to APP_USER; entries without exactly one
                // "|" were already filtered out.
                ContactId(
                    contactType = EnumLookup.run { it[1].toInt().findTypeByCodeOrDefault(
                        ContactType.APP_USER
                    ) },
                    guid = it[0]
                )
            }
    }

    companion object

}
