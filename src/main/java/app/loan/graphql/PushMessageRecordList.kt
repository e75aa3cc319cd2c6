/*
 * Holds one page of push message records: page info plus a nullable list of nodes, each of which
 * may itself be null.
 */
package app.loan.graphql

data class PushMessageRecordList(
    val records: Records
) {
  data class Records(
      val pageInfo: PageInfo,
      val nodes: List<Node?>?
  )

  data class Node(
      val __typename: String,
      val pushMessageRecordDetails: PushMessageRecordDetails
  )

  data class PageInfo(
      val __typename: String,
      val pageInfoDetails: PageInfoDetails
  )
}
