/*
 * Reads a SyncRequest of HermesSyncRequestMutation in two passes over the same JSON object. The
 * first pass reads only __typename. After a rewind, StateTimestampsAdapter reads the whole object
 * again to build the fragment. toJson writes __typename and then lets StateTimestampsAdapter add
 * its own keys to the same object.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.HermesSyncRequestMutation
import app.loan.graphql.StateTimestampsAdapter

object TypenamedFragmentAdapter : Adapter<HermesSyncRequestMutation.SyncRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HermesSyncRequestMutation.SyncRequest {
    // Stays null if __typename is absent, and the typename!! below then throws.
    var typename: String? = null
    while (true)  {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Returns the reader to the start of the current object, so the fragment adapter sees every
    // field, including those the first loop passed over. This needs a reader that can go back,
    // such as a buffered one.
    reader.rewind()
    val syncFragment = StateTimestampsAdapter.fromJson(reader, customScalarAdapters)
    return HermesSyncRequestMutation.SyncRequest(
      __typename = typename!!,
      hermesSyncFragment = syncFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HermesSyncRequestMutation.SyncRequest
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written before this call, so the fragment's fields go into the same object rather
    // than under a nested key.
    StateTimestampsAdapter.toJson(writer, customScalarAdapters, value.hermesSyncFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )
}
