/*
 * Describes a GraphQL mutation that marks push message records as read, with loanGuid and
 * loanAppGuid as further optional arguments. MarkAsReadInputAdapter.writeValue writes the four
 * variables, and MarkPushMessagesReadAdapter reads the response into Data. Data nests a
 * MarkPushMessageRecordsAsReadResult that holds the updated ids and a PushMessageRecordService.
 * That service carries its __typename plus a PushMessageMetaData for the fields of the fragment
 * spread in the document.
 */
package app.graphql

import A3.B_2
import A3.D_2
import A3.b_2
import A3.d_2
import A3.o_2
import A3.y_2
import E3.g_2
import app.graphql.adapter.MarkAsReadInputAdapter
import app.graphql.adapter.MarkPushMessagesReadAdapter
import app.loan.graphql.PushMessageMetaData

/**
 * ids is the only argument not wrapped in D_2; the other three map to nullable variables in
 * document().
 */
class MarkPushMessageRecordsAsReadMutation(
  val ids: List<String?>,
  val markAsRead: D_2<Boolean?>,
  val loanGuid: D_2<String?>,
  val loanAppGuid: D_2<String?>,
) : y_2<MarkPushMessageRecordsAsReadMutation.Data> {
  override fun a(writer: g_2, customScalarAdapters: o_2) {
    MarkAsReadInputAdapter.writeValue(writer, customScalarAdapters, this)
  }

  override fun b(): b_2<Data> {
    return d_2.d(MarkPushMessagesReadAdapter)
  }

  override fun c(): String = Companion.document()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MarkPushMessageRecordsAsReadMutation) return false
    if (ids != other.ids) return false
    if (markAsRead != other.markAsRead) return false
    if (loanGuid != other.loanGuid) return false
    if (loanAppGuid != other.loanAppGuid) return false
    return true
  }

  /**
   * Combines the same four fields that equals compares, in the same order; e.g. field hashes 1, 2,
   * 3, 4 give ((1*31+2)*31+3)*31+4 = 31810. Int overflow wraps rather than failing.
   */
  override fun hashCode(): Int {
    var hash = ids.hashCode()
    hash = 31 * hash + markAsRead.hashCode()
    hash = 31 * hash + loanGuid.hashCode()
    hash = 31 * hash + loanAppGuid.hashCode()
    return hash
  }

  override fun id(): String = "f4723394a8fe186d0eba398c118fd21aaae8dbf3fa525358c15bd10f4750bcf8"

  override fun name(): String = "MarkPushMessageRecordsAsRead"

  override fun toString(): String =
      "MarkPushMessageRecordsAsReadMutation(ids=$ids, markAsRead=$markAsRead, loanGuid=$loanGuid, loanAppGuid=$loanAppGuid)"

  class Data(
    val markPushMessageRecordsAsRead: MarkPushMessageRecordsAsReadResult?,
  ) : B_2.a_2 {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (markPushMessageRecordsAsRead != other.markPushMessageRecordsAsRead) return false
      return true
    }

    override fun hashCode(): Int = markPushMessageRecordsAsRead.hashCode()

    override fun toString(): String =
        "Data(mark_push_message_records_as_read=$markPushMessageRecordsAsRead)"
  }

  /**
   * Mirrors the mutation's selection set, keeping the snake_case names from the document; both
   * properties are non-null here.
   */
  class MarkPushMessageRecordsAsReadResult(
    val updated_push_message_record_ids: List<String?>,
    val push_message_record_service: PushMessageRecordService,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is MarkPushMessageRecordsAsReadResult) return false
      if (updated_push_message_record_ids != other.updated_push_message_record_ids) return false
      if (push_message_record_service != other.push_message_record_service) return false
      return true
    }

    override fun hashCode(): Int {
      var hash = updated_push_message_record_ids.hashCode()
      hash = 31 * hash + push_message_record_service.hashCode()
      return hash
    }

    override fun toString(): String = "Mark_push_message_records_as_read(updated_push_message_record_ids=$updated_push_message_record_ids, push_message_record_service=$push_message_record_service)"
  }

  /**
   * The document requests __typename next to the fragment spread, so each service object keeps its
   * concrete GraphQL type name alongside the fragment data.
   */
  class PushMessageRecordService(
    val __typename: String,
    val pushMessageRecordMetaData: PushMessageMetaData,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PushMessageRecordService) return false
      if (__typename != other.__typename) return false
      if (pushMessageRecordMetaData != other.pushMessageRecordMetaData) return false
      return true
    }

    override fun hashCode(): Int {
      var hash = __typename.hashCode()
      hash = 31 * hash + pushMessageRecordMetaData.hashCode()
      return hash
    }

    override fun toString(): String = "Push_message_record_service(__typename=$__typename, pushMessageRecordMetaData=$pushMessageRecordMetaData)"
  }

  companion object {
    /**
     * Made of two parts joined by two spaces: the mutation, then the PushMessageRecordMetaData
     * fragment on PushMessageRecordService, which selects unread_count, total_count and subtitle.
     * The fragment has to stay in this string because the operation spreads it.
     */
    fun document(): String = "mutation MarkPushMessageRecordsAsRead(\$ids: [ID!]!, \$markAsRead: Boolean, \$loanGuid: ID, \$loanAppGuid: ID) { mark_push_message_records_as_read(push_message_record_ids: \$ids, mark_as_read: \$markAsRead, loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid) { updated_push_message_record_ids push_message_record_service { __typename ...PushMessageRecordMetaData } } }  fragment PushMessageRecordMetaData on PushMessageRecordService { unread_count total_count subtitle }"
  }
}
