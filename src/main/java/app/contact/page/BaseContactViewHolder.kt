package app.contact.page

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.contacts.model.Contact

// Base view holder that binds a contact and an optional click handler.
abstract class BaseContactViewHolder(mainView: View) : RecyclerView.ViewHolder(mainView) {
    /**
     * Both arguments default to null, so implementations must accept a missing contact and a
     * missing handler.
     */
    abstract fun bind(contact: Contact? = null, onClick: ((Contact) -> Unit)? = null)
}
