/*
 * Builds a paged query for one chat channel's messages, newest first, whose text inlines three
 * nested fragments that the response adapter must match. Each page returns pageInfo.endCursor,
 * which a caller passes back as after to continue from that point.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapter.ChannelAdapter2
import app.graphql.adapter.PageInputAdapter2
import app.loan.graphql.ChatMessagePagingFragment

/**
 * Optional separates an omitted variable (Absent) from an explicit null. As a data class, two
 * queries are equal only when guid, after and pageSize all match.
 */
data class GetChatMessagesQuery(
  val guid: Optional<String?>,
  val after: Optional<String?>,
  val pageSize: Optional<Int?>,
) : Query<GetChatMessagesQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  override fun document(): String = DOCUMENT

  override fun name(): String = "getChatMessages"

  override fun id(): String =
      "2c949a55c6efe62355c01d7521a789a5f1139c1cc4b761c553e2e09c542f5534"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    PageInputAdapter2.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ChannelAdapter2.obj()

  data class Data(
    val channel: Channel?,
  ) : Query.Data

  data class Channel(
    val guid: String,
    val messages: Messages?,
  )

  data class Messages(
    val __typename: String,
    val chatMessagePagingFragment: ChatMessagePagingFragment,
  )

  companion object {
    /**
     * When pageSize is omitted, the document's default of 30 applies. For example, a first call
     * with after absent requests the 30 newest messages, and a second call passing that page's
     * endCursor as after continues past them.
     */
    val DOCUMENT: String =
        "query getChatMessages(${'$'}guid: ID, ${'$'}after: String, ${'$'}pageSize: Int = 30 ) { channel(guid: ${'$'}guid) { guid messages: channelMessages(order: \"createdAt DESC\", first: ${'$'}pageSize, after: ${'$'}after) { __typename ...ChatMessagePagingFragment } } }  fragment ChatAttachmentFragment on ChannelMessageAttachment { guid attachmentType imageThumbnailUrl fileUrl fileType displayText objectType objectGuid }  fragment ChatMessageFragment on ChannelMessage { guid message createdAt fromMe user { name: fullName } attachments: channelMessageAttachments { __typename ...ChatAttachmentFragment } isSystemMessage }  fragment ChatMessagePagingFragment on ChannelMessageConnectionWithTotalCount { pageInfo { endCursor hasNextPage } nodes { __typename ...ChatMessageFragment } }"
  }
}
