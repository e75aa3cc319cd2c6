/*
 * Holds a notifications list as a records object with page info and a nullable list of nullable
 * nodes.
 */
package app.graphql.fragments

data class NotificationsList(
  val records: Records
) {
  data class PageInfo(
    val __typename: String,
    val fragmentPageInfo: PageInfoDetails
  )
  
  data class Node(
    val __typename: String,
    val notificationsDetails: NotificationDetails
  )
  
  data class Records(
    val pageInfo: PageInfo,
    val nodes: List<Node?>?
  )
}
