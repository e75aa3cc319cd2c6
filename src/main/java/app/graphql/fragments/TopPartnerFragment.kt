/*
 * Holds a top partner's identity and contact fields, along with a non-null count of connected
 * loans.
 */
package app.graphql.fragments

data class TopPartnerFragment(
        val id: String,
        val guid: String,
        val name: String?,
        val lastName: String?,
        val email: String?,
        val profileImgUrl: String?,
        val numConnectedLoans: Int)
