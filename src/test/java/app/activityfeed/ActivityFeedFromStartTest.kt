package app.activityfeed

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.R
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.loans.client.activities.EsignActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer
import start.Start
import start.fromStart
import start.next
import start.signIn
import start.waitFor

/**
 * Job 11, the activity feed: signed in as the borrower of stubs/server/data.json, the launcher
 * starts the feed, which shows the open tasks of her own loans (of her loan officer's); "Share the
 * app" opens the share flow; its tasks card opens the task page with the tasks themselves (the pro
 * tip, swiped aside, is seen and goes; a task swiped aside is done), the grouped appraisal tasks
 * their list (one swiped aside there is done), and an appraisal task its appraisal's page, each row
 * its status and date; back on the task page, it reads its tasks as they now stand.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Start.PHONE) // on the start command's phone screen, where Dana's tasks card shows under her messages and quick actions
class ActivityFeedFromStartTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theBorrowersFeedShowsTheOpenTasksAndItsTasksCardOpensTheTaskPage() {
        signIn("bea.borrower@example.com", "Borrow3r!")
        var feed = fromStart() as ActivityFeedActivity
        Start.idle() // the feed's cards come in as the stand-in answers

        // the quick actions' "Share the app" opens the share flow (her lender's: the share dialog)
        Start.tap(feed, "Share the app")
        Start.idle()
        val share = feed.supportFragmentManager.findFragmentByTag("SHARE_REQUEST") as DialogFragment
        share.dismiss()
        Start.idle()

        // the four open tasks of data.json, and one more while the pro tip is unseen
        Start.tap(feed, "5 open loan tasks")
        waitFor { feed.navController.currentDestination!!.id == R.id.taskPageDestination && "2 loans need an appraisal" in Start.shown(feed) }
        assertEquals(R.id.taskPageDestination, feed.navController.currentDestination!!.id)
        assertTrue(Start.shown(feed).containsAll(listOf("Sign disclosures", "2 loans need an appraisal")))
        // the pro tip swiped aside is seen: it goes with its +1 and completes no task, also once the app opens again
        Start.swipe(feed, "Pro tip")
        waitFor { "Pro tip" !in Start.shown(feed) && "4" in Start.shown(feed) }
        assertTrue(Start.shown(feed).toString(), "Pro tip" !in Start.shown(feed) && "4" in Start.shown(feed))
        assertTrue(standIn.store.collection("loan_tasks")!!.none { it["completed"] == true })
        // Home in the bar goes back to the feed from the task page, on the feed that the sign-in opened too
        Start.tap(feed, "Home")
        waitFor { feed.navController.currentDestination!!.id == R.id.activityFeedDestination }
        assertEquals(R.id.activityFeedDestination, feed.navController.currentDestination!!.id)
        feed = fromStart() as ActivityFeedActivity
        Start.idle()
        Start.tap(feed, "4 open loan tasks")
        Start.idle()
        assertFalse("Pro tip" in Start.shown(feed))
        // a task swiped aside is done (loan 1001's disclosures)
        Start.swipe(feed, "Sign disclosures")
        waitFor { standIn.store.collection("loan_tasks")!!.any { it["completed"] == true } }
        assertEquals(listOf("assignment-1001"), standIn.store.collection("loan_tasks")!!.filter { it["completed"] == true }.map { it["guid"] })
        // the page reads one fewer open task without leaving it
        waitFor(10) { "3" in Start.shown(feed) }
        assertTrue(Start.shown(feed).toString(), "3" in Start.shown(feed) && "4" !in Start.shown(feed))

        // a disclosure task (loan 1002's, still open) opens its assignment's sheet (GET /api/v1/assignments/:guid), whose "Sign" opens the vendor's signing page
        Start.tap(feed, "Sign disclosures")
        waitFor { Start.shown(feed).containsAll(listOf("Sign disclosures", "Initial disclosures", "Sign")) }
        assertTrue(Start.shown(feed).toString(), Start.shown(feed).containsAll(listOf("Sign disclosures", "Initial disclosures", "Sign")))
        Start.tap(feed, "Sign")
        val signing = next(EsignActivity::class.java)
        assertEquals("http://localhost:3000/esign/assignment-1002", shadowOf(signing.findViewById<WebView>(R.id.esignWebView)).lastLoadedUrl)
        assertEquals(R.id.taskPageDestination, feed.navController.currentDestination!!.id)

        // the appraisal tasks are grouped: their card opens their list; each task opens its loan's appraisal page (loan 1002's first)
        Start.tap(feed, "2 loans need an appraisal")
        waitFor { feed.navController.currentDestination!!.id == R.id.aggregatedTasksDestination }
        assertEquals(R.id.aggregatedTasksDestination, feed.navController.currentDestination!!.id)
        // a task swiped aside in the list is done (loan 1002's, the first); its card stays in the list
        Start.swipe(feed, "Order appraisal")
        waitFor { standIn.store.collection("loan_tasks")!!.any { it["guid"] == "task-1002-1" && it["completed"] == true } }
        assertEquals(listOf("assignment-1001", "assignment-1002", "task-1002-1"), standIn.store.collection("loan_tasks")!!.filter { it["completed"] == true }.map { it["guid"] })
        Start.tap(feed, "Order appraisal")
        waitFor { Start.shown(feed).contains("Appraisal requested") }
        assertTrue(Start.shown(feed).toString(), Start.shown(feed).contains("Appraisal requested"))
        feed.onBackPressedDispatcher.onBackPressed()
        Start.idle()
        var card = shownAs(feed.window.decorView, "Order appraisal")[1] // loan 1001's
        while (!card.isClickable) card = card.parent as View
        card.performClick()
        waitFor { shownAs(feed.window.decorView, "Appraisal ordered").isNotEmpty() } // its history, loaded
        assertEquals(R.id.appraisalDestination, feed.navController.currentDestination!!.id)
        // its history's row: the status is the row's title, its date the row's value
        val status = shownAs(feed.window.decorView, "Appraisal ordered").single()
        assertEquals(R.id.infoRowTitle, status.id)
        assertEquals("Tue, 5 Mar 2024 10:00 AM", (status.parent as View).findViewById<TextView>(R.id.infoRowValue).text.toString())
        // the row is unread (servicer_read false): its label shows the mark; tapped, it is read and the mark goes
        val mark = (status.parent as View).findViewById<TextView>(R.id.infoRowLabel)
        assertTrue(mark.isShown && mark.text.isEmpty() && mark.hint.toString() == "New")
        Start.tap(feed, "Appraisal ordered")
        waitFor(10) { !shownAs(feed.window.decorView, "Appraisal ordered").single().let { (it.parent as View).findViewById<TextView>(R.id.infoRowLabel).isShown } }
        assertFalse(shownAs(feed.window.decorView, "Appraisal ordered").single().let { (it.parent as View).findViewById<TextView>(R.id.infoRowLabel).isShown })
        // back through the list, the task page reads its tasks as they now stand: none open (no count, no appraisal group), both appraisals completed
        feed.onBackPressedDispatcher.onBackPressed()
        waitFor { feed.navController.currentDestination!!.id == R.id.aggregatedTasksDestination }
        feed.onBackPressedDispatcher.onBackPressed()
        waitFor { feed.navController.currentDestination!!.id == R.id.taskPageDestination && Start.shown(feed).count { it == "Order appraisal" } == 2 }
        assertEquals(R.id.taskPageDestination, feed.navController.currentDestination!!.id)
        assertTrue(Start.shown(feed).toString(), "2" !in Start.shown(feed) && Start.shown(feed).none { it.endsWith("need an appraisal") } && Start.shown(feed).count { it == "Order appraisal" } == 2)

        // another borrower of the same loan officer counts her own loans' tasks only: Dana's loans (2001, 2002) have none
        signIn("dana.borrower@example.com", "D4naBorrow!")
        val danas = fromStart() as ActivityFeedActivity
        waitFor { danas.viewModel.homeScreenData.value != null && "0 open loan tasks" in Start.shown(danas) }
        assertEquals(0, danas.viewModel.homeScreenData.value!!.unresolvedLoanTasksCount)
        // her tasks card reads its label with that count of none, and her messages card its count beside its label
        assertEquals(Start.shown(danas).toString(), listOf("0 open loan tasks"), Start.shown(danas).filter { it.endsWith("open loan tasks") })
        assertTrue(Start.shown(danas).toString(), Start.shown(danas).containsAll(listOf("0", "unread messages")))
    }

    @Test
    fun aTaskWhoseIconTheAppDoesNotHaveStillShows() {
        // the server names an icon that this build has no drawable for (loan 1001's disclosures): the feed's tasks card and the task page show the task
        standIn.store.collection("loan_tasks")!!.first { it["guid"] == "assignment-1001" }["icon"] = "loans-task-signature"
        signIn("bea.borrower@example.com", "Borrow3r!")
        val feed = fromStart() as ActivityFeedActivity
        waitFor { Start.shown(feed).any { it.endsWith("open loan tasks") } }
        Start.tap(feed, Start.shown(feed).first { it.endsWith("open loan tasks") })
        waitFor { feed.navController.currentDestination!!.id == R.id.taskPageDestination && "Sign disclosures" in Start.shown(feed) }
        assertEquals(R.id.taskPageDestination, feed.navController.currentDestination!!.id)
        assertTrue(Start.shown(feed).toString(), "Sign disclosures" in Start.shown(feed))
    }

    private fun shownAs(view: View, text: String): List<View> =
        if (view is TextView && view.text.toString() == text) listOf(view)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shownAs(group.getChildAt(it), text) } } ?: emptyList()
}
