package com.ralmetia.brameTor

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.loan2.LoanKey
import app.loans3.LoanType
import com.ralmetia.brameTor.controllers.BrameTorActivity
import com.ralmetia.pdf.PdfViewerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer
import start.Start
import start.fromStart
import start.signIn
import start.waitFor

/**
 * Job 37, dual AUS: BrameTorActivity opened for a loan (ABSTRACT_LOAN_ID, the key its graph hands
 * each screen) loads the loan's latest findings (Q BrameTorState) from the stand-in (data.json:
 * loan-1002's plain DU findings) and goes on to the results, DU beside LPA. Lena, whose own settings
 * turn dual_aus_ui_enabled on (data.json), reaches its graph from her pipeline's loan 1004: its services' AUS row,
 * where a dual run shows DU's and LPA's findings side by side.
 */
@RunWith(RobolectricTestRunner::class)
class DualAusFromServicesTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theLoanOfficerSeesTheLoansAusResults() {
        signIn("lena.lender@example.com", "L3nderLena!")
        val dashboard = fromStart()
        Start.tap(dashboard, "Loans")
        val list = Start.follow(dashboard)
        Start.tap(list, "Rita Rivers")
        val details = Start.follow(list)
        Start.tap(details, "Services")
        Start.idle()
        Start.tap(details, "AUS") // the dual AUS graph, within the loan's details
        waitFor { "Dual AUS" in Start.shown(details) }
        assertTrue(Start.shown(details).toString(), "Dual AUS" in Start.shown(details))
        Start.tap(details, "Run")
        Start.tap(details, "Run dual AUS") // DU and LPA run on the loan; the results read both findings
        waitFor { Start.shown(details).containsAll(listOf("DU findings", "LPA findings", "Affordability")) }
        assertTrue(Start.shown(details).toString(), Start.shown(details).containsAll(listOf("DU findings", "LPA findings", "Affordability")))
        // the two summary cards stand one under the other: LPA's first row below DU's last
        val root = details.window.decorView
        assertTrue(tops(root, "Purchase price").toString(), tops(root, "Purchase price")[1] > tops(root, "Liabilities")[0])
        Start.tap(details, "icDocument") // the documents sheet: a finding's document opens in the PDF viewer
        Start.tap(details, "LPA findings")
        val pdf = Start.follow(details)
        assertEquals(PdfViewerActivity::class.java, pdf.javaClass)
        waitFor { "Page 1 of 1" in Start.shown(pdf) }
        assertTrue(Start.shown(pdf).toString(), "Page 1 of 1" in Start.shown(pdf))
        val intent = Intent(ApplicationProvider.getApplicationContext(), BrameTorActivity::class.java)
            .putExtra("ABSTRACT_LOAN_ID", LoanKey(LoanType.LOAN, "loan-1002"))
        val dual = Start.follow(Robolectric.buildActivity(BrameTorActivity::class.java, intent).setup().get())
        // the comparison's rows: DU's categories (LPA has not run on the loan)
        val results = listOf("AUS results", "DU", "LPA", "Purchase price", "$400,000.00", "Loan amount", "$320,000.00", "80.00% / 80.00%",
            "Assets", "Income", "Credit", "Collateral", "Affordability", "Eligible", "Review")
        val loaded = System.currentTimeMillis() + 10_000 // the findings arrive after the screen opens
        while (!Start.shown(dual).containsAll(results) && System.currentTimeMillis() < loaded) { Thread.sleep(200); Start.idle() }
        assertTrue(Start.shown(dual).toString(), Start.shown(dual).containsAll(results))
        // LPA run from the documents sheet prices the purchase at its price (data.json: $500,000 for $455,000)
        Start.tap(dual, "icDocument")
        Start.tap(dual, "Other documents")
        Start.tap(dual, "Run LPA")
        waitFor { Start.shown(dual).containsAll(listOf("$500,000.00", "91.00% / 91.00%")) }
        assertTrue(Start.shown(dual).toString(), Start.shown(dual).containsAll(listOf("$500,000.00", "91.00% / 91.00%")))
    }

    /** The tops of the Compose texts [text] in the window, in the order drawn. */
    private fun tops(view: View, text: String): List<Float> = when (view) {
        is RootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode)
            .filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.map { it.boundsInRoot.top }
        is ViewGroup -> (0 until view.childCount).flatMap { tops(view.getChildAt(it), text) }
        else -> emptyList()
    }

    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
}
