/*
 * Holds one page of partner nodes: cursors and next/previous flags, a filtered total count, and an
 * optional node list.
 */
package app.loan.graphql

data class PagedPartnerFragment(
    val pageInfo: PageInfo,
    val filteredTotal: Int,
    val nodes: List<Node>?,
) {
    data class PageInfo(
        val hasNextPage: Boolean,
        val startCursor: String?,
        val endCursor: String?,
        val hasPreviousPage: Boolean,
    )

    data class Node(
        val __typename: String,
        val partnerFragment: PartnerFragment,
    )
}
