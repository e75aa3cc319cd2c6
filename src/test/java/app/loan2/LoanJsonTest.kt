/*
 * Reads a loan from an API response body and checks its key, dates, parties and search tags. It
 * then parses the entity's serializedJson and reads that back as an equal entity. A RemoteLoan
 * read from the same body stores its own loan type id in its JSON.
 */
package app.loan2

import app.loans3.LoanType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

/** A loan as GET /app_api/v1/loan sends it, and as the loans table stores (serializedJson) and reads it back. */
class LoanJsonTest {
    private val body = JSONObject(
        """{"loan_guid":"L1","loan_number":"10042","created_at":"2024-03-01","updated_at":"2024-03-05",
            "borrower_pairs":[{"index":0,"pair_id":"P1","borrower":{"first_name":"Ann","last_name":"Lee","email":"a@x.io"},
            "coborrower":{"first_name":"Bo","last_name":"Lee"}}]}"""
    )

    @Test
    fun readsALoanAndKeepsItThroughTheStore() {
        val loan = Loan.LoanEntity.readLoan(body)
        assertEquals(LoanKey(LoanType.LOAN, "L1"), loan.metadata)
        assertEquals("10042", loan.metadata.displayGuid)
        // In this body, status takes updated_at and identifier takes created_at.
        assertEquals("2024-03-05", loan.status)
        assertEquals("2024-03-01", loan.identifier)
        assertEquals("Bo", loan.parties.single().coBorrower!!.firstName)
        // The tags are the loan number, each full name and the borrower's email; the co-borrower
        // has no email, so only her name appears.
        assertEquals(setOf("10042", "Ann Lee", "a@x.io", "Bo Lee"), loan.tags)

        val stored = JSONObject(loan.serializedJson)
        // The stored JSON carries the loan type's id under abstract_loan_type, which is what tells
        // LOAN and REMOTE_LOAN apart in the table.
        assertEquals(LoanType.LOAN.id, stored.getInt("abstract_loan_type"))
        // The stored form, not the original body, must read back to the same entity.
        assertEquals(loan, Loan.LoanEntity.readLoan(stored))

        val remote = Loan.RemoteLoan.readRemoteLoan(body)
        assertEquals(LoanType.REMOTE_LOAN, remote.loanType)
        assertEquals(LoanType.REMOTE_LOAN.id, JSONObject(remote.serializedJson).getInt("abstract_loan_type"))
    }
}
