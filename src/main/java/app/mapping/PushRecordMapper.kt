/*
 * Reads push-message-record data from whichever of four GraphQL results c holds.
 * getPushMessageRecords takes updated record ids from the two mark-as-read mutations.
 * getPushRecordMetaData takes unread and total counts plus a subtitle from either query or either
 * mutation. An unmatched type gives an empty list or zeroed metadata instead of an error.
 */
package app.mapping

import A3.g_2
import app.graphql.MarkAllPushMessageRecordsAsReadMutation
import app.graphql.MarkPushMessageRecordsAsReadMutation
import app.graphql.PushMessageRecordMetaDataQuery
import app.graphql.PushMessageRecordsQuery
import messages.MessageMetaData

/**
 * Only the two mark-as-read mutations carry updated ids. Query results and any other type yield an
 * empty list.
 */
fun g_2<*>.getPushMessageRecords(): List<String> {
    val ids = when (c) {
        is MarkPushMessageRecordsAsReadMutation.Data -> (c as MarkPushMessageRecordsAsReadMutation.Data).markPushMessageRecordsAsRead?.updated_push_message_record_ids
        is MarkAllPushMessageRecordsAsReadMutation.Data -> (c as MarkAllPushMessageRecordsAsReadMutation.Data).mark_all_push_message_records_as_read?.updated_push_message_record_ids
        else -> null
    }

    // Both a null list and null ids inside it are removed, so callers get only non-null ids.
    return ids?.filterNotNull() ?: emptyList()
}

fun g_2<*>.getPushRecordMetaData(): MessageMetaData {
    // Queries nest the metadata under user, while mutations nest it under their own payload. The
    // path differs per type but ends at the same pushMessageRecordMetaData.
    val metaData = when (c) {
        is PushMessageRecordsQuery.Data -> (c as PushMessageRecordsQuery.Data).user?.push_message_record_service?.pushMessageRecordMetaData
        is PushMessageRecordMetaDataQuery.Data -> (c as PushMessageRecordMetaDataQuery.Data).user?.push_message_record_service?.pushMessageRecordMetaData
        is MarkPushMessageRecordsAsReadMutation.Data -> (c as MarkPushMessageRecordsAsReadMutation.Data).markPushMessageRecordsAsRead?.push_message_record_service?.pushMessageRecordMetaData
        is MarkAllPushMessageRecordsAsReadMutation.Data -> (c as MarkAllPushMessageRecordsAsReadMutation.Data).mark_all_push_message_records_as_read?.push_message_record_service?.pushMessageRecordMetaData
        else -> null
    }

    // Arguments go by position: unread count, total count, subtitle. A null subtitle becomes "",
    // and missing metadata gives MessageMetaData(0, 0, "").
    return metaData?.let {
        MessageMetaData(
            it.unreadCount,
            it.totalCount,
            it.subtitle ?: ""
        )
    } ?: MessageMetaData(0, 0, "")
}
