/*
 * Describes one GraphQL mutation that posts a chat message to a channel and reads back the created
 * message. An Apollo client calls serializeVariables to write the four constructor properties as
 * JSON variables through MessageInputAdapter. It then sends either document() or id() and parses
 * the response with adapter() into Data, whose nested ChannelMessage carries the fields selected
 * by ChatMessageFragment. The instance holds no state beyond its immutable variables.
 */
package app.graphql

import app.graphql.adapter.CreateChannelMessageAdapter
import app.graphql.adapter.MessageInputAdapter
import app.loan.graphql.ChatMessageFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class CreateChatChannelMessageMutation(
  val channelGuid: String,
  val messageGuid: String,
  val message: String,
  val attachments: Optional<List<String>?>,
) : Mutation<CreateChatChannelMessageMutation.Data> {
  override fun rootField() = A3.rootOf("Mutation")
  /**
   * Fixed operation identifier that Apollo can send in place of the document text when operations
   * are sent by id.
   */
  override fun id(): String = "9775ebca0f892b38392549e83bdf6d763a741cb1e3fb86cba36e5c4c7b049611"

  /**
   * Matches the operation name written in DOCUMENT, CreateChatChannelMessage.
   */
  override fun name(): String = "CreateChatChannelMessage"

  override fun document(): String = DOCUMENT

  /**
   * Writes the variables object from this instance's properties; attachments is an Optional so a
   * caller can leave $attachments unset, and its nullable list fits the optional [String!] type.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    MessageInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated adapter as an object adapter, and the shape it parses has to mirror
   * the selections in DOCUMENT.
   */
  override fun adapter(): Adapter<Data> = CreateChannelMessageAdapter.obj()

  companion object {
    /**
     * The minimized GraphQL document.
     * The un-minimized version is:
     *
     * mutation CreateChatChannelMessage($channelGuid: ID!, $messageGuid: ID!, $message: String!, $attachments: [String!]) {
     *   createChannelMessage(channelGuid: $channelGuid, messageGuid: $messageGuid, message: $message, attachmentGuids: $attachments) {
     *     channelMessage {
     *       __typename
     *       ...ChatMessageFragment
     *     }
     *   }
     * }
     * fragment ChatMessageFragment on ChannelMessage {
     *   guid
     *   message
     *   createdAt
     *   fromMe
     *   user {
     *     name: fullName
     *   }
     *   attachments: channelMessageAttachments {
     *     __typename
     *     ...ChatAttachmentFragment
     *   }
     *   isSystemMessage
     * }
     * fragment ChatAttachmentFragment on ChannelMessageAttachment {
     *   guid
     *   attachmentType
     *   imageThumbnailUrl
     *   fileUrl
     *   fileType
     *   displayText
     *   objectType
     *   objectGuid
     * }
     */
    val DOCUMENT: String
      get() =
        "mutation CreateChatChannelMessage(${'$'}channelGuid: ID!, ${'$'}messageGuid: ID!, ${'$'}message: String!, ${'$'}attachments: [String!]) { createChannelMessage(channelGuid: ${'$'}channelGuid, messageGuid: ${'$'}messageGuid, message: ${'$'}message, attachmentGuids: ${'$'}attachments) { channelMessage { __typename ...ChatMessageFragment } } }  fragment ChatAttachmentFragment on ChannelMessageAttachment { guid attachmentType imageThumbnailUrl fileUrl fileType displayText objectType objectGuid }  fragment ChatMessageFragment on ChannelMessage { guid message createdAt fromMe user { name: fullName } attachments: channelMessageAttachments { __typename ...ChatAttachmentFragment } isSystemMessage }"
  }

  /**
   * createChannelMessage is nullable, so a response whose mutation field is null still parses and
   * callers must check for null.
   */
  data class Data(
    val createChannelMessage: CreateChannelMessage?,
  ) : Mutation.Data

  data class CreateChannelMessage(
    val channelMessage: ChannelMessage,
  )

  /**
   * __typename and the fragment fields are read from the same JSON object, because DOCUMENT
   * selects both on channelMessage.
   */
  data class ChannelMessage(
    val __typename: String,
    val chatMessageFragment: ChatMessageFragment,
  )
}
