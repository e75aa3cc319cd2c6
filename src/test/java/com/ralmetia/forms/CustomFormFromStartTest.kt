package com.ralmetia.forms

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.loan3.CountyLimitRepository
import com.ralmetia.GlobalApplication
import com.ralmetia.forms.controllers.CustomFormRequestActivity
import com.ralmetia.forms.controllers.CustomFormRequestSenderActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StandInServer
import start.Start
import start.blankButtons
import start.signIn
import start.waitFor

/**
 * Job 24, custom forms: the borrower opens her loan officer's form request (her loan's My Loan lists
 * it among the loan's tasks), which shows its field; she answers it and submits, and the stand-in holds
 * the completed request with her answer. The loan officer's My Loan offers "Add a task", whose sheet
 * lists the loan's form types (allowable_custom_form_requests); the sender asks the borrower, and the
 * stand-in keeps the new request. Each request's row, and the sheet that a request he can't answer
 * opens, say its status in words.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // a tall screen: My Loan's task rows are laid out below its header
class CustomFormFromStartTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theBorrowerAnswersAndSubmitsAFormRequest() {
        signIn("bea.borrower@example.com", "Borrow3r!")
        val myLoan = myLoan()
        // each form request's row says its status in words under its name (data.json: both open)
        waitFor { "Gift letter" in Start.shown(myLoan) }
        val rows = Start.shown(myLoan)
        assertEquals(rows.toString(), listOf("Not yet completed", "Not yet completed"), listOf("Employment details", "Gift letter").map { rows[rows.indexOf(it) + 1] })
        // LoanDetailHandler starts the form for a borrower's open custom form task
        Start.tap(myLoan, "Employment details")
        val form = Start.follow(myLoan) as CustomFormRequestActivity
        assertTrue(Start.shown(form).contains("Tell us where you work"))
        // the page's footer shows its instructions, and no button without a word
        waitFor(10) { blankButtons(form.window.decorView).isEmpty() }
        assertEquals(emptyList<String>(), blankButtons(form.window.decorView))

        Start.type(form, "Employer name", "Lakeside Bakery")
        Start.tap(form, "pagerStatusText")
        Start.idle()
        val request = standIn.store.find("form_requests", "form-request-1001")!!
        assertEquals(true, request["completed"])
        assertEquals("Lakeside Bakery", ((request["form_def"] as Map<*, *>)["values"] as Map<*, *>)["employer_name"])
        assertTrue(form.isFinishing)

        signIn("leo.officer@example.com", "0fficerLeo1")
        val leosLoan = myLoan()
        // the request she answered reads as completed, in its row and in the sheet that it opens for him
        waitFor { "Employment details" in Start.shown(leosLoan) }
        val leos = Start.shown(leosLoan)
        assertEquals(leos.toString(), "Completed", leos[leos.indexOf("Employment details") + 1])
        Start.tap(leosLoan, "Employment details")
        waitFor { "Status: Completed" in Start.shown(leosLoan) }
        assertEquals(listOf("Employment details", "Status: Completed"), Start.shown(leosLoan))
        Start.tap(leosLoan, "Status: Completed") // the sheet's row closes it
        Start.idle()
        Start.tap(leosLoan, "Add a task")
        Start.idle()
        Start.tap(leosLoan, "Request employment details")
        val sender = Start.follow(leosLoan) as CustomFormRequestSenderActivity
        waitFor { "Bea Borrower" in Start.shown(sender) }
        assertTrue(Start.shown(sender).toString(), Start.shown(sender).containsAll(listOf("Bea Borrower", "All borrowers", "Send request")))
        val requests = standIn.store.collection("form_requests")!!
        val before = requests.size
        Start.tap(sender, "Send request")
        waitFor { requests.size != before }
        assertEquals(listOf("loan-1001", "lb-1001", "employment", "pending"), requests.last().let { listOf(it["loan_guid"], it["loan_borrower_guid"], it["form_type"], it["status"]) })
    }

    @Test
    fun aCountyPickedAfterTheScreenTurnsFillsTheField() {
        signIn("bea.borrower@example.com", "Borrow3r!")
        // her employment form asks for a county too, and the app holds the county limits, as the launcher's refresh stores them
        @Suppress("UNCHECKED_CAST")
        val def = standIn.store.find("form_requests", "form-request-1001")!!["form_def"] as MutableMap<String, Any?>
        def["fields"] = def["fields"] as List<*> + mapOf("key" to "county", "state_key" to "state", "title" to "County", "type" to "county")
        def["structure"] = listOf(mapOf("instructions" to "Tell us where you work", "fields" to listOf("employer_name", "county")))
        var stored = false
        GlobalApplication.appComponent.get<CountyLimitRepository>().updateCounties().subscribe { stored = true }
        waitFor { stored }
        val intent = Intent(ApplicationProvider.getApplicationContext(), CustomFormRequestActivity::class.java).putExtra("REQUEST_GUID", "form-request-1001")
        val screen = Robolectric.buildActivity(CustomFormRequestActivity::class.java, intent).setup()
        waitFor { "Sangamon, Illinois" in Start.shown(screen.get()) } // the county limits' default county
        Start.tap(screen.get(), "Sangamon, Illinois")
        waitFor { "Cook, Illinois" in Start.shown(screen.get()) }
        // the screen turns with the county list open; the list shows again, and a county tapped in it fills the field
        org.robolectric.shadows.ShadowChoreographer.setPaused(false) // its first frame at once, which the controller's focus step waits for (idle paces frames again)
        screen.recreate()
        val form = screen.get()
        Start.tap(form, "Cook, Illinois") // in the restored dialog's list
        waitFor { "Cook, Illinois" in Start.shown(form) }
        assertTrue(Start.shown(form).toString(), "Cook, Illinois" in Start.shown(form))
    }

    /** Loan 1001's My Loan, as the loan's details open it. */
    private fun myLoan() = Start.follow(Robolectric.buildActivity(NewMyLoanActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), NewMyLoanActivity::class.java).putExtra("loanGuid", "loan-1001")).setup().get())
        .also { waitFor { "Loan 1001" in Start.shown(it) } }
}
