package com.ralmetia.borrower.dashboard

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ApplicationProvider
import app.borrower.BorrowerContext
import app.borrower.BorrowerContextStore
import app.graphql.R
import app.loan.NewLoanAppDialog
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import start.Start
import start.fromStart
import start.signIn
import start.waitFor

/**
 * Job 7, the borrower dashboard: a borrower whose session has no activity feed (data.json's Cora,
 * without hasActivityFeed) is routed by DeepLinkRouter to BorrowerDashboardActivity, which comes
 * up with the home bar that her permissions and her settings give (Documents: the document portal,
 * borrower_document_portal_enabled, which data.json turns on for her alone), and its cards: with
 * use_loan_context_for_borrower (hers too) it loads her loan's dashboard (BorrowerDashboardQuery),
 * whose tasks show, under a title in the text colour; a task that is her loan officer's says so as it is tapped;
 * the menu's drawer switches her dashboard to her other loan, which it keeps when the app opens again.
 */
@RunWith(RobolectricTestRunner::class)
class BorrowerDashboardFromStartTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() {
        standIn.shutdown()
        // the borrower context store is one a process (its DataStore keeps her pick): the next test's app starts with none
        runBlocking { BorrowerContextStore.getInstance(ApplicationProvider.getApplicationContext()).saveBorrowerContext(BorrowerContext()) }
    }

    @Test
    fun aBorrowerWithoutTheFeedSignsInAndTheLauncherOpensHerDashboardWithItsHomeBar() {
        signIn("cora.borrower@example.com", "C0raBorrow!")
        val dashboard = fromStart()
        assertEquals(BorrowerDashboardActivity::class.java, dashboard.javaClass)
        val shown = Start.shown(dashboard)
        assertTrue(shown.toString(), shown.containsAll(listOf("Home", "Documents", "Account", "My properties")))
        waitFor { Start.shown(dashboard).containsAll(listOf("Your loan tasks", "Order appraisal", "Verify your income")) } // her loan's dashboard
        val cards = Start.shown(dashboard)
        assertTrue(cards.toString(), cards.containsAll(listOf("Your loan tasks", "Order appraisal", "Verify your income")))
        // the section's title is drawn in the text colour, not the white of the light theme's bars
        assertNotEquals(Color.White, textColor(dashboard.window.decorView, "Your loan tasks"))
        // the appraisal is her loan officer's to order: the card says so as it is tapped (data.json's unactionableText)
        Start.tap(dashboard, "Order appraisal")
        waitFor { ShadowToast.getTextOfLatestToast() == "Your loan officer orders the appraisal for you." }
        assertEquals("Your loan officer orders the appraisal for you.", ShadowToast.getTextOfLatestToast())
        // the menu's drawer lists her loans from the store as property cards (loan 1001, at Application, and her own 1005, at Processing),
        // its "Close" in the text colour and the dashboard's loan marked; picking the other makes it the dashboard's loan, marked in turn
        Start.tap(dashboard, "Menu Icon")
        waitFor { Start.shown(dashboard).containsAll(listOf("My properties", "Loan 1001", "Application", "Loan 1005", "Processing")) }
        assertTrue(Start.shown(dashboard).toString(), Start.shown(dashboard).containsAll(listOf("My properties", "Loan 1001", "Application", "Loan 1005", "Processing")))
        assertNotEquals(Color.White, textColor(dashboard.window.decorView, "Close"))
        val marked = textColor(dashboard.window.decorView, "Loan 1001")
        assertNotEquals(marked, textColor(dashboard.window.decorView, "Loan 1005"))
        Start.tap(dashboard, "Loan 1005")
        waitFor { "Order title search" in Start.shown(dashboard) } // the other loan's dashboard
        assertEquals("loan-1005", (dashboard as BorrowerDashboardActivity).viewModel.stateFlow.value.borrowerContextState.borrowerContext?.guid)
        assertTrue(Start.shown(dashboard).toString(), "Order title search" in Start.shown(dashboard) && "Order appraisal" !in Start.shown(dashboard))
        assertEquals(marked, textColor(dashboard.window.decorView, "Loan 1005"))
        // the app opened again keeps her pick
        val again = fromStart() as BorrowerDashboardActivity
        waitFor { Start.shown(again).containsAll(listOf("Your loan tasks", "Order title search")) }
        assertEquals("loan-1005", again.viewModel.stateFlow.value.borrowerContextState.borrowerContext?.guid)
        assertTrue(Start.shown(again).toString(), Start.shown(again).containsAll(listOf("Your loan tasks", "Order title search")))
        // the new-loan dialog (Ines's "Start a new loan") words its Cancel and shows its close icon, which closes it
        val dialog = NewLoanAppDialog.createDialog(again).apply { show() }
        assertTrue(Start.shown(again).toString(), "Cancel" in Start.shown(again) && dialog.findViewById<ImageButton>(R.id.checkable_row_action_button).drawable != null)
        Start.tap(again, "checkable_row_action_button")
        assertTrue(!dialog.isShowing)
    }

    private fun textColor(view: View, text: String): Color? {
        if (view is RootForTest) {
            fun find(n: SemanticsNode): SemanticsNode? =
                if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) n else n.children.firstNotNullOfOrNull(::find)
            find(view.semanticsOwner.unmergedRootSemanticsNode)?.let { node ->
                val layouts = mutableListOf<TextLayoutResult>()
                node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
                return layouts.first().layoutInput.style.color
            }
        }
        return (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { textColor(g.getChildAt(it), text) } }
    }
}
