package com.ralmetia.pricing

import android.app.Activity
import android.widget.Spinner
import com.ralmetia.pricing.controllers.OBActivity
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
 * Job 40, OB pricing: from the pipeline, a loan's details' services screen opens OBActivity (force_new
 * and abstract_loan_id, as onRateLockClicked passes them); the loan officer sees
 * the loan's scenario, runs the pricing, sees the products with their rates and prices, picks a rate
 * and sees its summary with its fee; a scenario beyond a product's limit lists it among the ineligible
 * products under that limit, and their search filters them by name. The pricing engine is third-party:
 * the stand-in prices the scenario that the search sends. With rate locking on for Lena (data.json), her loan's activity prices the loan
 * itself (the pending screen waits for it) and the picked rate is locked: the scenario's lock
 * action, the lender's compliance questions, the confirmation, the pending lock, its result.
 */
@RunWith(RobolectricTestRunner::class)
class PricingFromServicesTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    private fun waitFor(activity: () -> Activity, vararg texts: String) {
        start.waitFor { Start.shown(activity()).containsAll(texts.toList()) } // the stand-in's answers may take a while in a loaded JVM
        assertTrue(Start.shown(activity()).toString(), Start.shown(activity()).containsAll(texts.toList()))
    }

    /** The dashboard's Loans, the loan's row, its details' Services and their pricing row. */
    private fun fromServices(row: String): Activity {
        val dashboard = fromStart()
        Start.tap(dashboard, "Loans")
        val list = Start.follow(dashboard)
        Start.tap(list, row)
        val details = Start.follow(list)
        Start.tap(details, "Services")
        waitFor({ details }, "Pricing: Optimal Blue")
        Start.tap(details, "Pricing: Optimal Blue")
        val ob = Start.follow(details)
        assertEquals(OBActivity::class.java, ob.javaClass)
        return ob
    }

    @Test
    fun theLoanOfficerPricesTheLoanAndPicksARate() {
        signIn("leo.officer@example.com", "0fficerLeo1")
        val ob = fromServices("01.Jan.2024") // loan 1001's row
        waitFor({ ob }, "Loan scenario", "320,000.00", "400,000.00", "purchase")

        Start.tap(ob, "pagerStatusText") // the form's last page: run the pricing
        waitFor({ ob }, "30 Year Fixed", "15 Year Fixed", "6.000%", "99.500")

        Start.tap(ob, "30 Year Fixed") // expands the product
        Start.tap(ob, "6.250%")        // picks its second rate
        waitFor({ ob }, "30 Year Fixed", "RATE", "6.250%", "PRICE", "100.000", "LOCK PERIOD", "30 days", "ORIGINATION", "$3,200.00")
        Start.back(ob) // the products again, with their row of the ineligible ones
        Start.tap(ob, "Ineligible products")
        waitFor({ ob }, "No ineligible products") // the search's ineligible products, from the stand-in: none, as it prices both

        Start.back(ob)
        Start.back(ob) // the scenario again: the whole value lent (LTV 100%), beyond each product's highest LTV (97%, 90%)
        Start.type(ob, "Loan amount", "400000")
        Start.tap(ob, "pagerStatusText")
        waitFor({ ob }, "30 Year Fixed (unavailable)", "15 Year Fixed (unavailable)")
        Start.tap(ob, "Ineligible products")
        waitFor({ ob }, "LTV above 97%", "30 Year Fixed", "LTV above 90%", "15 Year Fixed") // each under the limit that it is beyond
        Start.tap(ob, "Search")
        Start.type(ob, "search_src_text", "15")
        start.waitFor { Start.shown(ob).let { "30 Year Fixed" !in it && "15 Year Fixed" in it } } // the groups laid out again
        assertEquals(listOf(false, false, true, true), listOf("LTV above 97%", "30 Year Fixed", "LTV above 90%", "15 Year Fixed").map { it in Start.shown(ob) })
    }

    @Test
    fun aPickedColumnStaysWhenTheProductsShowAgain() {
        signIn("leo.officer@example.com", "0fficerLeo1")
        val ob = fromServices("01.Jan.2024") // loan 1001's row
        waitFor({ ob }, "Loan scenario", "320,000.00", "400,000.00", "purchase")
        Start.tap(ob, "pagerStatusText")
        waitFor({ ob }, "30 Year Fixed", "15 Year Fixed", "6.000%", "99.500")

        fun firstColumn() = ob.findViewById<Spinner>(app.graphql.R.id.id_spinner_0)
        firstColumn().setSelection(2, false) // the first column shows the lock period instead of the rate
        start.waitFor { "6.000%" !in Start.shown(ob) }
        Start.tap(ob, "Ineligible products")
        waitFor({ ob }, "No ineligible products")
        Start.back(ob) // the products again, with the column as it was picked
        waitFor({ ob }, "30 Year Fixed", "15 Year Fixed", "99.500")
        assertEquals(listOf(2, false), listOf(firstColumn().selectedItemPosition, "6.000%" in Start.shown(ob)))
    }

    @Test
    fun theLoanOfficerLocksAPickedRate() {
        signIn("lena.lender@example.com", "L3nderLena!")
        val ob = fromServices("Rita Rivers") // her pipeline's loan 1004
        waitFor({ ob }, "30 Year Fixed", "6.000%") // the loan's own search, past the pending screen

        Start.tap(ob, "30 Year Fixed")
        Start.tap(ob, "6.250%")
        waitFor({ ob }, "6.250%", "ORIGINATION", "Refresh rates") // the picked rate's scenario
        Start.tap(ob, "Refresh rates") // the scenario's lock action: the lender's compliance questions
        waitFor({ ob }, "Before the rate is locked")
        Start.tap(ob, "pagerStatusText")
        waitFor({ ob }, "Lock this rate for Rita Rivers?", "Lock rate")
        Start.tap(ob, "Lock rate")
        waitFor({ ob }, "Rate locked", "Lock period: 30 days")
        val lock = standIn.store.find("loans", "loan-1004")!!["ob_loan"] as Map<*, *>
        assertEquals(listOf("locked", 6.25, 30), listOf(lock["status"], lock["rate"], lock["rate_lock_period"]))
        Start.tap(ob, "Done") // back to the loan's services, loaded again with its lock
        // the stand-in's answer held until the reload's loading frame has drawn, as a device's network is slower than its frames
        val services = synchronized(standIn.store) { Start.follow(ob).also { s -> start.waitFor { Start.shown(s).none { it.startsWith("Rate lock") } } } }
        start.waitFor { Start.shown(services).any { it.startsWith("Rate lock expires") } } // its row once the services have loaded again
        assertTrue(Start.shown(services).toString(), Start.shown(services).any { it.startsWith("Rate lock expires") })
    }
}
