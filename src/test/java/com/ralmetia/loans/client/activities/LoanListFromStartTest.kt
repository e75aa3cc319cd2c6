package com.ralmetia.loans.client.activities

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StandInServer
import start.Start
import start.fromStart
import start.signIn

/**
 * Job 12, the pipeline list: the loan officer of stubs/server/data.json opens "Loans" from his
 * dashboard's home bar, sees the active loans of the stand-in and searches one by its number.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // tall enough for both active loans under the tabs that loan-app access adds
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
        // with loan-app access (data.json) his loan apps are the first tab: he picks the loans
        Start.tap(list, "Loans (3)")
        Start.idle()
        // data.json: loans 1001 (Application, opened 01.Jan.2024) and 1002 (Underwriting); 1003 is not active
        val shown = Start.shown(list)
        assertTrue(shown.toString(), shown.containsAll(listOf("Bea Borrower", "01.Jan.2024", "Application", "01.Feb.2024", "Underwriting")))
        Start.type(list, "snSearchTextView", "1002")
        Thread.sleep(500) // the search waits for typing to pause (100 ms)
        Start.idle()
        var found = Start.shown(list)
        // both tabs' lists are searched (loan-app access): the loans' new page may come a little later
        for (i in 1..20) { if (!found.contains("01.Jan.2024")) break; Thread.sleep(250); Start.idle(); found = Start.shown(list) }
        assertTrue(found.toString(), found.contains("Underwriting"))
        assertFalse(found.toString(), found.contains("01.Jan.2024"))
    }
}
