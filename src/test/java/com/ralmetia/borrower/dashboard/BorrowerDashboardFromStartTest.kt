package com.ralmetia.borrower.dashboard

import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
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
 * Job 7, the borrower dashboard: a borrower whose session has no activity feed (data.json's Cora,
 * without hasActivityFeed) is routed by DeepLinkRouter to BorrowerDashboardActivity, which comes
 * up with the home bar that her permissions and her settings give (Documents: the document portal,
 * borrower_document_portal_enabled, which data.json turns on for her alone), and its cards: with
 * use_loan_context_for_borrower (hers too) it loads her loan's dashboard (BorrowerDashboardQuery),
 * whose tasks show.
 */
@RunWith(RobolectricTestRunner::class)
class BorrowerDashboardFromStartTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun aBorrowerWithoutTheFeedSignsInAndTheLauncherOpensHerDashboardWithItsHomeBar() {
        signIn("cora.borrower@example.com", "C0raBorrow!")
        val dashboard = fromStart()
        assertEquals(BorrowerDashboardActivity::class.java, dashboard.javaClass)
        val shown = Start.shown(dashboard)
        assertTrue(shown.toString(), shown.containsAll(listOf("Home", "Documents", "Account", "My properties")))
        Start.idle()
        val cards = Start.shown(dashboard)
        assertTrue(cards.toString(), cards.containsAll(listOf("Your loan tasks", "Order appraisal", "Verify your income")))
    }
}
