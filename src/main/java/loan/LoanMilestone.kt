/*
 * Pairs a milestone's definition with a flag saying whether it is the current milestone.
 */
package loan

data class LoanMilestone(
        val isCurrentMilestone: Boolean,
        val definition: Definition
) {

    data class Definition(
            val name: String?
    )
}
