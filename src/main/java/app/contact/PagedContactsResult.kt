/*
 * Bundles a contact source with observable streams of paged contacts, network errors and request
 * status.
 */
package app.contact

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.contacts.model.Contact
import app.contacts.model.ContactSource

data class PagedContactsResult(
    val source: ContactSource,
    val contacts: LiveData<PagedList<Contact>>,
    val networkErrors: LiveData<Throwable>,
    val requestStatus: LiveData<Boolean>
)
