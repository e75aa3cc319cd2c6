package com.ralmetia.loans.client.activities

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.ralmetia.solnoLin.controllers.LOFilterActivity
import server.StandInServer
import start.Start
import start.fromStart
import start.signIn
import start.waitFor

/**
 * Job 12, the pipeline list: the loan officer of stubs/server/data.json opens a milestone of his dashboard, which lists
 * its loans alone, and "Loans" from his
 * dashboard's home bar, sees the active loans of the stand-in and searches one by its number, then by the borrower's name; the
 * filter button opens the drawer with the stand-in's filters of loans, a chosen filter narrows the
 * list (its app users' filter too), and its loan officers' section opens LOFilterActivity; another loan officer's loan
 * apps are filtered by whether they are submitted.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // laidOut draws the window into a bitmap, as the start command does
@Config(qualifiers = Start.PHONE) // on the start command's phone screen
class LoanListFromStartTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    /** The texts shown once the window is laid out and drawn, as a device's next frame lays out and draws the drawer and the list's new rows. */
    private fun laidOut(screen: Activity): List<String> {
        val root = screen.window.decorView
        val w = if (root.width > 0) root.width else 1080
        val h = if (root.height > 0) root.height else 1920
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, w, h)
        root.draw(Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888))) // the drawer slides open as it is drawn
        return Start.shown(screen)
    }

    @Test
    fun theLoanOfficerOpensLoansAndSearchesOne() {
        signIn("leo.officer@example.com", "0fficerLeo1")
        val dashboard = fromStart()
        // the dashboard's milestone opens the pipeline at that milestone (data.json: 1002 alone is in Underwriting)
        waitFor { "Underwriting" in Start.shown(dashboard) } // its counts, loaded on a busy machine
        Start.tap(dashboard, "Underwriting")
        val atMilestone = Start.follow(dashboard)
        assertEquals(LoanListActivity::class.java, atMilestone.javaClass)
        val underwriting = Start.shown(atMilestone)
        assertTrue(underwriting.toString(), "Underwriting" in underwriting && "01.Jan.2024" !in underwriting && "Application" !in underwriting)
        Start.back(atMilestone)
        assertEquals(dashboard, Start.follow(atMilestone))
        // each milestone counts the loans that its tap lists (data.json: Leo's active loans 1001, 2001 in Application, 2002 in Processing, 1002 in Underwriting; no loan app)
        val milestones = Start.shown(dashboard).dropWhile { it != "Loan applications" }.take(9)
        assertEquals(milestones.toString(), listOf("Loan applications", "0", "Application", "2", "Processing", "1", "Underwriting", "1", "4 total"), milestones)
        Start.tap(dashboard, "Application")
        val atApplication = Start.follow(dashboard)
        assertEquals(Start.shown(atApplication).toString(), 2, Start.shown(atApplication).count { it == "Application" })
        Start.back(atApplication)
        assertEquals(dashboard, Start.follow(atApplication))
        Start.tap(dashboard, "Loans")
        val list = Start.follow(dashboard)
        assertEquals(LoanListActivity::class.java, list.javaClass)
        // data.json: loans 1001 (Application, opened 01.Jan.2024) and 1002 (Underwriting); 1003 is not active
        val shown = Start.shown(list)
        assertTrue(shown.toString(), shown.containsAll(listOf("Bea Borrower", "01.Jan.2024", "Application", "01.Feb.2024", "Underwriting")))
        Start.tap(list, "filterButton")
        waitFor { "Rate locked" in laidOut(list) } // the filters' request
        val drawer = laidOut(list)
        assertTrue(drawer.toString(), drawer.containsAll(listOf("Loan details", "Rate locked", "Rate not locked", "Viewing: 1 assignments")))
        Start.tap(list, "Rate not locked") // data.json: 1001's rate is not locked, 1002's is
        waitFor { "Underwriting" !in laidOut(list) }
        val unlocked = laidOut(list)
        assertTrue(unlocked.toString(), unlocked.contains("01.Jan.2024") && !unlocked.contains("Underwriting"))
        val all = listOf("01.Jan.2024", "Underwriting")
        Start.tap(list, "Rate locked") // both boxes: no filter (SNFilterDrawer.onBoolFilterChanged)
        waitFor { laidOut(list).containsAll(all) }
        assertTrue(laidOut(list).toString(), laidOut(list).containsAll(all))
        Start.tap(list, "Loans without App User") // data.json: each of Leo's active loans has an app user (app_user_guid)
        waitFor { laidOut(list).none { it in all } }
        assertTrue(laidOut(list).toString(), laidOut(list).none { it in all })
        Start.tap(list, "Loans with App User") // both boxes: no filter
        waitFor { laidOut(list).containsAll(all) }
        assertTrue(laidOut(list).toString(), laidOut(list).containsAll(all))
        Start.type(list, "snSearchTextView", "1002")
        Thread.sleep(500) // the search waits for typing to pause (100 ms)
        waitFor { !Start.shown(list).contains("01.Jan.2024") } // the search's request
        val found = Start.shown(list)
        assertTrue(found.toString(), found.contains("Underwriting"))
        assertFalse(found.toString(), found.contains("01.Jan.2024"))
        Start.type(list, "snSearchTextView", "Bea") // a borrower's name finds her loans
        Thread.sleep(500)
        waitFor { Start.shown(list).contains("01.Jan.2024") }
        assertTrue(Start.shown(list).toString(), Start.shown(list).containsAll(all))
        Start.tap(list, "Edit")
        val officers = Start.follow(list)
        assertEquals(LOFilterActivity::class.java, officers.javaClass)
        assertTrue(Start.shown(officers).toString(), "Max Mentor" in Start.shown(officers))
        // Lena's loan apps by their status (data.json: Bea & Ben's application is in progress, not submitted)
        signIn("lena.lender@example.com", "L3nderLena!")
        val hers = fromStart()
        Start.tap(hers, "Loans")
        val apps = Start.follow(hers)
        Start.tap(apps, "Loan apps")
        Start.tap(apps, "filterButton")
        waitFor { "Not submitted" in laidOut(apps) }
        Start.tap(apps, "Not submitted")
        waitFor { "Bea & Ben Borrower" in laidOut(apps) }
        assertTrue(laidOut(apps).toString(), "Bea & Ben Borrower" in laidOut(apps))
        Start.tap(apps, "Not submitted")
        Start.tap(apps, "Submitted")
        waitFor { "Bea & Ben Borrower" !in laidOut(apps) }
        assertFalse(laidOut(apps).toString(), "Bea & Ben Borrower" in laidOut(apps))
    }
}
