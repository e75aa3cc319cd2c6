package com.ralmetia.forms

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.ralmetia.forms.controllers.CustomFormRequestActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer
import start.Start
import start.signIn

/**
 * Job 24, custom forms: the borrower opens her loan officer's form request (as her loan's task
 * opens it, by its guid), which shows its field; she answers it and submits, and the stand-in holds
 * the completed request with her answer.
 */
@RunWith(RobolectricTestRunner::class)
class CustomFormFromStartTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theBorrowerAnswersAndSubmitsAFormRequest() {
        signIn("bea.borrower@example.com", "Borrow3r!")
        // as LoanDetailHandler starts it for a borrower's open custom form task
        val intent = Intent(ApplicationProvider.getApplicationContext(), CustomFormRequestActivity::class.java)
            .putExtra("REQUEST_GUID", "form-request-1001")
        val form = Start.follow(Robolectric.buildActivity(CustomFormRequestActivity::class.java, intent).setup().get())
        assertTrue(Start.shown(form).contains("Tell us where you work"))

        Start.type(form, "Employer name", "Lakeside Bakery")
        Start.tap(form, "pagerStatusText")
        Start.idle()
        val request = standIn.store.find("form_requests", "form-request-1001")!!
        assertEquals(true, request["completed"])
        assertEquals("Lakeside Bakery", ((request["form_def"] as Map<*, *>)["values"] as Map<*, *>)["employer_name"])
        assertTrue(form.isFinishing)
    }
}
