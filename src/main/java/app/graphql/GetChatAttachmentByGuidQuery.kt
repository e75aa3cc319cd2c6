/*
 * Describes a query that fetches one chat attachment by guid and maps it through
 * ChatAttachmentFragment. That fragment selects the guid, attachment type, thumbnail and file
 * URLs, file type, display text, and the linked object's type and guid. serializeVariables writes
 * the guid variable, and adapter() parses the reply into Data, whose attachment is null when the
 * server returns none.
 */
package app.graphql

import app.graphql.adapter.ChannelAttachmentAdapter
import app.graphql.adapter.ChatAttachmentGuidInputAdapter
import app.loan.graphql.ChatAttachmentFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class GetChatAttachmentByGuidQuery(
  val guid: String,
) : Query<GetChatAttachmentByGuidQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  override fun name(): String = "getChatAttachmentByGuid"

  override fun id(): String =
      "9c32d112047c5578eae19db9fd18dded31f9bb568072d001e9383911e4452af9"

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = ChannelAttachmentAdapter.obj()

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
    ChatAttachmentGuidInputAdapter.write(writer, customScalarAdapters, this)
  }

  data class Data(
    val channelMessageAttachment: ChannelMessageAttachment?,
  ) : Query.Data

  /**
   * __typename sits beside the fragment object because the document requests it in the same
   * selection as ...ChatAttachmentFragment.
   */
  data class ChannelMessageAttachment(
    val __typename: String,
    val chatAttachmentFragment: ChatAttachmentFragment,
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query getChatAttachmentByGuid(\$guid: ID!) { channelMessageAttachment(guid: \$guid) { __typename ...ChatAttachmentFragment } }  fragment ChatAttachmentFragment on ChannelMessageAttachment { guid attachmentType imageThumbnailUrl fileUrl fileType displayText objectType objectGuid }"
  }
}
