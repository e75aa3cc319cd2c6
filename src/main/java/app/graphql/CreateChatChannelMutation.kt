/*
 * Describes one GraphQL mutation that creates a chat channel for a list of users tied to a context
 * and returns the new channel together with any errors. serializeVariables hands this instance to
 * ChatContextInputAdapter to write the variables. The response is parsed by CreateChannelAdapter
 * into Data, CreateChannel and Channel, following the nesting of the selections in DOCUMENT.
 */
package app.graphql

import app.graphql.adapter.CreateChannelAdapter
import app.graphql.adapter.ChatContextInputAdapter
import app.loan.graphql.ChatChannelFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class CreateChatChannelMutation(
  val chatUserGuids: List<String>,
  val contextGuid: String,
  val contextType: Optional<String?>,
  val confirmed: Boolean,
) : Mutation<CreateChatChannelMutation.Data> {
  override fun rootField() = A3.rootOf("Mutation")
  /**
   * Fixed operation identifier that Apollo can send instead of the document text.
   */
  override fun id(): String = "4fe10dc1dc2b9964d7e4859aa6a5cccddaab98eadf17a8daf816d3a642f13fbe"

  /**
   * Lower-case here because it must match the operation name inside DOCUMENT, createChatChannel.
   */
  override fun name(): String = "createChatChannel"

  override fun document(): String = DOCUMENT

  /**
   * contextType is Optional and nullable to fit the optional String variable, while chatUserGuids,
   * contextGuid and confirmed map to non-null variables that must always be supplied.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ChatContextInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Parses the response into Data; its field nesting must follow the selections in DOCUMENT.
   */
  override fun adapter(): Adapter<Data> = CreateChannelAdapter.obj()

  companion object {
    /**
     * The minimized GraphQL document.
     * The un-minimized version is:
     *
     * mutation createChatChannel($chatUserGuids: [String!]!, $contextGuid: String!, $contextType: String, $confirmed: Boolean!) {
     *   createChannel(chatUserGuids: $chatUserGuids, contextGuid: $contextGuid, contextType: $contextType, confirmed: $confirmed) {
     *     channel {
     *       __typename
     *       ...ChatChannelFragment
     *     }
     *     errors
     *   }
     * }
     * fragment ChatChannelFragment on Channel {
     *   id
     *   guid
     *   displayName
     *   unread
     *   previewText
     *   updatedAt
     *   userGuidsString
     *   users {
     *     name
     *     lastName
     *     guid
     *     profileImageUrl
     *     isMe
     *     email
     *     contactTypeFormatted
     *   }
     * }
     */
    val DOCUMENT: String
      get() =
        "mutation createChatChannel(${'$'}chatUserGuids: [String!]!, ${'$'}contextGuid: String!, ${'$'}contextType: String, ${'$'}confirmed: Boolean!) { createChannel(chatUserGuids: ${'$'}chatUserGuids, contextGuid: ${'$'}contextGuid, contextType: ${'$'}contextType, confirmed: ${'$'}confirmed) { channel { __typename ...ChatChannelFragment } errors } }  fragment ChatChannelFragment on Channel { id guid displayName unread previewText updatedAt userGuidsString users { name lastName guid profileImageUrl isMe email contactTypeFormatted } }"
  }

  data class Data(
    val createChannel: CreateChannel?,
  ) : Mutation.Data

  /**
   * channel and errors are both nullable, so the result may carry a channel, an errors list, both
   * or neither; errors is typed as List<Any> because the document selects it without subfields.
   */
  data class CreateChannel(
    val channel: Channel?,
    val errors: List<Any>?,
  )

  /**
   * Holds __typename together with the ChatChannelFragment fields read from the same channel
   * object.
   */
  data class Channel(
    val __typename: String,
    val chatChannelFragment: ChatChannelFragment,
  )
}
