package app.messages2

import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.ralmetia.account.AccountActivity
import com.ralmetia.auth.controllers.DynamicLinkActivity
import com.ralmetia.chat.utils.ChatNotificationUtils

/**
 * Handles a push message's data: a chat message goes to chat (ChatNotificationUtils), any other
 * message is shown on the main channel and its tap opens what it names.
 */
class PushNotificationHandler(
    private val application: Application,
    private val chatNotificationUtils: ChatNotificationUtils,
    private val notificationChannelManager: NotificationChannelManager,
) {
    fun onMessageReceived(data: Map<String, String>) {
        if (!data["chat_message_guid"].isNullOrEmpty()) {
            chatNotificationUtils.handlePushMessage(data)
            return
        }
        val title = data["title"].orEmpty()
        val text = data["msg"].orEmpty()
        if (title.isEmpty() && text.isEmpty()) return

        notificationChannelManager.registerChannels()
        // The tap opens what the push names: its data as a link's query (loan_guid, custom_form_request_guid,
        // disclosure_assignment_guid, ...), which DynamicLinkActivity hands to the app's DeepLinkRouter;
        // a push that names none of them opens the inbox, as Account's messages from a notification.
        val link = data.entries.fold(Uri.Builder().scheme("ralmetia").authority("push")) { b, (k, v) -> b.appendQueryParameter(k, v) }.build()
        val intent = (if (DynamicLinkActivity.toServiceRequest(link) != null) Intent(application, DynamicLinkActivity::class.java).setData(link)
            else Intent(application, AccountActivity::class.java).putExtra("ACCOUNT_NOTIFICATIONS", true)).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        val pendingIntent = PendingIntent.getActivity(
            application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(application, notificationChannelManager.createMainChannel().id)
            .setSmallIcon(application.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        val manager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify((title + text).hashCode(), notification)
    }
}
