/*
 * Turns one AusFindings result into a DuFinding. The header rows are TextEntry items, and the
 * detail sections come from the DUMortgageInformation, AssignmentProvider and DUMessages
 * factories. Inputs that are null or blank become null entries, which the filtering accessors
 * drop, so they produce no row. fields and fieldMap use the same resource keys, so a caller walks
 * toFieldList for headers and looks each one up in toFieldMap. All three derived properties are
 * rebuilt on every read.
 */
package app.summary

import graphql.AusFindingsType as AusFindings
import app.summary.ReportItem.Item.TextEntry
import app.summary.ReportItem.Recommendation
import app.util.DateFormats

sealed class Finding {
    data class DuFinding(
        val ausId: TextEntry,
        val recommendation: Recommendation,
        val borrowers: List<TextEntry>,
        val lenderLoanNumber: TextEntry?,
        val submissionNumber: TextEntry?,
        val submissionDate: TextEntry?,
        val resultsDate: TextEntry?,
        val submittedBy: TextEntry?,
        val mortgageInformation: DUMortgageInformation,
        val propertyInformation: AssignmentProvider,
        val messages: DUMessages
    ) : Finding() {

        /**
         * Keeps mortgage and property even when their lists are empty, unlike fields.
         * localizedMessages must hold key/value pairs for the spread into mapOf, and a repeated
         * key keeps the later value.
         */
        val fieldMap: Map<String, Any>
            get() = mapOf(
                "res:du.mortgage_information" to mortgageInformation.toList(),
                "res:du.property_information" to propertyInformation.toList(),
                *messages.localizedMessages.toTypedArray()
            )

        /**
         * A mortgage or property section with no rows gives null here, which toFieldList removes.
         * For example, an empty property list yields the mortgage key followed directly by the
         * message keys. Message keys are passed through unfiltered.
         */
        val fields: List<String?>
            get() = listOf(
                if (!mortgageInformation.toList().isEmpty()) "res:du.mortgage_information" else null,
                if (!propertyInformation.toList().isEmpty()) "res:du.property_information" else null,
                *messages.resourceKeys().toTypedArray()
            )

        /**
         * Sets the header row order, with submission date before results date. Absent optional
         * entries stay as nulls until toAllFields filters them.
         */
        val allFields: List<TextEntry?>
            get() = listOf(
                ausId,
                *borrowers.toTypedArray(),
                lenderLoanNumber,
                submissionNumber,
                submissionDate,
                resultsDate,
                submittedBy
            )

        /** The summary screen's rows (com.ralmetia.underwriting.views.SummaryAdapter): the fields that are present. */
        fun toAllFields(): List<ReportItem> = allFields.filterNotNull()

        /** The section headers that have rows. */
        fun toFieldList(): List<String> = fields.filterNotNull()

        /** Each section's rows by its header. */
        @Suppress("UNCHECKED_CAST")
        fun toFieldMap(): Map<String, List<Any?>> = fieldMap.mapValues { (_, rows) -> rows as List<Any?> }

        companion object {
            // fromFinding as a function value.
            val maker: (AusFindings) -> DuFinding =
                { duFinding -> fromFinding(finding = duFinding) }

            @JvmStatic
            fun fromFinding(finding: AusFindings): DuFinding {
                val ausId = TextEntry("res:du.casefile_id", finding.aus_identifier)
                val recommendation = Recommendation.fromText(finding.recommendation)

                val borrowers = finding.borrowers
                val listFilterNotNull: List<TextEntry> = if (borrowers != null) {
                    // Numbers borrowers by input position, not by kept position. Names A, null, C
                    // give Borrower 1 = A and Borrower 3 = C.
                    borrowers.mapIndexedNotNull { index, it ->
                        it.borrower_name?.let {
                            TextEntry("Borrower ${index.plus(1)}", it)
                        }
                    }
                } else {
                    emptyList<TextEntry>()
                }
                val lenderLoanNumber = finding.lender_loan_number?.let { loanNumber -> TextEntry("res:du.lender_loan_number", loanNumber) }
                val submissionNumber = finding.submission_number?.let { submissionNum -> TextEntry("res:du.submission_number", submissionNum) }
                // Dates are stored as formatted display text, not raw values.
                val resultsDate = finding.results_date?.let { resultDate -> TextEntry("res:du.results_date", DateFormats.formatFullDateTime(resultDate)) }
                val submissionDate = finding.submission_date?.let { submissionDate -> TextEntry("res:du.submission_date", DateFormats.formatFullDateTime(submissionDate)) }
                val submittedByValue = finding.submitted_by
                // A blank submitter gives no row.
                val submittedBy = if (submittedByValue.isBlank()) null else TextEntry("res:du.submitted_by", submittedByValue)
                val mortgageInformation = DUMortgageInformation.factory(finding.loan_detail, finding.analysis, finding.property)
                val propertyInformation = AssignmentProvider.FACTORY(finding.property)
                val messages = DUMessages.factory(finding.messages)

                return DuFinding(
                    ausId = ausId,
                    recommendation = recommendation,
                    borrowers = listFilterNotNull,
                    lenderLoanNumber = lenderLoanNumber,
                    submissionNumber = submissionNumber,
                    submissionDate = submissionDate,
                    resultsDate = resultsDate,
                    submittedBy = submittedBy,
                    mortgageInformation = mortgageInformation,
                    propertyInformation = propertyInformation,
                    messages = messages
                )
            }
        }
    }
}
