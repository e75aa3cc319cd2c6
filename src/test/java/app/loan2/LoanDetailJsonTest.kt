package app.loan2

import app.loans3.LoanType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A section of the loans summary (AllLoans "loans_summary"): its key/value rows and the loan it points at. */
class LoanDetailJsonTest {
    @Test
    fun readsASectionWithItsRowsAndLoan() {
        val json = JSONObject(
            """{"section_type":"key_value","section_label":"Terms",
               "section_value":[{"key":"Rate","value":"6.5%","value_type":"text"},
                                {"key":"Due","value":"2024-05-01","value_type":"unknown"}],
               "section_loan":{"guid":"L1","type":"loan","alert_count":2}}"""
        )
        val detail = LoanDetail.jsonFactory(json)

        assertEquals(LoanDetail.SectionType.KEY_VALUE, detail.sectionType)
        assertEquals("Terms", detail.sectionLabel)
        val rows = detail.sectionValue!!.map { it.toMap() }
        assertEquals(listOf("Rate", "Due"), rows.map { it["key"] })
        // An unknown value_type reads as no type and is written back as null.
        assertEquals(listOf("text", null), rows.map { it["value_type"] })
        assertEquals(LoanDetailSectionLoan("L1", LoanType.LOAN, 2), detail.sectionLoan)
        assertEquals("loan", detail.toMap()["section_loan"].let { (it as Map<*, *>)["type"] })
    }

    @Test
    fun anUnknownSectionTypeIsNull() {
        val detail = LoanDetail.jsonFactory(JSONObject("""{"section_type":"carousel","section_loan":{}}"""))
        assertNull(detail.sectionType)
        assertNull(detail.sectionValue)
    }
}
