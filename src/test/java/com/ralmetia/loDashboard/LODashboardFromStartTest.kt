package com.ralmetia.loDashboard

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import app.nav.loan.LoanNavigation
import app.nexus.settings.SessionPrefs
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.activities.AppraisalsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.StandInServer
import start.Start
import start.fromStart
import start.signIn
import start.waitFor

/**
 * Job 10, the loan officer's dashboard: the loan officer of stubs/server/data.json signs in (through
 * SessionManager: his password is too weak for the sign-in form's own check), the session's settings
 * let DeepLinkRouter pick his dashboard, and the dashboard shows his analytics from the stand-in, under
 * a top bar whose bell is drawn in a colour other than the bar's, and his open tasks, which open what they name (an appraisal task its appraisals, a disclosure task its signing).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the window is drawn into a bitmap, as the start command does
@Config(qualifiers = Start.PHONE) // on the start command's phone screen, where the tasks card shows under the analytics
class LODashboardFromStartTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theLoanOfficerSignsInAndTheLauncherOpensHisDashboard() {
        signIn("leo.officer@example.com", "0fficerLeo1")
        // signIn returns once the sign-in has run, with the refresh that stores the session's settings
        // (SessionEventHandlers.onLoggedIn), so that the launcher's routing reads his dashboard setting
        // (the launcher's first state, published before, once let it route to his activity feed)
        assertTrue(GlobalApplication.component().get<SessionPrefs>().hasKeys("lo_dashboard_refresh_enabled"))
        val dashboard = fromStart()
        assertEquals(LODashboardActivity::class.java, dashboard.javaClass)
        val shown = Start.shown(dashboard)
        // data.json: the servicer profile's recent_app_shares, 4 with a change of 33 %
        val appShares = shown.indexOfFirst { it.replace('\n', ' ') == "App shares" }
        assertEquals(shown.toString(), listOf("4", "+33"), shown.subList(maxOf(0, appShares - 2), maxOf(0, appShares)))
        // the bell reads on the top bar (the scheme's primary): its centre differs from the bar's edge
        val root = dashboard.window.decorView
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val bell = bell(root)!!.boundsInWindow.center
        assertNotEquals(screen.getPixel(1, bell.y.toInt()), screen.getPixel(bell.x.toInt(), bell.y.toInt()))
        // the analytics' second row is laid out too (a FlowRow left it unplaced, a blank band), and each milestone pill reads its whole name
        assertTrue(text(root, "App shares")!!.layoutInfo.isPlaced)
        Start.tap(dashboard, "Loan milestones")
        for (name in listOf("Loan applications", "Application", "Processing", "Underwriting"))
            assertFalse(name, mutableListOf<TextLayoutResult>().also { text(root, name)!!.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single().isLineEllipsized(0))
        // the tasks card lists his open tasks by their types' labels (data.json's event ids); the latest, loan 1002's appraisal, opens its appraisals
        assertTrue(shown.toString(), shown.containsAll(listOf("4 open", "Sign disclosures", "Appraisal")))
        // "View all" opens the feed on its open loan tasks page (its front page reads "5 open loan tasks")
        Start.tap(dashboard, "View all")
        val tasks = Start.follow(dashboard)
        assertTrue(Start.shown(tasks).toString(), Start.shown(tasks).containsAll(listOf("Sign disclosures", "2 loans need an appraisal")))
        Start.back(tasks)
        assertEquals(dashboard, Start.follow(tasks))
        Start.tap(dashboard, "Appraisal")
        val appraisals = Start.follow(dashboard)
        assertEquals(AppraisalsActivity::class.java, appraisals.javaClass)
        assertEquals("loan-1002", LoanNavigation.loanFromIntent(appraisals.intent)!!.guid)
        assertTrue(Start.shown(appraisals).toString(), Start.shown(appraisals).containsAll(listOf("Appraisal 1", "Appraisal requested")))
        // the appraisal task is done as it opens: back on the dashboard, the tasks card counts the 3 left open
        Start.back(appraisals)
        assertEquals(dashboard, Start.follow(appraisals))
        waitFor { "3 open" in Start.shown(dashboard) }
        assertTrue(Start.shown(dashboard).toString(), "3 open" in Start.shown(dashboard))
        // a disclosure task opens its assignment's signing page
        Start.tap(dashboard, "Sign disclosures")
        waitFor { Start.shown(dashboard).containsAll(listOf("Document: Initial disclosures", "Continue to sign")) }
        assertTrue(Start.shown(dashboard).toString(), Start.shown(dashboard).containsAll(listOf("Document: Initial disclosures", "Continue to sign")))
        // his top partners: Ann, the buyer agent of one loan of his (data.json: loan 1001); Lena has none on hers
        val again = fromStart()
        Start.tap(again, "By connected loans")
        assertTrue(Start.shown(again).toString(), Start.shown(again).containsAll(listOf("Top partners", "Ann Agent", "ann.agent@example.com", "1", "loan")))
        signIn("lena.lender@example.com", "L3nderLena!")
        val hers = fromStart()
        Start.tap(hers, "By connected loans")
        assertTrue(Start.shown(hers).toString(), "Add a partner" in Start.shown(hers) && "Ann Agent" !in Start.shown(hers))
    }

    private fun text(view: View, text: String): SemanticsNode? {
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) n else n.children.firstNotNullOfOrNull(::find)
        if (view is RootForTest) return find(view.semanticsOwner.unmergedRootSemanticsNode)
        return (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { text(g.getChildAt(it), text) } }
    }

    private fun bell(view: View): SemanticsNode? {
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsProperties.TestTag) == "notifications_bell_btn_id") n else n.children.firstNotNullOfOrNull(::find)
        if (view is RootForTest) return find(view.semanticsOwner.unmergedRootSemanticsNode)
        return (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { bell(g.getChildAt(it)) } }
    }
}
