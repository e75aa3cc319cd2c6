/*
 * Identifies a loan by its type together with a guid and an id.
 */
package app.dashboard

import app.loans3.LoanType

data class LoanId(
    val type: LoanType,
    val guid: String,
    val id: String
) {
    override fun toString(): String = "AbstractLoanID(type=$type, guid=$guid, id=$id)"
}
