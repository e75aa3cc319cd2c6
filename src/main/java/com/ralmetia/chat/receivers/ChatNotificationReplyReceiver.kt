package com.ralmetia.chat.receivers

import app.chat.channel.ChatChannelMessage
import app.chat.channel.ChatMessageDetails

import android.app.Application
import android.app.RemoteInput
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.ralmetia.GlobalApplication
import com.ralmetia.chat.utils.ChatNetworkUtils
import com.ralmetia.chat.utils.ChatNotificationUtils
import com.ralmetia.chat.utils.ChatRepository

import kotlinx.coroutines.launch

import java.util.Date

import javax.inject.Inject

class ChatNotificationReplyReceiver : BroadcastReceiver() {
    /**
     * The system creates the receiver with no arguments, so injection runs here. The fields are
     * therefore set before onReceive is called.
     */
    init {
        GlobalApplication.component().visit(this)
    }

    @Inject
    lateinit var app: Application

    @Inject
    lateinit var chatNetworkUtils: ChatNetworkUtils

    @Inject
    lateinit var chatNotificationUtils: ChatNotificationUtils

    @Inject
    lateinit var chatRepo: ChatRepository

    private fun sendReply(message: ChatChannelMessage, channelGuid: String) {
        (app as GlobalApplication).applicationScope.launch {
            try {
                // Send message to server
                val result_ = chatNetworkUtils.sendChatMessageDirectToServer(message)

                // A null result means the server returned nothing. The channel is not marked, the
                // message is saved as failed and no notification is posted.
                if (null == result_) {
                    chatRepo.storeMessage(message)
                    return@launch
                }

                // Mark this channel as unread
                chatRepo.markChannelAsUnread(channelGuid, false)

                // Save the reply
                chatRepo.addMessageToDB(message)

                // Update notifications with the message returned by the server
                chatNotificationUtils.postNotification(result_)
            } catch (e: Exception) {
                // A reply that could not be sent is saved as failed
                chatRepo.storeMessage(message)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Get the inline reply input
        val remote = RemoteInput.getResultsFromIntent(intent) ?: return

        // The input from the user
        val reply: CharSequence? = remote.getCharSequence("ChatMessageReply")

        // Only process the response if the person typed something in
        if (reply == null || reply.isBlank()) {
            // Empty or whitespace-only replies are dropped without sending.
            return
        }

        // Get the channel guid the reply belongs to
        val visibleChatChannelGuid = intent.getStringExtra("chat_channel_guid") ?: return

        // Create the message for the text reply
        val message = ChatChannelMessage(
            ChatMessageDetails(
                date = Date(),
                channelGuid = visibleChatChannelGuid,
                fromMe = true,
                text = reply.toString(),
            ),
        )

        // The reply is sent only when the intent carries a channel guid.
        sendReply(message, visibleChatChannelGuid)
    }
}
