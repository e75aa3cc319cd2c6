package app.graphql.fragments

data class FragmentNotificationsList(
  val records: Records
) {
  data class PageInfo(
    val __typename: String,
    val pageInfoDetails: PageInfoDetails
  )
  
  data class Node(
    val __typename: String,
    val fragmentNotificationsDetails: NotificationDetails
  )
  
  /**
   * nodes may be null as a whole, and so may each node in it
   */
  data class Records(
    val pageInfo: PageInfo,
    val nodes: List<Node?>?
  )
}
