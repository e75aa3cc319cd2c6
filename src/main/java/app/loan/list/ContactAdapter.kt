/*
 * Shows a list of loan-related contacts in a RecyclerView and turns row taps into a stream.
 * setContacts replaces the whole list and rebinds every row, and each created ContactViewHolder
 * receives clickSubject's onNext, so tapping a row emits that row's contact to subscribers.
 */
package app.loan.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.graphql.LayoutIds
import app.loan2.LoanRelatedContact
import io.reactivex.subjects.PublishSubject

class ContactAdapter(context: Context) : RecyclerView.Adapter<ContactViewHolder>() {
    private var contacts = emptyList<LoanRelatedContact>()
    private val inflater = LayoutInflater.from(context)

    /**
     * Emits the contact of each tapped row, and only to subscribers attached at the moment of the
     * tap.
     */
    val clickSubject: PublishSubject<LoanRelatedContact> = PublishSubject.create()

    /**
     * A null list becomes empty, giving zero rows.
     */
    fun setContacts(newContacts: List<LoanRelatedContact>?) {
        contacts = newContacts ?: emptyList()
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): ContactViewHolder =
        ContactViewHolder(inflater.inflate(LayoutIds.p2, parent, false), clickSubject::onNext)

    override fun getItemCount(): Int = contacts.size

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        holder.bind(contacts[position])
    }
}
