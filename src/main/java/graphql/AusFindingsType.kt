/*
 * Immutable data classes that hold one set of AUS findings as nested groups: analysis figures,
 * loan detail, property, borrowers, credit scores, income and expenses, and messages. Most fields
 * are nullable, so a partial result can still be built.
 */
package graphql

import app.loan.graphql.AusFindingMessageType
import java.util.Date

/**
 * Only aus_identifier, recommendation and submitted_by are non-null. Being a data class, equality,
 * hashing and copy() cover every constructor property, including the nested objects and lists.
 */
data class AusFindingsType(
    val aus_identifier: String,
    val recommendation: String,
    val lender_loan_number: String?,
    val submission_number: String?,
    val submission_date: Date?,
    val results_date: Date?,
    val submitted_by: String,
    val analysis: Analysis?,
    val loan_detail: LoanDetail?,
    val property: Property?,
    val borrowers: List<Borrower>?,
    val borrower_credit_scores: List<BorrowerCreditScore>?,
    val income_expenses: IncomeExpenses?,
    val messages: Messages?
) {

    data class Analysis(
        val ltv: Int?,
        val cltv: Int?,
        val payment_shock: Double?,
        val housing_expense_ratio: Double?,
        val total_expense_ratio: Double?,
        val shortage: Double?,
        val reserve_months: Int?,
        val net_cash_back: Double?
    )

    data class LoanDetail(
        val amortization_term: Int?,
        val amortization_type: String?,
        val interest_rate: Double?,
        val loan_type_code: String?,
        val purposeof_loan: String?,
        val purposeof_refi: String?,
        val combined_loan_amount: Double?
    )

    data class Property(
        val sales_price: Double?,
        val property_street_address: String?,
        val property_city: String?,
        val property_state: String?,
        val property_zip_code: String?,
        val property_appraised_value: Double?,
        val subject_property_type_code: String?,
        val property_will_be: String?,
        val number_units: String?
    )

    data class Borrower(
        val applicant_id: Int?,
        val borrower_name: String?,
        val last_name: String?
    )

    /**
     * Shares applicant_id with Borrower, but nothing here checks that the two lists actually match
     * up.
     */
    data class BorrowerCreditScore(
        val applicant_id: Int?,
        val credit_data: CreditData?
    )

    data class CreditData(
        val unknown: Int?
    )

    /**
     * These amounts are Strings, unlike the Double amounts elsewhere, so callers must parse them
     * before doing any arithmetic.
     */
    data class IncomeExpenses(
        val total_housing_payment: String?,
        val total_expense_payment: String?,
        val present_housing_expense: String?
    )

    /**
     * Each of the four lists can be null or empty independently of the others.
     */
    data class Messages(
        val loan_strengths_weaknesses: List<LoanStrengthsWeakness>?,
        val risks_and_eligibility: List<RisksAndEligibility>?,
        val verification_and_approval_conditions: List<VerificationAndApprovalCondition>?,
        val observations: List<Observation>?
    )

    /**
     * The four message classes have the same shape but are separate types. This keeps the compiler
     * from letting one kind of message be placed in another kind's list.
     */
    data class LoanStrengthsWeakness(
        val __typename: String,
        val ausFindingMessageType: AusFindingMessageType
    )

    data class RisksAndEligibility(
        val __typename: String,
        val ausFindingMessageType: AusFindingMessageType
    )

    data class VerificationAndApprovalCondition(
        val __typename: String,
        val ausFindingMessageType: AusFindingMessageType
    )

    data class Observation(
        val __typename: String,
        val ausFindingMessageType: AusFindingMessageType
    )
}
