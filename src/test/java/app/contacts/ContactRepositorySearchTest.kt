/*
 * Checks which DAO query ContactRepository.searchContacts picks and with which arguments, using a
 * fake DAO that records each call as one line of text. The returned DataSource factories are never
 * created, so no database or paging runs. The expected list matches the searches in call order,
 * one recorded call per search.
 */
package app.contacts

import androidx.paging.DataSource
import app.contact.ContactEntity
import app.contacts.model.ContactType
import io.reactivex.Maybe
import org.junit.Assert.assertEquals
import org.junit.Test

/** How the contact search turns a query and the chosen contact types into the contacts table's queries. */
class ContactRepositorySearchTest {
    /**
     * Fake of the DAO interface ContactRepository2: each query method records its name and
     * arguments, and each write or lookup does nothing or returns an empty Maybe.
     */
    private class RecordingDao : ContactRepository2 {
        val calls = mutableListOf<String>()
        /**
         * The call is recorded before the factory is returned. The factory's create throws, so any
         * attempt to page real results fails the test instead of returning data.
         */
        private fun factory(call: String): DataSource.Factory<Int, ContactEntity> {
            calls += call
            return object : DataSource.Factory<Int, ContactEntity>() {
                override fun create(): DataSource<Int, ContactEntity> = throw UnsupportedOperationException()
            }
        }
        /**
         * Lists print with Kotlin's default toString, which gives the bracketed form in the
         * expected strings.
         */
        override fun searchContacts(query: String, firstName: String, lastName: String, email: String) = factory("search $query $firstName $lastName $email")
        override fun filterContacts(query: String, firstName: String, lastName: String, list: List<String>) = factory("filter $query $firstName $lastName $list")
        override fun searchContactsByName(query: String, firstName: String, lastName: String) = factory("byName $query $firstName $lastName")
        override fun searchContactsByList(list: List<String>) = factory("byList $list")
        override fun listContacts() = factory("all")
        /**
         * Recorded as type plus its argument; the expected list shows a blank query with one type
         * landing here with that type's value.
         */
        override fun countContacts(query: String) = factory("type $query")
        override fun saveContacts(list: List<ContactEntity>) = Unit
        override fun clearContacts() = Unit
        override fun replaceContacts(list: List<String>) = Unit
        override fun getContact(id: String): Maybe<List<ContactEntity>> = Maybe.empty()
        override fun findContact(firstKey: String, secondKey: String): Maybe<ContactEntity> = Maybe.empty()
        override fun deleteContact(id: String) = Unit
        override fun updateContact(id: String, value: String) = Unit
        override fun insertContact(contactEntity: ContactEntity) = Unit
        override fun removeContact(contactEntity: ContactEntity) = Unit
    }

    @Test
    fun searchPicksTheQueryByTypesAndMakesALikePattern() {
        val dao = RecordingDao()
        val repository = ContactRepository(dao)
        // Types reach the DAO as their lower-case values, partner and app_user, as the expected
        // strings show.
        val partners = listOf(ContactType.PARTNER)
        val partnersAndClients = listOf(ContactType.PARTNER, ContactType.APP_USER)

        // Spaces become wildcards and the pattern is lower-cased.
        repository.searchContacts("Ann Lee", partnersAndClients)
        repository.searchContacts("Ann", partners)
        // A blank query lists the types instead of matching names.
        repository.searchContacts(" ", partners)
        // An empty query with two types lists by the type list. An empty query with no types falls
        // through to listing all contacts.
        repository.searchContacts("", partnersAndClients)
        repository.searchContacts("", emptyList())
        // requiresAll searches names within the first type only.
        repository.searchContacts("ann", partnersAndClients, requiresAll = true)

        // The pattern for Ann Lee fills all three name slots of the filter call. In the
        // single-type calls, the type value comes last, in the parameter slot each recorded method
        // ends with.
        assertEquals(
            listOf(
                "filter %ann%lee% %ann%lee% %ann%lee% [partner, app_user]",
                "search %ann% %ann% %ann% partner",
                "type partner",
                "byList [partner, app_user]",
                "all",
                "byName %ann% %ann% partner",
            ),
            dao.calls
        )
    }
}
