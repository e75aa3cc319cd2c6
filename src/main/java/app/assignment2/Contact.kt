/*
 * Holds the assignee contact of an assignment from the assignment query.
 */
package app.assignment2

import app.graphql.queries.AssignmentQuery

class Contact(
    val guid: String,
    val contactType: String,
    val firstName: String,
    val lastName: String,
    val unformattedPhone: String,
    val email: String,
) {

    companion object {
        /**
         * The whole full_name goes into firstName and lastName stays empty. contact_type falls
         * back to app_user when missing.
         */
        fun fromDto(dto: AssignmentQuery.Assignee?) = Contact(
            guid = dto?.guid ?: "",
            contactType = dto?.contact_type ?: "app_user",
            firstName = dto?.full_name ?: "",
            lastName = "",
            unformattedPhone = dto?.phone ?: "",
            email = dto?.email ?: "",
        )
    }
}
