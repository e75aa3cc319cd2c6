/*
 * Declares the contact storage operations: bulk save, clear and replace, single-record lookups
 * that return RxJava Maybe, inserts, updates and deletes, and several searches that return paging
 * DataSource.Factory objects keyed by Integer. The nested Defaults class fills in omitted name
 * arguments, using the query string in their place, before it calls the matching interface method.
 */
package app.contacts;

import app.contact.ContactEntity;

import io.reactivex.Maybe;

import java.util.List;

import androidx.paging.DataSource;

public interface ContactRepository2 {
    void saveContacts(List<ContactEntity> list);

    void clearContacts();

    void replaceContacts(List<String> list);

    DataSource.Factory<Integer, ContactEntity> searchContacts(String query, String firstName, String lastName, String email);

    Maybe<List<ContactEntity>> getContact(String id);

    Maybe<ContactEntity> findContact(String firstKey, String secondKey);

    DataSource.Factory<Integer, ContactEntity> searchContactsByName(String query, String firstName, String lastName);

    void deleteContact(String id);

    DataSource.Factory<Integer, ContactEntity> searchContactsByList(List<String> list);

    DataSource.Factory<Integer, ContactEntity> listContacts();

    DataSource.Factory<Integer, ContactEntity> filterContacts(String query, String firstName, String lastName, List<String> list);

    DataSource.Factory<Integer, ContactEntity> countContacts(String query);

    void updateContact(String id, String value);

    void insertContact(ContactEntity contactEntity);

    void removeContact(ContactEntity contactEntity);

    /**
     * Static helpers that take the repository as their first argument and an int mask that marks
     * which optional parameters were left out. The last argument must be null, or the helper
     * throws UnsupportedOperationException.
     */
    public abstract class Defaults {
        public static DataSource.Factory searchContacts(ContactRepository2 contactRepository2, String query, String firstName, String lastName, String email, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchContacts");
            }

            // Bit 2 marks firstName as omitted and bit 4 marks lastName, and each omitted name
            // falls back to query. For example, mask 6 with query "ann" calls
            // searchContacts("ann", "ann", "ann", email), while mask 2 keeps the caller's
            // lastName. email has no default.
            if ((i & 2) != 0) {
                firstName = query;
            }
            if ((i & 4) != 0) {
                lastName = query;
            }
            return contactRepository2.searchContacts(query, firstName, lastName, email);
        }

        public static DataSource.Factory filterContacts(ContactRepository2 contactRepository2, String query, String firstName, String lastName, List list, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchContacts");
            }

            // Uses the same mask rules as searchContacts, and list is passed through unchanged.
            if ((i & 2) != 0) {
                firstName = query;
            }
            if ((i & 4) != 0) {
                lastName = query;
            }
            return contactRepository2.filterContacts(query, firstName, lastName, list);
        }
    }
}
