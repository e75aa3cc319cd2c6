/*
 * Submits six contacts to a LoanAdapter as a PagedList made from one page that is already loaded.
 * It then asks SectionIndexHelper for the header at each position and whether a new section starts
 * there. The Person fake fills the Contact interface from four fields. The expected headers show
 * which field each row is sorted by when the fields before it are empty.
 */
package app.loans.ui

import androidx.paging.PagedList
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.test.core.app.ApplicationProvider
import app.contacts.model.Contact
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The section headers of a loan's related contacts (LoanAdapter): a letter starts a section of its
 * own, any other first character shares the "#" section, and a contact with nothing to sort by
 * stands under "-".
 */
@RunWith(RobolectricTestRunner::class)
class SectionIndexHelperTest {
    /**
     * Only the four constructor fields vary; every other Contact member is fixed or derived from
     * them.
     */
    private class Person(
        override val lastName: String = "",
        override val firstName: String = "",
        override val email: String = "",
        override val unformattedPhone: String = "",
    ) : Contact {
        /**
         * The id joins the four fields, so the six people here all get different ids; Person()
         * gets an empty id.
         */
        override val contactID = ContactId(ContactType.PARTNER, lastName + firstName + email + unformattedPhone)
        override val displayName = "$firstName $lastName"
        override val lastActivity = ""
        override val phoneNumbers = setOf(unformattedPhone)
        override val profileImgUrl = ""
        override val phone = unformattedPhone
        override val title = ""
        override fun toMap(): Map<String, *> = emptyMap<String, Any>()
    }

    /**
     * All items form the initial page and the page size equals their count, so nothing more is
     * loaded, and Unconfined runs notifications inline. An empty list would give a page size of
     * zero, which PagedList.Config rejects.
     */
    private fun pagedListOf(items: List<Contact>): PagedList<Contact> {
        val source = object : PagingSource<Int, Contact>() {
            override fun getRefreshKey(state: PagingState<Int, Contact>): Int? = null
            override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Contact> =
                LoadResult.Page(emptyList(), null, null)
        }
        // PagedList.Builder is deprecated in Paging 3, but it builds a list that is already
        // loaded, as the adapter's submitList accepts it.
        @Suppress("DEPRECATION")
        return PagedList.Builder(source, PagingSource.LoadResult.Page(items, null, null), PagedList.Config.Builder().setPageSize(items.size).build())
            .setNotifyDispatcher(Dispatchers.Unconfined)
            .setFetchDispatcher(Dispatchers.Unconfined)
            .build()
    }

    @Test
    fun sectionsFollowTheFirstCharacterOfTheSortKey() {
        val adapter = LoanAdapter(ApplicationProvider.getApplicationContext())
        adapter.submitList(pagedListOf(listOf(
            Person(lastName = "Adams"),
            Person(lastName = "allen"),
            Person(firstName = "Bea"),
            Person(unformattedPhone = "5550100"),
            Person(email = "7seas@example.com"),
            Person(),
        )))
        val helper = SectionIndexHelper(adapter)
        // Pairs each position's header with whether that position starts a new section.
        val rows = (0 until 6).map { helper.getSectionHeader(it) to helper.isNewSection(it) }
        // "allen" shares "A" with "Adams", so case is ignored. "Bea" sorts by first name when
        // there is no last name. The phone number and the email both start with a digit and share
        // "#". Person() has nothing to sort by and gets "-".
        assertEquals(
            listOf("A" to true, "A" to false, "B" to true, "#" to true, "#" to false, "-" to true),
            rows
        )
    }
}
