package app.chat

import androidx.compose.ui.text.input.TextFieldValue
import androidx.paging.PagingData
import app.chat.channel.ChatChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the channel list screen reads from and tells its view model (ChatViewModel): the search
 * text, the paged channels, the unread count and the chat disclaimer.
 */
interface ChatViewContract {

    val textState: StateFlow<TextFieldValue>

    /**
     * The channels shown: the full list while the search input has focus, else the last search.
     */
    val messagesFlow: StateFlow<Flow<PagingData<ChatChannel>>>

    val disclaimerViewed: StateFlow<Boolean>

    val chatMessagesFlow_: Flow<PagingData<ChatChannel>>

    /**
     * Count of unread channels.
     */
    val channelsFlow: Flow<Int>

    val isMuteEnabled: Boolean

    fun acceptDisclaimer()

    fun setInputFocused(inputFocused: Boolean)

    fun loadChannels()

    fun onTextChanged(newTextState: TextFieldValue)
}
