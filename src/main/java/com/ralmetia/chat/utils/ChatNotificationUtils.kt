/*
 * Turns chat push payloads into stored messages and Android notifications. handlePushMessage acts
 * only while no chat socket is open and skips messages already stored. It saves each new message
 * through ChatRepository, then calls postNotification unless the channel is muted and the user may
 * mute channels. postNotification keys each notification by the channel's integer id (or the
 * guid's hash) and appends to the MessagingStyle of a visible notification with that key, so the
 * conversation builds up. Each notification has a tap intent that opens ChatActivity and an inline
 * reply sent to ChatNotificationReplyReceiver, and cancelNotification removes it by the same id.
 */
package com.ralmetia.chat.utils

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import androidx.core.content.ContextCompat
import app.chat.channel.ChatChannelMessage
import app.chat.channel.ChatDao
import app.chat.channel.ChatMessageDetails
import app.common.theme.StringIds
import app.graphql.IconIds
import app.graphql.ResourceIds2
import app.nexus.settings.UserPermissions
import app.util.launchCatching
import app.util.now
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.controllers.ChatActivity
import com.ralmetia.chat.data.ChatDatabase
import com.ralmetia.chat.receivers.ChatNotificationReplyReceiver
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatNotificationUtils(
    chatDB: ChatDatabase,
    private val application: Application,
    private val chatRepo: ChatRepository,
    private var userPermissions: UserPermissions
) {
    private val chatDao: ChatDao = chatDB.chatDao()

    /**
     * The cast throws ClassCastException during construction if the application is not a
     * GlobalApplication; its applicationScope runs the push handling and the notification work.
     */
    private val globalApplication: GlobalApplication =
        application as GlobalApplication

    fun getApplication(): GlobalApplication {
        return globalApplication
    }

    fun handlePushMessage(data: Map<String, String>) {
        if (ChatServiceProvider.getSocket() != null) {
            // we don't process messages from the notification if our socket
            // is currently open
            return
        }

        // Missing payload keys become empty strings, so the steps below still run, with empty
        // guids, instead of stopping.
        val chatMessageGuid: String = data["chat_message_guid"] ?: ""
        val chatChannelGuid: String = data["chat_channel_guid"] ?: ""
        val fromUserGuid: String = data["from_user_guid"] ?: ""
        val text: String = data["msg"] ?: ""
        val title: String = data["title"] ?: ""

        // This runs on IO in the application scope, and any failure is logged.
        globalApplication.applicationScope.launchCatching(
            context = Dispatchers.IO,
            {
                // A message already in the DAO is neither stored again nor notified.
                if (chatDao.getMessage(messageGuid = chatMessageGuid) != null) return@launchCatching

                // The sender lookup decides fromMe and the name; with no stored user, the message
                // counts as from someone else and the payload title is used as the name.
                val user = chatDao.getUser(userGuid = fromUserGuid)

                val chatMessage = ChatChannelMessage(
                    details = ChatMessageDetails(
                        messageGuid = chatMessageGuid,
                        channelGuid = chatChannelGuid,
                        fromMe = user?.isMe ?: false,
                        name = user?.fullName ?: title,
                        date = now(),
                        text = text,
                        delivered = true,
                    ),
                )

                // Stored before the channel lookup, so the message is saved before any
                // notification is attempted.
                chatRepo.receiveMessage(chatMessage)

                val channel = chatDao.getChannel(channelGuid = chatChannelGuid)
                val muted = channel?.localSettings?.muted == true
                // Notifies when the channel is unknown, not muted, or the user lacks the
                // mute_chat_channels permission; only a known, muted channel with that permission
                // stays silent.
                if (channel == null || !muted || !userPermissions.hasPermission("mute_chat_channels")) {
                    postNotification(chatMessage)
                }
            },
            onError = { Log.e("ChatNotificationUtils", "Failed to handle chat push message", it) }
        )
    }

    suspend fun postNotification(message: ChatChannelMessage?) {
        if (message == null)
            return

        // Runs in the application scope's coroutine context, so the work uses that scope's
        // dispatcher rather than the caller's.
        return withContext(globalApplication.applicationScope.coroutineContext)
        {

            val guid = message.details.channelGuid

            val channel = chatRepo.getChatChannel(channelGuid = guid)
            val muted = channel?.localSettings?.muted

            // Same mute rule as handlePushMessage, applied again so that callers who post directly
            // are also silenced for muted channels.
            if (channel != null && muted == true && userPermissions.hasPermission("mute_chat_channels"))
                return@withContext // short-circuit if is muted

            // The notification id is the stored channel's channelId, else the absolute hash of the
            // guid. The same key finds and replaces the visible notification and serves as the
            // reply intent's request code.
            val key = channel?.details?.channelId ?: abs(guid.hashCode())

            val channelName = message.details.name
            // Without a stored channel, the sender's name doubles as the conversation title.
            val channelTitle = channel?.details?.displayName ?: channelName

            // The Android notification channel id is the chat channel guid, so each chat gets its
            // own system channel; creating one that already exists updates its name and
            // description.
            val notificationChannel = NotificationChannel(
                guid, channelTitle, NotificationManager.IMPORTANCE_HIGH
            ).apply { description = channelTitle }

            val notificationManager =
                getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)

            val borrower =
                Person.Builder().setName(getApplication().getString(ResourceIds2.borrowerName)).build()

            // Own messages are attributed to the borrower Person, which is also the
            // MessagingStyle's user.
            val sender: Person =
                if (message.details.fromMe) borrower else Person.Builder().setName(channelName)
                    .build()

            // Falls back to the current time when the message has no date.
            val timestamp = (message.details.date ?: now()).time

            // Reusing the style of a visible notification with the same id keeps the earlier
            // messages in the conversation; otherwise a new style is built. Group mode applies
            // above two users, and an unknown channel counts as three users, so it is shown as a
            // group.
            val style = lookupActiveNotification(currentKey = key)
                ?: NotificationCompat.MessagingStyle(borrower)
                    .setConversationTitle(channelTitle)
                    .run {
                        val usersCount = channel?.users?.size ?: 3
                        setGroupConversation(usersCount > 2)
                    }

            style.addMessage(message.details.text, timestamp, sender)

            val openTaskIntent = buildOpenChatIntent(chatChannelGuid = guid)

            val replyAction = createReplyAction(
                chatChannelGuid = guid,
                chatChannelTitle = channelTitle,
                notificationId = key
            )

            val builder =
                NotificationCompat.Builder(getApplication(), guid)
                    .setSmallIcon(IconIds.notificationIcon)
                    .setColor(ContextCompat.getColor(getApplication(), StringIds.notificationColor))
                    .setStyle(style)
                    .setAutoCancel(true)
                    .addAction(replyAction)
                    .setContentIntent(openTaskIntent)
                    .setCategory(Notification.CATEGORY_MESSAGE)

            val notificationManagerCompat = NotificationManagerCompat.from(getApplication())

            // Posting with the same key replaces the previous notification for this channel.
            notificationManagerCompat.notify(
                key,
                builder.build()
            )
        }
    }

    /**
     * Expects the same id that postNotification used, the channel id; null does nothing.
     */
    fun cancelNotification(chatChannelId: Int?) {
        if (chatChannelId == null) return

        val notificationManager =
            globalApplication.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(chatChannelId)
    }

    // build an intent for posting a chatChannelGuid in a notification.
    private fun buildOpenChatIntent(
        chatChannelGuid: String
    ): PendingIntent {

        val intent = Intent(
            globalApplication, ChatActivity::class.java
        ).apply {
            // SINGLE_TOP lets a ChatActivity already on top receive the new guid instead of a
            // second copy being started.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra(CHANNEL_GUID_KEY, chatChannelGuid)
        }

        // The request code is the guid's hash, so each channel keeps its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes the extras of one that already exists.
        return PendingIntent.getActivity(
            globalApplication,
            chatChannelGuid.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    private fun createReplyAction(
        chatChannelGuid: String,
        chatChannelTitle: String,
        notificationId: Int
    ): NotificationCompat.Action {
        val replyIntent = Intent(
            globalApplication,
            ChatNotificationReplyReceiver::class.java
        ).apply {
            // The explicit package limits the broadcast to this app.
            setPackage(globalApplication.packageName)
            putExtra(CHANNEL_GUID_KEY, chatChannelGuid)
            putExtra(CHANNEL_NAME_KEY, chatChannelTitle)
        }

        // The request code is the notification id, which gives one reply intent per notification.
        // FLAG_MUTABLE lets the system add the typed RemoteInput text to the intent.
        val replyPendingIntent = PendingIntent.getBroadcast(
            globalApplication,
            notificationId,
            replyIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )

        // The typed text is put under REPLY_NOTIFICATION_TAG in the results bundle delivered with
        // the reply intent.
        val remoteInput = RemoteInput.Builder(REPLY_NOTIFICATION_TAG)
            .setLabel(globalApplication.getString(ResourceIds2.replyLabel))
            .build()

        val replyAction = NotificationCompat.Action.Builder(
            IconIds.replyIcon,
            globalApplication.getString(ResourceIds2.replyLabel),
            replyPendingIntent
        )
            .addRemoteInput(remoteInput)
            .build()
        return replyAction
    }

    private fun lookupActiveNotification(currentKey: Int): NotificationCompat.MessagingStyle? {
        val notificationManager =
            globalApplication.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Lists only this app's notifications that are currently shown, so a dismissed
        // notification yields null and a fresh style is built.
        val activeNotifs = notificationManager.activeNotifications

        return activeNotifs
            .find { it.id == currentKey }
            ?.notification
            ?.let { NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(it) }
    }

    /**
     * Extra keys shared by the open and reply intents; they are internal so other classes in the
     * module can read them.
     */
    companion object {

        internal const val CHANNEL_GUID_KEY = "chat_channel_guid"

        internal const val CHANNEL_NAME_KEY = "chat_channel_name"

        internal const val REPLY_NOTIFICATION_TAG = "ChatMessageReply"
    }

}
