/*
 * Builds the app's notification channels and registers them with the system NotificationManager.
 * registerChannels creates each channel that getChannels returns: currently one default-importance
 * channel, named from the app settings, with blue lights and a short vibration.
 */
package app.messages2

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import com.ralmetia.GlobalApplication

class NotificationChannelManager(private val application: Application)
{
    fun getChannels(): List<NotificationChannel>
    {
        return listOf(
                createMainChannel()
        )
    }

    fun createMainChannel(): NotificationChannel
    {
        val channelName = (application as GlobalApplication).appSettings.notificationChannelName
        val NOTIFICATION_ID = "sn_main_channel"
        // This fixed id is what notifications name to post into this channel.
        return NotificationChannel(NOTIFICATION_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT).also {
            it.enableLights(true)
            it.lightColor = Color.BLUE
            it.enableVibration(true)
            // No delay, then 100 ms of vibration.
            it.vibrationPattern = longArrayOf(0, 100)
        }
    }

    fun registerChannels()
    {
        val notificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        for(channel in getChannels())
        {
            notificationManager.createNotificationChannel(channel)
        }
    }
}
