package com.ralmetia.loans.liabilities.controllers

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.address.AddressViewModel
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
import start.signIn
import start.typeInto
import start.waitFor

/**
 * Job 42, liabilities: the loan details' services open LiabilitiesActivity with the loan's last
 * credit report (LAST_CREDIT_ID, data.json: cr1); the list shows its liabilities from the stand-in,
 * and the loan officer edits one's monthly payment and saves it to the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class LiabilitiesFromServicesTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theLoanOfficerEditsALiability() {
        signIn("leo.officer@example.com", "0fficerLeo1")
        val intent = Intent(ApplicationProvider.getApplicationContext(), LiabilitiesActivity::class.java).putExtra("LAST_CREDIT_ID", "cr1")
        val screen = Start.follow(Robolectric.buildActivity(LiabilitiesActivity::class.java, intent).setup().get())
        assertTrue(Start.shown(screen).toString(), "First Card Bank" in Start.shown(screen))
        Start.tap(screen, "First Card Bank")
        Start.idle()
        Start.tap(screen, "Edit liability")
        Start.idle()
        typeInto(screen, "Monthly payment", "300")
        Start.tap(screen, "Save")
        waitFor { standIn.store.find("liabilities", "liab-1")!!["monthlyPaymentAmount"].toString().toDoubleOrNull() == 300.0 }
        val saved = standIn.store.find("liabilities", "liab-1")!!
        assertEquals(saved.toString(), 300.0, saved["monthlyPaymentAmount"].toString().toDouble(), 0.001)
    }

    /**
     * The graph's other hosts: the form's type opens the type list; a mortgage asks for a
     * property, whose list offers a new address, whose state is picked from the state list.
     */
    @Test
    fun aMortgageGetsANewAddressWithItsState() {
        signIn("leo.officer@example.com", "0fficerLeo1")
        val intent = Intent(ApplicationProvider.getApplicationContext(), LiabilitiesActivity::class.java).putExtra("LAST_CREDIT_ID", "cr1")
        val screen = Start.follow(Robolectric.buildActivity(LiabilitiesActivity::class.java, intent).setup().get())
        // The form's cards take raw touches (pointerInteropFilter), and the address form's state
        // field is disabled under its own click: they are pressed as a finger does.
        val pressed = setOf("Revolving", "Add property", "State")
        for (tap in listOf("First Card Bank", "Edit liability", "Revolving", "Mortgage", "Save", "Add property", "Add new address", "State")) {
            if (tap in pressed) Start.press(screen, tap) else Start.tap(screen, tap)
            Start.idle()
        }
        assertTrue(Start.shown(screen).toString(), "Alaska" in Start.shown(screen))
        Start.tap(screen, "Alaska")
        Start.idle()
        assertTrue(Start.shown(screen).toString(), "Add address" in Start.shown(screen))
        assertEquals("AK", ViewModelProvider(screen as ComponentActivity)[AddressViewModel::class.java].uiState.value.selectedState)
    }
}
