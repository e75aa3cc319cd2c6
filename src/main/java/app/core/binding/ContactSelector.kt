package app.core.binding

/**
 * A contacts screen whose lists can be reloaded (com.ralmetia.contacts.controllers.AbstractContactActivity;
 * TabbedContactsActivity reloads when it comes back to the front).
 */
interface ContactSelector {
    /** Reloads the lists (TabbedContactsActivity passes false on resume). */
    fun refreshContacts(forceReload: Boolean)
}
