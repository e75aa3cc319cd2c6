/*
 * Pairs a disclosure assignment's guid with its current state from the status query.
 */
package app.assignment2

import app.graphql.queries.AssignmentStatusQuery

data class AssignmentStatus(
    val guid: String,
    val status: String,
) {
    companion object {
        /**
         * A null dto or null field gives empty strings.
         */
        fun fromDto(dto: AssignmentStatusQuery.Disclosure_assignment?) = AssignmentStatus(
            guid = dto?.guid ?: "",
            status = dto?.current_state ?: "",
        )
    }
}
