/*
 * Holds seven A3.D_2<*> values, each defaulting to A3.D_2.a_2, so a caller passes by name only
 * those it sets.
 */
package loan.model

data class FilterUserLoanAppType(
    val active:                  A3.D_2<*> = A3.D_2.a_2,
    val branches:                A3.D_2<*> = A3.D_2.a_2,
    val guid:                    A3.D_2<*> = A3.D_2.a_2,
    val hide_converted_loan_apps:A3.D_2<*> = A3.D_2.a_2,
    val regions:                 A3.D_2<*> = A3.D_2.a_2,
    val servicer_profile_ids:    A3.D_2<*> = A3.D_2.a_2,
    val status:                  A3.D_2<*> = A3.D_2.a_2 )
