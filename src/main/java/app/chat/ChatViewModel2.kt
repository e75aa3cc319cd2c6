/*
 * Backs the chat screen by holding its state as state flows: the selected channel, a paged message
 * source for it, the draft text field, pending attachment URIs and per-channel upload progress.
 * Creation injects the dependencies and opens the webhook stream; each incoming message may post a
 * notification, depending on the current navigation route and selected channel, and is then handed
 * to the repository. Selecting a channel through setChannel swaps the paged source, clears
 * attachments and can save and restore drafts. Sending writes the message locally first, clears
 * the input, then uploads and reports progress into the typing map.
 */
package app.chat

import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.paging.cachedIn
import app.chat.channel.AttachmentType
import app.chat.channel.AttachmentsUploadProgress
import app.chat.channel.ChatAttachment
import app.chat.channel.ChatAttachmentNetworkingInfo
import app.chat.channel.ChatChannel
import app.chat.channel.ChatChannelMessage
import app.chat.channel.ChatMessageDetails
import app.chat.channel.ChatRemoteMediator
import app.chat.navigation.ChatRoute
import app.nexus.settings.SessionPrefs
import app.session2.EnvironmentManager
import app.util.DateFormats
import app.util.launchCatchingWithDefaults
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.data.ChatReceivedMessage
import com.ralmetia.chat.utils.ChatNetworkUtils
import com.ralmetia.chat.utils.ChatNotificationUtils
import com.ralmetia.chat.utils.ChatRepository
import com.ralmetia.chat.utils.ChatServiceProvider
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChatViewModel2(app: Application) : SNBaseViewModel(app), ChatScreenActions, NavController.OnDestinationChangedListener {

    @Inject
    lateinit var chatRepo: ChatRepository

    @Inject
    lateinit var chatNotificationUtils: ChatNotificationUtils

    @Inject
    lateinit var sessionStorage: SessionPrefs

    @Inject
    lateinit var envCache: EnvironmentManager

    /**
     * Route last reported by the navigation listener; shouldShowNotification compares it with the
     * channel route.
     */
    private var currentDestination: String? = null
    /**
     * Holds the isRetry flag of the previous setChannel call, so a pending selection forces a
     * draft swap only when the call before it was not a retry.
     */
    private var wasPending = false

    /**
     * Set after a refreshNow refresh succeeds, so the next non-immediate refreshChannel call is
     * consumed instead of hitting the repository again.
     */
    private var skipNextRefresh = false

    @Inject
    lateinit var chatNetworkUtils: ChatNetworkUtils

    private val selectedChannelState = MutableStateFlow<ChatChannel?>(null)
    private val selectedChannel: StateFlow<ChatChannel?> = selectedChannelState

    /**
     * Typed as Any because it starts with the pager from ChatRemoteMediator and is later replaced
     * by the repository's per-channel flow.
     */
    private val screenState = MutableStateFlow<Any>(ChatRemoteMediator.createPager())
    private val screenStateFlow: StateFlow<Any> = screenState

    private val messageTextState = MutableStateFlow(TextFieldValue())
    private val messageTextFlow: StateFlow<TextFieldValue> = messageTextState

    private val attachmentsState = MutableStateFlow<List<Uri>>(emptyList())
    private val attachmentsFlow: StateFlow<List<Uri>> = attachmentsState

    /**
     * Keyed by channel guid; an entry exists only while its numAttachments is at least 1.
     */
    private val typingUsersState = MutableStateFlow<Map<String, AttachmentsUploadProgress>>(emptyMap())
    private val typingUsersFlow: StateFlow<Map<String, AttachmentsUploadProgress>> = typingUsersState

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, bundle: Bundle?) {
        currentDestination = destination.route
    }

    override fun getScreenStateFlow(): StateFlow<Any> {
        return screenStateFlow
    }

    override fun getChannelFlow(): StateFlow<ChatChannel?> {
        return selectedChannel
    }

    override fun getMessageTextFlow(): StateFlow<TextFieldValue> {
        return messageTextFlow
    }

    override fun setMessageText(newTextState: TextFieldValue) {
        messageTextState.update { _ -> newTextState }
    }

    override fun getAttachments(): StateFlow<List<Uri>> {
        return attachmentsFlow
    }

    override fun getTypingUsers(): StateFlow<Map<String, AttachmentsUploadProgress>> {
        return typingUsersFlow
    }

    private fun observeChannel(channelGuid: String?) {
        // cachedIn ties the paging cache to viewModelScope, so collectors share one cache for the
        // model's lifetime and it is not rebuilt on recomposition.
        screenState.update { chatRepo.getChannelMessagesFlow(channelGuid).cachedIn(viewModelScope) }
    }

    init {
        // Injection has to run before loadChatState, which reads the lateinit sessionStorage and
        // chatNetworkUtils and would throw if they were unset.
        GlobalApplication.appComponent.inject(this)
        loadChatState()
    }

    override fun openChannel(channelGuid: String) {
        launch(Dispatchers.IO) {
            // The channel may be null after a reported error; setChannel then clears the selection
            // unless none is selected.
            val channel = chatRepo.getChatChannel(channelGuid) { reportError(it) }
            setChannel(channel)
        }
    }

    override fun loadChatUsers(chatUserGuids: List<String>) {
        launchCatchingWithDefaults(
            context = Dispatchers.IO,
            block = {
                val channelDetails = chatNetworkUtils.getChannelByChatUserGuids(chatUserGuids)
                setChannel(channelDetails, isPending = false)
            },
            onError = { onFailureRefresh(it) }
        )
    }

    override fun setChannel(channel: ChatChannel?, isPending: Boolean, isRetry: Boolean) {
        // Example: isPending true after a call with isRetry false gives true; a second pending
        // call right after a retry gives false.
        val forceRefresh = isPending && !wasPending
        // Updated before the same-channel check, so even an ignored call changes the next call's
        // outcome.
        wasPending = isRetry
        val newChannelGuid = channel?.details?.channelGuid
        val currentChannelGuid = selectedChannel.value?.details?.channelGuid
        // Also returns when both guids are null, so clearing an empty selection does nothing.
        if (newChannelGuid == currentChannelGuid) return
        skipNextRefresh = false
        val oldChannelGuid = selectedChannel.value?.details?.channelGuid
        // Captured before the selection changes, because the coroutine below may overwrite the
        // text field with the new channel's draft.
        val oldDraft = messageTextFlow.value.text
        selectedChannelState.update { channel }

        // Clear attachments on channel update.
        launch {
            attachmentsState.update { emptyList() }
            if (!forceRefresh) {
                return@launch
            }
            // Restore the stored draft of the newly selected channel, cursor at the end.
            messageTextState.update {
                val draft = chatRepo.getMessageDraft(selectedChannel.value?.details?.channelGuid)
                // TextFieldValue clamps the selection to the text length, so Int.MAX_VALUE places
                // the cursor after the last character.
                TextFieldValue(draft, TextRange(Int.MAX_VALUE))
            }
        }
        // The old draft is stored only when a draft swap is forced and a channel was selected
        // before.
        if (forceRefresh && oldChannelGuid != null) {
            chatRepo.saveMessageDraft(oldDraft, oldChannelGuid)
        }
        observeChannel(channel?.details?.channelGuid)
    }

    override fun addAttachments(attachments: List<Uri>) {
        launchCatchingWithDefaults(
            context = Dispatchers.Default,
            block = {
                // Skip attachments that are already added.
                val newAttachments = attachments.filterNot { it in getAttachments().value }
                attachmentsState.update { currentAttachments ->
                    // Limit to 10 attachments.
                    val maxAvailable = 10 - currentAttachments.size
                    val maxToAdd = min(maxAvailable, newAttachments.size)

                    currentAttachments + newAttachments.subList(0, maxToAdd)
                }
            },
            onError = { ignoreError(it) }
        )
    }

    override fun removeAttachment(attachment: Uri) {
        attachmentsState.update {
            // Removes every entry equal to the URI, not just the first.
            it.filterNot { it == attachment }
        }
    }

    override fun sendMessage() {
        // Sending without a selected channel does nothing and leaves the text and attachments in
        // place.
        val channel = selectedChannel.value ?: return
        val channelGuid = channel.details.channelGuid
        val messageText = messageTextFlow.value.text
        val messageDetails = ChatMessageDetails(
            channelGuid = channelGuid,
            fromMe = true,
            text = messageText.trim(),
            date = DateFormats.offsetFromNow(seconds = 5),
            delivered = false
        )
        val attachments = attachmentsFlow.value
        // Every attachment is marked STREAM with its URI as fileUrl; the MIME type comes from the
        // content resolver and may be null.
        val chatAttachments = attachments.map {
            ChatAttachment(
                parentMessageGuid = messageDetails.messageGuid,
                attachmentType = AttachmentType.STREAM.value,
                fileUrl = it.toString(),
                fileType = getAppContext().contentResolver.getType(it)
            )
        }
        val message = ChatChannelMessage(
            details = messageDetails,
            attachments = chatAttachments
        )
        // Stored locally before the input is cleared and the upload starts, so the message appears
        // at once with delivered = false.
        chatRepo.addMessageToDB(message)

        // Only the text is reset; the selection and composition carry over from the previous
        // value.
        messageTextState.update { messageTextFlow.value.copy(text = "") }
        attachmentsState.update { emptyList() }

        chatRepo.sendMessage(message,
            onWebhookFailure = { reloadAfterSend() },
            updateAttachmentProgress = { progress, size ->
                onSendProgress(message, progress, size)
            },
            onError = { onSendFailure(it) }
        )
    }

    override fun fetchChannelInfo(muted: Boolean) {
        val selectedChannelGuid = selectedChannel.value?.details?.channelGuid
        launch(Dispatchers.Default) {
            // With no channel selected no setting is written and the state is left unchanged; a
            // returned setting is copied into whichever channel is selected when the call
            // finishes.
            val localSettings = if (selectedChannelGuid != null) chatRepo.updateChannelMuteSetting(
                selectedChannelGuid,
                muted
            ) else null
            if (localSettings != null) {
                selectedChannelState.update {
                    it?.copy(localSettings = localSettings)
                }
            }
        }
    }

    fun saveDraft() {
        val selectedChannelGuid = getChannelFlow().value?.details?.channelGuid
        // Does nothing when no channel is selected.
        selectedChannelGuid?.let {
            chatRepo.saveMessageDraft(messageTextFlow.value.text, it)
        }
    }

    override fun refreshChannel(markUnread: Boolean, refreshNow: Boolean, silentErrors: Boolean, retry: Boolean) {
        val selectedChannelGuid = selectedChannel.value?.details?.channelGuid
        if (selectedChannelGuid != null) {
            // Example: a refreshNow call succeeds and sets the flag; the next call with refreshNow
            // false just resets it and returns.
            if (!refreshNow && skipNextRefresh) {
                skipNextRefresh = false
                return
            }

            launch(Dispatchers.Default) {
                val channelDetails = chatRepo.markChannelAsUnread(
                    channelGuid = selectedChannelGuid,
                    markAsUnread = markUnread,
                    onError = {
                        if (!silentErrors) {
                            reportError(it)
                        }
                    }
                )
                if (channelDetails != null) {
                    selectedChannelState.update {
                        it?.copy(details = channelDetails)
                    }
                    // A successful non-immediate refresh clears the flag again.
                    skipNextRefresh = refreshNow

                    // The channel's notification is cancelled only when it was marked read.
                    if (!markUnread) {
                        chatNotificationUtils.cancelNotification(channelDetails.channelId)
                    }
                }
            }
        } else if (!retry) {
            // Retries only once: the second call passes retry = true, so if no channel is selected
            // after the 500 ms wait it stops.
            launch(Dispatchers.Default) {
                // Attempt to refresh again later.
                delay(500L)
                refreshChannel(markUnread, refreshNow, silentErrors, retry = true)
            }
        }
    }

    private fun loadChatState() {
        launchCatchingWithDefaults(
            context = Dispatchers.IO,
            block = {
                val token = sessionStorage.getSessionString("token")
                chatNetworkUtils.startChatWebhook(token) { msg ->
                    if (shouldShowNotification(msg)) {
                        chatNotificationUtils.postNotification(msg.toMessage())
                    }
                    chatRepo.onMessageReceived(msg)
                }
            },
            onError = { onLoadFailure(it) }
        )
    }

    override fun resendMessage(messageGuid: String) {
        chatRepo.resendMessage(messageGuid,
            onWebhookFailure = {
                reloadChatState()
            },
            updateAttachmentProgress = { channelGuid, progress, size ->
                onTypingProgress(channelGuid, progress, size)
            }, onError = {
                onFailure(it)
            }
        )
    }

    override fun getRequestHeaders(): ChatAttachmentNetworkingInfo {
        return ChatAttachmentNetworkingInfo(
            baseUrl = envCache.getEnvName(),
            headers = mapOf("Authorization" to "Token token=${sessionStorage.getSessionString("token")}")
        )
    }

    override fun isAttachmentsAllowed(): Boolean =
        getUserPermissions().hasPermission("allow_sending_attachments")

    /**
     * True only when the user has the mute_chat_channels permission.
     */
    override fun isChatMuted(): Boolean =
        getUserPermissions().hasPermission("mute_chat_channels")

    private fun onLoadFailure(e: Exception) {
        handleError(e)
    }

    private fun reloadChatState() {
        loadChatState()
    }

    private fun reloadAfterSend() {
        loadChatState()
    }

    private fun reportError(e: Throwable) {
        handleError(e)
    }

    /**
     * Swallows errors from addAttachments without reporting them.
     */
    private fun ignoreError(it: Exception) {

    }

    private fun onFailure(e: Exception) {
        handleError(e)
    }

    private fun onFailureRefresh(e: Exception) {
        // A failed lookup by user guids clears the selected channel.
        setChannel(null)
    }

    private fun onTypingProgress(channelGuid: String?, total: Float, size: Int) {
        updateTypingProgress(channelGuid, total, size)
    }

    private fun onSendProgress(message: ChatChannelMessage, progress: Float, size: Int) {
        updateTypingProgress(message.details.channelGuid, progress, size)
    }

    private fun onSendFailure(e: Exception) {
        handleError(e)
    }

    /**
     * Example: an unseen, non-system message while another route is shown returns true; on the
     * channel route it returns true only if it belongs to a different channel than the selected
     * one.
     */
    private suspend fun shouldShowNotification(message: ChatReceivedMessage): Boolean {
        // Message already stored locally.
        if (chatRepo.getChatChannelMessage(message.payload.message_guid) != null) {
            return false
        }
        else if (message.payload.is_system_message) {
            return false
        }
        // User navigated away from the channel screen.
        else if (currentDestination != ChatRoute.ChannelRoute.route) {
            return true
        }
        // User is viewing a different channel.
        return message.payload.channel_guid != selectedChannel.value?.details?.channelGuid
    }

    private fun updateTypingProgress(
        channelGuid: String?,
        progress: Float,
        size: Int
    ) {
        if (channelGuid == null) {
            return
        }
        typingUsersState.update {
            it.toMutableMap().apply {
                // Both fields accumulate: size is added to numAttachments and progress to
                // numUploaded.
                val currentProgress = getOrDefault(channelGuid, AttachmentsUploadProgress())
                val newProgress = currentProgress.copy(
                    numAttachments = currentProgress.numAttachments + size,
                    numUploaded = currentProgress.numUploaded + progress,
                )
                // Example: an entry with numAttachments 2 updated with size -2 drops to 0 and is
                // removed from the map.
                if (newProgress.numAttachments < 1) {
                    remove(channelGuid)
                } else {
                    set(channelGuid, newProgress)
                }
            }
        }
    }

    fun refreshChatService() {
        // Only disconnects the service; nothing here reconnects it.
        ChatServiceProvider.disconnect()
    }
}
