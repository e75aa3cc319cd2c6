package app.contacts

import app.contacts.model.ContactId
import app.util.isNetworkAvailable

/**
 * Lets the local cache answer unless the lookup is restricted while the network is available.
 */
internal class ContactAccessPredicate(
    private val restricted: Boolean,
    private val owner: ContactsRepository
) : (ContactId) -> Boolean {
    /**
     * Returns true when unrestricted, or when restricted but offline; a restricted lookup while
     * online skips the cache.
     */
    override fun invoke(contactID: ContactId): Boolean {
        return !this.restricted || !owner.app.isNetworkAvailable()
    }
}
