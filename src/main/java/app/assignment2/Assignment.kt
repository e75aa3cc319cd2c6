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
        fun fromDto(dto: AssignmentQuery.DisclosureAssignment?) = Assignment(
            guid = dto?.guid ?: "",
            label = dto?.name ?: "",
            subLabel = dto?.subLabel ?: "",
            typeLabel = "",
            startedAt = "${dto?.startedAt}",
            completedAt = "${dto?.completedAt}",
            formattedVendor = dto?.formattedVendorName ?: "",
            contact = Contact.fromDto(dto?.assignee),
            entity = dto?.entity?.typename ?: "",
            flagged = dto?.completed ?: false,
            actionType = dto?.actionType ?: "",
            actionOptions = dto?.userAssignments?.map { ActionOption.fromDto(it) } ?: emptyList(),
        )
    }
}
