/*
 * Tests the credit order's borrower form on its own: each test loads a borrower with setBorrower,
 * records every submitted borrower in `submitted` through setOnSubmitListener, calls
 * enterEditMode, types into CreditInputbox fields by id, then clicks the submit button. The checks
 * cover the form's validity, which boxes show their error text, and the borrower the listener
 * receives.
 */
package com.ralmetia.creditV2.views

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.R
import app.credit2.CreditBorrower
import loan.model.CreditBorrowerType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The credit order's borrower form: what it accepts, and the borrower it hands on. */
@RunWith(RobolectricTestRunner::class)
class CreditOrderFormTest {
    /**
     * JUnit makes a new test-class instance for each test, so every test starts with a fresh form
     * and an empty `submitted` list.
     */
    private val form = CreditOrderForm(ApplicationProvider.getApplicationContext(), null)
    private val submitted = mutableListOf<CreditBorrower>()

    private fun box(id: Int) = form.findViewById<CreditInputbox>(id)
    /**
     * A box counts as showing an error only when its error text view is VISIBLE; GONE or INVISIBLE
     * both read as no error.
     */
    private fun showsError(id: Int) = box(id).findViewById<View>(R.id.credit_inputbox_error_text).visibility == View.VISIBLE
    private fun type(id: Int, text: String) = box(id).setInputText(text)
    private fun submit() = form.findViewById<View>(R.id.submitButton).performClick()

    @Test
    fun badFieldsAllShowErrorsAndNothingIsSubmitted() {
        form.setBorrower(CreditBorrower("g1", "Ann", "Lee", "123456789", "01-31-1990", null, CreditBorrowerType.BORROWER))
        assertTrue(form.formValid)
        // The stored SSN 123456789 is displayed grouped as 123-45-6789.
        assertEquals("123-45-6789", form.findViewById<TextView>(R.id.ssnText).text.toString())
        form.setOnSubmitListener { submitted += it }
        form.enterEditMode()

        // A whitespace-only name is rejected, as is a five-digit SSN, while the untouched last
        // name stays free of error.
        type(R.id.firstNameInput, "  ")
        type(R.id.ssnInput, "12345")
        submit()
        assertTrue(submitted.isEmpty())
        assertFalse(form.formValid)
        assertTrue(showsError(R.id.firstNameInput))
        assertTrue(showsError(R.id.ssnInput))
        assertFalse(showsError(R.id.lastNameInput))
    }

    @Test
    fun submitsTheEditedBorrowerWithAPlainSsn() {
        form.setBorrower(CreditBorrower("g1", "Ann", "Lee", "123456789", "01-31-1990", null, CreditBorrowerType.CO_BORROWER))
        form.setOnSubmitListener { submitted += it }
        form.enterEditMode()
        type(R.id.firstNameInput, "Bo")
        // Typed with dashes, the SSN reaches the listener as 987654321 and is displayed grouped
        // again once the form leaves edit mode.
        type(R.id.ssnInput, "987-65-4321")
        submit()

        val sent = submitted.single()
        assertEquals(listOf("g1", "Bo", "Lee", "987654321"), listOf(sent.guid, sent.firstName, sent.lastName, sent.ssn))
        assertEquals(CreditBorrowerType.CO_BORROWER, sent.borrowerType)
        assertEquals(false, form.editMode.value)
        assertEquals("987-65-4321", form.findViewById<TextView>(R.id.ssnText).text.toString())
    }

    @Test
    fun anImpossibleBirthDateShowsAnErrorAndIsNotSubmitted() {
        form.setBorrower(CreditBorrower("g1", "Ann", "Lee", "123456789", "01-31-1990", null, CreditBorrowerType.BORROWER))
        form.setOnSubmitListener { submitted += it }
        form.enterEditMode()
        // Month 13 and day 32 both fall outside the calendar.
        type(R.id.dobInput, "13-32-1990")
        submit()
        assertTrue(submitted.isEmpty())
        assertTrue(showsError(R.id.dobInput))
    }
}
