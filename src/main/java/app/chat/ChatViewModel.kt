/*
 * Backs a chat channel screen: it exposes the paged channel list, the unread count, the input
 * text, focus state and the disclaimer flag as flows. Dependencies are injected in the first init
 * block, so the property initializers and the second init block after it can use chatRepo and
 * sessionStorage. Text edits go through onTextChanged, which may start a debounced search. The
 * search swaps the flow held in messages between the cached full list and a search result.
 * Focusing the input restores the full list, and leaving it clears the text.
 */
package app.chat

import android.app.Application
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.chat.channel.ChannelPagingFlows
import app.chat.channel.ChatChannel
import app.messages2.MessageRepository
import app.nexus.settings.SessionPrefs
import app.forms3.filterTextState
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.utils.ChatRepository
import com.ralmetia.core.controllers.SNBaseViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ChatViewModel(app: Application) : SNBaseViewModel(app), ChatViewContract {

    @Inject
    lateinit var analytics: MessageRepository

    private val textStateMutable = MutableStateFlow<TextFieldValue>(
            TextFieldValue()
    )

    override val textState: StateFlow<TextFieldValue> = textStateMutable
    /**
     * Starts as true but is overwritten in the second init block once sessionStorage is injected.
     */
    private val disclaimerMutable = MutableStateFlow(true)
    private val disclaimerViewedFlow: StateFlow<Boolean> = disclaimerMutable

    @Inject
    lateinit var chatRepo: ChatRepository

    @Inject
    lateinit var sessionStorage: SessionPrefs

    init {
        // Must run before the initializers below, because they read the lateinit fields and would
        // throw if those were still unset.
        GlobalApplication.component.inject(this)
    }

    /**
     * Cached in viewModelScope, so every collector and every reset to the full list shares one
     * paging stream.
     */
    private val chatMessagesFlow = chatRepo.getChannelsPagingFlow().cachedIn(viewModelScope)

    init {
        disclaimerMutable.value = sessionStorage.containsKey(Constants.HAS_VIEWED_CHAT_DISCLAIMER)
    }

    private val unreadCountFlow = chatRepo.getUnreadCountFlow()

    /**
     * Holds the latest debounced search so that a newer keystroke can cancel it.
     */
    private var sendJob: Job = SupervisorJob()

    /**
     * Typing "a" and then "ab" within 300 ms cancels the first job during its delay, so only the
     * "ab" search replaces messages.
     */
    private fun sendMessage(message: String) {

        if (sendJob.isActive) {
            sendJob.cancel()
        }
        sendJob = launch {
            try {
                // Debounce the search input
                delay(300L)
                // A blank query falls back to the shared cached list instead of searching for an
                // empty string.
                messages.value = if (message.isBlank()) {
                    chatMessagesFlow
                } else {
                    chatRepo.searchChannels(message).cachedIn(viewModelScope)
                }

            } catch (exception: CancellationException) {
                // No-op
            } catch (exception: Exception) {
                handleError(exception)
            }
        }
    }

    private val focusedMutable = MutableStateFlow(false)
    private val focused: StateFlow<Boolean> = focusedMutable

    /**
     * Starts with an empty paging flow until focus or a search assigns a real one.
     */
    private val messages = MutableStateFlow(ChannelPagingFlows.empty())
    override val messagesFlow: StateFlow<Flow<PagingData<ChatChannel>>> = messages

    override fun acceptDisclaimer() {
        disclaimerMutable.value = true
        // Persisted so the next containsKey check in init reports the disclaimer as viewed.
        sessionStorage.putBoolean(Constants.HAS_VIEWED_CHAT_DISCLAIMER, true)
    }

    override fun setInputFocused(inputFocused: Boolean) {
        focusedMutable.value = inputFocused
        if (inputFocused) {
            // Gaining focus always shows the full list, replacing any earlier search result.
            messages.value = chatMessagesFlow
        } else {
            // The text is cleared directly on the flow, so no search is started for the emptied
            // field.
            textStateMutable.value = textStateMutable.value.copy(text = "")
        }
    }

    override val disclaimerViewed: StateFlow<Boolean>
        get() = disclaimerViewedFlow

    override val chatMessagesFlow_: Flow<PagingData<ChatChannel>>
        get() = chatMessagesFlow

    override val channelsFlow: Flow<Int>
        get() = unreadCountFlow

    override val isMuteEnabled: Boolean
        get() = userPermissions.hasPermission("mute_chat_channels")

    /**
     * Errors from markAllChannelsAsRead are routed to handleError.
     */
    override fun loadChannels() {
        chatRepo.markAllChannelsAsRead(
                onError = { exception ->
                    handleError(exception)
                }
        )
    }

    override fun onTextChanged(newTextState: TextFieldValue) {
        // The pair's second element becomes the new text, and its first element decides whether a
        // search runs.
        val res = filterTextState(textState.value, newTextState)
        textStateMutable.value = res.second
        if (res.first) {
            sendMessage(textStateMutable.value.text)
        }
    }


    private object Constants {
        const val HAS_VIEWED_CHAT_DISCLAIMER = "hasViewedChatDisclaimer"
    }
}
