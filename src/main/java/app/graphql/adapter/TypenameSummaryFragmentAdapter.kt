/*
 * Reads and writes the channel object of GetChannelByChatUserGuidsQuery as its __typename plus a
 * fragment handled by ThreadAdapter. fromJson scans the object once for __typename, rewinds to its
 * start, and then lets ThreadAdapter read the object again for the fragment fields.
 */
package app.graphql.adapter

import app.graphql.GetChannelByChatUserGuidsQuery
import app.loan.graphql.ThreadAdapter
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameSummaryFragmentAdapter: Adapter<GetChannelByChatUserGuidsQuery.Channel> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChannelByChatUserGuidsQuery.Channel {
    var typename: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // All other names, including those of the fragment, are skipped here and picked up in the
        // second pass.
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment fields
    reader.rewind()
    // Reading restarts at the first name, so ThreadAdapter sees the whole object, including
    // __typename.
    val chatChannelFragment = ThreadAdapter.fromJson(reader, customScalarAdapters)
    // A channel object without __typename makes typename!! throw NullPointerException.
    return GetChannelByChatUserGuidsQuery.Channel(
        __typename = typename!!,
        chatChannelFragment = chatChannelFragment
    )
  }

  /**
   * Opens no object itself. __typename and whatever ThreadAdapter.toJson emits share the caller's object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChannelByChatUserGuidsQuery.Channel) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    ThreadAdapter.toJson(writer, customScalarAdapters, value.chatChannelFragment)
  }

  private val RESPONSE_NAMES = listOf("__typename")
}
