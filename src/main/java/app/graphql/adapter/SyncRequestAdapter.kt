/*
 * Reads and writes the sync-request mutation's data, whose single syncRequest object is required.
 * That object goes to TypenamedFragmentAdapter through obj(true), the buffered object form, which
 * lets the inner adapter go back over the object's fields. No nullable() wrapper is used in either
 * direction.
 */
package app.graphql.adapter

import app.graphql.HermesSyncRequestMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal object SyncRequestAdapter : Adapter<HermesSyncRequestMutation.HermesSyncContacts> {
  private val RESPONSE_NAMES: List<String> = listOf("syncRequest")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HermesSyncRequestMutation.HermesSyncContacts,
  ) = writeTo(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HermesSyncRequestMutation.HermesSyncContacts {
    var _syncRequest: HermesSyncRequestMutation.SyncRequest? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _syncRequest = TypenamedFragmentAdapter.obj(true).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // A missing syncRequest field leaves _syncRequest null, and the !! then throws
    // NullPointerException because HermesSyncContacts requires it.
    return HermesSyncRequestMutation.HermesSyncContacts(
      syncRequest = _syncRequest!!,
    )
  }

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HermesSyncRequestMutation.HermesSyncContacts,
  ) {
    writer.name("syncRequest")
    // The property is non-null, so writing never takes a null path.
    TypenamedFragmentAdapter.obj(true).toJson(writer, customScalarAdapters,
        value.syncRequest)
  }
}
