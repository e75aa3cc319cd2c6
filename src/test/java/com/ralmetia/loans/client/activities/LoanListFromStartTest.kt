package com.ralmetia.loans.client.activities

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.ralmetia.solnoLin.controllers.LOFilterActivity
import server.StandInServer
import start.Start
import start.fromStart
import start.signIn

/**
 * Job 12, the pipeline list: the loan officer of stubs/server/data.json opens "Loans" from his
 * dashboard's home bar, sees the active loans of the stand-in and searches one by its number; the
 * filter button opens the drawer with the stand-in's filters of loans, a chosen filter narrows the
 * list, and its loan officers' section opens LOFilterActivity.
 */
@RunWith(RobolectricTestRunner::class)
class LoanListFromStartTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theLoanOfficerOpensLoansAndSearchesOne() {
        signIn("leo.officer@example.com", "0fficerLeo1")
        val dashboard = fromStart()
        Start.tap(dashboard, "Loans")
        val list = Start.follow(dashboard)
        assertEquals(LoanListActivity::class.java, list.javaClass)
        // data.json: loans 1001 (Application, opened 01.Jan.2024) and 1002 (Underwriting); 1003 is not active
        val shown = Start.shown(list)
        assertTrue(shown.toString(), shown.containsAll(listOf("Bea Borrower", "01.Jan.2024", "Application", "01.Feb.2024", "Underwriting")))
        Start.type(list, "snSearchTextView", "1002")
        Thread.sleep(500) // the search waits for typing to pause (100 ms)
        repeat(5) { if (Start.shown(list).contains("01.Jan.2024")) Start.idle() } // the search's request
        val found = Start.shown(list)
        assertTrue(found.toString(), found.contains("Underwriting"))
        assertFalse(found.toString(), found.contains("01.Jan.2024"))

        Start.type(list, "snSearchTextView", "")
        Thread.sleep(500)
        val all = listOf("01.Jan.2024", "Underwriting")
        repeat(5) { if (!Start.shown(list).containsAll(all)) Start.idle() }
        Start.tap(list, "filterButton")
        repeat(5) { if ("Rate locked" !in Start.shown(list)) Start.idle() } // the filters' request
        val drawer = Start.shown(list)
        assertTrue(drawer.toString(), drawer.containsAll(listOf("Loan details", "Rate locked", "Rate not locked", "Viewing: 1 assignments")))
        Start.tap(list, "Rate not locked") // data.json: 1001's rate is not locked, 1002's is
        repeat(5) { if ("Underwriting" in Start.shown(list)) Start.idle() }
        val unlocked = Start.shown(list)
        assertTrue(unlocked.toString(), unlocked.contains("01.Jan.2024") && !unlocked.contains("Underwriting"))
        Start.tap(list, "Rate locked") // both boxes: no filter (SNFilterDrawer.onBoolFilterChanged)
        repeat(5) { if (!Start.shown(list).containsAll(all)) Start.idle() }
        assertTrue(Start.shown(list).toString(), Start.shown(list).containsAll(all))
        Start.tap(list, "Edit")
        val officers = Start.follow(list)
        assertEquals(LOFilterActivity::class.java, officers.javaClass)
        assertTrue(Start.shown(officers).toString(), "Max Mentor" in Start.shown(officers))
    }
}
