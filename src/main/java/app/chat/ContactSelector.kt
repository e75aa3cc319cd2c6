package app.chat

import androidx.compose.ui.text.input.TextFieldValue
import app.chat.channel.AvatarSource
import app.chat.channel.ChatChannel
import kotlinx.coroutines.flow.StateFlow

/**
 * What the new-message screen reads and does while the user picks the people of a new chat
 * (app.chat.ContactsViewModel implements it): the two search fields, the search results, the
 * chosen primary and secondary contacts, and creating the channel with them.
 */
interface ContactSelector {
    fun contactsTextField(): StateFlow<TextFieldValue>
    fun secondaryTextField(): StateFlow<TextFieldValue>
    /** A search without debounce runs at once. */
    fun searchContacts(searchString: String, debounce: Boolean = false)
    fun removeSecondaryContact(other: AvatarSource, refreshSearch: Boolean)
    fun removeContact(borrower: AvatarSource, refreshSearch: Boolean)
    fun selectContact(contact: AvatarSource, onError: () -> Unit)
    /** Null while a search is running. */
    fun searchResults(): StateFlow<List<AvatarSource>?>
    fun searchSecondaryContacts(
        searchString: String,
        debounce: Boolean = false,
        loanCoordinatorId: String? = null,
        borrowerTeamId: String? = null,
    )
    fun createChannel(onChannelCreated: (channel: ChatChannel?) -> Unit, onError: (messages: List<String>) -> Unit)
    fun selectedIds(): List<String>
    fun onContactsTextChanged(newTextField: TextFieldValue)
    fun onSecondaryTextChanged(newTextField: TextFieldValue)
    fun reset()
    fun selectedContacts(): StateFlow<List<AvatarSource>>
    fun selectedSecondaryContacts(): StateFlow<List<AvatarSource>>
}
