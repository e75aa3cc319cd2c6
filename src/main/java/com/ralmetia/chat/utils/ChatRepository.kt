/*
 * Keeps the local Room chat database in step with the server. Reads try the DAO first and fall
 * back to GraphQL queries. Writes from sending, receiving, drafts and read or mute changes go
 * through withTransaction. The fire-and-forget methods launch on the application scope via
 * launchCatchingWithDefaults and report failures through an onError callback instead of throwing.
 * Most suspend methods switch to the IO dispatcher themselves. Sending runs in a fixed order:
 * attachment upload, socket send, a direct server send as fallback, and a final channel refresh;
 * attachment progress is reported as deltas that are later subtracted back out.
 */
package com.ralmetia.chat.utils

import android.app.Application
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.room.withTransaction
import app.chat.channel.ChatChannel
import app.chat.channel.ChatChannelDetails
import app.chat.channel.ChatChannelLocalSettings
import app.chat.channel.ChatChannelMessage
import app.chat.channel.ChatMessagePagingSource
import app.chat.channel.ChatMessagePagingSource2
import app.chat.channel.ChatMessageRemoteMediator
import app.chat.channel.ChatRemoteMediator
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.data.ChatDatabase
import com.ralmetia.chat.data.ChatReceivedMessage
import app.graphql.GetChannelByGuidQuery
import app.graphql.MarkAllAsReadMutation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import app.api.ServiceProvider
import app.util.launchCatchingWithDefaults
import app.util.formatWithFallbackParsers
import app.util.now
import app.graphql.CreateOrUpdateChatChannelReadMutation
import com.apollographql.apollo3.api.Optional
import kotlin.jvm.internal.Ref
import java.util.Date

class ChatRepository(
    internal val chatDB: ChatDatabase,
    private val snServiceProvider: ServiceProvider,
    private val chatNetworkUtils: ChatNetworkUtils,
    internal val app: Application,
) {
    companion object {
        /**
         * Page size for the channel list and the per-channel message pager; searchPageSize below
         * applies only to searchChannels.
         */
        private const val pageSize = 50
        private const val searchPageSize = 50
    }

    /**
     * Fetched once from chatDB; every DAO call in this class goes through this instance.
     */
    internal val chatDao = chatDB.chatDao()
    /**
     * The cast throws ClassCastException if app is not a GlobalApplication; every
     * launchCatchingWithDefaults call here runs on this scope, not on the caller's.
     */
    private val scope = (app as GlobalApplication).applicationScope

    // ---- Saving Drafts ----
    fun saveMessageDraft(draftText: String, channelGuid: String) {
        // Returns at once and writes in the background; onError is empty, so a failed draft write
        // is silently dropped and the caller cannot tell.
        scope.launchCatchingWithDefaults(
            context = Dispatchers.IO,
            block = {
                chatDB.withTransaction {
                    saveDraftWork(this@ChatRepository, channelGuid, draftText)
                }
            },
            onError = {},
        )
    }

    // ---- Sending Messages ----
    fun sendMessage(
        message: ChatChannelMessage,
        onWebhookFailure: () -> Unit = { },
        updateAttachmentProgress: (progress: Float, index: Int) -> Unit = { _, _ -> },
        onError: (Exception) -> Unit = { },
    ) {
        // Held outside the coroutine so that a failure after upload makes onError store the
        // message with its uploaded attachments, not the caller's original.
        var mutableMessage = message
        // Captured before upload so every reset subtracts the same count that upload added: for 3
        // attachments a failure reports (-3.0, -3).
        val pendingUploadCount = message.attachments.size
        scope.launchCatchingWithDefaults(
            context = Dispatchers.IO,
            block = {
                mutableMessage = uploadAttachmentsForMessage(mutableMessage, updateAttachmentProgress, onError)
                sendMessageCoroutine(
                    Ref.ObjectRef<ChatChannelMessage>().apply { element = mutableMessage },
                    onError,
                    updateAttachmentProgress,
                    pendingUploadCount,
                    onWebhookFailure
                )
            },
            onError = { error ->
                // Reset the upload progress and keep the unsent message stored
                updateAttachmentProgress(-pendingUploadCount.toFloat(), -pendingUploadCount)
                storeMessage(mutableMessage)
                onError(error)
            },
        )
    }

    /**
     * Does nothing if no message has this guid. The stored message's channel guid adapts the
     * three-argument progress callback to sendMessage's two-argument one.
     */
    fun resendMessage(
        messageGuid: String,
        onWebhookFailure: () -> Unit = { },
        updateAttachmentProgress: (channelGuid: String, progress: Float, index: Int) -> Unit = { _, _, _ -> },
        onError: (Exception) -> Unit = { },
    ) {
        scope.launchCatchingWithDefaults(
            context = Dispatchers.IO,
            block = {
                val message = chatDao.getMessage(messageGuid)
                if (message != null) {
                    // Reset the message state before sending it again
                    val resentMessage = message.copy(
                        details = message.details.copy(failed = false, delivered = false)
                    )
                    // addMessageToDB launches its own coroutine, so this write of the reset flags
                    // is not awaited and runs concurrently with the send started below.
                    addMessageToDB(resentMessage)
                    sendMessage(
                        resentMessage,
                        onWebhookFailure,
                        { progress, index ->
                            updateAttachmentProgress(message.details.channelGuid, progress, index)
                        },
                        onError,
                    )
                }
            },
            onError = { error -> onError(error) },
        )
    }

    /**
     * Writes the message, then updates the channel row. unread becomes true only for messages not
     * from me, and updatedAt falls back to now() when the message has no date. If no channel can
     * be found, only the message is written.
     */
    fun addMessageToDB(
        message: ChatChannelMessage,
        channelPreviewText: String = message.details.text,
        onError: (Exception) -> Unit = { },
    ) {
        scope.launchCatchingWithDefaults(
            context = Dispatchers.IO,
            block = {
                // Save message to db
                chatDB.withTransaction {
                    addMessageToDbWork(this@ChatRepository, message)
                }

                // Update the channel in the chat with the latest message information
                val channel = getChatChannel(channelGuid = message.details.channelGuid)
                val recipient = channel?.details
                if (recipient != null) { // Update the Updated at and other parts as needed
                    val updatedChannel = recipient.copy(
                        unread = !message.details.fromMe,
                        previewText = channelPreviewText,
                        updatedAt = message.details.date ?: now()
                    )
                    chatDao.insertChannels(listOf(updatedChannel))
                }
            },
            onError = { error -> onError(error) }
        )
    }

    // ---- Updating Channels ----

    suspend fun updateChannelMuteSetting(
        channelGuid: String,
        isMuted: Boolean,
        onError: (Exception) -> Unit = {},
    ): ChatChannelLocalSettings? {
        // Returns the settings that were written, or null when the channel is unknown or the
        // transaction throws; in the throwing case onError runs first.
        return withContext(Dispatchers.IO) {
            try {
                chatDB.withTransaction {
                    updateChannelMuteCoroutine(channelGuid, isMuted)
                }
            } catch (e: Exception) {
                onError(e)
                null
            }
        }
    }

    /**
     * Delegates to updateChannelReadStatusCoroutine on IO. A null result means server errors, a
     * channel missing locally, or an exception already passed to onError.
     */
    suspend fun markChannelAsUnread(
        channelGuid: String,
        markAsUnread: Boolean,
        onError: (Exception) -> Unit = {},
    ): ChatChannelDetails? = withContext(Dispatchers.IO) {
        updateChannelReadStatusCoroutine(
            markAsUnread,
            channelGuid,
            onError
        )
    }

    // ---- Clearing chat history ----

    suspend fun clearChatData(
        retryCount: Int = 0,
        onError: (Exception) -> Unit = {}
    ) {
        // Runs on the caller's dispatcher with no transaction, so a failure partway leaves the
        // earlier tables already emptied; each retry starts again from the messages.
        try {
            chatDao.deleteAllMessages()
            chatDao.deleteAllChannels()
            chatDao.deleteAllUsers()
            chatDao.deleteAllChannelUserCrossRefs()
        } catch (e: Exception) {
            // Retries at once with no delay. retryCount 0 fails, then 1, 2 and 3 are tried, so
            // four attempts run before onError receives the last exception.
            if (retryCount < 3) {
                clearChatData(retryCount + 1, onError)
            } else {
                onError(e)
            }
        }
    }

    // ---- Paging ----

    @OptIn(ExperimentalPagingApi::class)
    fun getChannelsPagingFlow(): Flow<PagingData<ChatChannel>> {
        // The DAO's observeChannels source serves pages from the database, and Paging calls
        // ChatMessageRemoteMediator when it needs more data.
        return Pager(
            config = PagingConfig(pageSize = pageSize),
            remoteMediator = ChatMessageRemoteMediator(chatDB, snServiceProvider),
            pagingSourceFactory = { chatDao.observeChannels() },
        ).flow
    }

    /**
     * Paging calls the factory for every new source, so each refresh builds a fresh
     * ChatMessagePagingSource with the same searchText. With no remote mediator, results are not
     * loaded through the database.
     */
    fun searchChannels(searchText: String? = null): Flow<PagingData<ChatChannel>> {
        // No remote mediator for search
        return Pager(
            config = PagingConfig(pageSize = searchPageSize),
            pagingSourceFactory = {
                ChatMessagePagingSource(searchText, chatDao, snServiceProvider)
            }
        ).flow
    }


    fun getUnreadCountFlow(): Flow<Int> {
        return chatDao.getUnreadChannelCount()
    }

    // Read All Channels
    fun markAllChannelsAsRead(onError: (Exception) -> Unit = {}) {
        // The local update runs only when success is exactly true. Null data or a false success
        // leaves the database unchanged without raising anything; only thrown exceptions reach
        // onError.
        scope.launchCatchingWithDefaults(
            context = Dispatchers.IO,
            block = {
                val mutation = snServiceProvider.apolloClient.mutation(MarkAllAsReadMutation())
                val response = mutation.execute()
                if (response.data?.markAllAsRead?.success == true) {
                    chatDB.withTransaction {
                        markAllReadWork(this@ChatRepository)
                    }
                }
            },
            onError = { error -> onError(error) }
        )
    }

    // ---- Fetching ----
    suspend fun getChatChannel(
        channelGuid: String?,
        onError: (Exception) -> Unit = {},
    ): ChatChannel? {
        // A null guid returns null without touching the database or calling onError.
        if (channelGuid == null) return null

        return withContext(Dispatchers.IO) {
            try {
                // A stored channel is returned as is, even if the server copy has changed; only a
                // miss triggers GetChannelByGuidQuery.
                val channelFromDb = chatDao.getChannel(channelGuid)
                if (channelFromDb != null) return@withContext channelFromDb

                val channelDTO = snServiceProvider
                    .apolloClient
                    .query(GetChannelByGuidQuery(channelGuid))
                    .execute()
                    .data
                    ?.channel
                    ?.chatChannelFragment

                val channel = channelDTO?.let { it.toChannelInfo() }
                if (channel != null) {
                    // The fetched channel goes through loadChannelWork in a transaction before it
                    // is returned; if that throws, the catch reports it and the caller gets null.
                    chatDB.withTransaction {
                        loadChannelWork(
                            this@ChatRepository,
                            channel
                        )
                    }
                    return@withContext channel
                }
            } catch (e: Exception) {
                onError(e)
            }
            // Reached when the query yields no channel, or after an exception was reported through
            // onError.
            null
        }
    }

    suspend fun getChatChannelMessage(
        channelGuid: String?,
        onError: (Exception) -> Unit = {}
    ): ChatChannelMessage? {
        if (channelGuid == null) return null

        return withContext(Dispatchers.IO) {
            try {
                // The value is passed to chatDao.getMessage, the same lookup resendMessage makes
                // with a message guid. There is no server fallback, so a miss gives null.
                val messageFromDb = chatDao.getMessage(channelGuid)
                if (messageFromDb != null) return@withContext messageFromDb
            } catch (e: Exception) {
                onError(e)
            }
            null
        }
    }

    suspend fun getMessageDraft(channelGuid: String?): String {
        // Null or blank guids give an empty string. So do a missing draft and any exception, which
        // is swallowed, so these cases look the same as an empty draft.
        if (channelGuid.isNullOrBlank()) return ""

        return withContext(Dispatchers.IO) {
            try {
                val message = chatDao.getDraftMessage(channelGuid)
                message?.details?.text ?: ""
            } catch (e: Exception) {
                ""
            }
        }
    }

    @OptIn(ExperimentalPagingApi::class)
    fun getChannelMessagesFlow(channelGuid: String?): Flow<PagingData<ChatChannelMessage>> {
        if (channelGuid == null) {
            // With no guid, the pager comes from ChatRemoteMediator.createPager instead of the
            // database.
            return ChatRemoteMediator.createPager()
        }

        // Messages are read from the DAO's observeMessages source for this channel, with
        // ChatMessagePagingSource2 as the remote mediator for further pages.
        return Pager(
            config = PagingConfig(pageSize = pageSize),
            remoteMediator = ChatMessagePagingSource2(channelGuid, chatDB, snServiceProvider),
            pagingSourceFactory = { chatDao.observeMessages(channelGuid) }
        ).flow
    }


    // ---- Message Receiving ----
    fun storeMessage(message: ChatChannelMessage, onError: (Exception) -> Unit = { }) {
        // Hands the message to markMessageFailedWork without a withTransaction wrapper.
        // sendMessage's error path and sendMessageCoroutine's fallbacks use this to keep an unsent
        // message.
        scope.launchCatchingWithDefaults(
            context = Dispatchers.IO,
            block = {
                markMessageFailedWork(this@ChatRepository, message)
            }, onError = { error -> onError(error) }
        )
    }

    fun receiveMessage(
        dbMessage: ChatChannelMessage,
        previewText: String = dbMessage.details.text,
        onError: (Exception) -> Unit = { }
    ) {
        scope.launchCatchingWithDefaults(
            context = Dispatchers.IO,
            block = {
                val channel = getChatChannel(dbMessage.details.channelGuid)
                chatDB.withTransaction {
                    receiveMessageWork(
                        this@ChatRepository,
                        dbMessage,
                        channel,
                        previewText
                    )
                }
            },
            onError = { error -> onError(error) }
        )
    }

    /**
     * The channel preview uses the payload's preview_text rather than the message text. Errors are
     * dropped because receiveMessage's default onError is empty.
     */
    fun onMessageReceived(receivedMessage: ChatReceivedMessage) {
        receiveMessage(
            receivedMessage.toMessage(),
            receivedMessage.payload.preview_text,
        )
    }

    // ---- Private Helpers ----

    private fun scheduleDelayedResend(messageGuid: String, delayTime: Long = 10000L) {
        scope.launchCatchingWithDefaults(
            context = Dispatchers.Default,
            block = {
                delay(delayTime)
                val usedRepository = this@ChatRepository
                failMessageInDbWork(usedRepository, messageGuid)
            },
            onError = { }
        )
    }

    /** Fetches the channel again and stores it, so its preview and date follow a sent message. */
    private suspend fun refreshChannel(channelGuid: String) {
        try {
            // A response without a channel returns early, so the stored channel is left unchanged.
            val channel = snServiceProvider.apolloClient.query(GetChannelByGuidQuery(channelGuid)).execute()
                .data?.channel?.chatChannelFragment?.toChannelInfo(chatDao) ?: return
            chatDB.withTransaction { loadChannelWork(this@ChatRepository, channel) }
        } catch (e: Exception) {
            // The message is already sent; a failed refresh leaves the stored channel as it was.
        }
    }

    /**
     * Progress is reported as deltas: the first call adds one segment per attachment plus 0.05,
     * and each upload callback adds its progress with no new segment. Uploads run one after
     * another inside map. If uploadAttachment throws, the exception leaves map and reaches
     * sendMessage's onError.
     */
    private suspend fun uploadAttachmentsForMessage(
        message: ChatChannelMessage,
        updateAttachmentProgress: (progress: Float, currentIndex: Int) -> Unit,
        onError: (Exception) -> Unit = { }
    ): ChatChannelMessage {
        if (message.attachments.isEmpty()) return message

        // Set initial progress for preparation
        updateAttachmentProgress(0.05f, message.attachments.size)

        // Upload each attachment
        val uploadedAttachments = message.attachments.map { attachment ->
            chatNetworkUtils.uploadAttachment(
                attachment = attachment,
                messageDetails = message.details,
                context = app,
                updateProgress = { _, progress ->
                    updateAttachmentProgress(progress, 0)
                },
                onError = { e ->
                    onError(e)
                }
            )
        }

        // Return the original message with updated attachments
        return message.copy(attachments = uploadedAttachments)
    }


    private suspend fun updateChannelMuteCoroutine(
        channelGuid: String,
        mute: Boolean,
    ): ChatChannelLocalSettings? {
        var channel = chatDao.getChannel(channelGuid)

        val guid = channel?.details?.channelGuid
        val localSettings = channel?.localSettings

        // An existing settings row is copied with the new muted flag, and a stored channel without
        // settings gets a new row. An unknown channel yields null, and nothing is inserted.
        val updatedSettings = if (localSettings != null) {
            localSettings
                .copy(muted = mute)
        } else if (guid != null) {
            ChatChannelLocalSettings(guid, true)
        } else {
            null
        }

        updatedSettings?.let { settings ->
            chatDao.insertChannelLocalSettings(listOf(settings))
        }
        return updatedSettings
    }

    private suspend fun updateChannelReadStatusCoroutine(
        unread: Boolean,
        channelGuid: String,
        onException: (Exception) -> Unit,
    ): ChatChannelDetails? {

        try {

            // Marking unread sends the formatted Date(0) as the timestamp. Marking read sends
            // Optional.Present(null), so the variable goes out as an explicit null rather than
            // being omitted.
            val lastRead = if (unread) Date(0) else null
            val response = snServiceProvider
                .apolloClient
                .mutation(
                    CreateOrUpdateChatChannelReadMutation(
                        channelGuid = channelGuid,
                        timestamp = Optional.Present(lastRead?.formatWithFallbackParsers())
                    )
                )
                .execute()

            // GraphQL errors return null without calling onException. The local unread flag
            // changes only after the server accepted the mutation.
            if (response.hasErrors())
                return null

            return chatDB.withTransaction {
                chatDao.getChannel(channelGuid)
                    ?.details
                    ?.copy(unread = unread)
                    ?.also {
                        chatDao
                            .insertChannels(listOf(it))
                    }
            }
        } catch (e: Exception) {
            onException(e)
            return null
        }
    }

    private suspend fun sendMessageCoroutine(
        message: Ref.ObjectRef<ChatChannelMessage>,
        onException: (Exception) -> Unit,
        onProgressUpdate: (deltaProgress: Float, deltaTotal: Int) -> Unit,
        totalProgressSegments: Int,
        onConnectionLost: () -> Unit,
    ) {
        // Any attachment not yet uploaded stops the send. The message is kept via storeMessage,
        // and the segments added during upload are subtracted again, e.g. (-2.0, -2) for two
        // attachments.
        if (!message.element.attachments.all { it.uploaded }) {
            storeMessage(message.element)
            onProgressUpdate(-totalProgressSegments.toFloat(), -totalProgressSegments)
            return
        }

        // A null service runs onConnectionLost and counts as a failed send. A false from trySend
        // takes the same fallback without calling onConnectionLost.
        var success  = ChatServiceProvider.getService()?.trySend(message.element.toSentMessage()) ?: run {
            onConnectionLost()
            false
        }

        if (!success) {
            // The message returned by the direct send is written with addMessageToDB; a null
            // result keeps the original through storeMessage.
            chatNetworkUtils.sendChatMessageDirectToServer(message.element)?.let {

                addMessageToDB(it)
            } ?: storeMessage(message.element )

        }

        if (message.element.attachments.isNotEmpty()) {
            // Adds a final 0.05, then after 300 ms subtracts the whole progress with the same
            // negative totals used on failure.
            onProgressUpdate(0.05f, 0)
            delay(300)
            onProgressUpdate(-totalProgressSegments.toFloat(), -totalProgressSegments)

        }

        // Reached on every path that passed the attachment check, whether the socket send, the
        // direct send, or neither succeeded.
        refreshChannel(message.element.details.channelGuid)

    }
}
