/*
 * Maps LoanAppDynamicLettersQuery letters to Letter with toApplicationFromDetails. A full PRE_QUAL
 * letter is compared whole. A letter with every field null and the UNKNOWN__ type is checked for
 * its fallbacks.
 */
package app.mapping

import app.graphql.LoanAppDynamicLettersQuery
import app.letter.Letter
import java.util.Date
import loan.model.DynamicLetterType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The letters list: each letter's form type, amount and artifact guid as the server sends them. */
class ApplicationMappersTest {
    @Test
    fun lettersKeepTheirFormTypeAndMissingFieldsFallBack() {
        val created = Date(1_700_000_000_000L)
        val preQual = ApplicationMappers.toApplicationFromDetails(
            LoanAppDynamicLettersQuery.DynamicLetter("$250,000", created, DynamicLetterType.PRE_QUAL,
                LoanAppDynamicLettersQuery.Artifact("a1"))
        )
        // The artifact's guid becomes the Letter's guid, and PRE_QUAL maps to FormType.PREQUAL;
        // the amount and date pass through unchanged.
        assertEquals(Letter("a1", created, "$250,000", Letter.FormType.PREQUAL), preQual)

        val unknown = ApplicationMappers.toApplicationFromDetails(
            LoanAppDynamicLettersQuery.DynamicLetter(null, null, DynamicLetterType.UNKNOWN__, null)
        )
        // A null artifact gives a null guid.
        assertNull(unknown.guid)
        // A null amount falls back to an empty string rather than null.
        assertEquals("", unknown.letterAmount)
        // UNKNOWN__ maps to no form type.
        assertNull(unknown.formType)
    }
}
