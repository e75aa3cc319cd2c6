/*
 * Holds unread and total message counts with an optional subtitle; toString labels it
 * PushMessageRecordMetaData.
 */
package app.loan.graphql

data class PushMessageMetaData(
  val unreadCount: Int,
  val totalCount: Int,
  val subtitle: String?,
) {
  override fun toString(): String {
    return "PushMessageRecordMetaData(unread_count=$unreadCount, total_count=$totalCount, subtitle=$subtitle)"
  }
}
