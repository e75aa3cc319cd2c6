/*
 * Describes one disclosure assignment from the assignment query, with its assignee contact and
 * action options built by those classes' own fromDto mappers.
 */
package app.assignment2

import app.graphql.queries.AssignmentQuery

class Assignment(
    val guid: String = "",
    val label: String = "",
    val subLabel: String = "",
    val typeLabel: String = "",
    val dueDate: String = "",
    val startedAt: String = "",
    val completedAt: String = "",
    val formattedVendor: String = "",
    val contact: Contact?,
    var flagged: Boolean = false,
    val actionType: String = "",
    var actionOptions: List<ActionOption> = emptyList(),
    var entity: String = "",
) {
    companion object {
        /**
         * Missing values become empty strings, false or an empty list. typeLabel is always empty
         * and dueDate keeps its default. flagged is read from completed, entity holds the entity's
         * GraphQL __typename, and timestamps go through toString.
         */
        fun fromDto(dto: AssignmentQuery.Disclosure_assignment?) = Assignment(
            guid = dto?.guid ?: "",
            label = dto?.name ?: "",
            subLabel = dto?.sub_label ?: "",
            typeLabel = "",
            startedAt = dto?.started_at?.toString() ?: "",
            completedAt = dto?.completed_at?.toString() ?: "",
            formattedVendor = dto?.formatted_vendor_name ?: "",
            contact = Contact.fromDto(dto?.assignee),
            entity = dto?.entity?.__typename ?: "",
            flagged = dto?.completed ?: false,
            actionType = dto?.action_type ?: "",
            actionOptions = dto?.user_assignments?.map { ActionOption.fromDto(it) } ?: emptyList(),
        )
    }
}
