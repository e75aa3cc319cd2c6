package messages

import app.graphql.PushMessageRecordsQuery
import com.apollographql.apollo3.api.ApolloResponse

/**
 * One page of the inbox read from a PushMessageRecords response: its messages in the server's
 * order, each carrying the page's end cursor and whether a further page follows, which the paging
 * boundary callback reads from the last item to load the next page.
 */
class MessageListMapper(val messages: List<Message>) {
    companion object {
        fun parser(response: ApolloResponse<PushMessageRecordsQuery.Data>): MessageListMapper {
            val records = response.data?.user?.push_message_record_service?.pushMessageRecordList?.records
            val pageInfo = records?.pageInfo?.pageInfoDetails
            val messages = records?.nodes.orEmpty().filterNotNull().map { node ->
                Message.nodeParser(node).apply {
                    cursor = pageInfo?.endCursor
                    hasNextPage = pageInfo?.hasNextPage
                }
            }
            return MessageListMapper(messages)
        }
    }
}
