package app.activityfeed

import app.R
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer
import start.Start
import start.fromStart
import start.signIn

/**
 * Job 11, the activity feed: signed in as the borrower of stubs/server/data.json, the launcher
 * starts the feed, which shows the open tasks of her loan officer's loans; its tasks card opens the
 * task page with the tasks themselves.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityFeedFromStartTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theBorrowersFeedShowsTheOpenTasksAndItsTasksCardOpensTheTaskPage() {
        signIn("bea.borrower@example.com", "Borrow3r!")
        val feed = fromStart() as ActivityFeedActivity
        Start.idle() // the feed's cards come in as the stand-in answers

        // the four open tasks of data.json, and one more while the pro tip is unseen
        Start.tap(feed, "5 open loan tasks")
        Start.idle()
        assertEquals(R.id.taskPageDestination, feed.navController.currentDestination!!.id)
        assertTrue(Start.shown(feed).containsAll(listOf("Sign disclosures", "Order appraisal")))
    }
}
