package app.contact.page

import android.view.View
import app.contacts.model.Contact

/**
 * Shows no data; binding does nothing.
 */
class LinkItemViewHolder(view: View) : BaseContactViewHolder(view) {
    /**
     * Rows of this type take nothing from the contact and ignore clicks.
     */
    override fun bind(contact: Contact?, onClick: Function1<Contact, Unit>?) = Unit
}
