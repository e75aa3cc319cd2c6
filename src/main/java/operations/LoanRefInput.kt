package operations

import A3.D_2
import loan.model.BorrowerType

/**
 * A loan or loan application reference with the borrower it is for, as LoanRefInputAdapter writes
 * it; the two guids default to absent and are then left out.
 */
data class LoanRefInput(
    val loanGuid: D_2<String?> = D_2.a_2.b,
    val loanAppGuid: D_2<String?> = D_2.a_2.b,
    val borrowerType: BorrowerType
)
