package com.ralmetia.borrower.dashboard

import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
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
 * Job 7's route: a borrower whose session has no activity feed (data.json's Cora, without
 * hasActivityFeed) is sent by the launcher, through DeepLinkRouter, to BorrowerDashboardActivity
 * (Bea, with the feed, goes to ActivityFeedActivity).
 */
@RunWith(RobolectricTestRunner::class)
class BorrowerDashboardRouteTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theLauncherSendsABorrowerWithoutTheFeedToHerDashboard() {
        signIn("cora.borrower@example.com", "C0raBorrow!")
        val launcher = Robolectric.buildActivity(RalmeTiaMain::class.java).setup().get()
        Start.idle()
        assertEquals(BorrowerDashboardActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
    }
}
