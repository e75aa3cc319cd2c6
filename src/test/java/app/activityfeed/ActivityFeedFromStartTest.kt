package app.activityfeed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.R
import app.auth.AuthenticationAttempt
import app.config.keys.StringPreference
import app.nexus.settings.AppPrefs
import app.session2.EnvironmentManager
import app.session2.SessionManager
import com.ralmetia.GlobalApplication
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.auth.controllers.RalmeTiaMain
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.time.Duration

/**
 * Job 11, the activity feed: signed in as the borrower of stubs/server/data.json, the launcher
 * starts the feed, which shows the open tasks of her loan officer's loans; its tasks card opens the
 * task page with the tasks themselves.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityFeedFromStartTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    private fun settle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shown(activity: ActivityFeedActivity) = texts(activity.window.decorView).filter { it.isShown }.map { it.text.toString() }

    @Test
    fun theBorrowersFeedShowsTheOpenTasksAndItsTasksCardOpensTheTaskPage() {
        AppPrefs(app).putString(StringPreference.ENV, "local")
        val component = GlobalApplication.component()
        component.get<EnvironmentManager>()
        val sessions = component.get<SessionManager>()
        sessions.clearAuthAttempt()
        sessions.submitAuthenticationAttempt(AuthenticationAttempt(values = mutableMapOf("email" to "bea.borrower@example.com", "password" to "Borrow3r!")))
        runBlocking { withTimeout(5000) { sessions.currentSession.filterNotNull().first() } }

        val main = Robolectric.buildActivity(RalmeTiaMain::class.java).setup().get()
        settle()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(ActivityFeedActivity::class.java.name, next.component!!.className)
        val feed = Robolectric.buildActivity(ActivityFeedActivity::class.java, next).setup().get()
        settle()

        // the four open tasks of data.json, and one more while the pro tip is unseen
        val card = texts(feed.window.decorView).first { it.text.toString() == "5 open loan tasks" }
        generateSequence(card as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        settle()
        assertEquals(R.id.taskPageDestination, feed.navController.currentDestination!!.id)
        assertTrue(shown(feed).containsAll(listOf("Sign disclosures", "Order appraisal")))
    }
}
