package com.ralmetia.loans.client.activities

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer
import start.Start
import start.fromStart
import start.signIn

/**
 * Job 12, the pipeline list: the loan officer of stubs/server/data.json opens "Loans" from his
 * dashboard's home bar, sees the active loans of the stand-in and searches one by its number.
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
    }
}
