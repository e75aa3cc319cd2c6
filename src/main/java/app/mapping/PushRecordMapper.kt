package app.mapping

import A3.g_2
import app.graphql.MarkAllPushMessageRecordsAsReadMutation
import app.graphql.MarkPushMessageRecordsAsReadMutation
import app.graphql.PushMessageRecordMetaDataQuery
import app.graphql.PushMessageRecordsQuery
import messages.MessageMetaData

/**
 * Only the two mark-as-read mutations carry updated ids. Any other payload, a missing result or
 * null ids give an empty list.
 */
fun g_2<*>.getPushMessageRecords(): List<String> {
    val ids = when (c) {
        is MarkPushMessageRecordsAsReadMutation.Data -> (c as MarkPushMessageRecordsAsReadMutation.Data).markPushMessageRecordsAsRead?.updatedPushMessageRecordIds
        is MarkAllPushMessageRecordsAsReadMutation.Data -> (c as MarkAllPushMessageRecordsAsReadMutation.Data).markAllPushMessageRecordsAsRead?.updatedPushMessageRecordIds
        else -> null
    }

    return ids?.filterNotNull() ?: emptyList()
}

/**
 * Four payload types carry the same metadata shape. When none applies or the data is absent, the
 * result has zero counts and an empty subtitle, so callers always get a value.
 */
fun g_2<*>.getPushRecordMetaData(): MessageMetaData {
    val metaData = when (c) {
        is PushMessageRecordsQuery.Data -> (c as PushMessageRecordsQuery.Data).user?.pushMessageRecordService?.pushMessageRecordMetaData
        is PushMessageRecordMetaDataQuery.Data -> (c as PushMessageRecordMetaDataQuery.Data).user?.pushMessageRecordService?.pushMessageRecordMetaData
        is MarkPushMessageRecordsAsReadMutation.Data -> (c as MarkPushMessageRecordsAsReadMutation.Data).markPushMessageRecordsAsRead?.pushMessageRecordService?.pushMessageRecordMetaData
        is MarkAllPushMessageRecordsAsReadMutation.Data -> (c as MarkAllPushMessageRecordsAsReadMutation.Data).markAllPushMessageRecordsAsRead?.pushMessageRecordService?.pushMessageRecordMetaData
        else -> null
    }

    return metaData?.let {
        MessageMetaData(
            it.unreadCount,
            it.totalCount,
            it.subtitle ?: ""
        )
    } ?: MessageMetaData(0, 0, "")
}
