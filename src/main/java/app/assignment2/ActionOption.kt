/*
 * Holds an action option's type, label and style from the assignment query.
 */
package app.assignment2

import app.graphql.queries.AssignmentQuery

class ActionOption(
    val type: String,
    val label: String,
    val style: String,
) {
    companion object {
        /**
         * A null dto or null field gives empty strings.
         */
        fun fromDto(dto: AssignmentQuery.User_assignment?) = ActionOption(
            type = dto?.type ?: "",
            label = dto?.label ?: "",
            style = dto?.style ?: "",
        )
    }
}
