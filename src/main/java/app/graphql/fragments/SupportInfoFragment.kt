/*
 * Support contact details; each field is null when the response lacks it.
 */
package app.graphql.fragments

data class SupportInfoFragment(
    val phone: String?,
    val email: String?,
    val hours_message: String?
)
