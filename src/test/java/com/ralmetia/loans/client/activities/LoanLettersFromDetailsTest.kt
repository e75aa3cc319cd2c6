package com.ralmetia.loans.client.activities

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.ralmetia.pdf.PdfViewerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.ralmetia.loans.details.LoanDetailsActivity
import start.fromStart
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import start.Start
import start.signIn
import start.waitFor

/**
 * Job 41, letters: the loan details' letters (LoanDetailsV2.openLoanLetters) open
 * DynamicLetterWebViewActivity on the environment's letters page of the loan; the screen shows its
 * title and loads that page. From the pipeline, loan 1002's details (its prequal letter's date in
 * data.json) open the letters graph on its letter, whose "Pre-qualification letter" opens
 * LetterGenerationMainActivity on the form of the stand-in's letter_inputs, filled from the loan;
 * its pages' Next and Submit make the letter, which the stand-in keeps, and open it in the PDF viewer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp") // a tall screen: the Letters card is below a phone's fold
class LoanLettersFromDetailsTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    private fun webViews(v: View): List<WebView> =
        if (v is WebView) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) } else emptyList()

    @Test
    fun theLoanOfficerOpensTheLoansLetters() {
        signIn("leo.officer@example.com", "0fficerLeo1")
        val route = "http://localhost:3000/letters/loan/loan-1001"
        val intent = Intent(ApplicationProvider.getApplicationContext(), DynamicLetterWebViewActivity::class.java).putExtra("route", route)
        val screen = Start.follow(Robolectric.buildActivity(DynamicLetterWebViewActivity::class.java, intent).setup().get())
        assertTrue(Start.shown(screen).toString(), "Letter" in Start.shown(screen))
        val loaded = webViews(screen.window.decorView).map { shadowOf(it).lastLoadedUrl }
        assertTrue(loaded.toString(), loaded.any { it != null && it.startsWith(route) })

        val dashboard = fromStart()
        Start.tap(dashboard, "Loans")
        val list = Start.follow(dashboard)
        Start.tap(list, "01.Feb.2024") // loan 1002
        val details = Start.follow(list)
        assertEquals(LoanDetailsActivity::class.java, details.javaClass)
        assertTrue(Start.shown(details).toString(), "Prequal letters" in Start.shown(details))
        Start.press(details, "Letters")
        waitFor { "Pre-qualification letter" in Start.shown(details) }
        assertTrue(Start.shown(details).toString(), "Pre-qualification letter" in Start.shown(details))
        assertTrue(Start.shown(details).toString(), Start.shown(details).any { "455,000" in it }) // its letter (data.json)
        Start.tap(details, "Pre-qualification letter")
        val letter = Start.follow(details)
        assertEquals(LetterGenerationMainActivity::class.java, letter.javaClass)
        val form = Start.shown(letter)
        assertTrue(form.toString(), form.containsAll(listOf("Bea", "Borrower", "bea.borrower@example.com")))
        Start.tap(letter, "Next")
        Start.tap(letter, "Submit") // the letter is made and kept, and opens in the PDF viewer
        assertEquals(PdfViewerActivity::class.java, Start.follow(letter).javaClass)
        assertEquals(2, standIn.store.collection("dynamicLetters")!!.count { it["loan_guid"] == "loan-1002" })
    }
}
