/*
 * Holds a borrower's identifying strings together with a borrower type wrapped in D_2, and every
 * field is non-null.
 */
package loan.model

import A3.D_2

data class BorrowerInformationType(
    val borrowerType: D_2<CreditBorrowerType>,
    val dob: String,
    val firstName: String,
    val lastName: String,
    val ssn: String,
    val userGuid: String
)
