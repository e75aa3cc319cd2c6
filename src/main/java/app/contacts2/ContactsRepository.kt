/*
 * Reads the device address book from the ContactsContract Data table, fresh on every call, through
 * readContacts. readContacts merges each contact's phone and email rows into one Entry.
 * observeContacts runs that read on the io scheduler and swaps the PHONE_CONTACT entries in the
 * cache. The three searches filter the same entries and map them to ShareSearchResult. Without the
 * permission every path sees an empty list, so observeContacts then empties the cache.
 */
package app.contacts2

import android.app.Application
import android.content.pm.PackageManager
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Data
import android.net.Uri
import app.api2.Meta
import app.contact.PhoneContact
import app.contacts.ContactRepository
import app.contacts.model.ContactType
import app.prospect.ShareSearchResult
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * The device's address book: the phone contacts that the contact lists page in
 * (ContactPagingSource) and that the share flow searches (app.prospect.ContactsViewModel).
 * Without the READ_CONTACTS permission it reads no contact.
 */
class ContactsRepository(
    private val app: Application,
    private val cache: ContactRepository
) {

    /**
     * Reads every phone contact, stores them in the cache in place of the previous ones and emits
     * their count.
     */
    fun observeContacts(): Observable<Meta> = Observable.fromCallable {
        val contacts = readContacts().map { it.toPhoneContact() }.sorted()
        cache.replaceContacts(ContactType.PHONE_CONTACT, contacts)
        Meta.ofCollection(contacts)
    }.subscribeOn(Schedulers.io())

    /**
     * contains("") is true, so a blank query returns every contact.
     */
    fun searchByName(query: String): List<ShareSearchResult> =
        readContacts().filter { it.name.contains(query.trim(), ignoreCase = true) }.map { it.toResult() }

    /** Compares digits only, so "(555) 123" finds "555-1234". */
    fun searchByPhone(query: String): List<ShareSearchResult> {
        val digits = query.filter { it.isDigit() }
        // An empty digit string would match every number, since contains("") is true.
        if (digits.isEmpty()) return emptyList()
        return readContacts()
            .filter { entry -> entry.phones.any { it.second.filter { c -> c.isDigit() }.contains(digits) } }
            .map { it.toResult() }
    }

    /**
     * Matches the address only, never its label; a blank query matches every contact with an
     * email.
     */
    fun searchByEmail(query: String): List<ShareSearchResult> =
        readContacts()
            .filter { entry -> entry.emails.any { it.second.contains(query.trim(), ignoreCase = true) } }
            .map { it.toResult() }

    /** One contact of the address book with its labelled phones and emails. */
    private class Entry(val id: Long, val name: String, val thumbnail: String?) {
        /**
         * Each pair is (label, value), as readContacts adds them.
         */
        val phones = mutableListOf<Pair<String, String>>()
        val emails = mutableListOf<Pair<String, String>>()

        /**
         * The sets drop repeated numbers and addresses, and the labels are lost.
         */
        fun toPhoneContact() = PhoneContact(
            phoneContactID = id,
            displayName = name,
            thumbnail = thumbnail?.let { Uri.parse(it) },
            emails = emails.map { it.second }.toSet(),
            phoneNumbers = phones.map { it.second }.toSet()
        )

        /**
         * "Ann Lee" gives lastName "Lee"; a one-word name such as "Cher" gives "".
         */
        fun toResult() = ShareSearchResult(
            lastName = name.substringAfterLast(' ', ""),
            fullName = name,
            // The share flow reads each pair as (value, label).
            phoneNumber = phones.map { it.second to it.first },
            email = emails.map { it.second to it.first },
            img = thumbnail ?: ""
        )
    }

    private fun readContacts(): List<Entry> {
        if (app.checkSelfPermission(android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return emptyList()
        }
        // Keyed by contact id so that a contact's many rows merge into one Entry; insertion order
        // keeps the query's display-name order.
        val entries = linkedMapOf<Long, Entry>()
        // The cursor indices below follow this array: 0 id, 1 name, 2 thumbnail, 3 mimetype, 4
        // value, 5 type, 6 custom label.
        val columns = arrayOf(Data.CONTACT_ID, Data.DISPLAY_NAME, Data.PHOTO_THUMBNAIL_URI, Data.MIMETYPE, Data.DATA1, Data.DATA2, Data.DATA3)
        app.contentResolver.query(
            Data.CONTENT_URI, columns, "${Data.MIMETYPE} IN (?, ?)",
            arrayOf(Phone.CONTENT_ITEM_TYPE, Email.CONTENT_ITEM_TYPE), "${Data.DISPLAY_NAME} ASC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                // Name and thumbnail come from the contact's first row only.
                val entry = entries.getOrPut(id) { Entry(id, cursor.getString(1) ?: "", cursor.getString(2)) }
                // The Entry already exists here, so a contact whose rows all lack a value still
                // appears, with no phones or emails.
                val value = cursor.getString(4) ?: continue
                val type = if (cursor.isNull(5)) 0 else cursor.getInt(5)
                val custom = cursor.getString(6)
                // The selection admits only phone and email rows, so any row that is not a phone
                // is an email.
                if (cursor.getString(3) == Phone.CONTENT_ITEM_TYPE) {
                    entry.phones.add(Phone.getTypeLabel(app.resources, type, custom).toString() to value)
                } else {
                    entry.emails.add(Email.getTypeLabel(app.resources, type, custom).toString() to value)
                }
            }
        }
        return entries.values.toList()
    }
}
