package app.graphql.fragments

/**
 * num_connected_loans is never null; the name, email and image fields may be.
 */
data class TopPartnerFragment(
        val id: String,
        val guid: String,
        val name: String?,
        val last_name: String?,
        val email: String?,
        val profile_img_url: String?,
        val num_connected_loans: Int)
