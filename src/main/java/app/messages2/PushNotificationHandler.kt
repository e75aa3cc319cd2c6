package app.messages2

import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.chat.utils.ChatNotificationUtils

/**
 * Handles a push message's data: a chat message goes to chat (ChatNotificationUtils), any other
 * message is shown on the main channel and opens the app.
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
        val intent = Intent(application, RalmeTiaMain::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            data.forEach { (key, value) -> putExtra(key, value) }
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
