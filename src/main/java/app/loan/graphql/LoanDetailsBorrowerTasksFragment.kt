/*
 * Wraps a borrower task's evidence-of-insurance fragment under __typename and a nullable
 * onLoanDetailsLanleVan part that holds the task when present.
 */
package app.loan.graphql

data class LoanDetailsBorrowerTasksFragment(
    val __typename: String,
    val onLoanDetailsLanleVan: OnLoanDetailsLanleVan?
) {
    data class OnLoanDetailsLanleVan(
        val task: Task
    )

    data class Task(
        val __typename: String,
        val evidenceOfInsuranceTaskFragment: EvidenceOfInsuranceTaskFragment
    )
}
