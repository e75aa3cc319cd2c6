/*
 * Reads an app user from a contacts API body through AppUserContact.fromJsonMapper, checking the
 * typed ids it builds for the user, partner and loan. It then checks that ContactJson's serialize
 * and deserialize return an equal contact.
 */
package app.contact

import app.contacts.ContactJson
import app.contacts.model.ContactType
import app.loans3.LoanType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** An app user as the contacts API sends it, and as the contacts cache writes and reads it back. */
class AppUserContactJsonTest {
    /**
     * allow_loan_app_access is sent as the string "true", and servicer and loan-app ids are
     * absent, so those ids stay null.
     */
    private val body = JSONObject(
        """{"guid":"u1","id":"17","name":"Ann Lee","last_name":"Lee","unformatted_phone":"5551234",
            "email":"a@x.io","cell_phone":"5550000","partner_guid":"p9","loan_guid":"L1","allow_loan_app_access":"true",
            "loan_apps":[{"id":"A1","submitted":true,"created_at_index":2}]}"""
    )

    @Test
    fun readsAnAppUserAndKeepsItThroughTheCache() {
        val contact = AppUserContact.fromJsonMapper(body)
        assertEquals(ContactType.APP_USER, contact.contactID.contactType)
        assertEquals("u1", contact.contactID.guid)
        assertEquals("17", contact.contactID.id)
        assertEquals("Ann", contact.firstName)
        // The title is a resource reference, not resolved text.
        assertEquals("res:client", contact.title)
        // The primary phone is cell_phone, not unformatted_phone.
        assertEquals("5550000", contact.getPrimaryPhone())
        assertEquals(ContactType.PARTNER, contact.partnerID!!.contactType)
        assertEquals("p9", contact.partnerID!!.guid)
        assertNull(contact.servicerID)
        assertEquals(LoanType.LOAN, contact.loanID!!.loanType)
        assertEquals("L1", contact.loanID!!.guid)
        assertNull(contact.loanAppID)
        assertTrue(contact.hasLoanAppAccess)
        val app = contact.loanApps.single()
        assertEquals(LoanType.LOAN_APP, app.id.loanType)
        assertEquals("A1", app.id.guid)
        // The created_at_index of 2 is kept as is.
        assertEquals(2, app.createdAtIndex)

        // Equality after the round trip shows that the cache keeps every field equals compares.
        assertEquals(contact, ContactJson.deserialize(ContactJson.serialize(contact)))
    }
}
