/*
 * Drives a contact picker for starting a chat channel: it keeps a primary and a secondary list of
 * chosen contacts, a shared result list fed by searches, and two text fields whose edits start
 * those searches. Every search goes through launchSearchJob, so a new query cancels the running
 * one and only the latest query writes results. Choosing a context loads its suggested people over
 * the network and caches them in primaryContacts and otherContacts, so later typing filters
 * locally. selectedContactIds is shared by all paths: it hides chosen people from results and
 * becomes the member list in createChannel, which also needs selectedContact to be set first.
 */
package app.chat

import android.app.Application
import androidx.compose.ui.text.input.TextFieldValue
import app.borrower.BorrowerContextStore
import app.chat.channel.AvatarSource
import app.chat.channel.ChatChannel
import app.chat.channel.ContextAvatarSource
import app.chat.channel.TeamAvatarSource
import app.chat.channel.UserAvatarSource
import app.forms3.filterTextState
import app.graphql.R
import app.util.launchCatchingWithDefaults
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.utils.ChatNetworkUtils
import com.ralmetia.chat.utils.toChannelInfo
import com.ralmetia.chat.utils.toParticipantModel
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ContactsViewModel(app: Application) : SNBaseViewModel(app), ContactSelector {

    @Inject
    lateinit var chatNetworkUtils: ChatNetworkUtils

    /**
     * Context the channel is created in; set when a context's people load or when a borrower
     * session fetches its own context, and cleared by reset.
     */
    private var selectedContact: ContextAvatarSource? = null
    /**
     * When non-null, searchContacts filters this cached list locally instead of asking the network
     * for contexts.
     */
    private var primaryContacts: List<UserAvatarSource>? = null
    private var otherContacts: List<AvatarSource>? = null
    private var searchJob: Job = Job()
    /**
     * Holds stableKey values and, for a whole team, each member's userGuid; being a set, selecting
     * the same person twice keeps one entry.
     */
    private val selectedContactIds: MutableSet<String> = hashSetOf()
    private val contactsState = MutableStateFlow<List<AvatarSource>>(emptyList())

    init {
        GlobalApplication.component().inject(this)
    }

    override fun contactsTextField() = textFieldStateView
    override fun secondaryTextField() = searchFieldStateView

    /**
     * Uses the local primaryContacts filter when a context is loaded; otherwise clears the results
     * to null and asks for suggested contexts matching the trimmed text.
     */
    override fun searchContacts(searchString: String, debounce: Boolean) {
        launchSearchJob(debounce) {
            val result = primaryContacts?.let { filterContacts(searchString, it) } ?: run {
                loanTeamState.update { null }
                chatNetworkUtils.getSuggestedContexts(searchString.trim()) { handleError(it) }
            }

            loanTeamState.update { result }
        }
    }

    // Cancels the running search and starts a new one, waiting a moment first when debouncing typed input.
    private fun launchSearchJob(debounce: Boolean, block: suspend CoroutineScope.() -> Unit) {
        // Cancelling the older search keeps a slow earlier response from overwriting the results
        // of a newer query.
        if (searchJob.isActive)
            searchJob.cancel()

        // With debounce, each keystroke cancels the previous job during its 300 ms wait, so only
        // the last pause in typing reaches the network; any failure empties the results and
        // reports the error.
        searchJob = launchCatchingWithDefaults(
            context = Dispatchers.Main,
            block = {
                if (debounce)
                    delay(300L)
                block()
            },
            onError = {
                loanTeamState.update { emptyList() }
                handleError(it)
            }
        )
    }

    /**
     * Returns nothing once anyone is chosen; otherwise it filters the cached otherContacts, or
     * reads the first stored borrower context, fetches its suggestions and caches both before
     * filtering.
     */
    private suspend fun fetchSearchResults(searchString: String): List<AvatarSource> {
        if (selectedContactIds.isNotEmpty()) return emptyList()

        otherContacts?.let {
            return filterContacts(searchString, it)
        }

        val borrower: ContextAvatarSource =
            BorrowerContextStore.getInstance(getApplication()).borrowerContextFlow.first()
                .toParticipantModel()
        val searchResults = chatNetworkUtils.getSuggestedContactsForAppUser(borrower.contextGuid, borrower.contextType)
        selectedContact = borrower
        otherContacts = searchResults

        return filterContacts(searchString, searchResults)
    }

    /**
     * Drops already chosen people, then keeps entries whose title or subtitle contains the trimmed
     * text, ignoring case; an empty or blank string matches all, and "  ann " matches the title
     * "Joanna".
     */
    private fun filterContacts(searchString: String, searchResults: List<AvatarSource>) =
        searchResults.filterNot { selectedContactIds.contains(it.stableKey) }.filter {
            it.subtitle.contains(searchString.trim(), true) || it.title.contains(
                searchString.trim(),
                true
            )
        }

    /**
     * Splits by isBorrower; the two lists together always hold every input entry exactly once.
     */
    private fun partitionContacts(contacts: List<UserAvatarSource>) {
        primaryContacts = contacts.filter { it.isBorrower }
        otherContacts = contacts.filterNot { it.isBorrower }
    }

    /**
     * A borrower session clears all secondary choices at once; other sessions remove only the
     * matching entry and its id.
     */
    override fun removeSecondaryContact(other: AvatarSource, refreshSearch: Boolean) {
        if (getUserSession().isBorrower()) {
            selectedContactIds.clear()
            secondaryContactsState.update { emptyList() }
        } else {
            selectedContactIds.remove(other.stableKey)
            secondaryContactsState.update {
                secondaryContactsStateView.value.filterNot { it.stableKey == other.stableKey }
            }
        }

        if (refreshSearch)
            searchSecondaryContacts(searchFieldStateView.value.text)
    }

    /**
     * Removing the last primary contact resets the whole picker, and the search then restarts from
     * the cleared field, so it asks the network for contexts again.
     */
    override fun removeContact(borrower: AvatarSource, refreshSearch: Boolean) {
        selectedContactIds.remove(borrower.stableKey)
        contactsState.update { contactsStateView.value.filterNot { it.stableKey == borrower.stableKey } }

        val finished = contactsStateView.value.isEmpty()
        if (finished)
            reset()

        if (refreshSearch || finished)
            searchContacts(textFieldStateView.value.text)
    }

    /**
     * Branch order matters because a borrower is also a UserAvatarSource; a disabled context
     * matches no branch and is ignored.
     */
    override fun selectContact(contact: AvatarSource, onError: () -> Unit) {
        if (contact is ContextAvatarSource && contact.enabled) {
            loadContactsForBorrower(contact, onError)
        } else if (contact is UserAvatarSource && contact.isBorrower) {
            selectPrimaryContact(contact)
        } else if (contact is UserAvatarSource) {
            selectSecondaryContact(contact)
        } else if (contact is TeamAvatarSource) {
            restoreLoanTeam(contact)
        }
    }

    /**
     * Clears both fields and shows the context as the only chosen contact before its people load.
     */
    private fun loadContactsForBorrower(
        borrower: ContextAvatarSource,
        onLoanTeamLoadError: () -> Unit,
    ) {
        textFieldState.update { TextFieldValue() }
        searchFieldState.update { TextFieldValue() }
        contactsState.update { listOf(borrower) }

        launch {
            loanTeamState.update { null }
            val searchResults = chatNetworkUtils.getSuggestedOthersByContext(
                borrower.contextGuid,
                borrower.contextType,
                !borrower.flagged
            ) { handleError(it) }

            // Only an empty but successful response triggers the caller's callback; a null
            // response, presumably a failed call, skips it and falls through to reset.
            if (searchResults != null && searchResults.isEmpty())
                onLoanTeamLoadError()

            if (!searchResults.isNullOrEmpty()) {
                selectedContact = borrower

                // A flagged context selects everyone at once as a single team chip and empties the
                // results; otherwise only the context's user is selected and its borrowers are
                // offered.
                if (borrower.flagged) {
                    partitionContacts(searchResults)
                    selectedContactIds.addAll(searchResults.map { it.user.userGuid })
                    contactsState.update {
                        listOf(
                            TeamAvatarSource(
                                team = searchResults.map { it.user },
                                borrowerName = borrower.displayName,
                                teamGuid = "${borrower.appUserGuid}LoanTeam"
                            )
                        )
                    }
                    loanTeamState.update { emptyList() }
                } else {
                    selectedContactIds.add(borrower.appUserGuid)
                    partitionContacts(searchResults)
                    // An empty filter returns every cached primary contact not yet chosen.
                    loanTeamState.update { filterContacts("", primaryContacts ?: emptyList()) }
                }
                return@launch
            }

            // Reached on failure or on no people, this drops the context and goes back to listing
            // contexts.
            reset()
            searchContacts("")
        }
    }

    /**
     * Clears the field after choosing so the follow-up search shows all remaining candidates.
     */
    private fun selectPrimaryContact(contact: UserAvatarSource) {
        selectedContactIds.add(contact.stableKey)
        contactsState.update { contactsStateView.value + listOf(contact) }
        textFieldState.update { TextFieldValue() }
        searchContacts("")
    }

    private fun selectSecondaryContact(contact: UserAvatarSource) {
        selectedContactIds.add(contact.stableKey)
        secondaryContactsState.update { secondaryContactsStateView.value + listOf(contact) }
        searchFieldState.update { TextFieldValue() }
        searchSecondaryContacts("")
    }

    /**
     * Null means no results yet, either during a network lookup or after reset; an empty list
     * means a finished search with no matches.
     */
    private val loanTeamState = MutableStateFlow<List<AvatarSource>?>(null)
    private val loanTeamStateView = loanTeamState
    override fun searchResults() = loanTeamStateView

    /**
     * A borrower session uses its own context; otherwise cached others are filtered, no
     * coordinator id gives no results, and a coordinator id triggers a lookup whose non-borrowers
     * become the results.
     */
    override fun searchSecondaryContacts(
        searchString: String,
        debounce: Boolean,
        loanCoordinatorId: String?,
        borrowerTeamId: String?,
    ) {
        launchSearchJob(debounce) {
            val cachedContacts = otherContacts
            val result = if (getUserSession().isBorrower()) {
                loanTeamState.update { null }
                fetchSearchResults(searchString)
            } else if (cachedContacts != null) {
                filterContacts(searchString, cachedContacts)
            } else if (loanCoordinatorId == null) {
                emptyList()
            } else {
                loanTeamState.update { null }
                val searchResults = chatNetworkUtils.getSuggestedOthersByContext(
                    loanCoordinatorId,
                    borrowerTeamId ?: ""
                ) { handleError(it) }
                partitionContacts(searchResults ?: emptyList())
                // Cannot be null here because partitionContacts has just assigned it.
                otherContacts
            }

            loanTeamState.update { result }
        }
    }

    /**
     * Marks every team member as chosen; a borrower session keeps the team as one secondary chip,
     * while other sessions spread it into primary and secondary lists.
     */
    private fun restoreLoanTeam(team: TeamAvatarSource) {
        selectedContactIds.addAll(team.team.map { it.userGuid })
        textFieldState.update { TextFieldValue() }
        searchFieldState.update { TextFieldValue() }
        loanTeamState.update { emptyList() }

        if (getUserSession().isBorrower()) {
            secondaryContactsState.update { listOf(team) }
        } else {
            partitionContacts(team.team.map { it.toAvatarState() })
            contactsState.update { primaryContacts ?: emptyList() }
            secondaryContactsState.update { otherContacts ?: emptyList() }
        }
    }

    /**
     * Does nothing when no one is chosen; the ids are copied first, so later selection changes do
     * not alter the request.
     */
    override fun createChannel(
        onChannelCreated: (channel: ChatChannel?) -> Unit,
        onError: (messages: List<String>) -> Unit,
    ) {
        val contactIds = selectedContactIds.toList()
        if (contactIds.isEmpty()) return

        launchCatchingWithDefaults(
            context = Dispatchers.IO,
            block = {
                val selectedBorrower = selectedContact ?: throw NoBorrowerException()

                val response = chatNetworkUtils.createChatChannel(
                    contactIds, selectedBorrower.contextGuid, selectedBorrower.contextType
                )

                val errors = response?.errors
                if (errors != null && errors.isNotEmpty()) {
                    // Server errors go to the caller as text, and no channel callback follows.
                    onError(errors.map { it.toString() })
                    return@launchCatchingWithDefaults
                }
                val channel =
                    response?.channel?.chatChannelFragment?.toChannelInfo()
                onChannelCreated(channel)
            },
            onError = {
                if (it is NoBorrowerException)
                    onError(listOf(getAppContext().getString(R.string.error_msg_app_incomplete_config)))
                else
                    handleError(it)
            }
        )
    }

    override fun selectedIds(): List<String> = selectedContactIds.toList()

    private val textFieldState = MutableStateFlow(TextFieldValue())
    private val textFieldStateView = textFieldState
    /**
     * Stores the filtered value, and searches with debounce only when filterTextState reports a
     * change.
     */
    override fun onContactsTextChanged(newTextField: TextFieldValue) {
        val (changed, textField) =
            filterTextState(textFieldStateView.value, newTextField)

        textFieldState.update { textField }

        if (changed)
            searchContacts(textField.text, true)
    }

    private val searchFieldState = MutableStateFlow(TextFieldValue())
    private val searchFieldStateView = searchFieldState
    override fun onSecondaryTextChanged(newTextField: TextFieldValue) {
        val (changed, textField) =
            filterTextState(searchFieldStateView.value, newTextField)

        searchFieldState.update { textField }

        if (changed)
            searchSecondaryContacts(textField.text, true)
    }

    /**
     * Returns every list, cache, id and field to its starting state; removeContact and
     * loadContactsForBorrower rely on this before searching again.
     */
    override fun reset() {
        selectedContactIds.clear()
        contactsState.update { emptyList() }
        secondaryContactsState.update { emptyList() }
        selectedContact = null
        primaryContacts = null
        otherContacts = null
        loanTeamState.update { null }
        textFieldState.update { TextFieldValue() }
        searchFieldState.update { TextFieldValue() }
    }

    private val contactsStateView = contactsState
    override fun selectedContacts() = contactsStateView


    private val secondaryContactsState = MutableStateFlow<List<AvatarSource>>(emptyList())
    private val secondaryContactsStateView = secondaryContactsState
    override fun selectedSecondaryContacts() = secondaryContactsStateView

    /**
     * Marks a missing selectedContact so createChannel's error handler can tell it apart from
     * other failures.
     */
    private class NoBorrowerException : Exception()
}
