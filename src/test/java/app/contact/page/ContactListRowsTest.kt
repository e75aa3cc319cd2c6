/*
 * Checks the compact contact list adapter under Robolectric. Each row test creates a holder
 * straight from the shared ItemAdapter, binds one contact and reads the bound views back by id, so
 * no RecyclerView or activity is involved. The section test feeds the same adapter a synchronous
 * PagedList. It then asks LetterHeaderCallbacks, which is built on that adapter, for each
 * position's header flag and label. The section test submits its list before it builds the
 * callbacks.
 */
package app.contact.page

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import androidx.test.core.app.ApplicationProvider
import app.contact.LOContact
import app.common.theme.ViewIds
import app.contact.ProspectContact
import app.contacts.model.Contact
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.contacts.model.PartnerContact
import app.graphql.ResourceIds
import app.loan3.ImageLoaderHelper
import app.util.DateFormats
import java.util.Date
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rows of the contacts list: what a compact contact row shows, and where its letter sections begin. */
@RunWith(RobolectricTestRunner::class)
class ContactListRowsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Every row test here reads rows from this one adapter built in compact mode, and the section
     * test reuses it for its paged list.
     */
    private val adapter = ItemAdapter(context, ImageLoaderHelper(context), compactMode = true)

    /**
     * Binds a detached row: the FrameLayout is only a parent for creation, and the returned
     * itemView is what the finders below search. onClick defaults to a no-op, so tests that ignore
     * taps need not pass one.
     */
    private fun row(contact: Contact, onClick: (Contact) -> Unit = {}): View {
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 2)
        holder.bind(contact, onClick)
        return holder.itemView
    }

    /**
     * Turns the CharSequence into a String so assertEquals compares content rather than the text
     * object.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Only VISIBLE counts as shown, so INVISIBLE and GONE both read as hidden.
     */
    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * The guid joins the three fields behind a p, so partners with different names get different
     * ids. For example, partner(last = "Adams") gets the guid "pAdams". Every field defaults to
     * empty and the invite to not pending.
     */
    private fun partner(first: String = "", last: String = "", email: String = "", pending: Boolean = false) =
        PartnerContact(ContactId(ContactType.PARTNER, "p$first$last$email"), firstName = first, lastName = last, email = email, invitePending = pending)

    @Test
    fun compactRowShowsTheNamesAndTheDetailOfItsType() {
        // The officer's company name lands in the view that holds the prospect's added date below,
        // and for this type that view is visible.
        val officer = row(LOContact(ContactId(ContactType.SERVICER, "s"), firstName = "Ann", lastName = "Lee", effectiveCompanyName = "Acme Lending"))
        assertEquals("Ann", officer.text(ResourceIds.l8))
        assertEquals("Lee", officer.text(ResourceIds.V9))
        assertEquals("Acme Lending", officer.text(ResourceIds.hn))
        assertTrue(officer.shown(ResourceIds.hn))

        // A fixed epoch instant keeps the input stable. The expected text goes through
        // DateFormats.formatDottedDate itself, so the test fixes neither the date pattern nor the
        // time zone.
        val added = Date(1_700_000_000_000)
        // Positional arguments: the first name Rita, five empty strings, and the added date last.
        val prospect = row(ProspectContact(ContactId(ContactType.PROSPECT, "r"), "Rita", "", "", "", "", "", added))
        assertEquals("Added: " + DateFormats.formatDottedDate(added), prospect.text(ResourceIds.hn))

        // A partner has no detail line: it collapses. Without a first name the email is the title.
        val emailOnly = row(partner(email = "pat@example.com"))
        assertEquals("pat@example.com", emailOnly.text(ResourceIds.l8))
        assertFalse(emailOnly.shown(ResourceIds.hn))
    }

    @Test
    fun pendingInviteShowsTheBadgeAndTapsHandTheContactOn() {
        // The pending flag alone decides whether this view is visible; the same partner without it
        // keeps the view hidden.
        assertTrue(row(partner("Pat", pending = true)).shown(ResourceIds.M9))
        assertFalse(row(partner("Pat")).shown(ResourceIds.M9))

        val tapped = mutableListOf<Contact>()
        val contact = partner("Sam", "Ortiz")
        // Clicking the item view must hand the bound contact itself to the onClick given to bind,
        // exactly once.
        row(contact) { tapped += it }.performClick()
        assertEquals(listOf<Contact>(contact), tapped)
    }

    @Test
    fun topRowShowsTheNameAndHandsTapsOn() {
        // The holder comes from ProfileAdapter with a no-op constructor lambda. Calling the holder
        // as a function with the contact and a tap handler is what binds it.
        val holder = ProfileAdapter(context, ImageLoaderHelper(context)) {}.onCreateViewHolder(FrameLayout(context), 0)
        val contact = partner("Sam", "Ortiz")
        val tapped = mutableListOf<Contact>()
        holder(contact) { tapped += it }

        // The expected text is the model's own displayName, so the test does not fix how a name is
        // formatted.
        assertEquals(contact.displayName, holder.itemView.text(ViewIds.h))
        // Here the tap goes to a child view found by id, not to the item view.
        holder.itemView.findViewById<View>(ViewIds.i).performClick()
        assertEquals(listOf<Contact>(contact), tapped)
    }

    @Test
    fun sectionsBeginWhereTheInitialChangesAndDigitsShareOne() {
        // Six partners already in order: two A last names that differ only in case, one B, two
        // email-only partners whose emails begin with digits, and Cy with only a first name.
        val contacts = listOf(
            partner(last = "Adams"), partner(last = "allen"), partner(last = "Baker"),
            partner(email = "1@x.io"), partner(email = "2@x.io"), partner(first = "Cy")
        )
        // Fetches and notifications run on the calling thread, so the list has loaded before the
        // assertions read positions.
        val direct = Executor { it.run() }
        // loadInitial hands over all six items at position 0 with the full count, so a page size
        // of 10 needs no further range loads.
        val source = object : PositionalDataSource<Contact>() {
            override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<Contact>) =
                callback.onResult(contacts, 0, contacts.size)
            override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Contact>) =
                callback.onResult(contacts.drop(params.startPosition).take(params.loadSize))
        }
        // The PagedList.Builder used here is deprecated in the paging library.
        @Suppress("DEPRECATION")
        adapter.submitList(
            PagedList.Builder(source, PagedList.Config.Builder().setPageSize(10).setEnablePlaceholders(false).build())
                .setFetchExecutor(direct).setNotifyExecutor(direct).build()
        )
        val headers = LetterHeaderCallbacks(adapter)

        // The last name leads; case does not start a section; "1" and "2" both fall under "#".
        assertEquals(listOf(true, false, true, true, false, true), contacts.indices.map(headers::isItemEnabled))
        // Cy has no last name, so its C comes from the first name. The two email-only partners,
        // whose emails begin with digits, share one # label.
        assertEquals(listOf("A", "A", "B", "#", "#", "C"), contacts.indices.map(headers::getItemLabel))
    }
}
