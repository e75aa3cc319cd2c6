/*
 * Binds rows of ItemAdapter, ContactAdapter and LoanListAdapter under Robolectric and reads the
 * bound views by ResourceIds. Milestone rows are checked for their status text and for which
 * associate lines show, including after one holder is rebound to a different event. Contact rows
 * are checked for their text and for the contact emitted on clickSubject. A detailed loan row is
 * checked for its combined borrower name.
 */
package app.loan.list

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.graphql.ResourceIds
import app.loan2.BorrowerPair
import app.loan2.Loan
import app.loan2.LoanBorrower
import app.loan2.LoanKey
import app.loan2.LoanRelatedContact
import app.loan2.RemoteLoanMilestoneEvent
import app.loans3.LoanType
import app.ui.binding.LoanListItemBinding
import com.ralmetia.GlobalApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rows of a loan's milestone events and related contacts, bound as their adapters bind them:
 * a missing associate line hides with its label, and a tapped contact row reports its contact.
 */
@RunWith(RobolectricTestRunner::class)
class LoanRowsTest {
    /**
     * The theme is set on the context before any row is inflated, so Material widgets in the row
     * layouts find the theme attributes they need.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>().apply {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
    }
    /**
     * The parent is only passed to onCreateViewHolder for inflation; no row is ever added to it.
     */
    private val parent = FrameLayout(context)

    /**
     * Every event shares the ids 1 and 2 and the title "Appraisal ordered"; only the completed
     * flag and the four associate strings vary.
     */
    private fun event(completed: Boolean, name: String, email: String, cell: String, phone: String) =
        RemoteLoanMilestoneEvent(1, 2, "Appraisal ordered", completed, name, email, cell, phone)

    // ItemViewHolder keeps its own private itemView, so the row is read through the base class.
    private fun RecyclerView.ViewHolder.row(): View = itemView

    /**
     * Reads a TextView's text as a String, so it can be compared with String literals.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both read as false.
     */
    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun milestoneRowsShowStatusAndOnlyThePresentAssociateLines() {
        val adapter = ItemAdapter(context, listOf(
            event(true, "Ann Lee", "", "", "555-0100"),
            event(false, "", "ann@example.com", "555-0199", "555-0100"),
        ))
        // The first event has a name and a phone number but an empty email and cell.
        val first = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 0) }.row()
        assertEquals("Appraisal ordered", first.text(ResourceIds.G7))
        assertEquals("Completed", first.text(ResourceIds.Ym))
        assertEquals("Ann Lee", first.text(ResourceIds.W0))
        // V0 and g7 are hidden here and shown for the second event, which adds an email and a cell
        // number.
        assertEquals(false, first.shown(ResourceIds.V0) || first.shown(ResourceIds.g7))
        // Without a cell number the phone number shows.
        assertEquals("555-0100", first.text(ResourceIds.X0))

        // The same holder rebound to the second event: the name line and its label hide again.
        val holder = adapter.onCreateViewHolder(parent, 0)
        // Binding event 0 first shows the name line, so the rebind must hide it again rather than
        // only show lines.
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        val second = holder.row()
        assertEquals("Pending", second.text(ResourceIds.Ym))
        // The second event's name is empty, so W0 and Cd must be hidden after the rebind.
        assertEquals(false, second.shown(ResourceIds.W0) || second.shown(ResourceIds.Cd))
        assertEquals(true, second.shown(ResourceIds.V0) && second.shown(ResourceIds.g7))
        // When both are present the cell number shows, not the phone number 555-0100.
        assertEquals("555-0199", second.text(ResourceIds.X0))
    }

    @Test
    fun contactRowsShowNameAndSubtitleAndReportTheTappedContact() {
        val adapter = ContactAdapter(context)
        val ann = LoanRelatedContact(id = "1", fullName = "Ann Lee Park", subtitle = "Buyer's agent")
        val bob = LoanRelatedContact(id = "2", fullName = "Bob", subtitle = "Title company")
        adapter.setContacts(listOf(ann, bob))
        val tapped = mutableListOf<LoanRelatedContact>()
        // The subscriber is attached before the click, so it receives the emission.
        adapter.clickSubject.subscribe { tapped.add(it) }

        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, 0)
        // The holder is bound to bob last; the click must report the contact of the latest bind.
        adapter.onBindViewHolder(holder, 1)
        assertEquals("Bob", holder.itemView.text(ResourceIds.ei))
        assertEquals("Title company", holder.itemView.text(ResourceIds.qi))
        holder.itemView.performClick()
        assertEquals(listOf(bob), tapped)

        // A null list empties the adapter rather than failing.
        adapter.setContacts(null)
        assertEquals(0, adapter.itemCount)
    }

    @Test
    fun detailedRowNamesALoanWhoseBorrowersAreAllCoBorrowers() {
        // Three pairs, each with a person given only a first name in the fourth argument.
        val pairs = listOf("Ann", "Bob", "Cy").map { BorrowerPair(0, null, null, LoanBorrower(firstName = it)) }
        val holder = LoanListAdapter(context, true, GlobalApplication.component().get()).onCreateViewHolder(parent, 0)
        holder.bind6(Loan.LoanEntity(LoanKey(LoanType.LOAN, "L1"), parties = pairs))
        // The name is the first pair's first name plus a count of the rest: 3 pairs give "Ann and
        // 2 others".
        assertEquals("Ann and 2 others", LoanListItemBinding.bind(holder.itemView).nameText.text.toString())
    }
}
