package app.chat

import android.net.Uri
import androidx.compose.ui.text.input.TextFieldValue
import app.chat.channel.AttachmentsUploadProgress
import app.chat.channel.ChatAttachmentNetworkingInfo
import app.chat.channel.ChatChannel
import kotlinx.coroutines.flow.StateFlow

/**
 * What the chat channel screen reads and does (app.chat.ChatViewModel2 implements it): the screen's
 * state, the open channel, the message being typed and its attachments, who is typing, and the
 * actions on the channel and its messages.
 */
interface ChatScreenActions {
    fun getScreenStateFlow(): StateFlow<Any>
    fun getChannelFlow(): StateFlow<ChatChannel?>
    fun getMessageTextFlow(): StateFlow<TextFieldValue>
    fun setMessageText(newTextState: TextFieldValue)
    fun getAttachments(): StateFlow<List<Uri>>
    fun getTypingUsers(): StateFlow<Map<String, AttachmentsUploadProgress>>
    fun openChannel(channelGuid: String)
    fun loadChatUsers(chatUserGuids: List<String>)
    /** A channel opened directly is neither pending nor a retry. */
    fun setChannel(channel: ChatChannel?, isPending: Boolean = false, isRetry: Boolean = false)
    fun addAttachments(attachments: List<Uri>)
    fun removeAttachment(attachment: Uri)
    fun sendMessage()
    fun fetchChannelInfo(muted: Boolean)
    fun refreshChannel(markUnread: Boolean, refreshNow: Boolean, silentErrors: Boolean, retry: Boolean)
    fun resendMessage(messageGuid: String)
    fun getRequestHeaders(): ChatAttachmentNetworkingInfo
    fun isAttachmentsAllowed(): Boolean
    fun isChatMuted(): Boolean
}
