/*
 * Builds several queries and one mutation and checks that each one's document() text starts with
 * the query or mutation keyword. The argument values are arbitrary, and D_2.a_2 is passed wherever
 * the test uses the value named absent.
 */
package app.graphql

import A3.D_2
import org.junit.Assert.assertTrue
import org.junit.Test

/** An operation's document, as Apollo reads it through the A3 bridge, is the companion's text. */
class OperationDocumentTest {
    @Test
    fun operationsWhoseDocumentTheBridgeReadsHandOnTheirText() {
        val absent = D_2.a_2
        val operations = listOf(
            MerchantsQuery("c"), MimeroHeldQuery("2026-01-01", "2026-01-31", absent),
            AusActiveRequestForLoanQuery("l"), GetComplianceQuestionsQuery(absent),
            ShareFlowSacSearchQuery(absent), MarkPushMessageRecordsAsReadMutation(listOf("p"), absent, absent, absent),
        )
        for (operation in operations) {
            val document = operation.document()
            // The document itself is the failure message, so a wrong text is printed when the
            // check fails.
            assertTrue(document, document.startsWith("query") || document.startsWith("mutation"))
        }
    }
}
