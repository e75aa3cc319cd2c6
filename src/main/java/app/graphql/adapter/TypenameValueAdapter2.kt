/*
 * Reads and writes GetChatAttachmentByGuidQuery.ChannelMessageAttachment, a required __typename
 * together with the ChatAttachmentFragment. Parsing takes two passes over one JSON object. First a
 * key loop picks out __typename, then a rewind lets AttachmentAdapter read the fragment from the
 * start of the same object. Writing mirrors this by emitting __typename and then calling the
 * fragment adapter with no nested key.
 */
package app.graphql.adapter

import app.graphql.GetChatAttachmentByGuidQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.loan.graphql.AttachmentAdapter
import app.loan.graphql.ChatAttachmentFragment

object TypenameValueAdapter2 : Adapter<GetChatAttachmentByGuidQuery.ChannelMessageAttachment> {
  /**
   * Only __typename is matched here. Every other key in the object is left to AttachmentAdapter
   * after the rewind.
   */
  private val RESPONSE_NAMES = listOf(
    "__typename",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetChatAttachmentByGuidQuery.ChannelMessageAttachment) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
      GetChatAttachmentByGuidQuery.ChannelMessageAttachment {
    var __typename: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment is read from the same object again
    reader.rewind()
    // Must run after the rewind. The key loop has already moved past the object's fields, so
    // without the rewind AttachmentAdapter would have nothing to read.
    val chatAttachmentFragment_0: ChatAttachmentFragment = AttachmentAdapter.fromJson(reader, customScalarAdapters)
    // __typename!! throws NullPointerException when the key was missing, even if the fragment
    // parsed successfully.
    return GetChatAttachmentByGuidQuery.ChannelMessageAttachment(
      __typename = __typename!!,
      chatAttachmentFragment = chatAttachmentFragment_0
    )
  }

  private fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetChatAttachmentByGuidQuery.ChannelMessageAttachment,
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // Called without a key, so the fragment adapter writes into the same object as __typename.
    AttachmentAdapter.toJson(writer, customScalarAdapters, value.chatAttachmentFragment)
  }
}
