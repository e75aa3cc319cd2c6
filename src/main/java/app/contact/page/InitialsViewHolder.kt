/*
 * Shows a single initial for a contact row, or the title of a ContactDivider, in the
 * contact_initial TextView.
 */
package app.contact.page

import android.view.View
import android.widget.TextView
import app.contact.ContactDivider
import app.contacts.model.Contact
import app.graphql.R

class InitialsViewHolder(mainView: View) : BaseContactViewHolder(mainView) {
    private val initialsView: TextView = mainView.findViewById(R.id.contact_initial)

    override fun bind(contact: Contact?, onClick: ((Contact) -> Unit)?) {
        when (contact) {
            is ContactDivider -> initialsView.setText(contact.titleRes)
            else -> {
                // For firstName "anna" this shows "A"; a null contact or a missing or empty name
                // shows an empty string.
                val initials = contact?.firstName?.firstOrNull()?.toString()?.uppercase() ?: ""
                initialsView.text = initials
            }
        }
    }
}
