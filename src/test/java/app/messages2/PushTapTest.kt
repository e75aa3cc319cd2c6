package app.messages2

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.ralmetia.GlobalApplication
import com.ralmetia.forms.controllers.CustomFormRequestActivity
import com.ralmetia.messages.controllers.MessagesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import start.Start
import start.signIn

/**
 * A push's tap opens what the push names: a form request's push (its guid and loan, as a link of the
 * servers names them) goes through DynamicLinkActivity and the app's DeepLinkRouter to the form; a push
 * that names nothing to open goes to Account's messages, the inbox.
 */
@RunWith(RobolectricTestRunner::class)
class PushTapTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    /** Shows the push as the app's messaging service hands it on, then taps its notification. */
    private fun tap(data: Map<String, String>): android.app.Activity {
        GlobalApplication.component().get<PushNotificationHandler>().onMessageReceived(data)
        val manager = ApplicationProvider.getApplicationContext<Application>().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val intent = shadowOf(manager.activeNotifications.last().notification.contentIntent).savedIntent
        manager.cancelAll()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out android.app.Activity>
        return Start.follow(Robolectric.buildActivity(cls, intent).setup().get())
    }

    @Test
    fun aPushTapOpensWhatItNames() {
        signIn("leo.officer@example.com", "0fficerLeo1")
        val form = tap(mapOf("title" to "Form", "msg" to "Bea completed her form", "custom_form_request_guid" to "form-request-1001", "loan_guid" to "loan-1001"))
        assertEquals(CustomFormRequestActivity::class.java, form.javaClass)
        val inbox = tap(mapOf("title" to "Document uploaded", "msg" to "Bea Borrower uploaded her pay stubs."))
        assertEquals(MessagesActivity::class.java, inbox.javaClass)
    }
}
