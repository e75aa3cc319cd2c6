/*
 * Holds twenty-three values, each typed A3.D_2<*> and defaulting to A3.D_2.a_2, so a caller passes
 * by name only the ones it sets and every other field keeps that default.
 */
package loan.model

/**
 * As a data class it gets equals, hashCode and copy over all fields, so copy(regions = x) replaces
 * one value and keeps the other twenty-two. The star projection lets each field hold an A3.D_2 of
 * any type argument.
 */
data class FilterLoanType(
    val active:                        A3.D_2<*> = A3.D_2.a_2,
    val branches:                      A3.D_2<*> = A3.D_2.a_2,
    val completed_milestone:           A3.D_2<*> = A3.D_2.a_2,
    val completed_milestones:          A3.D_2<*> = A3.D_2.a_2,
    val current_milestone:             A3.D_2<*> = A3.D_2.a_2,
    val display:                       A3.D_2<*> = A3.D_2.a_2,
    val effective_closing_date:        A3.D_2<*> = A3.D_2.a_2,
    val has_appraisals:                A3.D_2<*> = A3.D_2.a_2,
    val has_completed_appraisals:      A3.D_2<*> = A3.D_2.a_2,
    val has_credit_reports:            A3.D_2<*> = A3.D_2.a_2,
    val has_loan_docs:                 A3.D_2<*> = A3.D_2.a_2,
    val has_pre_approval_letter_sent:  A3.D_2<*> = A3.D_2.a_2,
    val has_prequal_letter_sent:       A3.D_2<*> = A3.D_2.a_2,
    val has_voa_reports_to_approve:    A3.D_2<*> = A3.D_2.a_2,
    val is_connected:                  A3.D_2<*> = A3.D_2.a_2,
    val loan_folders:                  A3.D_2<*> = A3.D_2.a_2,
    val loan_property_state:           A3.D_2<*> = A3.D_2.a_2,
    val loan_purpose:                  A3.D_2<*> = A3.D_2.a_2,
    val loan_type:                     A3.D_2<*> = A3.D_2.a_2,
    val rate_locked:                   A3.D_2<*> = A3.D_2.a_2,
    val regions:                       A3.D_2<*> = A3.D_2.a_2,
    val servicer_guids:                A3.D_2<*> = A3.D_2.a_2,
    val servicer_profile_ids:          A3.D_2<*> = A3.D_2.a_2 ) {
}
