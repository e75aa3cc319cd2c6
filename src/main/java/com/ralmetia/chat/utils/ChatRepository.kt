package com.ralmetia.chat.utils

import androidx.room.withTransaction
import app.chat.channel.ChatChannelDetails
import app.chat.channel.ChatChannelLocalSettings
import app.chat.channel.ChatChannelMessage
import app.graphql.CreateOrUpdateChatChannelReadMutation
import com.apollographql.apollo.api.Optional
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import java.util.Date

class ChatRepository {

    private suspend fun updateChannelMuteCoroutine(
        channelGuid: String,
        mute: Boolean,
    ): ChatChannelLocalSettings? {
        // A channel that is not stored locally produces null settings, and nothing is saved.
        var channel = chatDao.getChannelByGuid(channelGuid)

        val guid = channel?.details?.channelGuid
        val localSettings = channel?.localSettings

        // Existing settings are copied, so only the muted flag changes.
        val updatedSettings = if (localSettings != null) {
            localSettings
                .copy(muted = mute)
        } else if (guid != null) {
            ChatChannelLocalSettings(guid, true)
        } else {
            null
        }

        updatedSettings?.let { settings ->
            chatDao.saveLocalSettings(listOf(settings))
        }
        return updatedSettings
    }

    private suspend fun updateChannelReadStatusCoroutine(
        unread: Boolean,
        channelGuid: String,
        onException: (Exception) -> Unit,
    ): ChatChannelDetails? {

        try {

            // Marking a channel unread sends the epoch, Date(0), as its last-read time.
            val lastRead = if (unread) Date(0) else null
            val response = snServiceProvider
                .apiService
                .mutate(
                    CreateOrUpdateChatChannelReadMutation(
                        guid = channelGuid,
                        lastRead = Optional.Present(lastRead.toString())
                    )
                )
                .execute()

            // When the response has errors, the local copy stays unchanged and onException is not
            // called.
            if (response.hasErrors())
                return null

            // The read and the write share one transaction, so no other write lands between them.
            return mSnDatabase.withTransaction {
                chatDao.getChannelByGuid(channelGuid)
                    ?.details
                    ?.copy(unread = unread)
                    ?.also {
                        chatDao
                            .saveChannelDetails(listOf(it))
                    }
            }
        } catch (e: Exception) {
            // Network and database exceptions alike go to the callback, and the result is null.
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
        // The message is held in a Ref so the caller sees the state returned by continueUpload.
        message.element = message.element.continueUpload(
            onProgressUpdate = onProgressUpdate,
            onException = onException,
        )

        // If any attachment is still not uploaded, the message is only stored locally and all
        // progress segments are withdrawn.
        if (!message.element.attachments.all { it.uploaded }) {
            storeMessageWithDefaults(message.element)
            onProgressUpdate(-totalProgressSegments.toFloat(), -totalProgressSegments)
            return
        }

        // A missing service counts as a failed send and also reports a lost connection.
        var success  = ChatServiceProvider.service?.trySend(message.element.toSentMessage()) ?: run {
            onConnectionLost()
            false
        }

        if (!success) {
            // The direct send's result is finished as sent; a null result leaves the message
            // stored locally.
            chatNetworkUtils.sendChatMessageDirectToServer(message.element)?.let {

                finishSentMessage(it)
            } ?: storeMessageWithDefaults(message.element )

        }

        // Messages with attachments take a final 0.05 progress step, and after 300 ms every
        // segment is withdrawn.
        if (message.element.attachments.isNotEmpty()) {
            onProgressUpdate(0.05f, 0)
            delay(300)
            onProgressUpdate(-totalProgressSegments.toFloat(), -totalProgressSegments)

        }

        refreshChannel(message.element.details.channelGuid)

    }


}
