package app.loans.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.contact.page.ItemAdapter
import app.contacts.model.Contact
import app.graphql.LayoutIds
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import androidx.paging.PagedListAdapter

/**
 * Adapter used to populate [ContactViewHolder]s with [Contact]s.
 *
 * This is simply a container for the click events provided by the viewholders; section headers
 * can be provided through the [SectionIndexHelper] class.
 */
class LoanAdapter(private val context: Context?) :
    PagedListAdapter<Contact, ContactViewHolder>(ItemAdapter.getDiffCallback()) {
    private val inflater = LayoutInflater.from(context)
    /**
     * Rows emit into this subject from their click callbacks. A PublishSubject delivers only the
     * clicks made after a subscriber joins.
     */
    private val clicks: PublishSubject<Contact> = PublishSubject.create()

    /**
     * hide() returns a plain Observable, so subscribers cannot push their own click events.
     */
    val itemClicks: Observable<Contact> get() = clicks.hide()

    fun bindItem(holder: ContactViewHolder, position: Int) {
        val contact = getItem(position)
        // Without a contact, bind() with no arguments clears the row and removes its click
        // listener.
        if (contact == null)
            holder.bind()
        else
            holder.bind(contact) { clicks.onNext(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder =
        ContactViewHolder(context, inflater.inflate(LayoutIds.contactItem, parent, false))

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) =
        bindItem(holder, position)
}
