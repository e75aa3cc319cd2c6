/*
 * Holds one page of chat messages: cursor paging info plus message nodes, each tagged with its
 * typename.
 */
package app.loan.graphql

data class ChatMessagePagingFragment(
    val pageInfo: PageInfo,
    val nodes: List<Node?>?
) {
    data class PageInfo(val endCursor: String?, val hasNextPage: Boolean)
    data class Node(
        val __typename: String,
        val chatMessageFragment: ChatMessageFragment
    )

}
