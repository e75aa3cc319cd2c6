/*
 * Builds the mortgage summary rows for an AusFindings result, one optional labelled text entry per
 * figure. The companion factory reads loan detail, analysis and property data. It formats numbers
 * as percentages or currency and turns coded fields into resource keys through small lookup
 * tables. toList then hands out the thirteen entries in a fixed order, keeping nulls for figures
 * that were missing or unrecognised.
 */
package app.summary

import graphql.AusFindingsType as AusFindings
import app.util.formatCurrencyWithDefaults
import app.util.formatPercentDecimal

data class DUMortgageInformation(
    private val ltv: ReportItem.Item.TextEntry?,
    private val housingExpenseRatio: ReportItem.Item.TextEntry?,
    private val totalExpenseRatio: ReportItem.Item.TextEntry?,
    private val combinedLoanAmount: ReportItem.Item.TextEntry?,
    private val salesPrice: ReportItem.Item.TextEntry?,
    private val propertyAppraisedValue: ReportItem.Item.TextEntry?,
    private val monthsReserves: ReportItem.Item.TextEntry?,
    private val amortizationTerm: ReportItem.Item.TextEntry?,
    private val amortizationType: ReportItem.Item.TextEntry?,
    private val interestRate: ReportItem.Item.TextEntry?,
    private val loanType: ReportItem.Item.TextEntry?,
    private val loanPurpose: ReportItem.Item.TextEntry?,
    private val refiPurpose: ReportItem.Item.TextEntry?
) {
    /**
     * The positions are fixed and follow the constructor order; absent entries stay as nulls, so
     * each index always refers to the same field.
     */
    fun toList(): List<ReportItem.Item.TextEntry?> {
        return listOf(
            ltv,
            housingExpenseRatio,
            totalExpenseRatio,
            combinedLoanAmount,
            salesPrice,
            propertyAppraisedValue,
            monthsReserves,
            amortizationTerm,
            amortizationType,
            interestRate,
            loanType,
            loanPurpose,
            refiPurpose
        )
    }

    companion object {
        /**
         * Only forwards its three arguments to createFrom.
         */
        val factory: (
            loanDetails: AusFindings.LoanDetail?,
            analysis: AusFindings.Analysis?,
            property: AusFindings.Property?
        ) -> DUMortgageInformation = { loanDetails, analysis, property ->
            createFrom(loanDetails, analysis, property)
        }

        /**
         * Each lookup maps a listed code to a per-code resource key and returns null for any other
         * code, which leaves that row null; e.g. amortization type "01" becomes
         * "res:du.amortization_type_01", while an unlisted code gives no row.
         */
        private fun lookupAmortizationType(type: String): String? {
            return when (type) {
                "01" -> "res:du.amortization_type_01"
                "04" -> "res:du.amortization_type_04"
                "05" -> "res:du.amortization_type_05"
                "06" -> "res:du.amortization_type_06"
                "13" -> "res:du.amortization_type_13"
                else -> null
            }
        }

        private fun lookupLoanPurpose(purpose: String): String? {
            return when (purpose) {
                "04" -> "res:du.loan_purpose_04"
                "05" -> "res:du.loan_purpose_05"
                "13" -> "res:du.loan_purpose_13"
                "15" -> "res:du.loan_purpose_15"
                "16" -> "res:du.loan_purpose_16"
                else -> null
            }
        }

        private fun lookupLoanType(loanType: String): String? {
            return when (loanType) {
                "01" -> "res:du.loan_type_01"
                "02" -> "res:du.loan_type_02"
                "03" -> "res:du.loan_type_03"
                "04" -> "res:du.loan_type_04"
                "07" -> "res:du.loan_type_07"
                else -> null
            }
        }

        /**
         * Codes are matched exactly, so case matters: "F1" is listed, while "f1" falls through to
         * null.
         */
        private fun lookupRefiPurpose(purposeOfRefi: String): String? {
            return when (purposeOfRefi) {
                "01" -> "res:du.refi_purpose_01"
                "04" -> "res:du.refi_purpose_04"
                "11" -> "res:du.refi_purpose_11"
                "13" -> "res:du.refi_purpose_13"
                "F1" -> "res:du.refi_purpose_f1"
                else -> null
            }
        }

        private fun createFrom(
            loanDetail: AusFindings.LoanDetail?,
            analysis: AusFindings.Analysis?,
            property: AusFindings.Property?
        ): DUMortgageInformation {
            // Arguments are positional and must follow the constructor's parameter order; a null
            // source object makes every row drawn from it null.
            return DUMortgageInformation(
                analysis?.let { a ->
                    if (a.ltv == null || a.cltv == null) return@let null

                    // The combined row needs both ratios: if either ltv or cltv is null the whole
                    // row is null instead of a half-filled value; otherwise the two formatted
                    // percentages are joined with " / ".
                    val ltvCltvCopy = "${a.ltv.formatPercentDecimal()} / ${a.cltv.formatPercentDecimal()}"

                    ReportItem.Item.TextEntry(
                        "res:du.ltv_cltv_hcltv",
                        ltvCltvCopy
                    )
                },
                analysis?.housing_expense_ratio?.let {
                    ReportItem.Item.TextEntry(
                        "res:du.housing_expense_ratio",
                        it.formatPercentDecimal()
                    )
                },
                analysis?.total_expense_ratio?.let { ReportItem.Item.TextEntry("res:du.total_expense_ratio", it.formatPercentDecimal()) },
                loanDetail?.combined_loan_amount?.let { ReportItem.Item.TextEntry("res:du.total_loan_amount", it.formatCurrencyWithDefaults()) },
                property?.sales_price?.let { ReportItem.Item.TextEntry("res:du.sales_price", it.formatCurrencyWithDefaults()) },
                property?.property_appraised_value?.let { ReportItem.Item.TextEntry("res:du.property_appraised_value", it.formatCurrencyWithDefaults()) },
                analysis?.reserve_months?.let { ReportItem.Item.TextEntry("res:du.months_reserves", it.formatCurrencyWithDefaults()) },
                loanDetail?.amortization_term?.let { ReportItem.Item.TextEntry("res:du.loan_term", it.formatCurrencyWithDefaults()) },
                loanDetail?.amortization_type?.let { lookupAmortizationType(it) }?.let {
                    // Two-step chain: an unknown code makes the first let return null, so the
                    // second never runs; a known code stores the lookup's resource key as the
                    // row's value rather than display text.
                    ReportItem.Item.TextEntry("res:du.amortization_type", it)
                },
                loanDetail?.interest_rate?.let { ReportItem.Item.TextEntry("res:du.note_rate", it.formatPercentDecimal()) },
                loanDetail?.loan_type_code?.let { lookupLoanType(it) }?.let {
                    ReportItem.Item.TextEntry("res:du.loan_type", it)
                },
                loanDetail?.purposeof_loan?.let {
                    // Loan purpose and refinance purpose are separate rows, so a loan can show
                    // both, either or neither, depending on which codes are present and
                    // recognised.
                    lookupLoanPurpose(it)
                }?.let { purposeKey -> ReportItem.Item.TextEntry("res:du.loan_purpose", purposeKey) },
                loanDetail?.purposeof_refi?.let {
                    lookupRefiPurpose(it)
                }?.let { purposeOfRefi ->
                    ReportItem.Item.TextEntry("res:du.refi_purpose", purposeOfRefi)
                }
            )
        }
    }
}
