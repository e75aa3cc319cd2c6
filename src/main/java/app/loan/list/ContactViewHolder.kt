/*
 * Fills one contact row with an initials avatar, the full name and a subtitle, and forwards taps
 * to the handler supplied by the adapter.
 */
package app.loan.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.graphql.ResourceIds
import app.loan2.LoanRelatedContact
import com.ralmetia.snui.widget.SNUIAvatar

class ContactViewHolder(itemView: View, private val clickHandler: (LoanRelatedContact) -> Unit) : RecyclerView.ViewHolder(itemView) {
    fun bind(contact: LoanRelatedContact) {
        // Splitting on single spaces turns "Ann Lee" into first "Ann" and last "Lee". A one-word
        // name supplies that word for both, and a null name passes empty strings.
        val nameComponents = contact.fullName?.split(" ")
        itemView.findViewById<SNUIAvatar>(ResourceIds.m1).setInitialsState(nameComponents?.first() ?: "", "", nameComponents?.last() ?: "")
        // Reset on every bind so a recycled view reports the contact it now shows.
        itemView.setOnClickListener { clickHandler(contact) }
        itemView.findViewById<TextView>(ResourceIds.ei).text = contact.fullName
        itemView.findViewById<TextView>(ResourceIds.qi).text = contact.subtitle
    }
}
