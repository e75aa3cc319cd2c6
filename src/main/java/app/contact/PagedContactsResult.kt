package app.contact

import androidx.lifecycle.LiveData as F_2
import androidx.paging.PagedList
import app.contacts.model.Contact
import app.contacts.model.ContactSource

/**
 * Bundles contacts, network errors and request status for one ContactSource.
 */
data class PagedContactsResult(
    val source: ContactSource,
    val contacts: F_2<PagedList<Contact>>,
    val networkErrors: F_2<Throwable>,
    val requestStatus: F_2<Boolean>
)
