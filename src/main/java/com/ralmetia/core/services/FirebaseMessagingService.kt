/*
 * Receives Firebase Cloud Messaging payloads and token refreshes and passes each to an injected
 * handler or repository, logging failures instead of throwing.
 */
package com.ralmetia.core.services

import com.google.firebase.messaging.RemoteMessage
import com.ralmetia.GlobalApplication
import javax.inject.Provider
import javax.inject.Inject
import app.logging.AppLogger
import app.messages2.PushNotificationHandler
import app.messages2.PushTokenRepository

open class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    @Inject
    lateinit var pushUtils: Provider<PushNotificationHandler>

    @Inject
    lateinit var pushTokenUtils: Provider<PushTokenRepository>

    override fun onCreate() {
        super.onCreate()
        // Injection runs here, before messages arrive, so the lateinit providers are set when the
        // callbacks below call get().
        GlobalApplication.component.visit(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            super.onMessageReceived(remoteMessage)
            pushUtils.get().onMessageReceived(remoteMessage.data)
        } catch (e: Exception) {
            // An exception from the handler is logged and swallowed, so one bad payload does not
            // crash the service.
            AppLogger.printer.print(e)
        }
    }

    override fun onNewToken(token: String) {
        pushTokenUtils.get().resolveTokenFromString(token)
                .subscribe(
                        { },
                        AppLogger.printer::print
                )
    }
}
