/*
 * Converts dynamic-letter records from two GraphQL queries, a details query and a summary query,
 * into the shared Letter model. Gaps are filled with defaults: the current time for a missing
 * creation date, an empty amount string, and a null form type for an unrecognized letter type.
 */
package app.mapping

import app.graphql.LoanAppDynamicLettersQuery
import app.graphql.LoanDynamicLettersQuery
import app.letter.Letter
import loan.model.DynamicLetterType
import java.util.Date

object ApplicationMappers {

    private fun mapApplicationType(type: DynamicLetterType): Letter.FormType? {
        return when(type) {
            DynamicLetterType.PRE_QUAL -> Letter.FormType.PREQUAL
            DynamicLetterType.PRE_APPROVAL -> Letter.FormType.PREAPPROVAL
            // An unrecognized server value yields no form type instead of failing.
            DynamicLetterType.UNKNOWN__ -> null
        }
    }

    fun toApplicationFromDetails(letter: LoanAppDynamicLettersQuery.DynamicLetter) =
        Letter(
            guid = letter.artifact?.guid,
            createdAt = letter.createdAt ?: Date(),
            letterAmount = letter.letterAmount ?: "",
            formType = mapApplicationType(letter.formType)
        )

    fun toApplicationFromSummary(letter: LoanDynamicLettersQuery.DynamicLetter) =
        Letter(
            guid = letter.artifact?.guid,
            createdAt = letter.createdAt ?: Date(),
            letterAmount = letter.letterAmount ?: "",
            formType = mapApplicationType(letter.formType)
        )
}
